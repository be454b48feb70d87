/*
 * Keeps the four tabs of the tea play screen in step with its ViewPager. Dragging slides an
 * indicator bar under the tabs, and a settled page resets the tab colors, then checks and
 * highlights the matching tab.
 */
package com.xh.xh_drinktea.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;

class PlayPageChangeListener implements ViewPager.OnPageChangeListener {

    final TeaPlayActivity activity;

    PlayPageChangeListener(TeaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.tabIndicatorLayout.getLayoutParams();
        // Each page moves the indicator a quarter of the screen width; e.g. on a 1080-pixel
        // screen, position 2 with offset 0.25 gives 2.25 * 1080 / 4 = 607.5, cut to 607.
        lp.leftMargin = (int) ((position + positionOffset) * PhoneUtil.getScreenWidth(activity.activity) / 4.0F);
        activity.tabIndicatorLayout.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int i) {
        // Reset runs before the switch so only the new tab keeps the highlight color; a position
        // past 3 highlights no tab here.
        activity.resetTabColors();
        switch (i) {
            case 0:
                activity.firstTabButton.setChecked(true);
                activity.firstTabButton.setTextColor(activity.getResources().getColor(
                        R.color.top_bar_bg));
                break;
            case 1:
                activity.secondTabButton.setChecked(true);
                activity.secondTabButton.setTextColor(activity.getResources().getColor(
                        R.color.top_bar_bg));
                break;
            case 2:
                activity.thirdTabButton.setChecked(true);
                activity.thirdTabButton.setTextColor(activity.getResources().getColor(
                        R.color.top_bar_bg));
                break;
            case 3:
                activity.fourthTabButton.setChecked(true);
                activity.fourthTabButton.setTextColor(activity.getResources().getColor(
                        R.color.top_bar_bg));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // ignore
    }
}
