package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Backend;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.xh_drinktea.ui.BaiDuMapActivity;
import com.xh.xh_drinktea.ui.CommentTeaHouseActivity;
import com.xh.xh_drinktea.ui.FindTeaHouseActivity;
import com.xh.xh_drinktea.ui.TastTeaDetailActivity;
import com.xh.xh_drinktea.ui.TeaHouseCommentActivity;
import com.xh.xh_drinktea.ui.TeaHouseDetailActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.FlowLayout;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;

import cn.sharesdk.framework.Platform;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HouseTest extends AppTestCase {

    @After
    public void noShare() {
        Platform.setShareResult(false);
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.pllv_find_tea_house);
    }

    /** The names the tea-house list shows, once it shows n rows. */
    static String names(Activity a, int n) {
        await(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == n && !refreshing(a));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(i > 0 ? "," : "").append(((TextView) row(a, i).findViewById(R.id.find_tea_house_item_name)).getText());
        }
        return s.toString();
    }

    static boolean refreshing(Activity a) {
        return ((com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout)
                a.findViewById(R.id.pullToRefreshLayout)).isRefreshing();
    }

    static View row(Activity a, int i) {
        return list(a).getAdapter().getView(i, null, list(a));
    }

    static FindTeaHouseActivity findIn(String city) {
        return start(FindTeaHouseActivity.class, new Intent().putExtra("location", city));
    }

    static PopupWindow popup(Activity a, int button) {
        click(a, button);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void pick(PopupWindow p, int listId, int row) {
        ListView l = (ListView) p.getContentView().findViewById(listId);
        await(() -> l.getAdapter() != null && l.getAdapter().getCount() > row);
        l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
    }

    @Test
    public void findSortAndFilterTeaHouses() {
        AppSettings.setLatitude(22.5405f);
        AppSettings.setLongitude(113.9402f);
        FindTeaHouseActivity a = findIn("深圳市");
        assertEquals("茶语轩,清风茶馆,紫砂茶舍,云水禅茶", names(a, 4));
        assertEquals("1.027km", ((TextView) row(a, 1).findViewById(R.id.find_tea_house_item_distance)).getText().toString());
        assertEquals("88￥/人", ((TextView) row(a, 1).findViewById(R.id.find_tea_house_item_price)).getText().toString());
        assertEquals("2评论", ((TextView) row(a, 1).findViewById(R.id.find_tea_house_item_comment_count)).getText().toString());

        a.findViewById(R.id.cb_filter_by_comment).performClick();
        assertEquals("茶语轩,云水禅茶,清风茶馆,紫砂茶舍", names(a, 4));
        a.findViewById(R.id.cb_filter_by_score).performClick();
        assertEquals("云水禅茶,紫砂茶舍,清风茶馆,茶语轩", names(a, 4));

        PopupWindow districts = popup(a, R.id.rb_filter_by_district);
        pick(districts, R.id.districtListView, 2);
        pick(districts, R.id.circleListView, 1);
        assertEquals("茶语轩", names(a, 1));
        assertEquals("华强北", text(a, R.id.rb_filter_by_district));
        pick(popup(a, R.id.rb_filter_by_district), R.id.districtListView, 0);
        assertEquals("区域", text(a, R.id.rb_filter_by_district));
        assertEquals(4, names(a, 4).split(",").length);

        pick(popup(a, R.id.rb_filter_by_price), R.id.priceListView, 1);
        assertEquals("紫砂茶舍", names(a, 1));
        assertEquals("0-50", text(a, R.id.rb_filter_by_price));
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
        for (int i = 0; i < 16; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("id", String.valueOf(100 + i));
            copy.addProperty("name", "分店" + i);
            copy.addProperty("score", "2." + (i % 10));
            server.table("restaurants").add(copy);
        }
        FindTeaHouseActivity a = findIn("深圳");
        await(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == 15);
        a.onRefresh(RefreshDirection.BOTTOM);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String all = names(a, 20);
        Set<String> distinct = new HashSet<>(java.util.Arrays.asList(all.split(",")));
        assertEquals(20, distinct.size());
        assertTrue(all.startsWith("茶语轩,清风茶馆,紫砂茶舍,云水禅茶,分店9,分店8"));
        a.onRefresh(RefreshDirection.BOTTOM);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitToast("没有更多数据了");

        click(a, R.id.btn_nav_action_keyword);
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_filter).getVisibility());
        ((EditText) a.findViewById(R.id.et_search)).setText("紫砂");
        assertEquals("搜索", text(a, R.id.btn_search));
        click(a, R.id.btn_search);
        assertEquals("紫砂茶舍", names(a, 1));
        ((EditText) a.findViewById(R.id.et_search)).setText("没有这家");
        click(a, R.id.btn_search);
        await(() -> a.findViewById(R.id.tv_find_tea_house_empty).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.et_search)).setText("");
        click(a, R.id.btn_search);
        assertEquals(View.VISIBLE, a.findViewById(R.id.include_find_tea_house_search).getVisibility());
        assertEquals(15, names(a, 15).split(",").length);
    }

    static TeaHouseDetailActivity detail(String id) {
        TeaHouseDetailActivity a = start(TeaHouseDetailActivity.class, new Intent().putExtra("id", id));
        await(() -> text(a, R.id.nameView).length() > 0);
        return a;
    }

    @Test
    public void teaHouseDetail() {
        TeaHouseDetailActivity a = detail("1");
        assertEquals("清风茶馆", text(a, R.id.titleTextView));
        assertEquals("88元", text(a, R.id.avgPrice));
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.scoreBar)).getRating(), 0.01);
        assertEquals(3, ((android.widget.GridView) a.findViewById(R.id.serviceGrid)).getAdapter().getCount());
        ListView rooms = (ListView) a.findViewById(R.id.roomList);
        assertEquals(2, rooms.getAdapter().getCount());
        View room = rooms.getAdapter().getView(1, null, rooms);
        assertEquals("218元/人", ((TextView) room.findViewById(R.id.room_price)).getText().toString());
        assertTrue(room.findViewById(R.id.book_button).performClick());
        assertEquals("tel:0755-86001234", started(a).getDataString());

        ListView teas = (ListView) a.findViewById(R.id.goodTeaList);
        assertEquals(2, teas.getAdapter().getCount());
        teas.performItemClick(teas.getAdapter().getView(1, null, teas), 1, 1);
        Intent tea = started(a);
        assertEquals(TastTeaDetailActivity.class.getName(), tea.getComponent().getClassName());
        assertEquals("2", tea.getStringExtra("id"));

        click(a, R.id.phone);
        assertEquals(Intent.ACTION_DIAL, started(a).getAction());
        PopupWindow info = popup(a, R.id.info);
        assertTrue(((TextView) info.getContentView().findViewById(R.id.infoText)).getText().toString().contains("科技园"));
    }

    @Test
    public void collectAndUncollectTeaHouse() {
        AppSettings.setUserId("1");
        TeaHouseDetailActivity a = detail("2");
        CheckBox box = (CheckBox) a.findViewById(R.id.collectCheck);
        click(a, R.id.collect);
        awaitToast("收藏成功");
        assertTrue(box.isChecked());
        TeaHouseDetailActivity again = detail("2");
        await(() -> ((CheckBox) again.findViewById(R.id.collectCheck)).isChecked());
        click(again, R.id.collect);
        awaitToast("取消收藏成功");
        assertFalse(((CheckBox) again.findViewById(R.id.collectCheck)).isChecked());
    }

    @Test
    public void readTeaHouseComments() {
        TeaHouseCommentActivity a = start(TeaHouseCommentActivity.class, new Intent().putExtra("id", "2").putExtra("page", 1));
        ListView l = (ListView) a.findViewById(R.id.activity_tea_house_comment_list);
        await(() -> l.getAdapter() != null);
        assertEquals(3, l.getAdapter().getCount());
        View first = l.getAdapter().getView(0, null, l);
        assertEquals("小何", ((TextView) first.findViewById(R.id.user_name)).getText().toString());
        FlowLayout tags = (FlowLayout) a.findViewById(R.id.activity_tea_house_comment_tag_layout);
        assertEquals(2, tags.getChildCount());
        assertEquals("性价比高", ((TextView) tags.getChildAt(0).findViewById(R.id.layout_comment_tag_text)).getText().toString());
        assertEquals("(3)", ((TextView) tags.getChildAt(0).findViewById(R.id.layout_comment_tag_count)).getText().toString());

        TeaHouseCommentActivity none = start(TeaHouseCommentActivity.class, new Intent().putExtra("id", "4").putExtra("page", 1));
        await(() -> none.findViewById(R.id.activity_tea_house_comment_list).getVisibility() == View.GONE);
        assertEquals("茶馆评价", text(none, R.id.activity_tea_house_comment_title));
    }

    @Test
    public void writeTeaHouseReview() {
        AppSettings.setUserId("1");
        CommentTeaHouseActivity a = start(CommentTeaHouseActivity.class, new Intent().putExtra("id", "4").putExtra("page", 1));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        FlowLayout tags = (FlowLayout) a.findViewById(R.id.tag_layout);
        await(() -> tags.getChildCount() == 4);
        ((RatingBar) a.findViewById(R.id.rating_hj)).setRating(5);
        ((RatingBar) a.findViewById(R.id.rating_fw)).setRating(4);
        click(a, R.id.btn_submit);
        awaitToast("请给环境、服务、价格和口味都打分");
        ((RatingBar) a.findViewById(R.id.rating_jg)).setRating(3);
        ((RatingBar) a.findViewById(R.id.rating_kw)).setRating(2);
        assertEquals("2.0分", text(a, R.id.label_kw));
        click(a, R.id.btn_submit);
        awaitToast("请输入点评内容");
        ((CheckBox) tags.getChildAt(1)).setChecked(true);
        ((EditText) a.findViewById(R.id.edit_comment)).setText("茶很香，包厢安静");
        click(a, R.id.btn_submit);
        awaitToast("点评成功");
        assertTrue(a.isFinishing());
        JsonObject saved = server.table("restaurant_comments").get(6).getAsJsonObject();
        assertEquals("5.0/4.0/3.0/2.0/2", saved.get("score_type_hj").getAsString() + "/" + saved.get("score_type_fw").getAsString()
                + "/" + saved.get("score_type_jg").getAsString() + "/" + saved.get("score_type_kw").getAsString() + "/" + saved.get("tags").getAsString());
    }

    static BaiDuMapActivity map() {
        TeaHouseDetailActivity d = detail("1");
        click(d, R.id.address);
        Intent i = started(d);
        assertEquals("22.5405", i.getStringExtra("latitude"));
        return start(BaiDuMapActivity.class, i);
    }

    @Test
    public void mapShowsTheTeaHouse() {
        BaiDuMapActivity a = map();
        assertEquals("附近分店", text(a, R.id.txt_header_title));
        awaitToast("抱歉，未能找到结果");
        assertEquals(1, ((MapView) a.findViewById(R.id.bmap_view)).getMap().overlays.size());
    }

    @Test
    public void routeWithoutMapAppOffersIt() {
        System.setProperty("baidu.latitude", "22.55");
        System.setProperty("baidu.longitude", "113.95");
        try {
            BaiDuMapActivity a = map();
            click(a, R.id.btn_walk);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent market = started(a);
            assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());
        } finally {
            System.clearProperty("baidu.latitude");
            System.clearProperty("baidu.longitude");
        }
    }

    @Test
    public void shareTeaHouse() {
        TeaHouseDetailActivity a = detail("1");
        click(a, R.id.share);
        assertNotNull(a.dialogView);
        assertTrue(a.dialogView.findViewById(R.id.wechat).performClick());
        awaitToast("分享失败");
        Platform.setShareResult(true);
        click(a, R.id.share);
        assertTrue(a.dialogView.findViewById(R.id.qzone).performClick());
        awaitToast("分享成功");
    }

    @Test
    public void shareTea() {
        server.apis.putIfAbsent("get_tea_info", p -> Backend.ok("成功", JsonParser.parseString("{\"logo\":\"http://203.0.113.10/Public/Uploads/tea1.jpg\","
                + "\"name\":\"西湖龙井\",\"score\":\"4.6\",\"price\":\"2.2\",\"original_price\":\"2.8\",\"original_place\":\"杭州\",\"description\":\"明前\","
                + "\"type_id\":\"1\",\"type_name\":\"绿茶\",\"unit\":\"g\",\"sales_count\":\"3\",\"comment_count\":\"0\",\"image_list\":[]}")));
        Platform.setShareResult(true);
        TastTeaDetailActivity a = start(TastTeaDetailActivity.class, new Intent().putExtra("id", "1"));
        await(() -> {
            a.findViewById(R.id.activity_tast_tea_detail_comment_panel_user).performClick();
            return a.dialog != null && a.dialog.isShowing();
        });
        assertTrue(a.dialogView.findViewById(R.id.dialog_share_wechatmoments).performClick());
        awaitToast("分享成功");
    }
}
