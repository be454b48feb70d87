/*
 * Shows a three-page intro pager with dot indicators on the first run, and otherwise goes straight
 * to LoginActivity and closes. onCreate checks AppSettings.isFirstDownload, and only the first-run
 * branch builds the layout, pager and dots. pageViews is then shared with WelcomePagerAdapter,
 * which serves the pages to the ViewPager. Reaching the last page reveals a fading start button
 * wired to WelcomeSkipListener, which clears the first-run flag so later launches skip this
 * screen.
 */
package com.xh.xh_drinktea;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xh.xh_drinktea_lib.client.ui.activity.BaseActivity;
import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private Button startButton;
	private ViewPager viewPager;
	private ImageView[] dots; // 装载小圆点
	/**
	 * Package-private because WelcomePagerAdapter reads it directly. It is null until initPages
	 * runs, and that happens only on a first run.
	 */
	List<View> pageViews;
	private LayoutInflater inflater;
	private Animation fadeAnimation;
	private LinearLayout dotsContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(AppSettings.isFirstDownload()){
			setContentView(R.layout.activity_welcome);
			// initViews must come first, because initPages adds dots to dotsContainer and sets the
			// adapter on viewPager.
			initViews();
			initPages();
		}else{
			Intent intent = new Intent(activity, LoginActivity.class);
			startActivity(intent);
			// finish removes this screen so that Back from the login screen does not return to an
			// empty welcome activity.
			finish();
		}
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.pager);
		dotsContainer = (LinearLayout) findViewById(R.id.welcome_dots_container);
	}

	private void initPages() {
		inflater = LayoutInflater.from(activity);

		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.activity_welcome1, null));
		pageViews.add(inflater.inflate(R.layout.activity_welcome2, null));
		pageViews.add(inflater.inflate(R.layout.activity_welcome3, null));

		// There is one dot per page, so dots and pageViews always have the same length and
		// onPageSelected can index both with the same i.
		dots = new ImageView[pageViews.size()];
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(activity);
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				dots[i].setBackgroundResource(R.drawable.page_indicator);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes raw pixels, so the spacing between dots changes with screen
			// density.
			params.setMargins(15, 0, 15, 0);
			dots[i].setLayoutParams(params);
			dotsContainer.addView(dots[i]);
		}
		viewPager.setAdapter(new WelcomePagerAdapter(this));
		viewPager.setOnPageChangeListener(this);
		// Page 0 starts selected, which matches dot 0 being given the focused drawable in the loop
		// above.
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageSelected(int index) {
		// Every dot is reset on each selection, so exactly one dot, the one at index, shows the
		// focused drawable.
		for (int i = 0; i < pageViews.size(); i++) {
			if (index == i) {
				dots[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				dots[i].setBackgroundResource(R.drawable.page_indicator);
			}
		}

		// Only the last page (index 2 with three pages) reveals the button, which is looked up
		// inside that page's own inflated view. Each time the page is selected again, the 3-second
		// linear fade from transparent to opaque restarts and a new click listener replaces the
		// previous one.
		if (index == pageViews.size() - 1) {
			startButton = (Button) pageViews.get(index).findViewById(R.id.btn_inner);
			startButton.setVisibility(View.VISIBLE);
			fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
			fadeAnimation.setDuration(3000L);
			fadeAnimation.setInterpolator(new LinearInterpolator());
			startButton.startAnimation(fadeAnimation);
			startButton.setOnClickListener(new WelcomeSkipListener(this));
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}
}
