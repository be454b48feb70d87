/*
 * Caches the text view of one ExpandableServiceAdapter child row and is stored as that row's view
 * tag.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.TextView;

class ChildViewHolder {
    final ExpandableServiceAdapter adapter;

    ChildViewHolder(ExpandableServiceAdapter adapter) {
        this.adapter = adapter;
    }

    TextView text;
}
