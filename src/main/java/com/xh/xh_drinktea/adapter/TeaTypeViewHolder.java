/*
 * Caches the name view of one tea type row as its tag.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.TextView;

class TeaTypeViewHolder {
	final TeaTypeAdapter adapter;

	TeaTypeViewHolder(TeaTypeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView name;// 名称
}
