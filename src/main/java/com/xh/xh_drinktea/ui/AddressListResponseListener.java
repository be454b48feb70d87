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
    public void onResult(int requestCode, String jsonResult)
    {
        // Ignored
    }

    @Override
    public void onResultWithData(int requestCode, String jsonResult, JSONObject jsonData)
    {
        JSONArray jsonArray;
        JSONObject j1;
        
        try
        {
            // Only code 1 is parsed, and other codes show the server message. Parse errors are
            // dropped without any message.
            if (requestCode == 1)
            {
                jsonArray = jsonData.getJSONArray("returnData");
                // Replaced before the loop, so an empty returnData clears the shown list. A
                // missing returnData key throws first and leaves the old list.
                activity.addresses = new ArrayList<AddressListModle>();
                
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // Every field is required. One missing key aborts the loop and keeps the
                    // partly filled list without calling refreshAddressList().
                    j1 = jsonArray.getJSONObject(i);
                    AddressListModle a1 = new AddressListModle();
                    a1.setId(j1.getString("id"));
                    a1.setUsername(j1.getString("username"));
                    a1.setAddress(j1.getString("address"));
                    a1.setProvince(j1.getString("province"));
                    a1.setCity(j1.getString("city"));
                    a1.setDistrict(j1.getString("district"));
                    a1.setStreet(j1.getString("street"));
                    a1.setTel(j1.getString("tel"));
                    a1.setZip(j1.getString("zip"));
                    a1.setIs_default(j1.getString("is_default"));
                    activity.addresses.add(a1);
                }
                activity.refreshAddressList();
            } 
            else
            {
                activity.showToast(jsonResult);
            }
        } 
        catch (Exception e)
        {
            // Ignored.
        }
    }

    final AddressListActivity activity;
}
