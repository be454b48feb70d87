/*
 * Caches the unread dot, title, time and content views of one NewsReadAdapter row and is stored as
 * that row's view tag.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class NewsReadViewHolder {

    final NewsReadAdapter adapter;

    public NewsReadViewHolder(NewsReadAdapter newsReadAdapter) {
        this.adapter = newsReadAdapter;
    }

    ImageView unreadDot;
    TextView title;
    TextView time;
    TextView content;

}
