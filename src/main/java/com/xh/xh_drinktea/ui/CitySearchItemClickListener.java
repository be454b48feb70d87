/*
 * Handles taps on city search results: the placeholder no-match entry resets the search, and a
 * real city name is passed to the activity's returnLocation.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;
import android.widget.AdapterView;

class CitySearchItemClickListener implements AdapterView.OnItemClickListener {

    final CitySearchWatcher watcher;

    CitySearchItemClickListener(CitySearchWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String name = watcher.activity.searchAdapter.getItem(i);
        // This text must match the placeholder that CitySearchWatcher adds when nothing matches.
        if (name.equals("没有找到结果")) {
            watcher.activity.searchResultLayout.setVisibility(View.VISIBLE);
            watcher.activity.cityListView.setVisibility(View.GONE);
            watcher.activity.searchInput.setText("");
        } else {
            watcher.activity.returnLocation(name);
        }
    }
}
