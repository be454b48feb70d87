/*
 * Measures the list at the full height of all its rows, not as a scrolling window.
 */
package com.xh.xh_drinktea_lib.client.selview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 解决 listview中使用listview出现绘制不全
 */
public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重写
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the incoming height spec with AT_MOST and the largest size a MeasureSpec can
        // carry, so ListView adds up every item's height.
        int expandSpec = MeasureSpec
                .makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST);//重写
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
