package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea_lib.wheelview.OnDateSelectedListener;

class CategoryCallback implements OnDateSelectedListener {

    final PublishPlayFragment fragment;

    CategoryCallback(PublishPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String date, final boolean isDateSelected) {
        fragment.showWheelPicker(date, isDateSelected);
    }
}
