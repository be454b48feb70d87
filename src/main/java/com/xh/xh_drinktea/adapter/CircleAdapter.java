/*
 * Shows circle names in a list where at most one row is marked by red text. selectPosition records
 * the row and triggers a rebind, and getView reads that record while reusing row views through a
 * holder kept in the view tag.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.CircleModle;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

public class CircleAdapter extends BaseListAdapter<CircleModle> {

    /**
     * Keyed by row position; clearing before each put keeps at most one true entry.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public CircleAdapter(Context context, List<CircleModle> list) {
        super(context, list);
    }

    public void selectPosition(int index) {
        selectedPositions.clear();
        selectedPositions.put(index, true);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleViewHolder holder;
        if (convertView == null) {
            holder = new CircleViewHolder(this);
            convertView = inflateItem(R.layout.adapter_district, null);
            holder.name = (TextView) convertView.findViewById(R.id.district_name);
            // The background is set once per inflated view and is the same for every row;
            // selection shows only in text color.
            holder.name.setBackgroundResource(R.color.circle_selected);
            convertView.setTag(holder);
        } else {
            holder = (CircleViewHolder) convertView.getTag();
        }

        CircleModle modle = getItem(position);
        holder.name.setText(modle.getName());
        // Both branches set the color, so a recycled view that was red is reset when it shows an
        // unselected row.
        if (selectedPositions.get(position, false)) {
            holder.name.setTextColor(context.getResources().getColor(R.color.bg_red));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_title));
        }
        return convertView;
    }
}
