/*
 * Opens TeaHouseDetailActivity for a tapped row, passing that tea house's id as the "id" extra.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.xh.xh_drinktea.ui.TeaHouseDetailActivity;

class RecommendedTeaHouseItemClickListener implements AdapterView.OnItemClickListener{
	final RecommendedTeaHouseFragment fragment;
	RecommendedTeaHouseItemClickListener(final RecommendedTeaHouseFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.activity, TeaHouseDetailActivity.class);
		// position indexes the adapter built by the fragment's latest refreshAdapter call.
		intent.putExtra("id", fragment.adapter.getItem(position).getId());
		fragment.startActivity(intent);
	}
	
}
