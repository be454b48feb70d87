/*
 * Builds a two-list popup for picking a district and then a circle inside it. Construction
 * inflates the layout and requests the city's districts; DistrictListCallback fills districts and
 * calls refreshDistricts, which requests circles for the preselected district, and
 * CircleListCallback fills circles and calls showCircles. The listeners in this package read and
 * write the package-private fields directly, and the subclass receives the final choice through
 * onCircleSelected. Dismissal, however triggered, unchecks the anchor radio button.
 */
package com.xh.xh_drinktea.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.CircleAdapter;
import com.xh.xh_drinktea.adapter.DistrictAdapter;
import com.xh.xh_drinktea.modle.CircleModle;
import com.xh.xh_drinktea.modle.DistrictModle;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DistrictCirclePopup {

	public PopupWindow				popupWindow;
	private Context					context;
	private View					contentView;
	private ListView				districtListView;
	private ListView				circleListView;
	private String					cityId			= "";
	/**
	 * Index 0 is the all-districts entry with an empty id that DistrictListCallback inserts ahead
	 * of the server's districts.
	 */
	List<DistrictModle>				districts;
	DistrictAdapter					districtAdapter;
	List<CircleModle>				circles;
	CircleAdapter					circleAdapter;
	String							districtName	= "";
	String							districtId		= "";
	String							circleName		= "";
	String							circleId		= "";
	private int						popupWidth;
	private View					anchorView;
	/**
	 * Position in districts, preset by the caller and changed by DistrictItemClickListener when a
	 * district row is tapped.
	 */
	int								selectedDistrictIndex;
	private int						selectedCircleIndex;
	RadioButton						anchorRadio;

	/**
	 * Starts the district request at once; selectedDistrictIndex must be a valid position in the
	 * district list the server returns, since refreshDistricts reads that item.
	 */
	public DistrictCirclePopup(Context context, String cityId, View anchorView, int popupWidth, RadioButton anchorRadio, int selectedDistrictIndex, int selectedCircleIndex) {
		super();
		this.context = context;
		this.cityId = cityId;
		this.popupWidth = popupWidth;
		this.anchorView = anchorView;
		this.anchorRadio = anchorRadio;
		this.selectedDistrictIndex = selectedDistrictIndex;
		this.selectedCircleIndex = selectedCircleIndex;
		setUpPopup();
	}

	private void setUpPopup() {
		contentView = LayoutInflater.from(context).inflate(R.layout.popup_district, null);
		popupWindow = new PopupWindow(contentView, popupWidth, PhoneUtil.getScreenHeight(context));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.view_bg_lite_black));
		// One params object sized to half the screen width and half the screen height is applied
		// to both lists.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PhoneUtil.getScreenWidth(context) / 2, PhoneUtil.getScreenHeight(context) / 2);
		districtListView = (ListView) contentView.findViewById(R.id.districtListView);
		circleListView = (ListView) contentView.findViewById(R.id.circleListView);
		districtListView.setLayoutParams(params);
		circleListView.setLayoutParams(params);
		districtListView.setOnItemClickListener(new DistrictItemClickListener(this));
		circleListView.setOnItemClickListener(new CircleItemClickListener(this));
		popupWindow.setOnDismissListener(new CheckResetDismissListener(this));
		loadDistricts();
	}

	private void loadDistricts() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", cityId);
		new ApiRequest(context, false, params, "http://203.0.113.1/index.php/home/api/get_district_list/", new DistrictListCallback(this));
	}

	void loadCircles(String districtId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("district_id", districtId);
		new ApiRequest(context, false, params, "http://203.0.113.1/index.php/home/api/get_circle_list/", new CircleListCallback(this));
	}

	/**
	 * Rebuilds the district adapter, highlights and scrolls to selectedDistrictIndex, and requests
	 * that district's circles unless its id is empty; for example, index 0, the all-districts
	 * entry, triggers no circle request.
	 */
	public void refreshDistricts() {
		districtAdapter = new DistrictAdapter(context, districts);
		districtAdapter.selectPosition(selectedDistrictIndex);
		districtListView.setAdapter(districtAdapter);
		districtListView.setSelection(selectedDistrictIndex);
		if (!TextUtils.isEmpty(districtAdapter.getItem(selectedDistrictIndex).getId())) {
			loadCircles(districtAdapter.getItem(selectedDistrictIndex).getId());
		}
	}

	/**
	 * true drops the window directly below the anchor; false pins it to the bottom-left of the
	 * anchor's window, raised by the anchor's height.
	 */
	public void show(boolean showAsDrop) {
		if (showAsDrop) {
			popupWindow.showAsDropDown(anchorView, 0, 0);
		} else {
			popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, anchorView.getHeight());
		}
	}

	public abstract void onCircleSelected(String circleName, String districtId, String circleId, int districtIndex, int circleIndex);

	/**
	 * The first call creates the adapter and applies selectedCircleIndex; later calls only swap
	 * the adapter's contents, so the preset highlight is applied once.
	 */
	public void showCircles() {
		if (circleAdapter == null) {
			circleAdapter = new CircleAdapter(context, circles);
			circleListView.setAdapter(circleAdapter);
			circleAdapter.selectPosition(selectedCircleIndex);
			circleListView.setSelection(selectedCircleIndex);
		} else {
			circleAdapter.clear();
			circleAdapter.addItems(circles);
		}
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
