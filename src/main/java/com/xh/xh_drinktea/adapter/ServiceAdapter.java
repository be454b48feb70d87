/*
 * Binds service rows with a name and a logo loaded from the item's show-logo URL, with white
 * passed to the loader as the fallback color. The row layout is inflated once and its two views
 * cached in a ServiceViewHolder kept as the view tag; recycled rows only get their text and image
 * rebound for the new position.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.ServiceModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.adapter.BaseListAdapter;

import java.util.List;

/**
 * @Description: 服务－适配器
 */
public class ServiceAdapter extends BaseListAdapter<ServiceModle> {

	public ServiceAdapter(Context context, List<ServiceModle> mList) {
		super(context, mList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceViewHolder holder;
		if (null == convertView) {
			holder = new ServiceViewHolder(this);
			convertView = inflateItem(R.layout.list_service_item, null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.item_service_logo_iv);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_service_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ServiceViewHolder) convertView.getTag();
		}
		ServiceModle modle = getItem(position);
		holder.name.setText(modle.getName());
		ImageLoaderUtils.displayImage(context, holder.logo,
				modle.getShowlogo(), R.color.white);
		return convertView;
	}

}
