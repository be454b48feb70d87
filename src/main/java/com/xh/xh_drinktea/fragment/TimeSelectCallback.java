/*
 * Finishes the time selection for PublishPlayFragment. It stores the first and second levels
 * joined by one space as the value to submit, and shows them on screen joined by two spaces. The
 * type argument is not used.
 */
package com.xh.xh_drinktea.fragment;

import com.xh.xh_drinktea_lib.wheelview.OnTimeSelectedListener;

class TimeSelectCallback implements OnTimeSelectedListener {

    final PublishPlayFragment fragment;
    private final String firstLevel;

    TimeSelectCallback(PublishPlayFragment fragment, String firstLevel) {
        this.fragment = fragment;
        this.firstLevel = firstLevel;
    }

    @Override
    public void onTimeSelected(String secondLevel, int type) {
        fragment.time = firstLevel + " " + secondLevel;
        // The displayed text differs from the stored value. For "Mon" and "14:00" the stored value
        // is "Mon 14:00" and the display is "Mon  14:00".
        fragment.timeView.setText(firstLevel + "  " + secondLevel);
    }
}
