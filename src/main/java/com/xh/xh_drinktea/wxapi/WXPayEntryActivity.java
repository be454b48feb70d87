/*
 * Receives WeChat pay results and shows them on a loading screen. onCreate and onNewIntent both
 * pass the incoming intent to the WeChat API, which calls onResp. A failure or cancel code is
 * shown at once. A success code starts a signed server query, and PaySuccessCallback writes that
 * query's answer to statusText. statusText is package-visible so the callback can reach it, and it
 * must be set in onCreate before any response is handled.
 */
package com.xh.xh_drinktea.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.xh_drinktea_lib.R;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

 public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
		
	private IWXAPI wxApi;
	TextView statusText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_loading);
		
		statusText = (TextView)findViewById(R.id.pay_status_text);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current when this instance is reused, and the new intent is
		// handled the same way as in onCreate.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// errCode is compared as text: -1 means failure, -2 means cancel and 0 means success.
			// Any other code leaves the status text unchanged.
			if (TextUtils.equals("-1", String.valueOf(resp.errCode))) {
				statusText.setText("支付失败");
			} else if (TextUtils.equals("-2", String.valueOf(resp.errCode))) {
				statusText.setText("支付取消");
			} else if (TextUtils.equals("0", String.valueOf(resp.errCode))) {
				queryPayStatus();
			}
		}
	}
	
	private void queryPayStatus() {
		long current = System.currentTimeMillis();
		// The signature source joins the timestamp, sign key, user id and order number with
		// underscores. Its lower-case MD5 is sent with that same timestamp, so the receiver can
		// rebuild the signature from the other fields.
		StringBuilder content = new StringBuilder();
		content.append(current).append("_")
				.append("YOUR_SIGN_KEY").append("_")
				.append(AppSettings.getUserId()).append("_")
				.append(AppSettings.getOrderNum());
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("order_no", AppSettings.getOrderNum());
		params.put("timestamp", current + "");
		params.put("signature_code", Md5Utils.md5(content.toString()).toLowerCase());
		new ApiRequest(this, false, params, 
				"http://203.0.113.10/index.php/home/api/wx_check_pay_status", 
				new PaySuccessCallback(this)); 
	}
}
