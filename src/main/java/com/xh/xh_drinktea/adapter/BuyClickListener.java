/*
 * Handles the buy button of one tea row. It either blocks the purchase with a toast or opens the
 * order screen for that tea, using the adapter's context to start it.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Intent;
import android.view.View;

import com.xh.xh_drinktea.modle.TeaModle;
import com.xh.xh_drinktea.ui.TeaOrderInfoActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

class BuyClickListener implements View.OnClickListener {
	final TeaAdapter adapter;
	private final TeaModle modle;

	BuyClickListener(TeaAdapter adapter, TeaModle modle) {
		this.adapter = adapter;
		this.modle = modle;
	}

	@Override
	public void onClick(View v) {
		// In the isTakeLook mode no screen opens, and the toast tells the user to log in before
		// buying.
		if (AppSettings.isTakeLook()) {
			adapter.showToast("登录后才能购买");
		} else {
			Intent intent = new Intent(adapter.context,
					TeaOrderInfoActivity.class);
			intent.putExtra("id", modle.getId());
			intent.putExtra("isPlay", 0);
			adapter.context.startActivity(intent);
		}
	}

}
