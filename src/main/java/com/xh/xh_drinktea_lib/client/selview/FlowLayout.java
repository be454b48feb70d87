/*
 * Lays out children left to right in rows, wrapping to a new row when the next child would pass
 * the right padding. onMeasure measures every visible child with the content width as an AT_MOST
 * limit. It tracks the tallest child plus verticalSpacing and stores that in lineHeight. onLayout
 * depends on lineHeight from the previous measure pass and advances every row by that same amount.
 * Spacing comes from the FlowLayout horizontalSpacing and verticalSpacing attributes and defaults
 * to 0.
 */
package com.xh.xh_drinktea_lib.client.selview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.xh.xh_drinktea_lib.R;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * Only the XML inflation constructor exists, and the attributes are read once. The TypedArray
     * is recycled in finally even if reading throws.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Written by onMeasure and read by onLayout. It is 0 until the first measure pass, and every
     * row uses this one height.
     */
    int lineHeight = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Gives the right edge of the content area in local coordinates. With a width of 300 and
        // padding of 10 on each side it is 290. Children 100 wide with 20 spacing go at x=10 and
        // x=130. The third would reach 350, so it wraps.
        int maxWidth = r - l - getPaddingRight();
        int cl = getPaddingLeft();
        int ct = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            // onMeasure caps each child's width at the content width, so a child that starts a row
            // always fits. Spacing is added only after a child, never before the first child of a
            // row.
            if (cl + w > maxWidth) {
                cl = getPaddingLeft();
                ct += lineHeight;
            }
            view.layout(cl, ct, cl + w, ct + h);
            cl += w + horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec's size is the row limit, so an UNSPECIFIED width gives no real limit. The
        // assert is only checked when assertions are enabled.
        assert MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int count = getChildCount();

        int cl = getPaddingLeft();
        int ct = getPaddingTop();

        int childHeightMeasureSpec;

        // An AT_MOST height passes the content height down as the children's limit. EXACTLY and
        // UNSPECIFIED heights let children measure without a height limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int maxLineHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), childHeightMeasureSpec);
            int w = view.getMeasuredWidth();
            // This is a running maximum across all children, not per row, and it includes
            // verticalSpacing, which becomes the gap between rows.
            maxLineHeight = Math.max(maxLineHeight, (view.getMeasuredHeight() + verticalSpacing));
            // Matches onLayout's test: the limit plus left padding equals r - l - paddingRight
            // when the spec size is the view's width.
            if (cl + w > maxWidth + getPaddingLeft()) {
                cl = getPaddingLeft();
                ct += maxLineHeight;
            }
            cl += w + horizontalSpacing;
        }
        //行高
        lineHeight = maxLineHeight;
        //高度
        int height;
        // The height is the top of the last row plus one row height. AT_MOST clamps it to the
        // bound, and EXACTLY uses the bound itself. Both row sums add the bottom padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With 10 padding and children 40 tall with 8 spacing, each row is 48. Two rows give a
            // row top of 58 and a height of 58 + 48 + 10 = 116.
            height = ct + maxLineHeight + getPaddingBottom();
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(ct + maxLineHeight + getPaddingBottom(), MeasureSpec.getSize(heightMeasureSpec));
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // The width is always the full spec size, however narrow the rows are.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
