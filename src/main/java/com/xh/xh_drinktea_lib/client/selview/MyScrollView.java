/*
 * Adds an elastic pull to a ScrollView. At the top or bottom edge, vertical finger movement shifts
 * the first child by a quarter of the distance. On release or cancel the child animates back to
 * the bounds saved when the pull began. onInterceptTouchEvent leaves gestures that are mostly
 * horizontal to the children, while onTouchEvent runs dragContent before the normal scrolling.
 * originalRect is the shared state: it is empty while the child sits in place.
 */
package com.xh.xh_drinktea_lib.client.selview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private View contentView;

    /**
     * Holds the child's bounds from the first move at an edge. isMoved and resetPosition treat an
     * empty rect as not displaced.
     */
    private Rect originalRect = new Rect();

    private float lastTouchY;

    /**
     * 用于用户手指移动时，判断用户意图是上下拖动还是左右拖动
     */
    private float lastX;

    /**
     * 用于用户手指移动时，判断用户意图是上下拖动还是左右拖动
     */
    private float lastY;

    /**
     * 用于用户手指移动时，判断用户意图是上下拖动还是左右拖动
     */
    private float totalDeltaX;

    /**
     * 用于用户手指移动时，判断用户意图是上下拖动还是左右拖动
     */
    private float totalDeltaY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 抬起手松开阻尼回弹
     */
    public void resetPosition() {
        // The dragged top is read before layout restores the saved bounds. The 200 ms animation
        // then draws the restored view offset from that value toward originalRect.top.
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
                (float) contentView.getTop(), (float) originalRect.top);
        animation.setDuration(200);
        // 设置动画
        contentView.startAnimation(animation);
        contentView.layout(originalRect.left, originalRect.top,
                originalRect.right, originalRect.bottom);
        // Clearing the rect means the next pull at an edge records fresh bounds instead of reusing
        // old ones.
        originalRect.setEmpty();
    }

    /**
     * 拖动布局
     */
    public void dragContent(MotionEvent ev) {
        // The action is compared without masking, so secondary-pointer events fall to default and
        // are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newTouchY = ev.getY();
                // The cast applies to the difference, and integer division then truncates toward
                // zero. A finger moving down 20 px gives -5, so the content shifts down 5. Moves
                // under 4 px give 0.
                int deltaY = (int) (lastTouchY - newTouchY) / 4;
                // lastTouchY is updated even away from an edge, so a pull starts from the current
                // finger position without a jump.
                lastTouchY = newTouchY;
                if (isAtEdge()) {
                    // The first move at an edge only records the bounds. Shifting starts with the
                    // next move.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(),
                                contentView.getTop(), contentView.getRight(),
                                contentView.getBottom());
                        break;
                    }
                    int top = contentView.getTop() - deltaY;
                    int bottom = contentView.getBottom() - deltaY;
                    contentView.layout(contentView.getLeft(), top,
                            contentView.getRight(), bottom);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // ACTION_UP and ACTION_CANCEL restore the position.
                if (isMoved()) {
                    resetPosition();
                }
                break;
            default:
                break;
        }
    }

    public boolean isMoved() {
        return !originalRect.isEmpty();
    }

    /**
     * 判断是否滚动到顶部或者底部
     */
    public boolean isAtEdge() {
        boolean atEdge = false;
        // offset is the largest scroll position. If the content is shorter than the view, offset
        // is negative and scrollY stays 0, which still counts as an edge.
        int offset = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset) {
            atEdge = true;
        }
        return atEdge;
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked. A view built in code never runs this method, so
        // contentView stays null and touches behave as in a plain ScrollView.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0.0F;
                totalDeltaY = 0.0F;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();

                // The totals add absolute movement since ACTION_DOWN. Moves of (10, 3) and then
                // (5, 4) give 15 against 7, so the view stops intercepting.
                totalDeltaX += Math.abs(curX - lastX);
                totalDeltaY += Math.abs(curY - lastY);

                lastX = curX;
                lastY = curY;

                // 表示用户在水平方向滑动的角度大于垂直方向，判断为用户想滑动左右页面
                if (totalDeltaX > totalDeltaY) {
                    // Returning false here skips ScrollView's interception for this event and
                    // leaves the gesture to the child under the finger.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret;
        if (contentView == null) {
            ret = super.onTouchEvent(ev);
        } else {
            // The elastic shift is applied before ScrollView handles the same event.
            dragContent(ev);
            ret = super.onTouchEvent(ev);
        }
        return ret;
    }
}
