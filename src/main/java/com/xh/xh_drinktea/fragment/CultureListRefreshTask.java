/*
 * Runnable that reloads the culture list, on whatever thread runs it, by calling loadCultureList
 * on the fragment.
 */
package com.xh.xh_drinktea.fragment;

class CultureListRefreshTask implements Runnable {

    final CultureListFragment fragment;

    CultureListRefreshTask(CultureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCultureList();
    }
}
