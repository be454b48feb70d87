/*
 * Wraps an activity's whole content so that a rightward drag starting within 20dp of the left
 * screen edge moves it, by scrolling this layout to a negative scrollX. attachToActivity must run
 * first, because finishing uses the activity it stores. onInterceptTouchEvent claims the gesture
 * once the drag passes the slop, and onTouchEvent moves the content with the finger. On release a
 * Scroller animates to the full width or back to 0. computeScroll steps that animation each frame
 * and finishes the activity when a finishing slide ends.
 */
package com.xh.xh_drinktea_lib.client.selview.sildingFinish;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑关闭: a drag that starts at the left edge slides the screen to the right; let go past a third
 * of the width and the activity finishes, else the screen slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    private Activity activity;
    private final Scroller scroller;
    private final int touchSlop;
    private int downX;
    private int lastX;
    private boolean dragging;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Moves the window's content into this layout, so that the whole screen can slide. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor's first child is the window content; it moves under this layout, which then
        // takes its place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    private int edgeWidth() {
        // A 20dp edge zone, compared against raw screen x.
        return (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates keep the drag steady while the content under the finger moves.
                downX = lastX = (int) ev.getRawX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX < edgeWidth() && ev.getRawX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                // Claims the down only inside the edge zone.
                return downX < edgeWidth();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && downX < edgeWidth() && x - downX > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // scrollX never goes above 0, because the min stops a leftward drag at the
                    // start. Example: at scrollX -100, a move 150px left becomes a step of 100,
                    // back to 0.
                    scrollBy(Math.min(lastX - x, -getScrollX()), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example: with width 1080, letting go at scrollX -400 passes 360 and
                    // finishes, while -300 slides back.
                    finishing = -getScrollX() > getWidth() / 3;
                    int target = finishing ? -getWidth() : 0;
                    // Animates for 300ms from the current scrollX to -getWidth() or 0.
                    scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 300);
                    if (finishing && !scroller.computeScrollOffset()) {
                        activity.finish();
                    }
                    postInvalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
            // Finishes only once the slide to the full width has ended.
            if (scroller.isFinished() && finishing) {
                activity.finish();
            }
        }
    }
}
