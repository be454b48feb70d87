/*
 * Shows a full-width price filter with fixed preset ranges and two input boxes for a custom range.
 * Construction inflates the layout, wires the confirm button, fills the list and sets the dismiss
 * listener. PriceItemClickListener and PriceConfirmClickListener read the package-private fields
 * and report the chosen range through onPriceSelected, with empty strings meaning no bound. Any
 * dismissal unchecks the anchor radio button.
 */
package com.xh.xh_drinktea.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.client.selview.MyListView;

import java.util.ArrayList;
import java.util.List;

public abstract class PricePopup {

	private PopupWindow		popupWindow;
	/**
	 * Package-private so that PriceConfirmClickListener can show its warning toast.
	 */
	Context					context;
	RadioButton				anchorRadio;
	private View			contentView;
	private MyListView		priceListView;
	/**
	 * Read by PriceConfirmClickListener; both inputs must hold integers for its comparison.
	 */
	EditText				minPriceInput;
	EditText				maxPriceInput;
	private List<String>	priceRanges;
	ArrayAdapter<String>	priceAdapter;
	private View			anchorView;

	public PricePopup(Context context, RadioButton anchorRadio, View anchorView) {
		this.context = context;
		this.anchorRadio = anchorRadio;
		this.anchorView = anchorView;
		setUpPopup();
	}

	private void setUpPopup() {
		contentView = LayoutInflater.from(context).inflate(R.layout.popup_price, null);
		popupWindow = new PopupWindow(contentView, PhoneUtil.getScreenWidth(context), PhoneUtil.getScreenHeight(context));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.view_bg_lite_black));
		// Limits the content wrapper to half the screen height inside the full-screen window.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PhoneUtil.getScreenWidth(context), PhoneUtil.getScreenHeight(context) / 2);
		contentView.findViewById(R.id.content_wrapper).setLayoutParams(params);
		priceListView = (MyListView) contentView.findViewById(R.id.priceListView);
		minPriceInput = (EditText) contentView.findViewById(R.id.minPriceInput);
		maxPriceInput = (EditText) contentView.findViewById(R.id.maxPriceInput);
		contentView.findViewById(R.id.confirmTv).setOnClickListener(new PriceConfirmClickListener(this));
		loadPriceRanges();
		popupWindow.setOnDismissListener(new PriceDismissListener(this));
	}

	/**
	 * Each entry is either a label with no dash or a min-max pair; PriceItemClickListener tells
	 * them apart by the dash, so new entries must keep that form.
	 */
	private void loadPriceRanges() {
		priceRanges = new ArrayList<String>();
		priceRanges.add("所有价格");
		priceRanges.add("0-50");
		priceRanges.add("51-100");
		priceRanges.add("101-200");
		priceRanges.add("201- ");
		priceAdapter = new ArrayAdapter<String>(context, R.layout.lay_price_item, R.id.priceRange, priceRanges);
		priceListView.setAdapter(priceAdapter);
		priceListView.setOnItemClickListener(new PriceItemClickListener(this));
	}

	/**
	 * An empty string stands for no bound, as with the all-prices row or the open upper end of
	 * 201-.
	 */
	public abstract void onPriceSelected(String minPrice, String maxPrice);

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void show(boolean showAsDrop) {
		if (showAsDrop) {
			popupWindow.showAsDropDown(anchorView, 0, 0);
		} else {
			popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, anchorView.getHeight());
		}
	}
}
