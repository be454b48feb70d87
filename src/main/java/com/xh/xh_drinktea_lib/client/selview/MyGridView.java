/*
 * Shows a grid that ignores finger movement and measures tall enough to show every row, so it does
 * not scroll by itself.
 */
package com.xh.xh_drinktea_lib.client.selview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {


    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are consumed before GridView or its items see them. Down and up still pass
        // through, so taps and clicks keep working.
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;//禁止GridView滑动
        }
        return super.dispatchTouchEvent(ev);
    }

    //重写onMeasure()方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size field of a MeasureSpec sits below the two mode bits. This is the largest size
        // it can carry, and AT_MOST with it makes GridView measure all its rows.
        int expandSpec = MeasureSpec
                .makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST);//重写
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
