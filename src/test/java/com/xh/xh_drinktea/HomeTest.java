/*
 * Drives the home screen and what it opens against the Backend: tab switching and the back key,
 * the rotating banners, recommendations for a located or stored city, the city chooser, the banner
 * web page, and the version check with its download service. Location comes from the baidu.*
 * system properties, which noFix clears before each test and locate sets. Network-up is simulated
 * with the connectivity broadcast. Some tests wrap entries of server.apis to count or flag
 * requests before delegating to the original handler.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.xh.xh_drinktea.fragment.ProfileFragment;
import com.xh.xh_drinktea.fragment.RecommendedTeaFragment;
import com.xh.xh_drinktea.fragment.RecommendedTeaHouseFragment;
import com.xh.xh_drinktea.modle.FindTeaHouseModle;
import com.xh.xh_drinktea.modle.TastTeaModle;
import com.xh.xh_drinktea.service.VersionService;
import com.xh.xh_drinktea.ui.BannerNewsActivity;
import com.xh.xh_drinktea.ui.ChooseCityActivity;
import com.xh.xh_drinktea.ui.HomeActivity1;
import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea.ui.TastTeaDetailActivity;
import com.xh.xh_drinktea.ui.TeaHouseDetailActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestCase {

    @Before
    public void noFix() {
        System.clearProperty("baidu.latitude");
        System.clearProperty("baidu.longitude");
        System.clearProperty("baidu.city");
        AppSettings.setUserId("1");
    }

    /** The home screen once the network is up (the system's connectivity broadcast). */
    private static HomeActivity1 home() {
        HomeActivity1 home = start(HomeActivity1.class);
        // Idling delivers the broadcast to receivers registered during setup, which start the
        // loading that the banner and recommendation tests wait for.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Only the city name varies between tests; the coordinates are fixed.
     */
    private static void locate(String city) {
        System.setProperty("baidu.latitude", "30.25");
        System.setProperty("baidu.longitude", "120.16");
        System.setProperty("baidu.city", city);
    }

    private static <T extends Fragment> T fragment(HomeActivity1 home, Class<T> type) {
        // Hidden fragments stay attached, so they are found too; when none of the type exists, the
        // AssertionError names the class.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Names are joined by single spaces. A missing adapter yields the empty string, so await keeps
     * polling until data arrives. Any item that is not a FindTeaHouseModle is cast to
     * TastTeaModle.
     */
    private static String rows(Fragment f) {
        ListAdapter a = ((ListView) f.getView().findViewById(R.id.my_listview)).getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object o = a.getItem(i);
            s.append(o instanceof FindTeaHouseModle ? ((FindTeaHouseModle) o).getName() : ((TastTeaModle) o).getName()).append(' ');
        }
        return s.toString().trim();
    }

    private static boolean back(HomeActivity1 home) {
        // onKeyDown is called directly rather than dispatched, and its return says whether the
        // activity consumed the key.
        boolean r = home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    @Test
    public void tabsSwitchAndBackLeadsToExit() {
        // No connectivity broadcast is sent, because this flow needs no loaded data.
        HomeActivity1 home = start(HomeActivity1.class);
        click(home, R.id.button_tab3);
        assertTrue(fragment(home, ProfileFragment.class).isVisible());
        assertTrue(home.findViewById(R.id.button_tab3).isSelected());
        assertFalse(home.findViewById(R.id.button_tab1).isSelected());

        // From another tab the first back returns to tab1 and only hides ProfileFragment instead
        // of removing it.
        back(home);
        assertTrue(home.findViewById(R.id.button_tab1).isSelected());
        assertTrue(fragment(home, ProfileFragment.class).isHidden());
        // From tab1 the first back shows the confirmation toast and starts nothing; the next back
        // starts LoginActivity.
        back(home);
        assertTrue(ShadowToast.showedToast("再点击一次退出"));
        assertNull(started(home));
        back(home);
        Intent exit = started(home);
        assertEquals(LoginActivity.class.getName(), exit.getComponent().getClassName());
        assertFalse(exit.hasExtra("isfinish"));
    }

    @Test
    public void guestBackGoesToLogin() {
        // In take-look mode two backs from tab2 reach LoginActivity with isfinish 0. The -1
        // default proves the extra is present, whereas the signed-in exit has none.
        AppSettings.setTakeLook(true);
        HomeActivity1 home = start(HomeActivity1.class);
        click(home, R.id.button_tab2);
        assertTrue(home.findViewById(R.id.button_tab2).isSelected());
        back(home);
        back(home);
        Intent login = started(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("isfinish", -1));
    }

    @Test
    public void bannersRotateAndOpenTheirTargets() {
        HomeActivity1 home = home();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager_banner);
        LinearLayout dots = (LinearLayout) home.findViewById(R.id.layout_dots);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(3, dots.getChildCount());

        // Reaching item 1 shows that the pager advanced by itself while await idled the looper.
        // With the middle page current, both neighbours are attached as children under ViewPager's
        // default offscreen limit of one.
        await(() -> pager.getCurrentItem() == 1);
        // each page opens its banner's target: a web page for a url, else the screen jump_param names
        Map<String, Intent> opened = new HashMap<>();
        // Keying by short class name makes the check independent of which child holds which
        // banner.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = started(home);
            opened.put(next.getComponent().getShortClassName(), next);
        }
        assertEquals("http://203.0.113.10/Public/news/tea_culture.html", opened.get(".ui.BannerNewsActivity").getStringExtra("url"));
        assertEquals("1", opened.get(".ui.TeaHouseDetailActivity").getStringExtra("id"));
        assertEquals("买茶", opened.get(".ui.TastTeaActivity").getStringExtra("title"));

        // a reconnect loads them again without doubling the dots
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The reload shows as the pager returning to item 0; three dots afterwards means the old
        // dots were replaced, not added to.
        await(() -> pager.getCurrentItem() == 0);
        assertEquals(3, dots.getChildCount());
    }

    @Test
    public void locatedCityGetsItsRecommendations() {
        List<String> calls = new CopyOnWriteArrayList<>();
        // Every handler is wrapped to log its name and then delegate; a copy-on-write list lets
        // handlers append while await iterates it.
        server.apis.replaceAll((name, api) -> p -> {
            calls.add(name);
            return api.handle(p);
        });
        // The fix reports 杭州市, but the button and the stored address must show 杭州 without the
        // suffix.
        locate("杭州市");
        HomeActivity1 home = home();
        Fragment houses = fragment(home, RecommendedTeaHouseFragment.class);
        await(() -> rows(houses).equals("湖畔居茶楼 青藤茶馆"));
        assertEquals("杭州", text(home, R.id.btn_city));
        assertEquals("杭州", AppSettings.getAddress());
        await(() -> rows(fragment(home, RecommendedTeaFragment.class)).equals("西湖龙井 武夷大红袍 勐海熟普"));
        // a reconnect locates again, and the fix is taken once
        await(() -> Collections.frequency(calls, "get_recommended_tea") == 2);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> Collections.frequency(calls, "get_recommended_tea") >= 4);
        assertEquals(2, Collections.frequency(calls, "get_city_id"));
        // started pops intents in firing order, so each click's intent is read before the next
        // click.
        click(home, R.id.btn_find_tea_house);
        assertEquals("杭州", started(home).getStringExtra("location"));
        click(home, R.id.layout_led);
        assertEquals(1, started(home).getIntExtra("entrance", 0));
        // a row opens the house or tea it shows
        ((ListView) houses.getView().findViewById(R.id.my_listview)).performItemClick(null, 1, 1);
        // The intent home fired is relaunched as the detail activity, which then loads the house
        // by itself.
        TeaHouseDetailActivity house = start(TeaHouseDetailActivity.class, started(home));
        await(() -> text(house, R.id.nameView).equals("青藤茶馆"));
        ((ListView) fragment(home, RecommendedTeaFragment.class).getView().findViewById(R.id.my_listview)).performItemClick(null, 1, 1);
        TastTeaDetailActivity tea = start(TastTeaDetailActivity.class, started(home));
        await(() -> text(tea, R.id.layout_header_title).equals("武夷大红袍"));
    }

    @Test
    public void noFixUsesTheStoredCity() {
        // Without fix properties the stored address picks the city, and 上海 yields a single house.
        AppSettings.setAddress("上海");
        HomeActivity1 home = home();
        Fragment houses = fragment(home, RecommendedTeaHouseFragment.class);
        await(() -> rows(houses).equals("湖心亭茶楼"));
        assertEquals("上海", text(home, R.id.btn_city));
    }

    @Test
    public void chosenCityReloadsHome() {
        locate("杭州");
        HomeActivity1 home = home();
        await(() -> home.findViewById(R.id.btn_city).isEnabled());
        click(home, R.id.btn_city);
        Intent choose = started(home);
        assertEquals("杭州", choose.getStringExtra("location"));

        ChooseCityActivity chooser = start(ChooseCityActivity.class, choose);
        ExpandableListView list = (ExpandableListView) chooser.findViewById(R.id.expandable_list_view);
        await(() -> list.getExpandableListAdapter() != null);
        assertEquals("热门城市", list.getExpandableListAdapter().getGroup(0));
        assertEquals(5, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("成都", list.getExpandableListAdapter().getChild(3, 0));
        assertEquals("长沙", list.getExpandableListAdapter().getChild(3, 1));
        assertEquals("W", list.getExpandableListAdapter().getGroup(23));
        assertEquals("武汉", list.getExpandableListAdapter().getChild(23, 0));

        View bar = chooser.findViewById(R.id.sidebar);
        // The divisor treats the sidebar as 27 equal slots, and 3.5 aims at the middle of slot 3.
        // A 270 px bar gives y = 35, inside 30 to 40. Touching there must scroll group 3 to the
        // top of the list.
        float y = bar.getHeight() * 3.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(list.getFirstVisiblePosition())));

        ((EditText) chooser.findViewById(R.id.search_input)).setText("州");
        // Entering text shows the flat result list: 州 matches four cities with 苏州 first, and 上海
        // narrows it to one.
        ListView found = (ListView) chooser.findViewById(R.id.city_listView);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(4, found.getAdapter().getCount());
        assertEquals("苏州", found.getAdapter().getItem(0));
        ((EditText) chooser.findViewById(R.id.search_input)).setText("上海");
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(found.performItemClick(null, 0, 0));
        assertTrue(chooser.isFinishing());
        assertEquals("上海", shadowOf(chooser).getResultIntent().getStringExtra("location"));

        // The two activities were built separately, so the chooser's result is handed to home by
        // hand, matched to the request intent it answers.
        shadowOf(home).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("上海", text(home, R.id.btn_city));
        await(() -> rows(fragment(home, RecommendedTeaHouseFragment.class)).equals("湖心亭茶楼"));
    }

    @Test
    public void bannerPageLoadsInItsWebView() {
        String url = "http://203.0.113.10/Public/news/tea_culture.html";
        BannerNewsActivity news = start(BannerNewsActivity.class, new Intent().putExtra("url", url));
        WebView web = (WebView) news.findViewById(R.id.webview_news);
        // The shadow only records the URL, so the client's page callbacks are invoked by hand to
        // drive the visibility changes.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.news_msg_layout).getVisibility());
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "", url);
        assertEquals("网页加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionDownloadsAndInstalls() {
        HomeActivity1 home = home();
        // With the versions table as given, the check ends in an update dialog;
        // sameVersionShowsNoDialog removes row 1 to avoid it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts a service rather than an activity, so the intent is read from
        // the application shadow.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("http://203.0.113.10/Public/apk/drinktea_2.apk", download.getStringExtra("doawnload"));

        VersionService service;
        synchronized (server) { // the backend serves nothing until the notice has been seen
            // Robolectric only records the service start, so the service is built from that intent
            // and given start id 1 by hand.
            service = Robolectric.buildService(VersionService.class, download).create().startCommand(0, 1).get();
            assertEquals(1, shadowOf(service.getSystemService(android.app.NotificationManager.class)).size());
        }
        await(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved package must be 48 KiB (49152 bytes) and kept under the service's files
        // directory.
        assertEquals(48 * 1024, new File(install.getData().getPath()).length());
        assertTrue(install.getData().getPath().startsWith(service.getFilesDir().getPath()));

        Intent gone = new Intent().putExtra("doawnload", "http://203.0.113.10/Public/apk/gone.apk");
        // A URL the Backend cannot serve must end in the failure toast, with no notification left
        // and the service stopping itself.
        VersionService failed = Robolectric.buildService(VersionService.class, gone).create().startCommand(0, 2).get();
        awaitToast("下载失败");
        assertEquals(0, shadowOf(failed.getSystemService(android.app.NotificationManager.class)).size());
        assertTrue(shadowOf(failed).isStoppedBySelf());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        server.table("versions").remove(1);
        // A one-element array is a mutable flag the lambda may write, since captured locals must
        // be effectively final.
        boolean[] asked = new boolean[1];
        backend.Backend.Api check = server.apis.get("get_new_version");
        server.apis.put("get_new_version", p -> {
            asked[0] = true;
            return check.handle(p);
        });
        home();
        await(() -> asked[0]);
        // Once the check has been asked, half a second more of idling gives a late dialog time to
        // appear before asserting that none did.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
