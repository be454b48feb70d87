/*
 * Keeps the two-tab header in step with the ViewPager: selecting a page checks and recolours its
 * tab, and scrolling slides the lineTab indicator along under the tabs.
 */
package com.xh.xh_drinktea.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;

class FavorablePageChangeListener implements ViewPager.OnPageChangeListener {
	final FavorableActivity activity;
	
	FavorablePageChangeListener(FavorableActivity activity) {
         this.activity = activity;
    }

    /**
     * Resets both tabs, then checks the new page's tab and colours it green. Positions other than 0
     * and 1 leave both tabs reset.
     */
    @Override
    public void onPageSelected(int position) {
        activity.resetTabColors();

		 switch (position) {
		 
	        case 0:
	        	activity.rbFirst.setChecked(true);
	        	activity.rbFirst.setTextColor(activity.getResources().getColor(R.color.text_green));
	            break;
	        case 1:
	        	activity.rbSecond.setChecked(true);
	        	activity.rbSecond.setTextColor(activity.getResources().getColor(R.color.text_green));
	            break;
	        }

    }

    /**
     * Scroll state changes need no handling, because the indicator is moved from onPageScrolled
     * alone.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

          LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.lineTab.getLayoutParams();
          // The margin is the fractional page position times half the screen width. On a
          // 1080-pixel screen, halfway from page 0 to page 1 gives 0.5 * 1080 / 2 = 270, and
          // resting on page 1 gives 540.
          lp.leftMargin = (int) (((position + positionOffset)* PhoneUtil.getScreenWidth(activity.activity)) / 2);
          activity.lineTab.setLayoutParams(lp);
      }
}
