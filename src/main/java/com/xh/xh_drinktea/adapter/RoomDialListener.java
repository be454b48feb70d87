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
		// A null or empty phone makes the click do nothing. The intent opens the dialer and places
		// no call.
		if (!TextUtils.isEmpty(room.phone)) {
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder("tel:")).append(room.phone).toString()));
			// 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which is needed when the context is not an
			// Activity.
			intent.setFlags(0x10000000);
			room.context.startActivity(intent);
		}
	}
}
