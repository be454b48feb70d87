/*
 * Adds a new shipping address or, when an "address_id" extra is present, loads and edits an
 * existing one. The region is picked in a bottom dialog with three cascading wheels. A province
 * change requests its cities, a city change requests its districts, and a district change records
 * its id. The confirm button writes the chosen names into regionText. Submitting validates the
 * form and then calls the add or the edit endpoint. Every address request carries the user id, a
 * millisecond timestamp and a lowercase MD5 signature built from them.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.CityModle;
import com.xh.xh_drinktea.modle.DistrictModle;
import com.xh.xh_drinktea.modle.ProvinceModle;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.weelview.OnWheelChangedListener;
import com.xh.xh_drinktea_lib.client.selview.weelview.WheelView;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新输入的地址
 */
public class ShippingAddresActivity extends BaseLoadingActivity implements
		OnClickListener, OnWheelChangedListener {

	EditText nameInput, phoneInput, addressInput;
	TextView regionText;

	WheelView provinceWheel, cityWheel, districtWheel;

	/**
	 * The three lists are indexed by wheel position, so they must be filled before a wheel changes
	 * or address_true is tapped.
	 */
	List<ProvinceModle> provinceList;
	List<CityModle> cityList;
	List<DistrictModle> districtList;

	/**
	 * Wheel positions default to 0, meaning the first entry of each list.
	 */
	private int provinceIndex = 0, cityIndex = 0, districtIndex = 0;

	/**
	 * Ids of the chosen region, sent as province, city and district on submit.
	 */
	String provinceId, cityId, districtId;

	private TextView submitText;
	private String consigneeName, consigneePhone, region, detailAddress;

	/**
	 * An empty id means add mode; a non-empty one means edit mode.
	 */
	private String addressId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseLayout();
		setContentView(R.layout.activity_addshipping);

		// 获取传递过来的地址id
		addressId = getIntent().getStringExtra("address_id");
		// TextUtils.isEmpty also returns true for null, so a missing extra leaves the screen in
		// add mode.
		if(!TextUtils.isEmpty(addressId))
		{
			//lodding地址请求
			this.requestAddress();
		}

		initViews();
	}

	/**
	 * 请求城市
	 * 
	 * @param provinceId
	 */
	private void requestCities(String provinceId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("province_id", provinceId);

		new ApiRequest(activity, false, params,
				"http://203.0.113.5/index.php/home/api/get_city_list/", new CityLoadCallback(this));
	}

	private void requestDistricts(String cityId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", cityId);

		new ApiRequest(activity, false, params,
				"http://203.0.113.5/index.php/home/api/get_district_list/",
				new DistrictLoadCallback(this));
	}

	/**
	 * 初使化view
	 */
	private void initViews() {

		submitText = (TextView) findViewById(R.id.txt_myInfo);
		submitText.setVisibility(View.VISIBLE);
		submitText.setText(getString(R.string.btn_ok));

		regionText = (TextView) findViewById(R.id.text_region);
		nameInput = (EditText) findViewById(R.id.edit_name);
		phoneInput = (EditText) findViewById(R.id.edit_phone);
		addressInput = (EditText) findViewById(R.id.edit_address);
		submitText.setOnClickListener(this);

		((TextView) findViewById(R.id.txt_headview_title)).setText(getString(R.string.add_shipping_address));

		findViewById(R.id.btn_headview_back).setOnClickListener(this);
		findViewById(R.id.choice_region).setOnClickListener(this);
	}

	private void initWheels() {

		// Reads from dialogView, so this must run after createDialog, as the choice_region case
		// does.
		dialogView.findViewById(R.id.address_true).setOnClickListener(this);

		provinceWheel = (WheelView) dialogView
				.findViewById(R.id.wheelview_province);
		cityWheel = (WheelView) dialogView.findViewById(R.id.wheelview_city);
		districtWheel = (WheelView) dialogView
				.findViewById(R.id.wheelview_district);

		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);

		// Provinces are requested each time the region dialog opens.
		requestProvinces();
	}

	final void onProvinceSelected() {
		provinceIndex = provinceWheel.getCurrentItem();
		provinceId = provinceList.get(provinceIndex).getId();
		// Picking a province requests that province's cities, which starts the cascade.
		requestCities(provinceId);
	}

	final void onCitySelected() {
		cityIndex = cityWheel.getCurrentItem();
		cityId = cityList.get(cityIndex).getId();
		requestDistricts(cityId);
	}

	private void requestProvinces() {
		new ApiRequest(activity, false, null,
				"http://203.0.113.5/index.php/home/api/get_province_list/", new ProvinceLoadCallback(
						this));
	}

	/**
	 * 提交新地址
	 */
	private void submitNewAddress() {

		long timestamp = System.currentTimeMillis();
		// The signature text is timestamp, fixed key and user id joined by "_"; for timestamp 1000
		// and user 7 it is "1000_" + key + "_7", then MD5-hashed and lowercased.
		String signatureCode = timestamp + "_" + "SIGN_KEY_PLACEHOLDER" + "_"
				+ AppSettings.getUserId();

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("timestamp", timestamp + "");
		params.put("signature_code", Md5Utils.md5(signatureCode).toLowerCase());
		params.put("username", consigneeName);
		// The stored address is the region text immediately followed by the detail text, with no
		// separator.
		params.put("address", region + detailAddress);
		params.put("province", provinceId);
		params.put("city", cityId);
		params.put("district", districtId);
		params.put("tel", consigneePhone);
		// Each saved address is sent with is_default set to "1".
		params.put("is_default", "1");

		new ApiRequest(activity, true, params,
				"http://203.0.113.5/index.php/home/api/add_address/", new ShippingSubmitCallback(
						this));
	}

	/**
	 * 获取待修改的地址
	 */
	private void requestAddress() {
		long timestamp = System.currentTimeMillis();
		String signatureCode = timestamp + "_" + "SIGN_KEY_PLACEHOLDER" + "_"
				+ AppSettings.getUserId();

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("address_id", addressId);
		params.put("timestamp", timestamp + "");
		params.put("signature_code", Md5Utils.md5(signatureCode).toLowerCase());

		new ApiRequest(activity, true, params, "http://203.0.113.5/index.php/home/api/get_address/",
				new AddressDetailCallback(this));
	}
	
	private void submitEditAddress() {
		long timestamp = System.currentTimeMillis();
		// The edit signature adds "_" and the address id after the user id.
		String signatureCode = timestamp + "_" + "SIGN_KEY_PLACEHOLDER" + "_"
				+ AppSettings.getUserId()+"_"+addressId;

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("timestamp", timestamp + "");
		params.put("address_id",addressId);
		params.put("signature_code", Md5Utils.md5(signatureCode).toLowerCase());
		params.put("username", consigneeName);
		params.put("address", region + detailAddress);
		params.put("province", provinceId);
		params.put("city", cityId);
		params.put("district", districtId);
		params.put("tel", consigneePhone);
		params.put("is_default", "1");

		new ApiRequest(activity, true, params,
				"http://203.0.113.5/index.php/home/api/edit_address/", new ShippingSaveFinishCallback(
						this));
	}

	void onDistrictSelected() {
		districtIndex = districtWheel.getCurrentItem();
		districtId = districtList.get(districtIndex).getId();
	}

	@Override
	public void onChanged(WheelView wv, int oldValue, int newValue) {

		// Wheels are told apart by reference; the district branch does the same work as
		// onDistrictSelected.
		if (wv == provinceWheel) {
			onProvinceSelected();
		} else if (wv == cityWheel) {
			onCitySelected();
		} else if (wv == districtWheel) {
			districtIndex = districtWheel.getCurrentItem();
			districtId = districtList.get(districtIndex).getId();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_headview_back:
			finish();
			break;

		case R.id.choice_region:

			createDialog(R.layout.dialog_addshipping);

			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.mystyle); // 添加动画
			WindowManager.LayoutParams wl = window.getAttributes();

			wl.x = 0;
			// A y equal to the display height, together with x 0, places the dialog at the bottom
			// of the screen.
			wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
			// 以下这两句是为了保证按钮可以水平满屏
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// 设置显示位置
			dialog.onWindowAttributesChanged(wl);

			// Tapping outside closes the picker without changing the region.
			dialog.setCanceledOnTouchOutside(true);

			// 选择区
			initWheels();
			showDialog();
			break;

		case R.id.address_true:
			// The region text joins the three names with no separator and throws if any list is
			// unloaded or an index is out of range.
			regionText.setText(provinceList.get(provinceIndex).getProvince_name() + 
					cityList.get(cityIndex).getCity_name() + districtList.get(districtIndex).getDistrict_name());
			
			// The detail address is cleared because it belonged to the previous region.
			addressInput.setText("");
			dismissDialog();
			
			break;

		case R.id.txt_myInfo:

			consigneeName = nameInput.getText().toString().trim();
			consigneePhone = phoneInput.getText().toString().trim();
			region = regionText.getText().toString().trim();
			detailAddress = addressInput.getText().toString().trim();

			// All four fields must be non-empty, after trimming, before the phone check runs.
			if (TextUtils.isEmpty(consigneeName)
					|| TextUtils.isEmpty(consigneePhone)
					|| TextUtils.isEmpty(region)
					|| TextUtils.isEmpty(detailAddress)) {
				showToast("请填写完整信息");
				break;
			}

			// The phone number must pass PhoneUtil.isMobileNumber before anything is sent.
			if (!PhoneUtil.isMobileNumber(consigneePhone)) {
				showToast("请输入正确的手机号");
				break;
			}
			
			// The mode chosen in onCreate decides which endpoint receives the form.
			if(TextUtils.isEmpty(addressId)){
				submitNewAddress();
			}else{
				submitEditAddress();
			}

			break;
		default:
			break;
		}

	}
}
