/*
 * Backs a swipeable address list in which each row shows an address, with the default one in red,
 * and each swipe menu holds a button wired to SetDefaultClickListener. Row data lives in the
 * SwipeListAdapter data set supplied through setData, and addressList keeps the constructor's list
 * so clear can empty it too. The two request methods build a signed parameter map and send it
 * through ApiRequest. The map holds the user id, a millisecond timestamp, and a lowercase MD5 of
 * those values joined with a fixed string. Replies go to ToastResultListener or
 * AddressListCallback.
 */
package com.xh.xh_drinktea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.AddressListModle;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.selview.customswipelistview.SwipeListAdapter;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListAdapter extends SwipeListAdapter<AddressListModle>{
	private LayoutInflater inflater;
	/**
	 * This is the list passed to the constructor. Only clear uses it again; all reads go through
	 * getData.
	 */
	List<AddressListModle> addressList;
	
	public AddressListAdapter(Context context, List<AddressListModle> addressList) {
		super( context);
		this.inflater = LayoutInflater.from(context);
		this.addressList=addressList;
		setData(addressList);
	}

	/**
	 * This method, getItem and getAddressAt all read the same data list, so a position outside it
	 * throws IndexOutOfBoundsException.
	 */
	public AddressListModle getSwipedAddress(int position) {
		return getAddressAt(position);
	}

	public List<AddressListModle> getAddressList() {
		return getData();
	}

	public void addAddresses(List<AddressListModle> addresses) {
		addItems(addresses);
	}

	
	
	/**
	 * Sends the whole address with is_default set to "1". The signed string joins the timestamp,
	 * the fixed string, the user id and the address id with underscores. For example, time 1000,
	 * uid 7 and address 42 give 1000_<fixed string>_7_42.
	 */
	void setDefaultAddress(AddressListModle addressModle) {
		// The timestamp is read once, so the value that is signed is the same value sent in the
		// timestamp parameter.
		long time = System.currentTimeMillis();
        String s = Long.valueOf(time) + "_" + "SIGNATURE_SALT_PLACEHOLDER" + "_" + AppSettings.getUserId() + "_" + addressModle.getId();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppSettings.getUserId());
        params.put("timestamp", String.valueOf(time));
        params.put("address_id", addressModle.getId());
        params.put("signature_code", Md5Utils.md5(s).toLowerCase());
        
        params.put("username", addressModle.getUsername());
        params.put("address", addressModle.getAddress());
        params.put("province", addressModle.getProvince());
        params.put("city", addressModle.getCity());
        params.put("district", addressModle.getDistrict());
        params.put("tel", addressModle.getTel());
        params.put("is_default", "1");
        
        new ApiRequest(context, true, params, "http://203.0.113.1/index.php/home/api/edit_address/", new ToastResultListener(this));
	}
	
	/**
	 * Uses the same signing scheme without an address id, and the reply is handed to
	 * AddressListCallback.
	 */
	final void loadAddressList() {
        long time = System.currentTimeMillis();
        String s = Long.valueOf(time) + "_" + "SIGNATURE_SALT_PLACEHOLDER" + "_" + AppSettings.getUserId();

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppSettings.getUserId());
        params.put("timestamp", String.valueOf(time));
        params.put("signature_code", Md5Utils.md5(s).toLowerCase());

        new ApiRequest(context, true, params,
        		"http://203.0.113.1/index.php/home/api/get_address_list/", new AddressListCallback(this));
    }
	@Override
	protected View createContentView(Context context, int position, ViewGroup parent) {
		return inflater.inflate(R.layout.activity_comuse_item, parent, false);
	}
	
	@Override
	protected void bindContentView(View view, Context context, final int position) {
		TextView username = (TextView) view.findViewById(R.id.comuse_username);
		TextView sex = (TextView) view.findViewById(R.id.comuse_sex);
		TextView tel = (TextView) view.findViewById(R.id.comuse_telnumber);
		TextView address = (TextView) view.findViewById(R.id.comuse_address);
		AddressListModle addressModle = getData().get(position);
		// A row counts as default only when is_default equals "1". Any other value, including
		// null, takes the else branch.
		if("1".equals(addressModle.getIs_default())){
			username.setTextColor(Color.RED);
			sex.setTextColor(Color.RED);
			tel.setTextColor(Color.RED);
			address.setTextColor(Color.RED);
			}
		else{
			// Both branches set all four colours, so rebinding a view never leaves red text from
			// an earlier default row.
			username.setTextColor(context.getResources().getColor(R.color.tea_address_text_color));
			sex.setTextColor(context.getResources().getColor(R.color.tea_address_text_color));
			tel.setTextColor(context.getResources().getColor(R.color.tea_address_text_color));
			address.setTextColor(context.getResources().getColor(R.color.tea_address_text_color2));
		}
		username.setText(addressModle.getUsername());
		// The sex text comes from the logged-in user's settings, not from the address, so every
		// row shows the same value.
		sex.setText(AppSettings.getUserSex());
		tel.setText(addressModle.getTel());
		address.setText(addressModle.getAddress());
	}

	@Override
	protected View createMenuView(Context context, int position, ViewGroup parent) {
		return inflater.inflate(R.layout.delete_layout, parent, false);
	}

	@Override
	protected void bindMenuView(View view, Context context, final int position) {
		TextView textView = (TextView)view.findViewById(R.id.bt_modify);
		// A new listener carrying this row's position is attached on every bind, so the button
		// acts on the row it currently shows.
		textView.setOnClickListener(new SetDefaultClickListener(this,position));
		
	}

	@Override
	public int getCount() {
		return getData().size();
	}

	@Override
	public Object getItem(int position) {
		return getAddressAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}
	
	public AddressListModle getAddressAt(int position) {
		return getData().get(position);
	}
	/**
	 * Empties both the constructor's list and the adapter's data, then redraws the list.
	 */
	public void clear()
	{
		if(addressList!=null)
		addressList.clear();
		getData().clear();
		notifyDataSetChanged();
	}
}
