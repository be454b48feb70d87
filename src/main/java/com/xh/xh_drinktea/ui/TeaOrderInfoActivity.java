/*
 * Shows an order screen for one tea item in a mode chosen by the isPlay extra. With mode 2 it
 * loads an existing order by its oid and shows it read-only. Otherwise it loads the user's
 * addresses and the tea details, lets the quantity change in mode 0, and submits a new order. Each
 * request hands its reply to a callback object built with this activity. teaInfo, addressInfo,
 * orderInfo and the refresh methods are package-visible, so those callbacks can set the models and
 * redraw. Mode 1 submits straight to one endpoint; mode 0 first opens a dialog that chooses
 * between the Alipay and WeChat order endpoints.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.AddressListModle;
import com.xh.xh_drinktea.modle.OrderTeaListModle;
import com.xh.xh_drinktea.modle.TeaInfoModle;
import com.xh.xh_drinktea.modle.TeaOrderInfoModle;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class TeaOrderInfoActivity extends BaseLoadingActivity implements View.OnClickListener {

	RelativeLayout shippingAddressLayout;
	RelativeLayout addressListLayout;
	private TextView receiverNameText;
	private TextView receiverTelText;
	private TextView receiverAddressText;
	private ImageView teaLogoImage;
	private TextView teaNameText;
	private TextView teaDescriptionText;
	private TextView teaPriceText;
	private TextView teaCountText;
	private TextView quantityText;
	private EditText remarkInput;
	private TextView totalCountText;
	private TextView totalPriceText;
	private Button submitButton;
	private TextView orderNumText;

	/**
	 * No method of this class assigns these three models. Each refresh method does nothing while
	 * its model is still null.
	 */
	TeaInfoModle teaInfo;
	AddressListModle addressInfo;
	TeaOrderInfoModle orderInfo;

	private String teaId;
	/**
	 * Mode from the isPlay extra, defaulting to RequestCodes.NONE. 0 allows quantity changes and
	 * pays through the dialog. 1 submits directly under the 抢购 label. 2 shows a stored order. Any
	 * other value loads the tea, but then neither the quantity buttons nor submit act.
	 */
	private int joinActivities;
	private String orderId;

	/**
	 * Quantity to order. It starts at 1, and the subtract button never leaves it below 1.
	 */
	int count = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teaId = this.getIntent().getStringExtra("id");
		joinActivities = this.getIntent().getIntExtra("isPlay",
				RequestCodes.NONE);
		initBaseLayout();
		setContentView(R.layout.activity_tea_order_layout);
		bindViews();
		bindClickListeners();
		// Mode 2 skips the address and tea requests, because refreshOrderInfo takes the address
		// and item from the order itself.
		if (joinActivities == 2) {
			orderId = this.getIntent().getStringExtra("oid");
			requestOrderInfo();
		} else {
			if (joinActivities == 1) {
				submitButton.setText("抢购");
			}
			requestAddressList();
			requestTeaInfo();
		}
	}

	private void bindViews() {
		shippingAddressLayout = (RelativeLayout) findViewById(R.id.address_item_layout);
		addressListLayout = (RelativeLayout) findViewById(R.id.address_list_layout);
		receiverNameText = (TextView) findViewById(R.id.shipping_name_text);
		receiverTelText = (TextView) findViewById(R.id.shipping_tel_text);
		receiverAddressText = (TextView) findViewById(R.id.shipping_address_detail_text);
		teaLogoImage = (ImageView) findViewById(R.id.tea_shipping_icon);
		teaNameText = (TextView) findViewById(R.id.tea_count_title);
		teaDescriptionText = (TextView) findViewById(R.id.tea_shipping_description_text);
		teaPriceText = (TextView) findViewById(R.id.tea_shipping_price_text);
		teaCountText = (TextView) findViewById(R.id.tea_shipping_count_text);
		quantityText = (TextView) findViewById(R.id.tea_buy_count_text);
		remarkInput = (EditText) findViewById(R.id.post_message_input);
		totalCountText = (TextView) findViewById(R.id.order_total_count_text);
		totalPriceText = (TextView) findViewById(R.id.order_total_price_text);
		orderNumText = (TextView) findViewById(R.id.order_number_text);
		submitButton = (Button) findViewById(R.id.submit_order_btn);
	}

	private void bindClickListeners() {
		TextView titleText = (TextView) findViewById(R.id.tb_text);
		titleText.setText(getResources().getString(R.string.order_info));
		addressListLayout.setOnClickListener(this);
		shippingAddressLayout.setOnClickListener(this);
		findViewById(R.id.tb_btn_back).setOnClickListener(this);
		findViewById(R.id.print_quantity_subtract).setOnClickListener(this);
		findViewById(R.id.print_quantity_add).setOnClickListener(this);
		submitButton.setOnClickListener(this);
		findViewById(R.id.shipping_more_info).setOnClickListener(this);
	}

	/**
	 * Builds a WeChat PayReq from the given values, with sign passed through as given. It then
	 * hands the request to a WeChat API made for appId and finishes this screen at once, without
	 * waiting for the payment outcome.
	 */
	final void sendWeChatPayRequest(String appId, String partnerId, String nonceStr,
			String packageValue, String prepayId, String timestamp, final String sign) {
		IWXAPI wxApi = WXAPIFactory.createWXAPI(this,
				appId);
		PayReq payReq = new PayReq();
		payReq.appId = appId;

		payReq.partnerId = partnerId;

		payReq.prepayId = prepayId;

		payReq.nonceStr = nonceStr;

		payReq.timeStamp = timestamp;

		payReq.packageValue = packageValue;

		payReq.sign = sign;
		wxApi.sendReq(payReq);
		finish();
	}

	/**
	 * Draws the loaded tea and then recomputes the count and total. The total price therefore
	 * appears only after teaInfo is set.
	 */
	final void refreshTeaInfo() {
		if (teaInfo != null) {
			ImageLoaderUtils.displayImage(activity, teaLogoImage,
					teaInfo.getLogo(), R.color.color_999999);
			teaNameText.setText(teaInfo.getName());
			teaDescriptionText.setText(teaInfo.getDescription());
			teaPriceText.setText("￥" + teaInfo.getPrice());
			refreshCountAndPrice();
		}
	}

	/**
	 * Switches the screen to read-only display of a placed order. The address row is shown but
	 * disabled, the remark can't be edited, the add-order area and submit button are hidden, and
	 * the order-number panel appears. It reads only the first merchandise entry, so it expects
	 * that list to hold at least one item.
	 */
	final void refreshOrderInfo() {
		if (orderInfo != null) {
			addressListLayout.setVisibility(View.VISIBLE);
			addressListLayout.setEnabled(false);
			// When the order carries no address, the receiver lines keep whatever they showed
			// before.
			if (orderInfo.getAddress_info() != null) {
				receiverNameText.setText(orderInfo.getAddress_info()
						.getUsername());
				receiverTelText.setText(orderInfo.getAddress_info().getTel());
				receiverAddressText.setText(orderInfo.getAddress_info()
						.getAddress());
			}
			OrderTeaListModle orderTeaList = orderInfo.getMerchandise_list()
					.get(0);
			ImageLoaderUtils.displayImage(activity, teaLogoImage, orderTeaList
					.getMerchandise().getLogo(), R.color.color_999999);
			teaDescriptionText.setText(orderTeaList.getMerchandise()
					.getDescription());
			teaPriceText.setText("￥"
					+ orderTeaList.getMerchandise().getPrice());
			teaCountText.setText("x" + orderTeaList.getCount());
			remarkInput.setEnabled(false);
			remarkInput.setText(orderInfo.getRe_mark());
			totalCountText.setText("共" + orderTeaList.getCount() + "商品");
			// The total here is the order's own sum_price, not price times count as on the
			// new-order screen.
			totalPriceText.setText("￥" + orderTeaList.getSum_price());
			findViewById(R.id.add_order_btn_layout).setVisibility(View.GONE);
			findViewById(R.id.add_order_btn_layout)
					.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			findViewById(R.id.order_success_layout).setVisibility(View.VISIBLE);
			orderNumText.setText(orderInfo.getOrder_num());
		}
	}

	/**
	 * Writes count into three labels and, once teaInfo is loaded, the total price times count via
	 * BigDecimal. For example, price 12 with count 3 shows ￥36. It runs after every quantity
	 * change and whenever the tea is redrawn.
	 */
	private void refreshCountAndPrice() {
		teaCountText.setText("x" + count);
		quantityText.setText(count + "");
		totalCountText.setText("共" + count + "商品");
		if (teaInfo != null) {
			totalPriceText.setText("￥"
					+ new BigDecimal(teaInfo.getPrice()).multiply(BigDecimal.valueOf(count)));
		}
	}

	/**
	 * Fills the receiver lines from addressInfo and leaves them untouched while none is set.
	 */
	final void refreshAddress() {
		if (addressInfo != null) {
			receiverNameText.setText(addressInfo.getUsername());
			receiverTelText.setText(addressInfo.getTel());
			receiverAddressText.setText(addressInfo.getAddress());
		}
	}

	/**
	 * Signs with the MD5 of timestamp_key_uid, sent lower-cased. The timestamp parameter must be
	 * the very value that was hashed, which is why it is read once into a local. It runs at
	 * start-up and again after an address screen returns OK.
	 */
	private void requestAddressList() {
		long timestamp = System.currentTimeMillis();
		String sourceString = timestamp + "_" + "YOUR_SIGN_KEY" + "_"
				+ AppSettings.getUserId();
		String signatureCode = Md5Utils.md5(sourceString);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("timestamp", timestamp + "");
		params.put("signature_code", signatureCode.toLowerCase());
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/get_address_list/", new AddressLoadCallback(this));
	}

	/**
	 * Unlike the other requests, this one sends no uid or signature, only tea_id.
	 */
	private void requestTeaInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("tea_id", teaId);
		new ApiRequest(activity, true, params, "http://203.0.113.10/index.php/home/api/get_tea_info/",
				new TeaInfoLoadCallback(this));
	}

	/**
	 * Used only in mode 1. It posts merchandise_type 2, the chosen address id, the mode, count and
	 * trimmed remark, with the same timestamp signature as the address request, and
	 * PurchaseResultCallback gets the reply. The caller must make sure addressInfo is non-null, as
	 * onClick does.
	 */
	private void submitOrder() {
		long timestamp = System.currentTimeMillis();
		String sourceString = timestamp + "_" + "YOUR_SIGN_KEY" + "_"
				+ AppSettings.getUserId();
		String signatureCode = Md5Utils.md5(sourceString);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("merchandise_id", teaId);
		params.put("merchandise_type", "2");
		params.put("timestamp", timestamp + "");
		params.put("signature_code", signatureCode.toLowerCase());
		params.put("address_id", addressInfo.getId());
		params.put("join_activities", joinActivities + "");
		params.put("count", count + "");
		params.put("re_mark", remarkInput.getText().toString().trim());
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/generate_order_info/", new PurchaseResultCallback(
						this));
	}

	/**
	 * Sends the same parameters as submitOrder to the Alipay order endpoint, and PayOrderCallback
	 * gets the reply. Only the dialog's alipay_way row reaches it.
	 */
	private void submitAlipayOrder() {
		long timestamp = System.currentTimeMillis();
		String sourceString = timestamp + "_" + "YOUR_SIGN_KEY" + "_"
				+ AppSettings.getUserId();
		String signatureCode = Md5Utils.md5(sourceString);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("merchandise_id", teaId);
		params.put("merchandise_type", "2");
		params.put("timestamp", timestamp + "");
		params.put("signature_code", signatureCode.toLowerCase());
		params.put("address_id", addressInfo.getId());
		params.put("join_activities", joinActivities + "");
		params.put("count", count + "");
		params.put("re_mark", remarkInput.getText().toString().trim());
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/alipay_generate_order_info/", new PayOrderCallback(
						this));
	}

	/**
	 * Sends the same parameters again to the WeChat order endpoint. The reply goes to
	 * WeChatPayCallback, which receives this activity and so can reach sendWeChatPayRequest.
	 */
	private void submitWeixinOrder() {
		long timestamp = System.currentTimeMillis();
		String sourceString = timestamp + "_" + "YOUR_SIGN_KEY" + "_"
				+ AppSettings.getUserId();
		String signatureCode = Md5Utils.md5(sourceString);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("merchandise_id", teaId);
		params.put("merchandise_type", "2");
		params.put("timestamp", timestamp + "");
		params.put("signature_code", signatureCode.toLowerCase());
		params.put("address_id", addressInfo.getId());
		params.put("join_activities", joinActivities + "");
		params.put("count", count + "");
		params.put("re_mark", remarkInput.getText().toString().trim());
		new ApiRequest(activity, true, params,
				"http://203.0.113.10/index.php/home/api/weixin_generate_order_info/",
				new WeChatPayCallback(this));
	}

	/**
	 * Here the signed string also ends with _oid, as timestamp_key_uid_oid, unlike the other
	 * signed requests in this class.
	 */
	private void requestOrderInfo() {
		long timestamp = System.currentTimeMillis();
		String sourceString = timestamp + "_" + "YOUR_SIGN_KEY" + "_"
				+ AppSettings.getUserId() + "_" + orderId;
		String signatureCode = Md5Utils.md5(sourceString);
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("oid", orderId);
		params.put("timestamp", timestamp + "");
		params.put("signature_code", signatureCode.toLowerCase());
		new ApiRequest(activity, true, params, "http://203.0.113.10/index.php/home/api/get_order_info/",
				new OrderInfoLoadCallback(this));
	}

	/**
	 * Both address screens are opened with REQUEST_DEFAULT. An OK result from either reloads the
	 * address list from the server.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RequestCodes.REQUEST_DEFAULT
				&& resultCode == RequestCodes.RESULT_OK) {
			requestAddressList();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_btn_back:
			finish();
			break;
		case R.id.shipping_more_info:
			Intent detailIntent = new Intent(activity, TastTeaDetailActivity.class);
			detailIntent.putExtra("id", teaId);
			startActivity(detailIntent);
			break;
		case R.id.print_quantity_subtract:
			// Quantity stays fixed at 1 in every mode except 0. For example, from 1 a subtract
			// gives 0, which is reset to 1.
			if (joinActivities == 0) {
				count--;
				if (count <= 1) {
					count = 1;
				}
				refreshCountAndPrice();
			}
			break;
		case R.id.print_quantity_add:
			if (joinActivities == 0) {
				// No upper limit is applied to the quantity here.
				count++;
				refreshCountAndPrice();
			}
			break;
		// Both address rows return through onActivityResult. In mode 2 the list row is disabled by
		// refreshOrderInfo.
		case R.id.address_item_layout:
			Intent newAddressIntent = new Intent(activity, ShippingAddresActivity.class);
			newAddressIntent.putExtra("address_id", "");
			startActivityForResult(newAddressIntent, RequestCodes.REQUEST_DEFAULT);
			break;
		case R.id.address_list_layout:
			Intent addressListIntent = new Intent(activity, AddressListActivity.class);
			startActivityForResult(addressListIntent, RequestCodes.REQUEST_DEFAULT);
			break;
		case R.id.submit_order_btn:
			// A logged-out user is prompted to log in instead. A logged-in user with no address
			// loaded gets no response from the button.
			if (AppSettings.isPersonalLogin()) {
				if (addressInfo != null) {
					if (joinActivities == 1) {
						submitOrder();
					} else if (joinActivities == 0) {
						// The dialog's two rows send their clicks back to this same onClick as
						// alipay_way and weixing_way.
						createDialog(R.layout.pay_dialog_layout);
						dialogView.findViewById(R.id.alipay_way)
								.setOnClickListener(TeaOrderInfoActivity.this);
						dialogView
								.findViewById(R.id.weixing_way)
								.setOnClickListener(
										TeaOrderInfoActivity.this);
						showDialog();
					}
				}
			} else {
				showLoginReminderThenLogin();
			}
			break;
		case R.id.alipay_way:
			submitAlipayOrder();
			break;
		case R.id.weixing_way:
			submitWeixinOrder();
			break;

		}
	}
}
