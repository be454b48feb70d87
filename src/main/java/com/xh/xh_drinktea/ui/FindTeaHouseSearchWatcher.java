/*
 * Watches the tea house search box. After each edit it records whether a keyword is present and
 * relabels the search button to match; the other two callbacks do nothing.
 */
package com.xh.xh_drinktea.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.xh.xh_drinktea.R;

/**
 * 有关键字时按钮为搜索, 没有时为取消
 */
class FindTeaHouseSearchWatcher implements TextWatcher {
	final FindTeaHouseActivity activity;

	FindTeaHouseSearchWatcher(FindTeaHouseActivity activity) {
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
		// The text is trimmed first, so a box holding only spaces counts as having no keyword and
		// gets the cancel label.
		activity.hasKeyword = !TextUtils.isEmpty(s.toString().trim());
		activity.btnSearch.setText(activity.hasKeyword ? R.string.search : R.string.cancel);
	}
}
