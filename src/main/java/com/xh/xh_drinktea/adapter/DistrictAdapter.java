/*
 * Lists district names and marks at most one chosen row by background color. selectPosition stores
 * the chosen index and redraws, and getView applies the matching background while reusing row
 * views through a holder in the view tag.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.DistrictModle;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

public class DistrictAdapter extends BaseListAdapter<DistrictModle> {

    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public DistrictAdapter(Context context, List<DistrictModle> list) {
        super(context, list);
    }

    public void selectPosition(int index) {
        // Clearing first makes a new selection replace the old one; e.g. selectPosition(3) after
        // selectPosition(1) leaves only row 3 highlighted.
        selectedPositions.clear();
        selectedPositions.put(index, true);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DistrictViewHolder holder;
        if (convertView == null) {
            holder = new DistrictViewHolder(this);
            convertView = inflateItem(R.layout.adapter_district, null);
            holder.name = (TextView) convertView.findViewById(R.id.district_name);
            convertView.setTag(holder);
        } else {
            holder = (DistrictViewHolder) convertView.getTag();
        }

        DistrictModle modle = getItem(position);
        holder.name.setText(modle.getDistrict_name());
        // Both backgrounds are set explicitly so a recycled view never keeps a highlight from
        // another row.
        if (selectedPositions.get(position, false)) {
            holder.name.setBackgroundResource(R.color.circle_selected);
        } else {
            holder.name.setBackgroundResource(R.color.circle_default);
        }
        return convertView;
    }
}
