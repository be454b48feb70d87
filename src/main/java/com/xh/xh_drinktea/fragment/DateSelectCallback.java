/*
 * Date wheel listener that passes the chosen date and its selected flag unchanged to
 * PublishPlayFragment.showTimePicker, so the time picker follows the date choice.
 */
package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea_lib.wheelview.OnDateSelectedListener;

class DateSelectCallback implements OnDateSelectedListener {

    final PublishPlayFragment fragment;

    DateSelectCallback(PublishPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String date, final boolean isDateSelected) {
        fragment.showTimePicker(date, isDateSelected);
    }
}
