package com.xh.xh_drinktea.fragment;

class RefreshTask implements Runnable {

    final CultureListFragment fragment;

    RefreshTask(CultureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCultureList();
    }
}
