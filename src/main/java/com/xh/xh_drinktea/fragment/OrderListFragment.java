/*
 * Shows the user's orders for one status as a pull-to-refresh list, loaded fifteen per page with a
 * signed request, and opens order details on tap. requestOrders hands the response to
 * OrderListResponseHandler, which appends rows to orderList, rolls page back when nothing new
 * arrives, and calls refreshAdapter. Pulls go through onRefresh to the reset and next-page tasks
 * after one second. OrderListActionListener changes the list after row actions. The first request,
 * made in onActivityCreated, reads status, so setStatus has to come before it.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.OrderAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.OrderModle;
import com.xh.xh_drinktea.ui.TeaOrderInfoActivity;
import com.xh.xh_drinktea_lib.client.crypto.Md5Utils;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.MyListView;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment implements  
		AdapterView.OnItemClickListener, OnSwipeRefreshListener{
	
	SwipyRefreshLayout refreshLayout;
	MyListView listView;
	OrderAdapter adapter;
	List<OrderModle> orders;
	TextView emptyView;
	/**
	 * Rows from every page loaded so far. The handler, the tasks and the action listener all
	 * change this list, and the adapter is built over it.
	 */
	List<OrderModle> orderList = new ArrayList<OrderModle>();
	int page = 1;
	/**
	 * Status filter sent with each request and passed to the adapter. It stays RequestCodes.NONE
	 * until setStatus is called.
	 */
	private int status = RequestCodes.NONE;
	
	final void requestOrders(int page_size, int page_index){
		long timestamp = System.currentTimeMillis();
		// signature source: timestamp, key and user id joined by "_"
		StringBuilder sb = new StringBuilder();
		sb.append(timestamp);
		sb.append("_");
		sb.append("YOUR_SIGNATURE_KEY");
		sb.append("_");
		sb.append(AppSettings.getUserId());
		// The same timestamp is also sent as a parameter, so the signed string can be rebuilt from
		// the request plus the key. The digest is sent in lower case.
		String signatureId = Md5Utils.md5(sb.toString());
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSettings.getUserId());
		params.put("page_size", page_size + "");
		params.put("page_index", page_index + "");
		params.put("status", getStatus() + "");
		params.put("timestamp", timestamp + "");
		params.put("signature_code", signatureId.toLowerCase());
		String url = "http://203.0.113.10/index.php/home/api/get_user_order_list/";
		new ApiRequest(activity, false, params, url, new OrderListResponseHandler(this));
	}
	
	private void initViews(){
		refreshLayout = (SwipyRefreshLayout) findView(R.id.swipylayout);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, 
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDirection(RefreshDirection.BOTH);
        
        listView = (MyListView) findView(R.id.order_listview);
        listView.setOnItemClickListener(this);
        
        emptyView = (TextView) findView(R.id.order_empty_view);
        emptyView.setText(this.getResources().getString(R.string.you_have_no_orders_yet));
	}
	
	final void refreshAdapter(){
		if(adapter != null){
			adapter = null;
		}
		
		adapter = new OrderAdapter(activity, orderList, getStatus());
		listView.setAdapter(adapter);
		// Keeps the view at the start of the newest page; for example, page 2 selects row 15. This
		// must match the page size of 15.
		listView.setSelection((page - 1) * 15);
		
		// A new listener is attached to every new adapter, because each call drops the previous
		// adapter.
		adapter.setOrderActionListener(new OrderListActionListener(this));
	}
	
	public void setStatus(int status){
		this.status = status;
	}
	
	@Override
	public void onRefresh(RefreshDirection direction) {
        if(direction == RefreshDirection.TOP){  
        	refreshLayout.postDelayed(new OrderListResetTask(this), 1000);
        }else if (direction == RefreshDirection.BOTTOM) {
        	refreshLayout.postDelayed(new OrderListNextPageTask(this), 1000);
        }
	}
	
	public int getStatus(){
		return status;
	}
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
        return inflater.inflate(R.layout.activity_fragment_order_list, container, false);  
    }
	
	@Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
		super.onActivityCreated(savedInstanceState);
		
		initViews();
		
		// A page above 1 means rows are already held, so they are redrawn rather than fetched.
		if (page == 1) {
			orderList.clear();
			
			refreshLayout.setRefreshing(true);
			requestOrders(15, 1);
		}else {
			refreshAdapter();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, TeaOrderInfoActivity.class);
		// The "id" extra is the first merchandise item's id, while "oid" is the order's own id.
		intent.putExtra("id", adapter.getItem(position).getMerchandise_list().get(0).getId());
		intent.putExtra("isPlay", 2);
		intent.putExtra("oid", adapter.getItem(position).getId());
		startActivity(intent);
	}
	
}
