/*
 * Holds the views of one comment row, found once when inflated and reused on each later bind; the
 * adapter reference is only stored.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea_lib.client.selview.RoundImageView;

public class CommentViewHolder {

    final CommentAdapter adapter;
    RoundImageView avatar;
    TextView userName;
    TextView level;
    TextView createTime;
    RatingBar ratingBar;
    TextView content;
    TextView reply;

    public CommentViewHolder(CommentAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
