/*
 * Shows a payment summary taken from the launching intent. onCreate reads count, goods name, price
 * and prepay id from extras, initViews finds the views and makes this activity the pay button's
 * click listener, and fillData writes the values into those views.
 */
package com.xh.xh_drinktea.weixinpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.ui.BaseLoadingActivity;

public class PayWXActivity extends BaseLoadingActivity implements View.OnClickListener {
	private int count;
	private String goodsName;
	private double price;
	private String prepayId;

	private TextView goodsNameText;
	private TextView countText;
	private TextView priceText;
	private Button payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payweixin);

		// Missing extras give 0 for count and price and null for the strings.
		count = this.getIntent().getIntExtra("count", 0);
		goodsName = this.getIntent().getStringExtra("goodsName");
		// The price is read under the key "prise", so senders must use that spelling.
		price = this.getIntent().getDoubleExtra("prise", 0);
		prepayId = this.getIntent().getStringExtra("prepay_id");

		initViews();
		fillData();
	}

	private void initViews() {
		goodsNameText = (TextView) findViewById(R.id.goodsName);
		countText = (TextView) findViewById(R.id.count);
		priceText = (TextView) findViewById(R.id.price);
		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(this);
	}

	private void fillData() {
		goodsNameText.setText(goodsName);
		countText.setText(count + "");
		priceText.setText(price + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			TextUtils.isEmpty(prepayId);
			break;

		default:
			break;
		}
	}
}
