/*
 * Hosts three tab fragments in one container and switches between them by hiding the current one
 * and showing the target. A fragment is added only the first time it is needed. onCreate must run
 * initTabs and then initFragments, so that the button and fragment arrays are filled before any
 * tab switch or back press indexes them. onTabSelect and onKeyDown share the currentTab and
 * targetTab indices: onTabSelect sets targetTab and calls switchTab, while the back key returns to
 * tab 0 or, from tab 0, leads to LoginActivity.
 */
package com.xh.xh_drinktea.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.fragment.HomeFragment;
import com.xh.xh_drinktea.fragment.ProfileFragment;
import com.xh.xh_drinktea.fragment.PublishPlayFragment;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

public class HomeActivity1 extends BaseLoadingActivity {

    /**
     * The three fragments share an index with tabButtons in tabFragments: 0 is HomeFragment, 1 is
     * PublishPlayFragment and 2 is ProfileFragment.
     */
    private HomeFragment firstFragment;
    private PublishPlayFragment secondFragment;
    private ProfileFragment thirdFragment;
    private Fragment[] tabFragments;

    private Button[] tabButtons;
    /**
     * Index of the fragment now shown. It starts at 0, matching the button selected in initTabs
     * and the only fragment added in initFragments.
     */
    private int currentTab;
    private int previousTab;
    /**
     * switchTab reads this, so callers must set it before calling switchTab.
     */
    private int targetTab;     //目标tab项
    /**
     * Counts back presses while tab 0 is showing. Only the branch that returns from another tab to
     * tab 0 resets it.
     */
    private int backPressCount = 0;       //home页back事件次数

    private void initTabs() {
        tabButtons = new Button[3];
        tabButtons[0] = (Button) findViewById(R.id.button_tab1);
        tabButtons[1] = (Button) findViewById(R.id.button_tab2);
        tabButtons[2] = (Button) findViewById(R.id.button_tab3);
        // Only the first button starts selected and in the theme color, in step with currentTab
        // being 0.
        tabButtons[0].setSelected(true);
        tabButtons[0].setTextColor(getResources().getColor(R.color.appTheme));
    }

    private void initFragments() {
        firstFragment = new HomeFragment();
        secondFragment = new PublishPlayFragment();
        thirdFragment = new ProfileFragment();
        tabFragments = new Fragment[]{firstFragment, secondFragment, thirdFragment};
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // Only the home fragment is added here; switchTab and onKeyDown add the other two on their
        // first use.
        trx.add(R.id.fragment_container, firstFragment).show(firstFragment).commit();
    }

    /**
     * Hides the current fragment, adds the target if needed and shows it, then moves the selected
     * state and theme color from the old button to the new one. For example, with currentTab 0 and
     * targetTab 2 on first use: home is hidden, profile is added and shown, button 0 turns grey
     * and button 2 is highlighted, and then previousTab becomes 0 and currentTab becomes 2.
     */
    public void switchTab() {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.hide(tabFragments[currentTab]);
        // A fragment may be added to the manager only once, so later switches just show the
        // existing instance.
        if (!tabFragments[targetTab].isAdded()) {
            trx.add(R.id.fragment_container, tabFragments[targetTab]);
        }
        trx.show(tabFragments[targetTab]).commit();
        tabButtons[currentTab].setSelected(false);
        tabButtons[currentTab].setTextColor(getResources().getColor(R.color.white_a0a0a0));
        tabButtons[targetTab].setSelected(true);                //更新目标tab为选中状态
        tabButtons[targetTab].setTextColor(getResources().getColor(R.color.appTheme));
        // These two assignments must stay after the button updates, because those updates index by
        // the old currentTab.
        previousTab = currentTab;
        currentTab = targetTab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home);
        initTabs();
        initFragments();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back skip this block and are consumed by the final return true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            // From tab 1 or 2, this does the same work as switchTab with a target of 0, but
            // written inline, so previousTab keeps its old value.
            if (currentTab != 0) {
                backPressCount = 0;
                trx.hide(tabFragments[currentTab]);
                if (!tabFragments[0].isAdded()) {
                    trx.add(R.id.fragment_container, tabFragments[0]);
                }
                trx.show(tabFragments[0]).commit();
                tabButtons[currentTab].setSelected(false);
                tabButtons[currentTab].setTextColor(getResources().getColor(R.color.white_a0a0a0));
                tabButtons[0].setSelected(true);                //更新目标tab为选中状态
                tabButtons[0].setTextColor(getResources().getColor(R.color.appTheme));
                targetTab = 0;
                currentTab = 0;
                return false;
            } else {
                // In take-look mode, back on the home tab clears the flag and opens LoginActivity
                // with isfinish set to REQUEST_DEFAULT. LoginActivity.onNewIntent compares that
                // extra with RequestCodes.NONE to decide whether to finish.
                if (AppSettings.isTakeLook()) {
                    AppSettings.setTakeLook(false);
                    Intent i = new Intent(this, LoginActivity.class);
                    i.putExtra("isfinish", RequestCodes.REQUEST_DEFAULT);
                    startActivity(i);
                } else {
                    // The first press only shows a toast. The second and every later press open
                    // LoginActivity without the isfinish extra, which onNewIntent reads as NONE,
                    // because the count is not reset here.
                    backPressCount++;
                    if (backPressCount == 1) {
                        showToast("再点击一次退出");
                    } else {
                        Intent i = new Intent(this, LoginActivity.class);
                        startActivity(i);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Maps the tapped button's id to a tab index. An unknown id leaves targetTab at its previous
     * value.
     */
    public void onTabSelect(View v) {
        switch (v.getId()) {
            case R.id.button_tab1:
                targetTab = 0;
                break;
            case R.id.button_tab2:
                targetTab = 1;
                break;
            case R.id.button_tab3:
                targetTab = 2;
                break;
        }
        // Tapping the tab already shown does nothing. In take-look mode, tabs 1 and 2 first show a
        // login reminder, but the switch still happens.
        if (currentTab != targetTab) {
            if (targetTab == 1) {
                if (AppSettings.isTakeLook())
                    showLoginReminder();
            } else if (targetTab == 2) {
                if (AppSettings.isTakeLook())
                    showLoginReminderThenLogin();
            }
            switchTab();
        }

    }

}
