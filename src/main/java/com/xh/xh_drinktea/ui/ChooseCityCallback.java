/*
 * Turns the server's city list into the activity's cityModels and builds the city picker from it.
 * On status 1 with a non-empty returnData array, each entry becomes a CityModle with id, name and
 * a letter string from PinyinInitialConverter, hot cities are relocated, and then grouping, views
 * and side bar are built. Otherwise nothing changes, and any exception, such as a missing key,
 * ends in a toast.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.CityModle;
import com.xh.xh_drinktea.widget.PinyinInitialConverter;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ChooseCityCallback implements ApiCallback {

    final ChooseCityActivity activity;

    ChooseCityCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultWithData(int status, String message, JSONObject returnBody) {
        try {
            if (1 == status) {
                JSONArray datas = returnBody.getJSONArray("returnData");
                if (datas.length() > 0) {
                    activity.cityModels = new ArrayList<>();

                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject item = datas.getJSONObject(i);
                        CityModle modle = new CityModle();
                        modle.setId(item.getString("id"));
                        String name = item.getString("city_name");
                        modle.setCity_name(name);
                        PinyinInitialConverter pinyinInitialConverter = new PinyinInitialConverter();
                        modle.setmLetter(pinyinInitialConverter.toInitials(name));
                        activity.cityModels.add(modle);
                    }

                    // hot cities are moved to the end under the "@" letter
                    for (String city : activity.hotCityNames) {
                        // Example: with [A, B, C] and hot city A, i = 0 removes A and appends A
                        // with letter @, giving [B, C, A@]. At i = 2 that copy matches again and
                        // is swapped for an identical one, and then the loop ends.
                        for (int i = 0; i < activity.cityModels.size(); i++) {
                            if (city.equals(activity.cityModels.get(i).getCity_name())) {
                                String id = activity.cityModels.get(i).getId();
                                activity.cityModels.remove(i);
                                CityModle cityModle = new CityModle();
                                cityModle.setCity_name(city);
                                cityModle.setmLetter("@");
                                cityModle.setId(id);
                                activity.cityModels.add(cityModle);
                            }
                        }
                    }

                    // Runs only once the list is complete, hot-city moves included.
                    activity.buildCityGroups();
                    activity.initViews();
                    activity.initSideBar();
                }
            }
        } catch (Exception e) {
            activity.showToast("网络不稳定,请重新加载数据");
        }
    }

    @Override
    public void onResult(int status, String message) {

    }
}
