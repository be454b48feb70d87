package com.xh.xh_drinktea_lib.client.selview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xh.xh_drinktea_lib.R;

/**
 * 圆形图片，可带内外两圈边框
 */
public class RoundImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderThickness;
    private int insideColor;
    private int outsideColor;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
        try {
            borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
            insideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
            outsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
        } finally {
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Each ring that has a colour takes borderThickness from the outside in: outer ring first.
        int[] rings = { outsideColor, insideColor };
        for (int color : rings) {
            if (color != 0 && borderThickness > 0) {
                borderPaint.setColor(color);
                canvas.drawCircle(cx, cy, radius - borderThickness / 2f, borderPaint);
                radius -= borderThickness;
            }
        }
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
