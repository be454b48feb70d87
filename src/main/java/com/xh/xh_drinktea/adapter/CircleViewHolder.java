/*
 * Caches the name TextView of one inflated circle row for reuse.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.TextView;

class CircleViewHolder {

    final CircleAdapter adapter;
    TextView name;

    CircleViewHolder(CircleAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
