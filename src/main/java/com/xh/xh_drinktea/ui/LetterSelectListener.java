/*
 * Scrolls the city list to the group for the letter picked on the index bar.
 */
package com.xh.xh_drinktea.ui;

import com.xh.xh_drinktea.widget.OnLetterChangedListener;

class LetterSelectListener implements OnLetterChangedListener {

    final ChooseCityActivity activity;

    LetterSelectListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String result) {
        // 字母 A 对应第 1 组
        int group = result.toCharArray()[0] - 64;
        // Subtracting 64 turns 'C' (67) into 3; a number at or past the group count, e.g. 26 for
        // 'Z' with 20 groups, selects group 0 instead.
        if (group >= activity.cityAdapter.getGroupCount()) {
            activity.cityExpandableList.setSelectedGroup(0);
        } else {
            activity.cityExpandableList.setSelectedGroup(group);
        }
    }
}
