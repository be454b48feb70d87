/*
 * Caches the name TextView of one district row so recycled views skip findViewById.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.TextView;

class DistrictViewHolder {

    final DistrictAdapter adapter;
    TextView name;

    DistrictViewHolder(DistrictAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
