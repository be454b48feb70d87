/*
 * Wraps an array so a wheel can count its items and read each one's text, showing null items as
 * empty text.
 */
package com.xh.xh_drinktea_lib.client.selview.weelview.adapter;

import android.content.Context;

/**
 * 数组滚轮适配器
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
