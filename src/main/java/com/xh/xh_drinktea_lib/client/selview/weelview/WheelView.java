/*
 * A vertical wheel picker that lists text rows from an ArrayWheelAdapter and marks the row between
 * two centre lines as current. Dragging builds up a pixel offset, and each half row of travel
 * steps currentItem through setCurrentItem, which tells every listener. onDraw paints the rows
 * around currentItem shifted by that offset. Release drops the offset, so the current row snaps
 * back to the centre.
 */
package com.xh.xh_drinktea_lib.client.selview.weelview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xh.xh_drinktea_lib.client.selview.weelview.adapter.ArrayWheelAdapter;

/**
 * 滚轮选择器：竖直排列的文字行，拖动切换当前项
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Drag shift in pixels, kept within half a row either way; a positive value moves the rows
     * down.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(density);
        itemHeight = (int) (36 * density);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A shorter list keeps the current item inside it.
        currentItem = Math.max(0, Math.min(currentItem, getCount() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Out-of-range or unchanged indices are ignored, so listeners hear only real changes.
        if (index < 0 || index >= getCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        // Listeners run in the order they were added.
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < getCount(); i++) {
            // The widest item text plus one row height of margin sets the preferred width.
            width = Math.max(width, (int) textPaint.measureText(adapter.getItemText(i).toString()));
        }
        setMeasuredDimension(resolveSize(width + itemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // One extra row on each side keeps rows that slide in from the edges drawn. Example: 5
        // visible rows give half = 3, drawing whichever of current-3..current+3 exist.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getCount()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
            // Subtracting half of descent + ascent centres the text vertically on y.
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            offset += event.getY() - lastY;
            lastY = event.getY();
            // Whole items scroll past the centre line; the rest stays as the drag offset.
            while (offset > itemHeight / 2f && currentItem > 0) {
                // Example: with itemHeight 72, an offset of 100 drops to 28 and the current item
                // moves back one. At item 0 no step happens, and the clamp below limits the offset
                // to 36.
                offset -= itemHeight;
                setCurrentItem(currentItem - 1);
            }
            while (offset < -itemHeight / 2f && currentItem < getCount() - 1) {
                offset += itemHeight;
                setCurrentItem(currentItem + 1);
            }
            // Matters only at the ends of the list, where the loops above cannot step any further.
            offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Snaps back; releasing never changes the current item.
            offset = 0;
            invalidate();
            break;
        }
        return true;
    }
}
