/*
 * Drives WelcomeActivity through its first-launch guide under Robolectric. It checks that the
 * guide has three pages and three indicator dots, and that the last page shows the button.
 * Clicking that button clears AppSettings' first-download flag and opens LoginActivity, and a
 * later start goes straight to LoginActivity.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

import org.junit.Test;

public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void guideEndsInLoginAndIsShownOnce() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.pager);
        LinearLayout dots = (LinearLayout) welcome.findViewById(R.id.welcome_dots_container);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        // Index 2 is the last of the three pages, so the loop below expects only the third dot to
        // use the focused drawable.
        pager.setCurrentItem(2);
        View go = pager.getChildAt(2).findViewById(R.id.btn_inner);
        assertEquals(View.VISIBLE, go.getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 2 ? R.drawable.page_indicator_focused : R.drawable.page_indicator,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        go.performClick();
        // The second start below relies on the click having cleared this flag; with the flag still
        // set it would show the guide again.
        assertFalse(AppSettings.isFirstDownload());
        Intent next = started(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // the next start skips the guide
        WelcomeActivity again = start(WelcomeActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(again).getComponent().getClassName());
    }
}
