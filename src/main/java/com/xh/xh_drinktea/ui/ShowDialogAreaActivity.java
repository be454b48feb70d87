/*
 * Activity that only runs BaseLoadingActivity's creation and sets no layout of its own.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;

/**
 * 选择地址dialog
 */
public class ShowDialogAreaActivity extends BaseLoadingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
