/*
 * Caches the logo and four text views of one expert row so later binds skip findViewById.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ExpertViewHolder {

    final ExpertAdapter adapter;
    ImageView logo;
    TextView title;
    TextView professorName;
    TextView startTime;
    TextView address;

    public ExpertViewHolder(ExpertAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
