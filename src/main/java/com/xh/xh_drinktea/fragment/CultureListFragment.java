/*
 * Shows a pull-to-refresh list of tea culture items. Once the activity exists, the views are
 * looked up, the spinner is started and the list request is sent to the culture-list endpoint.
 * TeaCultureResponseHandler receives the reply and holds this fragment. A pull from the top
 * schedules CultureListRefreshTask one second later. setupAdapter binds whatever cultureList holds
 * at that moment to a new TeaCultureAdapter.
 */
package com.xh.xh_drinktea.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.TeaCultureAdapter;
import com.xh.xh_drinktea.modle.TeaCultureModle;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.client.selview.MyScrollView;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.List;

public class CultureListFragment extends BaseFragment implements
        OnSwipeRefreshListener {
    MyListView listView;
    SwipyRefreshLayout refreshLayout;
    TextView emptyView;

    /**
     * Package-visible so other classes in this package can replace it; setupAdapter reads it when
     * it builds the adapter.
     */
    List<TeaCultureModle> cultureList;
    private TeaCultureAdapter adapter;

    private MyScrollView scrollView;

    private void initViews() {
        scrollView = (MyScrollView) findView(R.id.scrollView123);
        refreshLayout = (SwipyRefreshLayout) findView(R.id.refresh_layout_folderlist);
        listView = (MyListView) findView(R.id.lv_folderlist);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The spinner is turned on before the first request is sent, so it is already showing
        // while the initial load runs.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        // With only the top direction enabled, the check in onRefresh normally passes.
        refreshLayout.setDirection(RefreshDirection.TOP);
        emptyView = (TextView) findView(R.id.emptyview);
        emptyView.setText(getResources().getString(R.string.empty_of_content));
    }

    /**
     * Builds a new adapter every time it is called, so the list shows the current cultureList even
     * if the list object was replaced. The adapter also gets the scroll view that the list sits
     * in.
     */
    final void setupAdapter() {
        if (adapter != null)
            adapter = null;
        adapter = new TeaCultureAdapter(activity, cultureList, scrollView);
        listView.setAdapter(adapter);
    }

    final void loadCultureList() {
        // Sends no parameters, so the whole list is requested each time.
        new ApiRequest(activity, false, null,
                "http://203.0.113.10/index.php/home/api/get_culture_list/", new TeaCultureResponseHandler(this));
    }

    @Override
    public void onRefresh(RefreshDirection direction) {
        // Pulls from other directions are ignored. The reload is posted on the layout with a 1000
        // ms delay, not run directly.
        if (direction == RefreshDirection.TOP)
            refreshLayout.postDelayed(new CultureListRefreshTask(this), 1000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already inflated the layout here, so findView can find the ids. The
        // views are set up before the load starts.
        initViews();
        loadCultureList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_culture_list, container,
                false);
    }
}
