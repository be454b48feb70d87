/*
 * Turns a successful tag-list response into TagModle objects appended to the activity's tags list,
 * then has the activity build the tag views; onResult ignores its call.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.modle.TagModle;
import com.xh.xh_drinktea_lib.request.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentTagsCallback implements ApiCallback {
final CommentTeaHouseActivity activity;
	
 CommentTagsCallback(CommentTeaHouseActivity activity){
	 this.activity = activity;
 }
	
	@Override
	public void onResult(int error, String message) {
		
	}

	@Override
	public void onResultWithData(int error, String message, JSONObject data) {
		// A missing id or name throws into the empty catch, so tags parsed before it stay in the
		// list but addTagViews is skipped.
		try {
			// Only error code 1 is parsed, and tags are appended only once at least one arrives,
			// with addTagViews called once after the loop.
			if(error == 1){
				//成功
				JSONArray tagsArray = data.getJSONArray("returnData");
				if(tagsArray.length() > 0){
			    	for(int i = 0; i < tagsArray.length(); i++){
			    		JSONObject item = tagsArray.getJSONObject(i);
			    		TagModle tag = new TagModle();
			    		tag.setId(item.getString("id"));
			    		tag.setName(item.getString("name"));
			    		activity.tags.add(tag);
			    	}
			    	activity.addTagViews();
			    }
			}
		} catch (Exception e) {
		}
	}
	
}
