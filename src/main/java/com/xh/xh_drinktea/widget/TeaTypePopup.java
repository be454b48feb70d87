/*
 * Shows a full-width list of tea types fetched from the server for a single choice. Construction
 * inflates the layout and sends the request; TeaTypeListCallback fills teaTypes and calls
 * bindAdapter, which is also where the item click listener is attached, so taps do nothing until
 * data arrives. The choice reaches the subclass through onTeaTypeSelected, and dismissal unchecks
 * the anchor radio button.
 */
package com.xh.xh_drinktea.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.TeaTypeAdapter;
import com.xh.xh_drinktea.modle.TeaTypeModle;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.List;

public abstract class TeaTypePopup {

	private Context			context;
	RadioButton				anchorRadio;
	private View			contentView;
	private ListView		listView;
	List<TeaTypeModle>		teaTypes;
	TeaTypeAdapter			teaTypeAdapter;
	private PopupWindow		popupWindow;
	private View			anchorView;
	/**
	 * Position to highlight and scroll to once the list is bound; 0 is the all-tea entry.
	 */
	private int				selectedIndex;

	public TeaTypePopup(Context context, RadioButton anchorRadio, View anchorView, int selectedIndex) {
		super();
		this.context = context;
		this.anchorRadio = anchorRadio;
		this.anchorView = anchorView;
		this.selectedIndex = selectedIndex;
		setUpPopup();
	}

	private void setUpPopup() {
		contentView = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
		popupWindow = new PopupWindow(contentView, PhoneUtil.getScreenWidth(context), PhoneUtil.getScreenHeight(context));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.view_bg_lite_black));
		// The list takes half the screen height inside the full-screen window.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PhoneUtil.getScreenWidth(context), PhoneUtil.getScreenHeight(context) / 2);
		listView = (ListView) contentView.findViewById(R.id.teaTypeListView);
		listView.setLayoutParams(params);
		loadTeaTypes();
		popupWindow.setOnDismissListener(new TeaTypeDismissListener(this));
	}

	/**
	 * Creates a new adapter on each call, so a repeated response replaces the previous list.
	 */
	final void bindAdapter() {
		teaTypeAdapter = new TeaTypeAdapter(context, teaTypes);
		teaTypeAdapter.setSelectedPosition(selectedIndex);
		listView.setAdapter(teaTypeAdapter);
		listView.setSelection(selectedIndex);
		listView.setOnItemClickListener(new TeaTypeItemClickListener(this));
	}

	/**
	 * An empty id with index 0 means no tea type was chosen.
	 */
	public abstract void onTeaTypeSelected(String teaTypeId, String teaTypeName, int index);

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

	/**
	 * Sends no parameters; the response goes to TeaTypeListCallback.
	 */
	public void loadTeaTypes() {
		new ApiRequest(context, false, null, "http://203.0.113.1/index.php/home/api/get_tea_type_list/", new TeaTypeListCallback(this));
	}

}
