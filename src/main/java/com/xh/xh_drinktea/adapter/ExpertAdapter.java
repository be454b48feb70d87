/*
 * Binds each ExpertSiadModle to an adapter_expert row showing logo, title, professor name, start
 * time and address, reusing row views through an ExpertViewHolder kept in the view tag.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.ExpertSiadModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

public class ExpertAdapter extends BaseListAdapter<ExpertSiadModle> {

    public ExpertAdapter(Context context, List<ExpertSiadModle> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertViewHolder holder = null;
        if (convertView == null) {
            holder = new ExpertViewHolder(this);
            // Views are looked up only when a new row is inflated; a recycled convertView already
            // carries its holder.
            convertView = inflateItem(R.layout.adapter_expert, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.professor_logo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.professorName = (TextView) convertView.findViewById(R.id.professor_name);
            holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (ExpertViewHolder) convertView.getTag();
        }

        ExpertSiadModle modle = getItem(position);
        // A null or empty logo URL clears the logo of this row.
        if (!TextUtils.isEmpty(modle.getProfessor_logo())) {
            ImageLoaderUtils.displayImage(context, holder.logo, modle.getProfessor_logo(), R.color.backgroud_logo);
        } else {
            // Clearing matters because a recycled ImageView keeps whatever picture it last showed
            // unless something replaces it.
            ImageLoaderUtils.clearImage(context, holder.logo);
        }
        // The text fields are set on every bind, so each recycled row is fully overwritten; a null
        // string leaves the TextView empty.
        holder.title.setText(modle.getTitle());
        holder.professorName.setText(modle.getProfessor_name());
        holder.startTime.setText(modle.getStart_time());
        holder.address.setText(modle.getAddress());
        return convertView;
    }
}
