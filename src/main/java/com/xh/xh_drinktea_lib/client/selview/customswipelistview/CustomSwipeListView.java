/*
 * Swipe handling lives in dispatchTouchEvent, ahead of ListView's own scrolling and clicks.
 * ACTION_DOWN picks the Row under the finger, ACTION_MOVE turns a sideways drag into row movement,
 * and ACTION_UP or ACTION_CANCEL passes the row to release. The fields downX through row last for
 * one gesture, while openRow lasts until a touch lands elsewhere. swipeOut and removeRow then
 * remove the item through the adapter's Pending and the remove listener.
 */
package com.xh.xh_drinktea_lib.client.selview.customswipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 侧滑删除: a row of a SwipeListAdapter dragged sideways follows the finger. Let go past half the
 * row width (in an enabled direction) it slides out and onRemoveItem(position) follows; let go
 * to the left past half the menu width the menu stays shown; otherwise the row slides back.
 */
public class CustomSwipeListView extends ListView {
    private final int touchSlop;
    private RemoveItemCustomSwipeListener removeListener;
    private boolean leftEnable = true;
    private boolean rightEnable = true;
    private long leftDuration = 300;
    private long rightDuration = 300;
    private float downX;
    private float downY;
    private float startX;
    private boolean swiping;
    /** Row under the finger. */
    private SwipeListAdapter.Row row;
    /** Row whose menu shows. */
    private SwipeListAdapter.Row openRow;

    public CustomSwipeListView(Context context) {
        this(context, null);
    }

    public CustomSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRemoveItemCustomSwipeListener(RemoveItemCustomSwipeListener listener) {
        removeListener = listener;
    }

    public void setSwipeItemLeftEnable(boolean enable) {
        leftEnable = enable;
    }

    public void setSwipeItemRightEnable(boolean enable) {
        rightEnable = enable;
    }

    public void setAnimationLeftDuration(long duration) {
        leftDuration = duration;
    }

    public void setAnimationRightDuration(long duration) {
        rightDuration = duration;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // Away from any row, pointToPosition gives -1 and getChildAt returns null for the
                // out-of-range index; header and footer views are not Rows. In each case row stays
                // null and ListView handles the gesture.
                View v = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                row = v instanceof SwipeListAdapter.Row ? (SwipeListAdapter.Row) v : null;
                // Touching elsewhere closes the open menu at once. Touching the open row keeps it,
                // and startX then begins the drag from its current shift, for example -menuWidth.
                if (openRow != null && openRow != row) {
                    openRow.slide(0);
                    openRow = null;
                }
                startX = row == null ? 0 : row.content.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Example: with a slop of 24 px, moving 30 px across and 10 px down starts a
                // swipe, while 30 px across and 40 px down leaves the gesture to the list.
                if (!swiping && row != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // A sideways drag: the list neither scrolls nor clicks for the rest of it.
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    float x = startX + dx;
                    // With right swipes off, rightward positions are pinned at 0. Leftward ones
                    // always follow, because the menu needs them even when left swipe-out is off.
                    row.slide(x > 0 && !rightEnable ? 0 : x);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    release(row);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release(SwipeListAdapter.Row released) {
        // With a 1080 px row and a 240 px menu: below -540 slides out left and above 540 slides
        // out right. Otherwise, below -120 leaves the menu open at -240, and anything else returns
        // to 0.
        float x = released.content.getTranslationX();
        int width = released.getWidth();
        int menuWidth = released.menu.getWidth();
        openRow = null;
        if (x < -width / 2 && leftEnable) {
            swipeOut(released, -width, leftDuration);
        } else if (x > width / 2 && rightEnable) {
            swipeOut(released, width, rightDuration);
        } else if (x < -menuWidth / 2) {
            released.slide(-menuWidth);
            openRow = released;
        } else {
            released.slide(0);
        }
    }

    /** Slides the row out over duration ms, then removes its item. */
    private void swipeOut(final SwipeListAdapter.Row out, int toX, long duration) {
        // The position is read now, while the view still sits at its row; the delayed removal uses
        // this number, not the view.
        final int position = getPositionForView(out);
        out.content.animate().translationX(toX).setDuration(duration);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                out.content.animate().cancel();
                removeRow(position);
            }
        }, duration);
    }

    private void removeRow(int position) {
        ListAdapter adapter = getAdapter();
        // swipe reads the item while it is still in the data, the listener then sees it at
        // position, and takeOut removes it last. Other adapters get only the listener call.
        SwipeListAdapter<?>.Pending pending = null;
        if (adapter instanceof SwipeListAdapter) {
            pending = ((SwipeListAdapter<?>) adapter).swipe(position);
        }
        if (removeListener != null) {
            removeListener.onRemoveItem(position);
        }
        if (pending != null) {
            pending.takeOut();
        }
    }
}
