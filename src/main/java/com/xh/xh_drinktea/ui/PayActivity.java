/*
 * Payment screen. It reads the order details from the launching Intent and shows the goods name,
 * count and price. On the pay button it builds the order string, signs it with RSA and URL-encodes
 * the signature. The signed string is then handed to AlipayPayTask on a new thread, with
 * PayResultHandler created for this activity as the handler.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.crypto.RsaSigner;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * 支付宝支付
 */
public class PayActivity extends BaseLoadingActivity implements View.OnClickListener {
	// 商户PID, 收款账号, 商户私钥(pkcs8)
	private static final String PARTNER = "PARTNER_PLACEHOLDER";
	private static final String SELLER = "SELLER_PLACEHOLDER";
	private static final String RSA_PRIVATE = "RSA_PRIVATE_PLACEHOLDER";

	Handler handler = new PayResultHandler(this);

	private int count;
	private String goodsName;
	private String goodsDetail;
	private String orderNum;
	private double price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseLayout();
		setContentView(R.layout.pay);
		// The extra keys, including "goodsdetail" and "prise", must match the ones the launching
		// code puts. A missing count or price reads as 0.
		count = getIntent().getIntExtra("count", 0);
		goodsName = getIntent().getStringExtra("goodsName");
		goodsDetail = getIntent().getStringExtra("goodsdetail");
		orderNum = getIntent().getStringExtra("orderNum");
		price = getIntent().getDoubleExtra("prise", 0);
		((TextView) findViewById(R.id.pay_txt_goods_name)).setText(getString(R.string.order_par_name) + goodsName);
		((TextView) findViewById(R.id.id_order_goods_num)).setText(getString(R.string.order_goods_num) + count);
		((TextView) findViewById(R.id.id_order_pay)).setText(getString(R.string.order_goods_prise) + String.format(Locale.US, "%.2f", price));
		findViewById(R.id.button_pay).setOnClickListener(this);
	}

	void showLongToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	private String getOrderInfo() {
		// Each value is wrapped in double quotes, and total_fee uses the same two-decimal format
		// as the screen, e.g. 8 becomes "8.00". The signature is computed over exactly this
		// string.
		return "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + orderNum
				+ "\"&subject=\"" + goodsName + "\"&body=\"" + goodsDetail + "\"&total_fee=\""
				+ String.format(Locale.US, "%.2f", price)
				+ "\"&notify_url=\"http://203.0.113.10/index.php/home/api/alipay_notify/\""
				+ "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
	}

	@Override
	public void onClick(View v) {
		String orderInfo = getOrderInfo();
		// The sign and sign_type parts are appended only after signing, so they are not part of
		// the signed text.
		String sign = RsaSigner.sign(orderInfo, RSA_PRIVATE);
		try {
			// If encoding throws, the exception is only printed, and the unencoded signature is
			// still sent.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 支付会阻塞, 放到子线程
		new Thread(new AlipayPayTask(this, orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"")).start();
	}
}
