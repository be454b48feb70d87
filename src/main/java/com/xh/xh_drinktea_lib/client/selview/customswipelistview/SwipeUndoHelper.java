/*
 * Holds at most one swiped-out item and reports it at most once through finish. finish is reached
 * from the undo button, from the timeout Runnable on the main Handler, or from hold when another
 * row comes out. setAdapter links an adapter so that its swipe calls hold.
 */
package com.xh.xh_drinktea_lib.client.selview.customswipelistview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xh.xh_drinktea_lib.R;

/**
 * 撤销提示: show() puts a bar with the message and an undo button at the bottom of the activity.
 * Undo hands the last swiped-out row to onSwipeAction(false, item); after UNDO_TIMEOUT without it,
 * or when another row is swiped out, onSwipeAction(true, item) follows.
 */
public class SwipeUndoHelper {
    private static final long UNDO_TIMEOUT = 3000;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SwipeActionListener listener;
    private String message;
    private View bar;
    /** Swiped-out row waiting for undo or timeout. */
    private SwipeActionItem item;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish(true);
        }
    };

    public SwipeUndoHelper(Activity activity) {
        this.activity = activity;
    }

    public void setUndoListener(SwipeActionListener listener) {
        this.listener = listener;
    }

    public void setAdapter(SwipeListAdapter<?> adapter) {
        adapter.undoHelper = this;
    }

    public SwipeUndoHelper setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show() {
        if (bar == null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // The bar is inflated once into the activity's content frame and reused by later
            // calls.
            bar = LayoutInflater.from(activity).inflate(R.layout.customswipe_undodialog_view, content, false);
            content.addView(bar);
            bar.findViewById(R.id.undo_dialog_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish(false);
                }
            });
        }
        ((TextView) bar.findViewById(R.id.undo_dialog_message)).setText(message);
        bar.setVisibility(View.VISIBLE);
        // Each call restarts the full UNDO_TIMEOUT wait.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, UNDO_TIMEOUT);
    }

    /** A new row was swiped out: the one still waiting is committed first. */
    void hold(SwipeActionItem swiped) {
        // finish also hides the bar, so show must run after hold for the bar to appear for the new
        // item.
        finish(true);
        item = swiped;
    }

    private void finish(boolean commit) {
        handler.removeCallbacks(timeout);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        SwipeActionItem done = item;
        // item is cleared before the callback, so a call to finish from inside the callback
        // reports nothing a second time.
        item = null;
        // With no listener, the item is dropped without being reset, so it stays out of the
        // adapter's data.
        if (done != null && listener != null) {
            listener.onSwipeAction(commit, done);
        }
    }
}
