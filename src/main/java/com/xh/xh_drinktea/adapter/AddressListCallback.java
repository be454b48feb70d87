/*
 * Parses an address-list reply into AddressListModle rows, moves the row flagged as default to the
 * front, and hands the rebuilt list to the adapter to show. Any result other than 1 only toasts
 * the server message.
 */
package com.xh.xh_drinktea.adapter;

import android.widget.Toast;

import com.xh.xh_drinktea.modle.AddressListModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AddressListCallback implements ApiCallback {
	final AddressListAdapter adapter;

	AddressListCallback(AddressListAdapter addressAdapter) {
		adapter = addressAdapter;
	}

	@Override
	public void onResult(int result, String message) {
	}

	@Override
	public void onResultWithData(int result, String message, JSONObject jsonObject) {
		try {
			if (result == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("returnData");
				// adapter.addressList is replaced here, not appended to.
				adapter.addressList = new ArrayList<AddressListModle>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					AddressListModle addressList = new AddressListModle();
					// Each getString throws JSONException if a key is missing; the empty catch
					// then leaves the rows parsed so far in adapter.addressList and skips addItems
					// and notifyDataSetChanged.
					addressList.setId(item.getString("id"));
					addressList.setUsername(item.getString("username"));
					addressList.setAddress(item.getString("address"));
					addressList.setProvince(item.getString("province"));
					addressList.setCity(item.getString("city"));
					addressList.setDistrict(item.getString("district"));
					addressList.setStreet(item.getString("street"));
					addressList.setTel(item.getString("tel"));
					addressList.setZip(item.getString("zip"));
					addressList.setIs_default(item.getString("is_default"));
					adapter.addressList.add(addressList);
				}
				// Move the default address to the front of the list
				for (int i = 0; i < adapter.addressList.size(); i++) {
					// Example: [A, B*, C] becomes [B, A, C] at i = 1; if several rows are flagged
					// "1", the last one found ends up first.
					if ("1".equals(adapter.addressList.get(i).getIs_default())) {
						AddressListModle defaultAddress = adapter.addressList.get(i);
						adapter.addressList.remove(i);
						adapter.addressList.add(0, defaultAddress);
					}
				}
				adapter.addItems(adapter.addressList);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(adapter.context, message, 100).show();
			}
		} catch (Exception exception){
		}
	}
}
