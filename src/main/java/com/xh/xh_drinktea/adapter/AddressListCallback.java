package com.xh.xh_drinktea.adapter;

import android.widget.Toast;

import com.xh.xh_drinktea.modle.AddressListModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the adapter's address list from the "returnData" array; only onResultWithData does any
 * work.
 */
class AddressListCallback implements ApiCallback {
	final AddressListAdapter page;

	AddressListCallback(AddressListAdapter a) {
		page = a;
	}

	@Override
	public void onResult(int result, String message) {
	}

	@Override
	public void onResultWithData(int result, String message, JSONObject jsonObject) {
		try {
			if (result == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("returnData");
				// The list is replaced, not appended to, so no entries from an earlier response
				// are carried over.
				page.addressList = new ArrayList<AddressListModle>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject j = jsonArray.getJSONObject(i);
					AddressListModle addressList = new AddressListModle();
					// Any missing key makes getString throw, which ends parsing before addItems
					// and the refresh run.
					addressList.setId(j.getString("id"));
					addressList.setUsername(j.getString("username"));
					addressList.setAddress(j.getString("address"));
					addressList.setProvince(j.getString("province"));
					addressList.setCity(j.getString("city"));
					addressList.setDistrict(j.getString("district"));
					addressList.setStreet(j.getString("street"));
					addressList.setTel(j.getString("tel"));
					addressList.setZip(j.getString("zip"));
					addressList.setIs_default(j.getString("is_default"));
					page.addressList.add(addressList);
				}
				// Move the default address to the front of the list
				for (int i = 0; i < page.addressList.size(); i++) {
					// Defaults are matched on the string "1". Example: [A, B*, C] becomes [B, A,
					// C]; with [A*, B, C*], the later default ends up first: [C, A, B].
					if ("1".equals(((AddressListModle) page.addressList.get(i)).getIs_default())) {
						AddressListModle temp2 = page.addressList.get(i);
						page.addressList.remove(i);
						page.addressList.add(0, temp2);
					}
				}
				page.addItems(page.addressList);
				page.notifyDataSetChanged();
			} else {
				// On any result other than 1, the message is shown and the list is left untouched.
				Toast.makeText(page.context, message, 100).show();
			}
		} catch (Exception exception){
		}
	}
}
