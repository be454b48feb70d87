/*
 * Opens the dialer with the adapter's phone as a "tel:" URI; ACTION_DIAL only fills in the number
 * for the user to call, and an empty or null phone does nothing.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class RoomDialListener implements View.OnClickListener {
	final RoomAdapter room;

	RoomDialListener(RoomAdapter a) {
		room = a;
	}

	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(room.phone)) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + room.phone));
			// FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			room.context.startActivity(intent);
		}
	}
}
