/*
 * Covers the tea-house screens against the Backend. These include the find list with sorting,
 * district and price filters, keyword search and bottom paging, and the detail screen with rooms,
 * teas, calls, collecting and sharing. Reading and writing reviews and the map screen are covered
 * too. names waits for the list to settle at an expected size and reads the row names; popup opens
 * a filter popup, pick chooses a row in it, and moreAt triggers a refresh directly. Tests seed or
 * inspect Backend tables through server.table, and Platform.setShareResult decides whether a share
 * succeeds.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.xh.xh_drinktea.ui.BaiDuMapActivity;
import com.xh.xh_drinktea.ui.CommentTeaHouseActivity;
import com.xh.xh_drinktea.ui.FindTeaHouseActivity;
import com.xh.xh_drinktea.ui.TastTeaDetailActivity;
import com.xh.xh_drinktea.ui.TeaHouseCommentActivity;
import com.xh.xh_drinktea.ui.TeaHouseDetailActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.FlowLayout;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;

import cn.sharesdk.framework.Platform;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HouseTest extends AppTestCase {

    /**
     * The share result is static, so it is reset after each test; shareTeaHouse relies on it
     * starting as false.
     */
    @After
    public void noShare() {
        Platform.setShareResult(false);
    }

    static AbsListView list(Activity a, int id) {
        return (AbsListView) a.findViewById(id);
    }

    /**
     * Waits until the list holds exactly n items and the refresh indicator has stopped, then joins
     * the row names with commas. With a wrong n it times out, so calls that discard the result
     * still act as waits.
     */
    static String names(Activity a, int n) {
        AbsListView l = list(a, R.id.pllv_find_tea_house);
        await(() -> l.getAdapter() != null && l.getCount() == n
                && !((SwipyRefreshLayout) a.findViewById(R.id.pullToRefreshLayout)).isRefreshing());
        String s = "";
        for (int i = 0; i < n; i++) {
            s += (i > 0 ? "," : "") + text(row(l, i), R.id.find_tea_house_item_name);
        }
        return s;
    }

    static FindTeaHouseActivity findIn(String city) {
        return start(FindTeaHouseActivity.class, new Intent().putExtra("location", city));
    }

    static PopupWindow popup(Activity a, int button) {
        click(a, button);
        // The filter buttons open PopupWindows, and the latest one recorded is the one just
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void pick(PopupWindow p, int listId, int i) {
        AbsListView l = (AbsListView) p.getContentView().findViewById(listId);
        // Waits until the popup's list holds row i, since its items may arrive after the popup
        // opens.
        await(() -> l.getAdapter() != null && l.getCount() > i);
        l.performItemClick(row(l, i), i, i);
    }

    static void moreAt(FindTeaHouseActivity a, RefreshDirection d) {
        // onRefresh is called directly instead of dragging the layout, and one second of clock
        // lets delayed work finish.
        a.onRefresh(d);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void findSortAndFilterTeaHouses() {
        // The fixed position makes distances deterministic; the second row's 1.027km depends on
        // it.
        AppSettings.setLatitude(22.5405f);
        AppSettings.setLongitude(113.9402f);
        FindTeaHouseActivity a = findIn("深圳市");
        assertEquals("茶语轩,清风茶馆,紫砂茶舍,云水禅茶", names(a, 4));
        View second = row(list(a, R.id.pllv_find_tea_house), 1);
        assertEquals("1.027km 88￥/人 2评论", text(second, R.id.find_tea_house_item_distance) + " "
                + text(second, R.id.find_tea_house_item_price) + " " + text(second, R.id.find_tea_house_item_comment_count));

        // Sorting by comment count and then by score each reorders the same four houses.
        a.findViewById(R.id.cb_filter_by_comment).performClick();
        assertEquals("茶语轩,云水禅茶,清风茶馆,紫砂茶舍", names(a, 4));
        a.findViewById(R.id.cb_filter_by_score).performClick();
        assertEquals("云水禅茶,紫砂茶舍,清风茶馆,茶语轩", names(a, 4));

        PopupWindow districts = popup(a, R.id.rb_filter_by_district);
        // District index 2 opens its circles, and circle 1 narrows the list to one house and
        // becomes the button label; district 0 then restores the 区域 label and all four houses.
        pick(districts, R.id.districtListView, 2);
        pick(districts, R.id.circleListView, 1);
        assertEquals("茶语轩", names(a, 1));
        assertEquals("华强北", text(a, R.id.rb_filter_by_district));
        pick(popup(a, R.id.rb_filter_by_district), R.id.districtListView, 0);
        assertEquals("区域", text(a, R.id.rb_filter_by_district));
        // The result is discarded; this only waits for the four houses to return.
        names(a, 4);

        pick(popup(a, R.id.rb_filter_by_price), R.id.priceListView, 1);
        assertEquals("紫砂茶舍", names(a, 1));
        assertEquals("0-50", text(a, R.id.rb_filter_by_price));
        // A custom range entered through confirmTv filters 100 to 300 without using a list row;
        // index 4 then sets the open-ended 201以上 band.
        PopupWindow price = popup(a, R.id.rb_filter_by_price);
        ((EditText) price.getContentView().findViewById(R.id.minPriceInput)).setText("100");
        ((EditText) price.getContentView().findViewById(R.id.maxPriceInput)).setText("300");
        assertTrue(price.getContentView().findViewById(R.id.confirmTv).performClick());
        assertEquals("云水禅茶,茶语轩", names(a, 2));
        pick(popup(a, R.id.rb_filter_by_price), R.id.priceListView, 4);
        assertEquals("茶语轩", names(a, 1));
        assertEquals("201以上", text(a, R.id.rb_filter_by_price));
    }

    @Test
    public void searchTeaHousesAndPageOn() {
        JsonObject first = server.table("restaurants").get(0).getAsJsonObject();
        // Sixteen copies of the first house are added, with ids 100 to 115, names 分店0 to 分店15 and
        // scores 2.0 to 2.9 repeating, bringing the table to 20 houses.
        for (int i = 0; i < 16; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("id", String.valueOf(100 + i));
            copy.addProperty("name", "分店" + i);
            copy.addProperty("score", "2." + (i % 10));
            server.table("restaurants").add(copy);
        }
        FindTeaHouseActivity a = findIn("深圳");
        // The first page holds 15; one bottom refresh adds the other 5, and the set size shows
        // that no row was repeated.
        names(a, 15);
        moreAt(a, RefreshDirection.BOTTOM);
        String all = names(a, 20);
        assertEquals(20, new HashSet<>(Arrays.asList(all.split(","))).size());
        // 分店9 and 分店8 are the only copies scored 2.9 and 2.8, and they must follow the four
        // originals.
        assertTrue(all.startsWith("茶语轩,清风茶馆,紫砂茶舍,云水禅茶,分店9,分店8"));
        // With all 20 shown, a further bottom refresh only raises the no-more-data toast.
        moreAt(a, RefreshDirection.BOTTOM);
        awaitToast("没有更多数据了");

        // the picked sort holds for a search's pages and after the search is cancelled
        a.findViewById(R.id.cb_filter_by_comment).performClick();
        names(a, 15);
        click(a, R.id.btn_nav_action_keyword);
        EditText key = (EditText) a.findViewById(R.id.et_search);
        // The first house's address matches it and its 16 copies, 17 in all, which takes two
        // pages.
        key.setText(first.get("address").getAsString());
        click(a, R.id.btn_search);
        names(a, 15);
        moreAt(a, RefreshDirection.BOTTOM);
        assertEquals(17, new HashSet<>(Arrays.asList(names(a, 17).split(","))).size());
        key.setText("紫砂");
        // Once the field is edited after a search, the button reads 搜索 again.
        assertEquals("搜索", text(a, R.id.btn_search));
        click(a, R.id.btn_search);
        assertEquals("紫砂茶舍", names(a, 1));
        key.setText("没有这家");
        click(a, R.id.btn_search);
        await(() -> a.findViewById(R.id.tv_find_tea_house_empty).getVisibility() == View.VISIBLE);
        // Searching with an empty field restores the search bar and the full paged list under the
        // chosen sort.
        key.setText("");
        click(a, R.id.btn_search);
        assertEquals(View.VISIBLE, a.findViewById(R.id.include_find_tea_house_search).getVisibility());
        names(a, 15);
        moreAt(a, RefreshDirection.BOTTOM);
        assertEquals(20, new HashSet<>(Arrays.asList(names(a, 20).split(","))).size());
    }

    static TeaHouseDetailActivity detail(String id) {
        TeaHouseDetailActivity a = start(TeaHouseDetailActivity.class, new Intent().putExtra("id", id));
        // A non-empty name means the detail reply has been applied.
        await(() -> text(a, R.id.nameView).length() > 0);
        return a;
    }

    @Test
    public void teaHouseDetail() {
        TeaHouseDetailActivity a = detail("1");
        assertEquals("清风茶馆 88元", text(a, R.id.titleTextView) + " " + text(a, R.id.avgPrice));
        assertEquals(3, list(a, R.id.serviceGrid).getCount());
        AbsListView rooms = list(a, R.id.roomList);
        View room = row(rooms, 1);
        assertEquals("218元/人", text(room, R.id.room_price));
        // Each room's book button starts an intent with the house's tel: URI.
        assertTrue(room.findViewById(R.id.book_button).performClick());
        assertEquals("tel:0755-86001234", started(a).getDataString());

        AbsListView teas = list(a, R.id.goodTeaList);
        assertEquals(2, teas.getCount());
        teas.performItemClick(row(teas, 1), 1, 1);
        Intent tea = started(a);
        assertEquals(TastTeaDetailActivity.class.getName(), tea.getComponent().getClassName());
        assertEquals("2", tea.getStringExtra("id"));

        click(a, R.id.phone);
        assertEquals(Intent.ACTION_DIAL, started(a).getAction());
        assertTrue(text(popup(a, R.id.info).getContentView(), R.id.infoText).contains("科技园"));
    }

    @Test
    public void collectAndUncollectTeaHouse() {
        AppSettings.setUserId("1");
        TeaHouseDetailActivity a = detail("3");
        // Collecting shows a toast and checks the box; a second detail screen for house 3 must
        // load the checked state from the Backend.
        click(a, R.id.collect);
        awaitToast("收藏成功");
        assertTrue(((CheckBox) a.findViewById(R.id.collectCheck)).isChecked());
        TeaHouseDetailActivity again = detail("3");
        CheckBox box = (CheckBox) again.findViewById(R.id.collectCheck);
        await(box::isChecked);
        click(again, R.id.collect);
        awaitToast("已取消收藏");
        assertFalse(box.isChecked());
    }

    @Test
    public void readTeaHouseComments() {
        // House 2 has three comments and two tags, and the tag layout must take its parent's full
        // width.
        TeaHouseCommentActivity a = start(TeaHouseCommentActivity.class, new Intent().putExtra("id", "2").putExtra("page", 1));
        AbsListView l = list(a, R.id.activity_tea_house_comment_list);
        await(() -> l.getAdapter() != null);
        assertEquals(3, l.getCount());
        assertEquals("小何", text(row(l, 0), R.id.user_name));
        FlowLayout tags = (FlowLayout) a.findViewById(R.id.activity_tea_house_comment_tag_layout);
        assertEquals(2, tags.getChildCount());
        View tag = tags.getChildAt(0);
        assertEquals("性价比高(3)", text(tag, R.id.layout_comment_tag_text) + text(tag, R.id.layout_comment_tag_count));
        assertEquals(((View) tags.getParent()).getWidth(), tags.getWidth());

        // House 4 has no comments, so the list is hidden while the title stays.
        TeaHouseCommentActivity none = start(TeaHouseCommentActivity.class, new Intent().putExtra("id", "4").putExtra("page", 1));
        await(() -> none.findViewById(R.id.activity_tea_house_comment_list).getVisibility() == View.GONE);
        assertEquals("茶馆评价", text(none, R.id.activity_tea_house_comment_title));
    }

    /**
     * setRating takes a float, so whole stars become values like 2.0, as label_kw shows.
     */
    static void rate(Activity a, int id, int stars) {
        ((RatingBar) a.findViewById(id)).setRating(stars);
    }

    @Test
    public void writeTeaHouseReview() {
        AppSettings.setUserId("1");
        CommentTeaHouseActivity a = start(CommentTeaHouseActivity.class, new Intent().putExtra("id", "4").putExtra("page", 1));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        FlowLayout tags = (FlowLayout) a.findViewById(R.id.tag_layout);
        await(() -> tags.getChildCount() == 5);
        rate(a, R.id.rating_hj, 5);
        rate(a, R.id.rating_fw, 4);
        // Submitting validates in order, all four ratings first and then the comment text, so only
        // the third submit reaches the Backend.
        click(a, R.id.btn_submit);
        awaitToast("请给环境、服务、价格和口味都打分");
        rate(a, R.id.rating_jg, 3);
        rate(a, R.id.rating_kw, 2);
        assertEquals("2.0分", text(a, R.id.label_kw));
        click(a, R.id.btn_submit);
        awaitToast("请输入点评内容");
        ((CheckBox) tags.getChildAt(1)).setChecked(true);
        ((EditText) a.findViewById(R.id.edit_comment)).setText("茶很香，包厢安静");
        click(a, R.id.btn_submit);
        awaitToast("点评成功");
        assertTrue(a.isFinishing());
        // The new review is expected at index 6 of restaurant_comments. The ratings are stored as
        // 5.0 down to 2.0, and checking tag child 1 stores tags as 2.
        JsonObject c = server.table("restaurant_comments").get(6).getAsJsonObject();
        String got = "";
        for (String k : new String[] {"score_type_hj", "score_type_fw", "score_type_jg", "score_type_kw", "tags"}) {
            got += c.get(k).getAsString() + " ";
        }
        assertEquals("5.0 4.0 3.0 2.0 2 ", got);
    }

    /**
     * Returns the controller rather than the activity, so a test can destroy the map screen later.
     */
    static ActivityController<BaiDuMapActivity> map() {
        TeaHouseDetailActivity d = detail("1");
        click(d, R.id.address);
        // The map is opened by the intent that the detail screen's address button fired.
        return Robolectric.buildActivity(BaiDuMapActivity.class, started(d)).setup();
    }

    @Test
    public void mapShowsTheTeaHouse() {
        BaiDuMapActivity a = map().get();
        awaitToast("抱歉，未能找到结果");
        assertEquals(1, ((MapView) a.findViewById(R.id.bmap_view)).getMap().overlays.size());
    }

    @Test
    public void routeWithoutMapAppOffersIt() {
        // Routing needs a fix; the properties are cleared in finally because this class has no
        // noFix of its own.
        System.setProperty("baidu.latitude", "22.55");
        System.setProperty("baidu.longitude", "113.95");
        try {
            ActivityController<BaiDuMapActivity> closed = map();
            BaiDuMapActivity a = closed.get();
            // Without the map app installed, walking directions raise an install prompt whose
            // confirmation opens the store page.
            click(a, R.id.btn_walk);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("market://details?id=com.baidu.BaiduMap", started(a).getDataString());
            // a closed map screen no longer hears the shared location client
            closed.destroy();
            // The latest alert dialog must still be the first one, so no new dialog appeared after
            // the locate click on the new screen.
            click(map().get(), R.id.btn_findlocate);
            assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            System.clearProperty("baidu.latitude");
            System.clearProperty("baidu.longitude");
        }
    }

    @Test
    public void shareTeaHouse() {
        TeaHouseDetailActivity a = detail("1");
        click(a, R.id.share);
        // dialogView is the share dialog's content, read straight from the activity field.
        assertTrue(a.dialogView.findViewById(R.id.wechat).performClick());
        awaitToast("分享失败");
        // The first share fails under the default false result; after setting true, the next share
        // succeeds.
        Platform.setShareResult(true);
        click(a, R.id.share);
        assertTrue(a.dialogView.findViewById(R.id.qzone).performClick());
        awaitToast("分享成功");
    }

    @Test
    public void shareTea() {
        Platform.setShareResult(true);
        TastTeaDetailActivity a = start(TastTeaDetailActivity.class, new Intent().putExtra("id", "1"));
        assertTrue(a.findViewById(R.id.activity_tast_tea_detail_comment_panel_user).isShown());
        // The click is repeated until the dialog shows, since a click made before the detail has
        // loaded may not open it.
        await(() -> {
            a.findViewById(R.id.activity_tast_tea_detail_comment_panel_user).performClick();
            return a.dialog != null && a.dialog.isShowing();
        });
        assertTrue(a.dialogView.findViewById(R.id.dialog_share_wechatmoments).performClick());
        awaitToast("分享成功");
    }
}
