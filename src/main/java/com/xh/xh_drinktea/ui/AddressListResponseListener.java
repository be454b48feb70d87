/*
 * Turns the server's address-list reply into AddressListModle objects for AddressListActivity.
 * Only onResultWithData acts. On code 1 it replaces activity.addresses with a list built from the
 * returnData array and then calls refreshAddressList. On any other code it only toasts the server
 * message.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.AddressListModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地址列表请求响应监听器
 */
class AddressListResponseListener implements ApiCallback
{
    AddressListResponseListener(AddressListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message)
    {
        // Ignored
    }

    @Override
    public void onResultWithData(int code, String message, JSONObject jsonData)
    {
        JSONArray jsonArray;
        JSONObject item;
        
        try
        {
            if (code == 1)
            {
                jsonArray = jsonData.getJSONArray("returnData");
                // A new list replaces the old one rather than being appended to. An empty
                // returnData array therefore gives an empty list, and refreshAddressList still
                // runs.
                activity.addresses = new ArrayList<AddressListModle>();
                
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    item = jsonArray.getJSONObject(i);
                    AddressListModle address = new AddressListModle();
                    // getString throws if a key is missing, which lands in the empty catch: rows
                    // parsed so far stay in activity.addresses, but refreshAddressList is not
                    // called.
                    address.setId(item.getString("id"));
                    address.setUsername(item.getString("username"));
                    address.setAddress(item.getString("address"));
                    address.setProvince(item.getString("province"));
                    address.setCity(item.getString("city"));
                    address.setDistrict(item.getString("district"));
                    address.setStreet(item.getString("street"));
                    address.setTel(item.getString("tel"));
                    address.setZip(item.getString("zip"));
                    address.setIs_default(item.getString("is_default"));
                    activity.addresses.add(address);
                }
                activity.refreshAddressList();
            } 
            else
            {
                activity.showToast(message);
            }
        } 
        catch (Exception e)
        {
            // Ignored.
        }
    }

    final AddressListActivity activity;
}
