/*
 * Hosts four fragments in a ViewPager, with four radio tab buttons and a thin indicator bar under
 * them. The start page comes from the currentIndex extra, or 0 when it is absent. Tab clicks move
 * the pager and recolour the buttons here. Page swipes are handled by a PlayPageChangeListener
 * built with this activity, and PlayPagerAdapter also gets this activity. The package-visible
 * buttons, fragments list and resetTabColors are reachable by those helpers.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.fragment.CultureListFragment;
import com.xh.xh_drinktea.fragment.DrinkNiceTeaFragment;
import com.xh.xh_drinktea.fragment.ExpertListFragment;
import com.xh.xh_drinktea.fragment.UserActivitiesFragment;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.client.common.view.transformer.PagerTransformer;

import java.util.ArrayList;
import java.util.List;

public class TeaPlayActivity extends BaseLoadingActivity implements
		View.OnClickListener {

	private ViewPager viewPager;

	private FragmentPagerAdapter pagerAdapter;

	/**
	 * Page order is fixed by insertion in initPager: index 0 to 3 match the first to fourth tab
	 * buttons.
	 */
	List<Fragment> fragments;

	private DrinkNiceTeaFragment firstFragment;
	private UserActivitiesFragment secondFragment;
	private CultureListFragment thirdFragment;
	private ExpertListFragment fourthFragment;

	/**
	 * Page to open first. A missing extra yields RequestCodes.NONE, which onCreate maps to 0.
	 */
	private int currentIndex;

	LinearLayout tabIndicatorLayout;
	private ImageView tabIndicatorView;

	RadioButton firstTabButton;
	RadioButton secondTabButton;
	RadioButton thirdTabButton;
	RadioButton fourthTabButton;

	private int tabButtonWidth = 0;
	private int tabSpacing = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentIndex = this.getIntent().getIntExtra("currentIndex",
				RequestCodes.NONE);
		if (currentIndex == RequestCodes.NONE) {
			currentIndex = 0;
		}
		setContentView(R.layout.activity_tea_play_layout);
		initViews();
		initPager();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.tea_play_view_pager);
		tabIndicatorLayout = (LinearLayout) findViewById(R.id.tab_indicator_layout);
		tabIndicatorView = (ImageView) findViewById(R.id.tab_indicator_view);
		firstTabButton = (RadioButton) findViewById(R.id.first_tab_button);
		thirdTabButton = (RadioButton) findViewById(R.id.third_tab_button);
		secondTabButton = (RadioButton) findViewById(R.id.second_tab_button);
		fourthTabButton = (RadioButton) findViewById(R.id.fourth_tab_button);
		TextView titleText = (TextView) findViewById(R.id.tb_text);
		titleText.setText(getString(R.string.tea_play));
		findViewById(R.id.tb_btn_back).setOnClickListener(this);
		firstTabButton.setOnClickListener(this);
		thirdTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		fourthTabButton.setOnClickListener(this);
		// The indicator width comes from the first tab's label only, so all tabs share it. A label
		// 60 px wide with 20 px padding on each side gives 60 + 10 + 10 = 80.
		tabButtonWidth = (int) firstTabButton.getPaint().measureText(
				firstTabButton.getText().toString().trim())
				+ firstTabButton.getPaddingLeft() / 2
				+ firstTabButton.getPaddingRight() / 2;
		// The indicator's holder is a quarter of the screen wide and 3 px tall, one slot per tab.
		// A 1080 px screen gives 270 px.
		tabIndicatorLayout.setLayoutParams(new LinearLayout.LayoutParams(
				(PhoneUtil.getScreenWidth(activity) / 4), 3));
		tabIndicatorView.setLayoutParams(new LinearLayout.LayoutParams(
				tabButtonWidth, 3));
	}

	private void initPager() {
		fragments = new ArrayList<Fragment>();
		firstFragment = new DrinkNiceTeaFragment();
		secondFragment = new UserActivitiesFragment();
		thirdFragment = new CultureListFragment();
		fourthFragment = new ExpertListFragment();
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);
		fragments.add(fourthFragment);
		pagerAdapter = new PlayPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The change listener is attached after setCurrentItem, so it misses this first selection.
		// The manual onPageSelected call below makes up for that.
		viewPager.setCurrentItem(currentIndex);
		viewPager.setPageTransformer(true, new PagerTransformer());
		// The first tab is marked here even when starting on another page. Any change for
		// currentIndex is left to the onPageSelected call below.
		firstTabButton.setTextColor(getResources().getColor(R.color.green));
		firstTabButton.setChecked(true);
		viewPager.setOnPageChangeListener(new PlayPageChangeListener(this));
		new PlayPageChangeListener(this).onPageSelected(currentIndex);
	}

	/**
	 * Clears all four tabs to black and unchecked. Callers must call it before marking one tab, or
	 * two tabs would stay green.
	 */
	final void resetTabColors() {
		firstTabButton.setTextColor(getResources().getColor(
				R.color.black));
		thirdTabButton.setTextColor(getResources().getColor(
				R.color.black));
		secondTabButton.setTextColor(getResources().getColor(
				R.color.black));
		fourthTabButton.setTextColor(getResources().getColor(
				R.color.black));
		firstTabButton.setChecked(false);
		thirdTabButton.setChecked(false);
		secondTabButton.setChecked(false);
		fourthTabButton.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_btn_back:
			finish();
			break;
		case R.id.first_tab_button:
			viewPager.setCurrentItem(0);
			// Reset comes before the highlight, so only the tapped tab ends up green and checked.
			resetTabColors();
			firstTabButton.setTextColor(getResources().getColor(
					R.color.green));
			firstTabButton.setChecked(true);
			break;
		case R.id.second_tab_button:
			viewPager.setCurrentItem(1);
			resetTabColors();
			secondTabButton.setTextColor(getResources().getColor(
					R.color.green));
			secondTabButton.setChecked(true);
			break;
		case R.id.third_tab_button:
			viewPager.setCurrentItem(2);
			resetTabColors();
			thirdTabButton.setTextColor(getResources().getColor(
					R.color.green));
			thirdTabButton.setChecked(true);
			break;
		case R.id.fourth_tab_button:
			viewPager.setCurrentItem(3);
			resetTabColors();
			fourthTabButton.setTextColor(getResources().getColor(
					R.color.green));
			fourthTabButton.setChecked(true);
			break;
		}
	}
}
