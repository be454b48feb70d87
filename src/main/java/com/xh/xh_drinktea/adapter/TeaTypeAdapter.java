/*
 * Lists tea types and highlights one selected row. setSelectedPosition replaces the stored
 * selection and refreshes the list, and getView colors each row by whether its position is the
 * selected one.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.TeaTypeModle;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

/**
 * @Description: 品茶品茗-茶叶类型适配器
 */
public class TeaTypeAdapter extends BaseListAdapter<TeaTypeModle> {
	/**
	 * Holds at most one true entry, since every selection clears the array first.
	 */
	private SparseBooleanArray selectedPositions = new SparseBooleanArray();

	public TeaTypeAdapter(Context context, List<TeaTypeModle> mList) {
		super(context, mList);
	}

	/**
	 * 设置点击的position
	 * 
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		// Clearing first keeps the selection single: selecting 2 after 0 leaves only position 2
		// set.
		selectedPositions.clear();
		selectedPositions.put(selectedPosition, true);
		notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeaTypeViewHolder holder;
		if (null == convertView) {
			holder = new TeaTypeViewHolder(this);
			convertView = inflateItem(R.layout.list_tea_type_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_tea_type_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (TeaTypeViewHolder) convertView.getTag();
		}
		holder.name.setText(getItem(position).getName());
		// Positions missing from the array count as unselected; both branches set background and
		// text color so a recycled row never keeps an old highlight.
		if (selectedPositions.get(position, false)) {
			holder.name.setBackgroundResource(R.color.color_e1e1e1);
			holder.name.setTextColor(context.getResources().getColor(
					R.color.common_text_white_color));
		} else {// 反之
			holder.name.setBackgroundResource(R.color.color_f4f3f3);
			holder.name.setTextColor(context.getResources().getColor(
					R.color.color_999999));
		}
		return convertView;
	}

}
