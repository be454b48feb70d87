/*
 * Hosts one scrollable child and turns a pull past its top or bottom edge into a refresh request.
 * Touch events go first to onInterceptTouchEvent, which claims the gesture once edgeFor finds an
 * edge the child cannot scroll past. onTouchEvent then follows the pull through drag, and on
 * release it either starts refreshing and calls the listener or resets. drag and setRefreshing
 * store pullDistance, shownAt and refreshing and then request a layout. onLayout reads those
 * fields to place the spinner, which stays until setRefreshing(false) is called.
 */
package com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.xh.xh_drinktea_lib.R;

/**
 * 上拉/下拉刷新: holds one list. Pulling down while the list is at its top, or up while it is at its
 * bottom, shows a spinner at that edge; letting go past the trigger distance keeps it spinning and
 * calls onRefresh(TOP or BOTTOM) until setRefreshing(false).
 */
public class SwipyRefreshLayout extends ViewGroup {
    /**
     * Spinner child added in the constructor; target() skips it, so the list is the first other
     * child.
     */
    private final ProgressBar progress;
    private final int touchSlop;
    /**
     * Pull in pixels, counted past the touch slop, that starts a refresh; it is also the spinner's
     * resting offset while refreshing. At 64dp this is 128px at density 2.
     */
    private final int triggerDistance;
    private final int spinnerSize;
    /**
     * Edges allowed to react, read from the direction attribute by ordinal, with TOP (0) as the
     * default.
     */
    private RefreshDirection direction;
    private OnSwipeRefreshListener listener;
    private boolean refreshing;
    /** Edge being pulled in the current gesture, null while none. */
    private RefreshDirection pulling;
    /** Edge the spinner is drawn at. */
    private RefreshDirection shownAt = RefreshDirection.TOP;
    private float downY;
    /**
     * Finger travel past the slop toward the pulled edge, never negative; the down event and
     * setRefreshing both reset it to 0.
     */
    private int pullDistance;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * density);
        spinnerSize = (int) (40 * density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipyRefreshLayout);
        // The attribute value indexes values() directly, so it must be 0, 1 or 2.
        direction = RefreshDirection.values()[a.getInt(R.styleable.SwipyRefreshLayout_direction, 0)];
        a.recycle();
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress);
    }

    public void setOnRefreshListener(OnSwipeRefreshListener listener) {
        this.listener = listener;
    }

    /** TOP or BOTTOM lets only that edge react, BOTH lets both. */
    public void setDirection(RefreshDirection direction) {
        this.direction = direction;
    }

    /** The spinner takes the first of the given colours. */
    public void setColorSchemeResources(int... colorResIds) {
        // Needs at least one id, because only index 0 is read.
        progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(colorResIds[0]),
                PorterDuff.Mode.SRC_IN);
    }

    public void setRefreshing(boolean refreshing) {
        // onTouchEvent also calls this on release. True keeps the spinner at triggerDistance from
        // the shownAt edge and false hides it; either way the pull is cleared.
        this.refreshing = refreshing;
        pullDistance = 0;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        requestLayout();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The spinner is drawn over the list.
        progress.bringToFront();
    }

    /**
     * Returns null before a list is added, and the touch handlers then treat the gesture as
     * nothing to pull.
     */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = target();
        if (target != null) {
            // The list fills the padded area exactly, whatever size it asks for.
            target.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int spec = MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY);
        progress.measure(spec, spec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(),
                    getHeight() - getPaddingBottom());
        }
        // The spinner follows the finger up to the trigger distance and stays there while refreshing.
        int offset = refreshing ? triggerDistance : Math.min(pullDistance, triggerDistance);
        int x = (getWidth() - spinnerSize) / 2;
        // Example at density 2 (spinner 80, trigger 128): a TOP pull of 50 puts the spinner's top
        // at -30, partly above the edge, and at 48 while refreshing. A BOTTOM pull of 50 puts it
        // at getHeight() - 50, so it rises from below the bottom edge.
        int y = shownAt == RefreshDirection.BOTTOM ? getHeight() - offset : offset - spinnerSize;
        progress.layout(x, y, x + spinnerSize, y + spinnerSize);
    }

    /** The edge a vertical move of dy pulls at, or null when the list can still scroll that way. */
    private RefreshDirection edgeFor(float dy) {
        View target = target();
        // dy > 0 means the finger moved down, and canScrollVertically(-1) being false means the
        // list is already at its top. Moves within the slop never count.
        if (dy > touchSlop && direction != RefreshDirection.BOTTOM && !target.canScrollVertically(-1)) {
            return RefreshDirection.TOP;
        }
        if (dy < -touchSlop && direction != RefreshDirection.TOP && !target.canScrollVertically(1)) {
            return RefreshDirection.BOTTOM;
        }
        return null;
    }

    /** Moves the spinner with the finger at y of the edge being pulled. */
    private void drag(float y) {
        float dy = pulling == RefreshDirection.TOP ? y - downY : downY - y;
        // Example: with a slop of 16, a TOP pull 150px below downY gives 134, which passes a
        // trigger of 128.
        pullDistance = Math.max(0, (int) dy - touchSlop);
        // Kept after the gesture ends, so onLayout still draws the spinner at this edge while
        // refreshing.
        shownAt = pulling;
        progress.setVisibility(VISIBLE);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing the list gets every event, so no new pull can start.
        if (!isEnabled() || refreshing || target() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked again on each move until it returns an edge; returning true then sends
                // the rest of the gesture to onTouchEvent instead.
                pulling = edgeFor(ev.getY() - downY);
                if (pulling != null) {
                    drag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = null;
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || target() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                pullDistance = 0;
                // Claiming the down keeps the stream here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once set, the edge is kept, so a pull that reverses past its start only drops
                // pullDistance to 0 instead of switching edges.
                if (pulling == null) {
                    pulling = edgeFor(ev.getY() - downY);
                }
                if (pulling != null) {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RefreshDirection pulled = pulling;
                if (pulled != null) {
                    // Brings pullDistance up to the release point before the trigger check.
                    drag(ev.getY());
                }
                pulling = null;
                // A cancel never starts a refresh, however far the pull went.
                if (pulled != null && pullDistance >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh(pulled);
                    }
                } else {
                    // Also clears a pull that stopped short and hides its spinner.
                    setRefreshing(false);
                }
                return true;
        }
        return true;
    }
}
