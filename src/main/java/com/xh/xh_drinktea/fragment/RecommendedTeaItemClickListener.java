/*
 * Opens TastTeaDetailActivity for a tapped recommended tea. The tea's id, read from the fragment's
 * current adapter at the clicked position, goes out as the "id" extra.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.xh.xh_drinktea.ui.TastTeaDetailActivity;

class RecommendedTeaItemClickListener implements AdapterView.OnItemClickListener{
	final RecommendedTeaFragment fragment;
	RecommendedTeaItemClickListener(final RecommendedTeaFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.activity, TastTeaDetailActivity.class);
		intent.putExtra("id", fragment.adapter.getItem(position).getId());
		fragment.startActivity(intent);
	}
	
}
