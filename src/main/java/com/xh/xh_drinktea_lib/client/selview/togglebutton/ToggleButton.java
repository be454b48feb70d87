/*
 * Draws an on/off switch as a rounded track with a round knob, flipping its state on each click
 * and telling the listener. performClick is the only path that calls the listener; setToggleOn and
 * setToggleOff change the state and redraw without calling it.
 */
package com.xh.xh_drinktea_lib.client.selview.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：圆角轨道加圆点，点击切换并通知监听
 */
public class ToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private boolean toggleOn;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Made clickable so that a tap reaches performClick.
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the on state without calling the listener. */
    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    /** Shows the off state without calling the listener. */
    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips and redraws before the listener runs, so the listener gets the new
        // value.
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50x30dp, and resolveSize replaces that with the parent's exact size or caps it
        // at a smaller one.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A green track with the spot on the right when on, a grey one with the spot on the left when off.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(toggleOn ? 0xFF4EBB7F : 0xFFDADBDA);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius is the half-height less 2dp, which leaves a ring of track around it.
        // Example: a height of 30dp gives a 15dp half-height and a 13dp knob.
        canvas.drawCircle(toggleOn ? getWidth() - radius : radius, radius, radius - 2 * density, paint);
    }
}
