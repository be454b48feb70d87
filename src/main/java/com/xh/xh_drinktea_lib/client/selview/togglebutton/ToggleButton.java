package com.xh.xh_drinktea_lib.client.selview.togglebutton;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xh.xh_drinktea_lib.R;

/**
 * 开关按钮：圆角轨道加圆点，点击切换并通知监听
 */
public class ToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final RectF rect = new RectF();
    private final float density;
    private final int borderWidth;
    private final int offBorderColor;
    private final int offColor;
    private final int onColor;
    private final int spotColor;
    private final boolean animate;
    private boolean toggleOn;
    /** 0 = off, 1 = on */
    private float spot;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
        try {
            borderWidth = a.getDimensionPixelSize(R.styleable.ToggleButton_borderWidth, (int) (2 * density));
            offBorderColor = a.getColor(R.styleable.ToggleButton_offBorderColor, 0xFFDADBDA);
            offColor = a.getColor(R.styleable.ToggleButton_offColor, 0xFFFFFFFF);
            onColor = a.getColor(R.styleable.ToggleButton_onColor, 0xFF4EBB7F);
            spotColor = a.getColor(R.styleable.ToggleButton_spotColor, 0xFFFFFFFF);
            animate = a.getBoolean(R.styleable.ToggleButton_animate, true);
        } finally {
            a.recycle();
        }
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the on state without calling the listener. */
    public void setToggleOn() {
        toggleOn = true;
        spot = 1;
        invalidate();
    }

    /** Shows the off state without calling the listener. */
    public void setToggleOff() {
        toggleOn = false;
        spot = 0;
        invalidate();
    }

    @Override
    public boolean performClick() {
        toggleOn = !toggleOn;
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(spot, toggleOn ? 1 : 0).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    spot = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            spot = toggleOn ? 1 : 0;
            invalidate();
        }
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor((Integer) evaluator.evaluate(spot, offBorderColor, onColor));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The off colour fills the inside of the track and shrinks away as the switch turns on.
        float inner = (radius - borderWidth) * (1 - spot);
        if (inner > 0) {
            rect.set(radius - inner, radius - inner, getWidth() - radius + inner, radius + inner);
            paint.setColor(offColor);
            canvas.drawRoundRect(rect, inner, inner, paint);
        }
        paint.setColor(spotColor);
        canvas.drawCircle(radius + spot * (getWidth() - 2 * radius), radius, radius - borderWidth, paint);
    }
}
