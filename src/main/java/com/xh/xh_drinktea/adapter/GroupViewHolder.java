/*
 * Caches the title text and expand arrow of one ExpandableServiceAdapter group row and is stored
 * as that row's view tag.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    final ExpandableServiceAdapter adapter;

    GroupViewHolder(ExpandableServiceAdapter adapter) {
        this.adapter = adapter;
    }

    TextView text;
    ImageView arrow;
}
