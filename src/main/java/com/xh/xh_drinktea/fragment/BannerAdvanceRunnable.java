/*
 * Moves the home banner pager forward one page, wrapping to the first banner after the last;
 * BannerAutoScrollTask posts it through the fragment's postToHandler.
 */
package com.xh.xh_drinktea.fragment;

class BannerAdvanceRunnable implements Runnable {
    final BannerAutoScrollTask task;

    BannerAdvanceRunnable(BannerAutoScrollTask parent) {
        this.task = parent;
    }

    @Override
    public void run() {
        // The modulo wraps the index, so with 3 banners index 2 becomes 0; the banners list must
        // hold at least one item for this to work.
        task.homeFragment.currentIndex = ((task.homeFragment.currentIndex + 1) % task.homeFragment.banners.size());
        task.homeFragment.bannerPager.setCurrentItem(task.homeFragment.currentIndex);
    }
}
