/*
 * Base adapter for Android list views that keeps a list of items of any type and leaves building
 * each row to subclasses, which can use inflateItem for the row view and getItem for its data.
 * clear and addItems change the stored list in place and then call notifyDataSetChanged so the
 * list view redraws.
 */
package com.xh.xh_drinktea_lib.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Holds the caller's list object itself, so changes made here are seen by the caller and the
     * other way round.
     */
    private List<T> items;
    public Context context;

    public BaseListAdapter(Context context, List<T> items) {
        init(context, items);
    }

    private void init(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    protected View inflateItem(int layout, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false for attachToRoot applies the parent's layout params without adding the row
        // to it.
        return inflater.inflate(layout, parent, false);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
