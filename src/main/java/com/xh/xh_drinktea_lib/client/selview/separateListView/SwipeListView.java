/*
 * Lets each row of a list slide sideways to show a strip of rightViewWidth pixels past its right
 * edge. dispatchTouchEvent sees every event before the list does. On down it picks the touched row
 * and closes any other open row. On a mostly horizontal move it takes over the gesture and scrolls
 * that row, and on release it snaps the row fully open or closed. openRow holds the single open
 * row, and the recycler listener clears it when that view is reused.
 */
package com.xh.xh_drinktea_lib.client.selview.separateListView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.xh.xh_drinktea_lib.R;

/**
 * 侧滑显示右侧视图: each row is a horizontal layout as wide as the list plus a right view of
 * getRightViewWidth() beyond its right edge. Swiping a row to the left scrolls it so the right view
 * shows; swiping it back, or touching another row, hides it again.
 */
public class SwipeListView extends ListView {
    /**
     * Read from right_width; it is 0 when unset, which turns swiping off.
     */
    private final int rightViewWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's scrollX at down, so a drag on an open row starts from rightViewWidth.
     */
    private int startScroll;
    private boolean swiping;
    /** Row under the finger. */
    private View touchedRow;
    /** Row whose right view shows. */
    private View openRow;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.swipelistviewstyle);
        rightViewWidth = a.getDimensionPixelSize(R.styleable.swipelistviewstyle_right_width, 0);
        a.recycle();
        // A recycled row comes back closed.
        setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                // Reset before reuse, so a recycled view never shows another item open.
                view.scrollTo(0, 0);
                if (view == openRow) {
                    openRow = null;
                }
            }
        });
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into the child index.
                touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // Only one row stays open at a time.
                if (openRow != null && openRow != touchedRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Needs a row under the finger, a nonzero strip width, movement past the slop and
                // more horizontal than vertical travel.
                if (!swiping && touchedRow != null && rightViewWidth > 0 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // A sideways drag: the list neither scrolls nor clicks for the rest of it.
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The copied cancel ends the list's own scroll and press handling, so
                    // releasing fires no item click.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // A left drag gives a negative dx, so scrollX grows, and the result is clamped
                    // to 0..rightViewWidth. Example: with width 200, an open row (startScroll 200)
                    // dragged 50 right scrolls to 150.
                    touchedRow.scrollTo(Math.max(0, Math.min(rightViewWidth, startScroll - (int) dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    // Let go past half the right view: it stays open, else the row closes.
                    swiping = false;
                    // Example: with width 200, letting go at 120 opens the row and letting go at
                    // 90 closes it.
                    boolean open = touchedRow.getScrollX() > rightViewWidth / 2;
                    touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
                    openRow = open ? touchedRow : null;
                    // Returning without calling super keeps the release from reaching the list.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
