/*
 * A two-page screen with a TeaHouseListFragment at index 0 and a FavorableTeaListFragment at index
 * 1, switched by swiping or by tapping two radio-button tabs. A tab tap moves the pager, clears
 * both tabs with resetTabColors and then marks the tapped tab green and checked. Page swipes go to
 * a FavorablePageChangeListener built with this activity. initViews must run before initTitleBar
 * and initPager, because both of them use the tab buttons it looks up.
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
import com.xh.xh_drinktea.fragment.FavorableTeaListFragment;
import com.xh.xh_drinktea.fragment.TeaHouseListFragment;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;
import com.xh.xh_drinktea_lib.client.common.view.transformer.DefaultPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class FavorableActivity extends BaseLoadingActivity implements View.OnClickListener{
    
	private ViewPager viewPager;
	LinearLayout lineTab;
	private ImageView indicator;
	RadioButton rbFirst;
	RadioButton rbSecond;
	private TeaHouseListFragment firstFragment;
	private FavorableTeaListFragment secondFragment;
	/**
	 * This is the width of the first tab's trimmed text plus half of its left and right padding.
	 * For example, 80 px of text with 20 px of padding on each side gives 80 + 10 + 10 = 100 px.
	 */
	private int indicatorWidth = 0;
    private int scrollOffset = 0;
    
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Kept in page order, so index 0 matches the first tab and index 1 the second.
     */
    List<Fragment> fragments;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorable);
		initViews();
		initTitleBar();
		initPager();
	}
	
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_favorable);
		lineTab = (LinearLayout) findViewById(R.id.line_tab);
		indicator = (ImageView) findViewById(R.id.iv_favorable_indicator);
		rbFirst = (RadioButton) findViewById(R.id.rb_favorable_first_tag);
		rbSecond = (RadioButton) findViewById(R.id.rb_favorable_second_tag);
		indicatorWidth = (int) rbFirst.getPaint().measureText(rbFirst.getText().toString().trim()) + (rbFirst.getPaddingLeft()/2) + (rbFirst.getPaddingRight()/2);
		// The tab line spans half the screen, so a 1080 px wide screen gives a 540 × 3 px line
		// under the tabs. The indicator inside it is 3 px high and indicatorWidth wide.
		int width = PhoneUtil.getScreenWidth(activity) / 2;
		lineTab.setLayoutParams(new LinearLayout.LayoutParams(width, 3));
		indicator.setLayoutParams(new LinearLayout.LayoutParams(indicatorWidth, 3));
	}
	
	private void initTitleBar() {
		((TextView)findViewById(R.id.tv_nav_title)).setText(getString(R.string.favorable_tea));
		findViewById(R.id.btn_nav_left).setOnClickListener(this);
		rbFirst.setOnClickListener(this);
		rbSecond.setOnClickListener(this);
	}
	
	private void initPager() {
		fragments = new ArrayList<Fragment>();
		
		firstFragment = new TeaHouseListFragment();
		secondFragment = new FavorableTeaListFragment();
		
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		
		// The adapter receives this activity and the support fragment manager.
		pagerAdapter = new FavorablePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The true argument reverses the drawing order of pages during the transform.
		viewPager.setPageTransformer(true, new DefaultPageTransformer());
		
		// The first tab starts highlighted to match page 0, which the pager shows first.
		rbFirst.setTextColor(getResources().getColor(R.color.text_green));
		rbFirst.setChecked(true);
		
		viewPager.setOnPageChangeListener(new FavorablePageChangeListener(this));
	}
	
	/**
	 * Puts both tabs back to the default colour and unchecked. Callers then highlight exactly one
	 * tab, so the tab state never shows both or neither as selected.
	 */
	final void resetTabColors() {
		rbFirst.setTextColor(getResources().getColor(R.color.bg_home_text));
		rbSecond.setTextColor(getResources().getColor(R.color.bg_home_text));
		rbFirst.setChecked(false);
		rbSecond.setChecked(false);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nav_left:
			finish();
			break;
		case R.id.rb_favorable_first_tag:
			viewPager.setCurrentItem(0);
			resetTabColors();
			rbFirst.setTextColor(getResources().getColor(R.color.text_green));
			rbFirst.setChecked(true);
			break;
		case R.id.rb_favorable_second_tag:
			viewPager.setCurrentItem(1);
			resetTabColors();
			rbSecond.setTextColor(getResources().getColor(R.color.text_green));
			rbSecond.setChecked(true);
			break;
		default:
			break;
		}
	}

}
