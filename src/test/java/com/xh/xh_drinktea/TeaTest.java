package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xh.xh_drinktea.ui.*;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.FlowLayout;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;
import com.xh.xh_drinktea_lib.client.selview.separateListView.SwipeListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TeaTest extends AppTestCase {

    @Before
    public void logIn() {
        AppSettings.setUserId("1");
        AppSettings.setTakeLook(false);
    }

    static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    static int rows(ListView l) {
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount();
    }

    static void awaitRows(ListView l, int n) {
        await(() -> rows(l) == n);
    }

    /** A text of row i, as the adapter draws it. */
    static String cell(ListView l, int i, int id) {
        return ((TextView) l.getAdapter().getView(i, null, l).findViewById(id)).getText().toString();
    }

    static Intent intent(Object... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            } else {
                i.putExtra((String) extras[k], (String) extras[k + 1]);
            }
        }
        return i;
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void assertStarted(Activity from, Class<?> type, String id) {
        Intent next = started(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void browseTeasAndTheNextPage() {
        TastTeaActivity a = start(TastTeaActivity.class, intent("title", "以茶会友", "entrance", 2));
        ListView l = list(a, R.id.activity_tast_tea_list);
        awaitRows(l, 15);
        assertEquals("以茶会友", text(a, R.id.layout_header_title));
        assertEquals("金骏眉", cell(l, 0, R.id.item_tast_tea_name_tv));
        assertEquals("6.8元/g", cell(l, 0, R.id.item_tast_tea_price_tv));
        a.onRefresh(RefreshDirection.BOTTOM);
        idle(1);
        awaitRows(l, 17);
        a.onRefresh(RefreshDirection.BOTTOM);
        idle(1);
        awaitToast("没有更多数据了");
        l.performItemClick(null, 0, 0);
        Intent next = started(a);
        assertEquals("9", next.getStringExtra("id"));
        assertEquals(2, next.getIntExtra("entrance", 0));
    }

    @Test
    public void filterByTypeSortAndPrice() {
        TastTeaActivity a = start(TastTeaActivity.class, intent("title", "我做东", "entrance", 1));
        ListView l = list(a, R.id.activity_tast_tea_list);
        awaitRows(l, 15);
        click(a, R.id.activity_tast_tea_sort);
        ListView types = (ListView) popup().getContentView().findViewById(R.id.teaTypeListView);
        awaitRows(types, 6);
        assertEquals("全部茶类", cell(types, 0, R.id.item_tea_type_name_tv));
        types.performItemClick(null, 2, 2);
        awaitRows(l, 4);
        assertEquals("红茶", text(a, R.id.activity_tast_tea_sort));
        assertEquals("金骏眉", cell(l, 0, R.id.item_tast_tea_name_tv));
        a.findViewById(R.id.activity_tast_tea_score_sort).performClick();
        await(() -> rows(l) == 4 && cell(l, 0, R.id.item_tast_tea_name_tv).equals("滇红金芽"));
        click(a, R.id.activity_tast_tea_price);
        View p = popup().getContentView();
        ((EditText) p.findViewById(R.id.minPriceInput)).setText("2");
        ((EditText) p.findViewById(R.id.maxPriceInput)).setText("7");
        p.findViewById(R.id.confirmTv).performClick();
        awaitRows(l, 1);
        assertEquals("2-7", text(a, R.id.activity_tast_tea_price));
        assertEquals("金骏眉", cell(l, 0, R.id.item_tast_tea_name_tv));
    }

    @Test
    public void searchStartsAgainAndMayFindNothing() {
        TastTeaActivity a = start(TastTeaActivity.class, intent("title", "买茶"));
        ListView l = list(a, R.id.activity_tast_tea_list);
        awaitRows(l, 15);
        click(a, R.id.layout_header_filter);
        assertEquals(View.VISIBLE, a.findViewById(R.id.panel_filter).getVisibility());
        EditText key = (EditText) a.findViewById(R.id.activity_tast_tea_search_key);
        key.setText("武夷");
        assertEquals("搜索", text(a, R.id.activity_tast_tea_confirm));
        click(a, R.id.activity_tast_tea_confirm);
        awaitRows(l, 3);
        key.setText("咖啡");
        click(a, R.id.activity_tast_tea_confirm);
        await(() -> a.findViewById(R.id.activity_tast_tea_count).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, l.getVisibility());
        key.setText("");
        assertEquals("取消", text(a, R.id.activity_tast_tea_confirm));
        click(a, R.id.activity_tast_tea_confirm);
        awaitRows(l, 15);
        assertEquals(View.VISIBLE, a.findViewById(R.id.panel_list).getVisibility());
    }

    @Test
    public void teaDetailWithCommentsAndBuy() {
        TastTeaDetailActivity a = start(TastTeaDetailActivity.class, intent("id", "1", "entrance", 1));
        ListView comments = list(a, R.id.activity_tast_tea_detail_comment_list_expert);
        ListView experts = list(a, R.id.activity_tast_tea_detail_comment_list_user);
        await(() -> rows(comments) == 2 && rows(experts) == 1);
        CheckBox collected = (CheckBox) a.findViewById(R.id.activity_tea_title_collect_check);
        await(collected::isChecked);
        assertEquals("西湖龙井", text(a, R.id.layout_header_title));
        assertEquals("2.8", text(a, R.id.activity_tea_title_price));
        assertEquals("浙江杭州", text(a, R.id.activity_tea_title_place));
        assertEquals(2, ((android.view.ViewGroup) a.findViewById(R.id.activity_tast_tea_detail_images)).getChildCount());
        assertEquals("商家回复: 感谢您的支持！", cell(comments, 1, R.id.business_reply));
        assertEquals("茶艺师王老师", cell(experts, 0, R.id.user_name));
        click(a, R.id.activity_tast_tea_detail_comment_panel);
        Intent buy = started(a);
        assertEquals(TeaOrderInfoActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(0, buy.getIntExtra("isPlay", -1));
        click(a, R.id.activity_tast_tea_detail_comment_user_more_panel);
        assertEquals(2, started(a).getIntExtra("page", 0));
    }

    @Test
    public void collectAndUncollectATea() {
        TastTeaDetailActivity a = start(TastTeaDetailActivity.class, intent("id", "2"));
        CheckBox collected = (CheckBox) a.findViewById(R.id.activity_tea_title_collect_check);
        await(() -> text(a, R.id.layout_header_title).equals("洞庭碧螺春"));
        click(a, R.id.activity_tea_title_collect);
        awaitToast("收藏成功");
        assertTrue(collected.isChecked());
        click(a, R.id.activity_tea_title_collect);
        awaitToast("已取消收藏");
        assertFalse(collected.isChecked());
        AppSettings.setUserId("");
        click(a, R.id.activity_tea_title_collect);
        idle(1);
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void readATeasComments() {
        TeaHouseCommentActivity a = start(TeaHouseCommentActivity.class, intent("id", "1", "page", 2));
        ListView l = list(a, R.id.activity_tea_house_comment_list);
        awaitRows(l, 2);
        FlowLayout tags = (FlowLayout) a.findViewById(R.id.activity_tea_house_comment_tag_layout);
        assertEquals(3, tags.getChildCount());
        assertEquals("(2)", ((TextView) tags.getChildAt(0).findViewById(R.id.layout_comment_tag_count)).getText());
        assertEquals("品茗老李", cell(l, 0, R.id.user_name));
        TeaHouseCommentActivity none = start(TeaHouseCommentActivity.class, intent("id", "2", "page", 2));
        await(() -> none.findViewById(R.id.activity_tea_house_comment_title).getVisibility() == View.VISIBLE);
        assertEquals("茶评", text(none, R.id.activity_tea_house_comment_title));
    }

    @Test
    public void writeATeaReview() {
        CommentTeaHouseActivity a = start(CommentTeaHouseActivity.class, intent("id", "6", "page", 2));
        FlowLayout tags = (FlowLayout) a.findViewById(R.id.tag_layout);
        await(() -> tags.getChildCount() == 5);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, a.findViewById(R.id.restaurant_rating_layout).getVisibility());
        click(a, R.id.btn_submit);
        awaitToast("请填写评价内容");
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.edit_comment)).setText("汤色红亮，桂圆香明显。");
        ((CheckBox) tags.getChildAt(1)).setChecked(true);
        ((RatingBar) a.findViewById(R.id.rating_tea)).setRating(4);
        assertEquals("4.0分", text(a, R.id.label_tea_score));
        click(a, R.id.btn_submit);
        awaitToast("评价成功");
        assertTrue(a.isFinishing());
        TeaHouseCommentActivity read = start(TeaHouseCommentActivity.class, intent("id", "6", "page", 2));
        ListView l = list(read, R.id.activity_tea_house_comment_list);
        awaitRows(l, 2);
        assertEquals("汤色红亮，桂圆香明显。", cell(l, 0, R.id.content));
    }

    @Test
    public void rushListSearchAndOpen() {
        RobTeaActivity a = start(RobTeaActivity.class);
        ListView l = list(a, R.id.userlisview);
        awaitRows(l, 5);
        assertEquals("金骏眉", cell(l, 0, R.id.header_bar_title_tv));
        click(a, R.id.txt_search);
        ((EditText) a.findViewById(R.id.editSearch)).setText("龙井");
        click(a, R.id.text_robok_cancel);
        awaitRows(l, 1);
        l.performItemClick(null, 0, 0);
        assertStarted(a, RobTeaDetailActivity.class, "4");
    }

    @Test
    public void rushDetailInEachState() {
        RobTeaDetailActivity soon = start(RobTeaDetailActivity.class, intent("id", "2"));
        await(() -> text(soon, R.id.text_robteataname).equals("武夷大红袍") && text(soon, R.id.txt_focusInfo).startsWith("每期"));
        assertFalse(soon.findViewById(R.id.robtea_join).isEnabled());
        assertTrue(text(soon, R.id.textRightStatus).contains("分"));
        idle(3601);
        assertEquals("火热抢购中...", text(soon, R.id.textRightStatus));
        assertTrue(soon.findViewById(R.id.robtea_join).isEnabled());
        RobTeaDetailActivity gone = start(RobTeaDetailActivity.class, intent("id", "3"));
        await(() -> text(gone, R.id.robtea_join).equals("茶叶已抢完"));
        RobTeaDetailActivity joined = start(RobTeaDetailActivity.class, intent("id", "4"));
        await(() -> text(joined, R.id.robtea_join).equals("您已参加过该次活动"));
        RobTeaDetailActivity noImage = start(RobTeaDetailActivity.class, intent("id", "5"));
        await(() -> noImage.findViewById(R.id.robtea_join).isEnabled());
        assertEquals("8", text(noImage, R.id.text_surCount));
        RobTeaDetailActivity open = start(RobTeaDetailActivity.class, intent("id", "1"));
        await(() -> open.findViewById(R.id.robtea_join).isEnabled());
        click(open, R.id.robtea_join);
        await(() -> shadowOf(open).peekNextStartedActivity() != null);
        Intent order = started(open);
        assertEquals(TeaOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9", order.getStringExtra("id"));
        assertEquals(1, order.getIntExtra("isPlay", 0));
    }

    @Test
    public void discountHousesAndTeas() {
        FavorableActivity a = start(FavorableActivity.class);
        await(() -> a.getSupportFragmentManager().getFragments() != null && a.getSupportFragmentManager().getFragments().size() == 2);
        ListView houses = (ListView) a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list_view);
        ListView teas = (ListView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list_view);
        await(() -> rows(houses) == 3 && rows(teas) == 5);
        assertEquals("老舍茶馆", cell(houses, 0, R.id.find_tea_house_item_name));
        click(a, R.id.rb_favorable_second_tag);
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_favorable)).getCurrentItem());
        assertEquals("勐海熟普", cell(teas, 4, R.id.tea_name));
        teas.performItemClick(null, 4, 4);
        assertStarted(a, TastTeaDetailActivity.class, "14");
        houses.performItemClick(null, 1, 1);
        assertStarted(a, TeaHouseDetailActivity.class, "2");
    }

    @Test
    public void myCollectedTeas() {
        CollectionTeaActivity a = start(CollectionTeaActivity.class);
        SwipeListView l = (SwipeListView) a.findViewById(R.id.swipelist);
        awaitRows(l, 3);
        assertEquals("武夷大红袍", cell(l, 0, R.id.item_tast_tea_name_tv));
        await(() -> l.getChildCount() > 0);
        View row = l.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 12, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 50, 12, 0));
        assertEquals(l.getRightViewWidth(), row.getScrollX());
        row.findViewById(R.id.item_tast_tea_container_rl).performClick();
        awaitRows(l, 2);
        assertEquals(2, server.table("tea_collections").size());

        // a detail that was uncollected removes its row when closed
        l.performItemClick(null, 1, 1);
        Intent open = started(a);
        TastTeaDetailActivity d = start(TastTeaDetailActivity.class, open);
        CheckBox check = (CheckBox) d.findViewById(R.id.activity_tea_title_collect_check);
        await(check::isChecked);
        click(d, R.id.activity_tea_title_collect);
        await(() -> !check.isChecked());
        click(d, R.id.layout_header_back);
        assertEquals(1, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(open, 1, shadowOf(d).getResultIntent());
        awaitRows(l, 1);
        assertEquals("正山小种", cell(l, 0, R.id.item_tast_tea_name_tv));
    }

    @Test
    public void myCollectedTeaHouses() {
        CollectionTeaHouseActivity a = start(CollectionTeaHouseActivity.class);
        ListView l = list(a, R.id.swipelist);
        awaitRows(l, 2);
        assertEquals("湖畔居茶楼", cell(l, 0, R.id.house_name));
        l.performItemClick(null, 1, 1);
        assertStarted(a, TeaHouseDetailActivity.class, "1");
        await(() -> l.getChildCount() > 0);
        l.getChildAt(0).findViewById(R.id.adapter_container).performClick();
        awaitToast("已取消收藏");
        awaitRows(l, 1);
        assertEquals("老舍茶馆", cell(l, 0, R.id.house_name));
    }
}
