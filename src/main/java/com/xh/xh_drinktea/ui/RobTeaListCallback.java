/*
 * Parses one page of the flash-sale list into activity.fetchedItems and calls
 * activity.updateAdapter(). An empty page shows the empty-state text on page 1, or a no-more-data
 * toast on later pages. Whether the reply succeeds, carries a non-1 code or fails to parse, the
 * refresh indicator on refreshLayout is stopped.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;

import com.xh.xh_drinktea.modle.RobTeaModle;
import com.xh.xh_drinktea.modle.TastTeaModle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xh.xh_drinktea_lib.request.ApiCallback;

/**
 * 火热抢购列表
 */
class RobTeaListCallback implements ApiCallback {
	final RobTeaActivity activity;

	RobTeaListCallback(RobTeaActivity robTeaActivity) {
		activity = robTeaActivity;
	}
	
	@Override
	public void onResultWithData(int code, String message, JSONObject json) {
		try {
			if (code == 1) {
				JSONArray robTeaArr = json.getJSONArray("returnData");
				if (robTeaArr.length() > 0) {
					// Rebuilt per reply, so it holds only this page's items when updateAdapter()
					// runs.
					activity.fetchedItems = new ArrayList<RobTeaModle>();
					// Data arrived, so the list is shown and the status text hidden, reversing the
					// empty state.
					activity.listView.setVisibility(View.VISIBLE);
					activity.statusText.setVisibility(View.GONE);
					
					for (int index = 0; index < robTeaArr.length(); index++) {
						JSONObject robTeaObj = robTeaArr.getJSONObject(index);

						RobTeaModle item = new RobTeaModle();
						item.setId(robTeaObj.getString("id"));
						item.setMerchandise_id(robTeaObj
								.getString("merchandise_id"));
						item.setMerchandise_type(robTeaObj
								.getString("merchandise_type"));
						item.setPrice(robTeaObj.getString("price"));
						item.setCount(robTeaObj.getString("count"));
						item.setStart_time(robTeaObj.getString("start_time"));
						item.setEnd_time(robTeaObj.getString("end_time"));
						item.setCountdown(robTeaObj.getString("countdown"));

						JSONObject teaObj = robTeaObj
								.getJSONObject("merchandise");
						if (teaObj != null) {
							TastTeaModle tea = new TastTeaModle();
							tea.setName(teaObj.getString("name"));
							tea.setPrice(teaObj.getString("price"));
							tea.setOriginal_price(teaObj
									.getString("original_price"));
							tea.setOriginal_place(teaObj
									.getString("original_place"));
							tea.setDescription(teaObj
									.getString("description"));
							tea.setUnit(teaObj.getString("unit"));
							tea.setScore(teaObj.getString("score"));
							tea.setComment_count(teaObj
									.getString("comment_count"));
							tea.setLogo(teaObj.getString("logo"));
							tea.setSales_count(teaObj.getString("sales_count"));
							tea.setType_name(teaObj.getString("type_name"));
							JSONArray imageArr = teaObj
									.getJSONArray("image_list");
							// No images means a null image list, not an empty one.
							if (imageArr.length() > 0) {
								List<String> sliders = new ArrayList<String>();
								for (int k = 0; k < imageArr.length(); k++) {
									JSONObject imageObj = imageArr
											.getJSONObject(k);
									sliders.add(imageObj.getString("path"));
								}
								tea.setImage_list(sliders);
							} else {
								tea.setImage_list(null);
							}
							item.setMerchandise(tea);
						} else {
							item.setMerchandise(null);
						}

						activity.fetchedItems.add(item);
					}

					activity.updateAdapter();
				} else {
					// pageIndex tells a first load apart from loading more: an empty page 1 means
					// there is nothing to show, while an empty page 3, for example, only means the
					// end was reached.
					if (activity.pageIndex == 1) {
						activity.listView.setVisibility(View.GONE);
						activity.statusText.setVisibility(View.VISIBLE);
					} else {
						activity.showToast("没有更多数据了");
					}
				}

				// Stopped on this branch, the non-1 branch and in the catch below, so it stops
				// after any reply handled here.
				activity.refreshLayout.setRefreshing(false);
			} else {
				activity.refreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			// A parse error partway through the list means updateAdapter() is not called for that
			// reply.
			activity.refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onResult(int code, String message) {
		
	}
}
