/*
 * Mirrors one tag checkbox into the activity's selectedTags: checking adds the tag's id and
 * unchecking removes it. Each listener is bound to the TagModle given at construction.
 */
package com.xh.xh_drinktea.ui;

import android.widget.CompoundButton;

import com.xh.xh_drinktea.modle.TagModle;

class TagCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final TagModle tag;
final CommentTeaHouseActivity activity;
						
	 TagCheckListener(CommentTeaHouseActivity activity, TagModle modle){
		 this.activity = activity;
		 tag = modle;
	 }
	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					activity.selectedTags.add(tag.getId());
				} else {
					activity.selectedTags.remove(tag.getId());
				}
			}
		
}
