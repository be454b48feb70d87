/*
 * Timer task that, on each tick, hands a new BannerAdvanceRunnable to the fragment's postToHandler
 * rather than changing the pager from the Timer's background thread.
 */
package com.xh.xh_drinktea.fragment;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
    final HomeFragment homeFragment;

    BannerAutoScrollTask(HomeFragment homeFragment) {
        super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        homeFragment.postToHandler(new BannerAdvanceRunnable(this));
    }
}
