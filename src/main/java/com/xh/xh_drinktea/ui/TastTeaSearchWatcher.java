/*
 * Keeps TastTeaActivity's hasKeyword flag and the confirm button text in step with the search box
 * after every edit.
 */
package com.xh.xh_drinktea.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.xh.xh_drinktea.R;

/**
 * 有关键字时按钮为搜索, 没有时为取消
 */
class TastTeaSearchWatcher implements TextWatcher {
	final TastTeaActivity activity;

	TastTeaSearchWatcher(TastTeaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed first, so spaces alone count as no keyword and the button shows
		// cancel.
		activity.hasKeyword = !TextUtils.isEmpty(s.toString().trim());
		activity.confirmButton.setText(activity.hasKeyword ? R.string.search : R.string.cancel);
	}
}
