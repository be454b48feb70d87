/*
 * Caches the logo and name views of one service row, stored as the row's tag by ServiceAdapter.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ServiceViewHolder {
	final ServiceAdapter adapter;

	public ServiceViewHolder(ServiceAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;// logo
	TextView name;// 名称
}
