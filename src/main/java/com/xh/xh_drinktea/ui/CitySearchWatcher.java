/*
 * Filters cities as the user types. Non-empty text rebuilds searchResults from the city names
 * containing it and shows the list, and empty text restores the default layout. The clear button
 * shows only while there is text.
 */
package com.xh.xh_drinktea.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.modle.CityModle;

class CitySearchWatcher implements TextWatcher {

    final ChooseCityActivity activity;

    CitySearchWatcher(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() > 0) {
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.cityListView.setVisibility(View.VISIBLE);
            // The adapter is built once over searchResults itself, so clearing and refilling this
            // list is how its contents change; setting the adapter again makes the list view
            // redraw.
            activity.searchResults.clear();
            for (CityModle cityModel : activity.cityModels) {
                // Plain case-sensitive substring match anywhere in the name, not only a prefix.
                if (cityModel.getCity_name().contains(charSequence)) {
                    activity.searchResults.add(cityModel.getCity_name());
                }
            }
            // An empty match list gets one placeholder entry, which CitySearchItemClickListener
            // recognizes by its text.
            if (activity.searchResults.size() == 0) {
                activity.searchResults.add("没有找到结果");
            }
            if (activity.searchAdapter == null) {
                activity.searchAdapter = new ArrayAdapter<>(activity.activity, R.layout.location_child,
                        R.id.city_name, activity.searchResults);
            }
            activity.cityListView.setAdapter(activity.searchAdapter);

            activity.cityListView.setOnItemClickListener(new CitySearchItemClickListener(this));
        } else if (charSequence.length() == 0) {
            activity.searchResultLayout.setVisibility(View.VISIBLE);
            activity.cityListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
