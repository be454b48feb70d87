/*
 * Builds each row as a Row frame and holds the backing list. CustomSwipeListView calls swipe to
 * capture the item at a position as a Pending, which also goes to the linked SwipeUndoHelper.
 * takeOut then drops the item from the list; reset later puts it back, and complete makes the
 * removal final.
 */
package com.xh.xh_drinktea_lib.client.selview.customswipelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a CustomSwipeListView: each row is the content view with the menu view behind it at
 * the right, shown when the content is swiped part way to the left.
 */
public abstract class SwipeListAdapter<T> extends BaseAdapter {
    public Context context;
    private List<T> data = new ArrayList<T>();
    SwipeUndoHelper undoHelper;

    public SwipeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list without notifying, so a visible list updates only on a later
     * notifyDataSetChanged or addItems.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void addItems(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    protected abstract View createContentView(Context context, int position, ViewGroup parent);

    protected abstract void bindContentView(View view, Context context, int position);

    protected abstract View createMenuView(Context context, int position, ViewGroup parent);

    protected abstract void bindMenuView(View view, Context context, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = (Row) convertView;
        if (row == null) {
            row = new Row(context);
            row.menu = createMenuView(context, position, row);
            // The menu is added first, so the content draws on top of it and covers it until
            // shifted left.
            row.addView(row.menu);
            ((FrameLayout.LayoutParams) row.menu.getLayoutParams()).gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            row.content = createContentView(context, position, row);
            row.addView(row.content);
        }
        // Clears any offset left over from the row's previous item, including a finished
        // swipe-out.
        row.slide(0);
        bindContentView(row.content, context, position);
        bindMenuView(row.menu, context, position);
        return row;
    }

    /** Takes the item at position as the pending swiped-out item; it still sits in the data. */
    Pending swipe(int position) {
        Pending pending = new Pending(position);
        if (undoHelper != null) {
            // hold commits any earlier pending item before this one starts waiting.
            undoHelper.hold(pending);
        }
        return pending;
    }

    static class Row extends FrameLayout {
        View content;
        View menu;

        Row(Context context) {
            super(context);
        }

        /** Shifts the content by x; the menu shows only while the content is left of its place. */
        void slide(float x) {
            content.animate().cancel();
            content.setTranslationX(x);
            // INVISIBLE rather than GONE keeps the menu laid out, so its width is known when
            // release measures it.
            menu.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** A swiped-out item: out of the data once taken out, until complete() or reset()/cancel(). */
    class Pending implements SwipeActionItem {
        final int position;
        final T item;
        boolean out;

        Pending(int position) {
            this.position = position;
            item = data.get(position);
        }

        void takeOut() {
            // Removes by the position captured at swipe time, so the item must still be there.
            data.remove(position);
            out = true;
            notifyDataSetChanged();
        }

        @Override
        public void complete() {
            // Clearing out makes a later reset do nothing, so the removal stays.
            out = false;
        }

        @Override
        public void cancel() {
            reset();
        }

        @Override
        public void reset() {
            if (out) {
                out = false;
                // If the list shrank in the meantime, the item goes at the end: position 5 in a
                // 3-item list inserts at 3.
                data.add(Math.min(position, data.size()), item);
                notifyDataSetChanged();
            }
        }
    }
}
