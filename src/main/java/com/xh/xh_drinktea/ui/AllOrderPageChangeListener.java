/*
 * Keeps the order screen's three tabs in step with its ViewPager. While a page is dragged it
 * slides an indicator bar under the tabs, and when a page settles it resets the tab colors and
 * checks and highlights the matching tab.
 */
package com.xh.xh_drinktea.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;

class AllOrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final AllOrderActivity activity;

    AllOrderPageChangeListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.indicatorLayout.getLayoutParams();
        // Each page moves the indicator one third of the screen width; e.g. on a 1080-pixel
        // screen, position 1 with offset 0.5 gives 1.5 * 1080 / 3 = 540 pixels of left margin.
        lp.leftMargin = (int) ((position + positionOffset) * PhoneUtil.getScreenWidth(activity.activity) / 3.0F);
        activity.indicatorLayout.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int i) {
        // Colors are reset first so only the new tab keeps the highlight; a position outside 0 to
        // 2 highlights no tab here.
        activity.resetTabColors();
        switch (i) {
            case 0:
                activity.tabAll.setChecked(true);
                activity.tabAll.setTextColor(activity.getResources().getColor(
                        R.color.top_bar_bg));
                break;
            case 1:
                activity.tabPending.setChecked(true);
                activity.tabPending.setTextColor(activity.getResources().getColor(
                        R.color.top_bar_bg));
                break;
            case 2:
                activity.tabCompleted.setChecked(true);
                activity.tabCompleted.setTextColor(activity.getResources().getColor(
                        R.color.top_bar_bg));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
