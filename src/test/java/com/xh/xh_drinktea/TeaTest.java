/*
 * Exercises the tea listing, detail, comment, rush-buy, discount and collection screens against
 * the in-process backend, with user "1" stored before each test. Static helpers wrap the common
 * steps: reading a ListView's size and row labels, building launch extras, peeking at the latest
 * popup, and checking the next started screen with its id extra. idle advances the main looper's
 * clock, so countdowns and delayed posts run without real waiting.
 */
package com.xh.xh_drinktea;

import static com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection.BOTTOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xh.xh_drinktea.ui.CollectionTeaActivity;
import com.xh.xh_drinktea.ui.CollectionTeaHouseActivity;
import com.xh.xh_drinktea.ui.CommentTeaHouseActivity;
import com.xh.xh_drinktea.ui.FavorableActivity;
import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea.ui.RobTeaActivity;
import com.xh.xh_drinktea.ui.RobTeaDetailActivity;
import com.xh.xh_drinktea.ui.TastTeaActivity;
import com.xh.xh_drinktea.ui.TastTeaDetailActivity;
import com.xh.xh_drinktea.ui.TeaHouseCommentActivity;
import com.xh.xh_drinktea.ui.TeaHouseDetailActivity;
import com.xh.xh_drinktea.ui.TeaOrderInfoActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.OnSwipeRefreshListener;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.SwipyRefreshLayout;
import com.xh.xh_drinktea_lib.client.selview.separateListView.SwipeListView;

import java.time.Duration;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tea screens against the backend's tea part; the demo user "1" is logged in. */
public class TeaTest extends AppTestCase {

    @Before
    public void logIn() {
        AppSettings.setUserId("1");
    }

    static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    static int rows(ListView l) {
        // Returns -1 while no adapter is attached, so a wait for 0 rows cannot pass before the
        // list is set up.
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount();
    }

    static void rows(ListView l, int n) {
        await(() -> rows(l) == n);
    }

    static String cell(ListView l, int i, int id) {
        // Builds a fresh row through the adapter, with no view to reuse, instead of reading a
        // laid-out child, so off-screen positions can be read too.
        return ((TextView) l.getAdapter().getView(i, null, l).findViewById(id)).getText().toString();
    }

    static Intent with(String key, Object... more) {
        // The first extra is a String under key. When more has three elements, the second and
        // third are a further key and an Integer, as in with("title", "x", "entrance", 2); any
        // other types throw ClassCastException.
        Intent i = new Intent().putExtra(key, (String) more[0]);
        return more.length > 1 ? i.putExtra((String) more[1], (Integer) more[2]) : i;
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static View popup() {
        // Reads the content view of the most recent popup window the application shadow has seen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Intent started(Activity from, Class<?> type, String id) {
        // Checks the class and the id extra of the next started activity, then returns the Intent
        // so callers can check more extras.
        Intent next = started(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        return next;
    }

    @Test
    public void browseTeasAndTheNextPage() {
        TastTeaActivity a = start(TastTeaActivity.class, with("title", "以茶会友", "entrance", 2));
        ListView l = list(a, R.id.activity_tast_tea_list);
        // The first page holds 15 teas.
        rows(l, 15);
        assertEquals("金骏眉", cell(l, 0, R.id.item_tast_tea_name_tv));
        // the finger scrolls the list to its 15th row; a pull up at the end loads the next page
        SwipyRefreshLayout r = (SwipyRefreshLayout) a.findViewById(R.id.activity_tast_tea_refresh);
        // Drags until the list cannot scroll further down, at most ten times. Row 14, the 15th,
        // must then be the last visible row and sit fully inside the refresh layout.
        for (int i = 0; i < 10 && l.canScrollVertically(1); i++) {
            drag(r, 300, 100);
        }
        assertEquals(14, l.getLastVisiblePosition());
        assertTrue(l.getChildAt(l.getChildCount() - 1).getBottom() <= r.getHeight());
        // A pull at the end loads the next page, which holds one tea, taking the list from 15 rows
        // to 16.
        drag(r, 300, 100);
        rows(l, 16);
        // Another pull finds nothing more.
        drag(r, 300, 100);
        awaitToast("没有更多数据了");
        l.performItemClick(null, 0, 0);
        // Row 0 opens the detail for tea "9", and the entrance value 2 is passed on.
        assertEquals(2, started(a, TastTeaDetailActivity.class, "9").getIntExtra("entrance", 0));
    }

    @Test
    public void filterByTypeSortAndPrice() {
        TastTeaActivity a = start(TastTeaActivity.class, with("title", "我做东", "entrance", 1));
        ListView l = list(a, R.id.activity_tast_tea_list);
        rows(l, 15);
        click(a, R.id.activity_tast_tea_sort);
        ListView types = (ListView) popup().findViewById(R.id.teaTypeListView);
        // The type popup lists 6 entries; picking position 2 narrows the list to 4 rows and puts
        // that type's name in the header.
        rows(types, 6);
        types.performItemClick(null, 2, 2);
        rows(l, 4);
        assertEquals("红茶", text(a, R.id.activity_tast_tea_sort));
        assertEquals("金骏眉", cell(l, 0, R.id.item_tast_tea_name_tv));
        a.findViewById(R.id.activity_tast_tea_score_sort).performClick();
        // Sorting by score reorders the same 4 rows, so the first name changes.
        await(() -> rows(l) == 4 && cell(l, 0, R.id.item_tast_tea_name_tv).equals("滇红金芽"));
        click(a, R.id.activity_tast_tea_price);
        View p = popup();
        ((EditText) p.findViewById(R.id.minPriceInput)).setText("2");
        ((EditText) p.findViewById(R.id.maxPriceInput)).setText("7");
        p.findViewById(R.id.confirmTv).performClick();
        rows(l, 1);
        assertEquals("2-7", text(a, R.id.activity_tast_tea_price));
        assertEquals("金骏眉", cell(l, 0, R.id.item_tast_tea_name_tv));
    }

    @Test
    public void searchStartsAgainAndMayFindNothing() {
        TastTeaActivity a = start(TastTeaActivity.class, with("title", "买茶"));
        ListView l = list(a, R.id.activity_tast_tea_list);
        rows(l, 15);
        // Sorting by score keeps 15 rows; that sort stays chosen through the search and the reset
        // below.
        a.findViewById(R.id.activity_tast_tea_score_sort).performClick();
        rows(l, 15);
        click(a, R.id.layout_header_filter);
        EditText key = (EditText) a.findViewById(R.id.activity_tast_tea_search_key);
        key.setText("武夷");
        // With text in the key field the confirm button reads as search; with the field empty it
        // reads as cancel.
        assertEquals("搜索", text(a, R.id.activity_tast_tea_confirm));
        click(a, R.id.activity_tast_tea_confirm);
        rows(l, 3);
        key.setText("咖啡");
        click(a, R.id.activity_tast_tea_confirm);
        // A search with no match shows the count view and hides the list.
        await(() -> shown(a, R.id.activity_tast_tea_count) && !shown(a, R.id.activity_tast_tea_list));
        key.setText("");
        assertEquals("取消", text(a, R.id.activity_tast_tea_confirm));
        // Cancelling with an empty key reloads the full first page and shows the list panel again.
        click(a, R.id.activity_tast_tea_confirm);
        rows(l, 15);
        assertTrue(shown(a, R.id.panel_list));
        // page 2 comes in the picked sort too
        a.onRefresh(BOTTOM);
        // onRefresh(BOTTOM) is called directly, and idle lets the load run. All 16 names must
        // differ, so the next page must not repeat a first-page row.
        idle(1);
        rows(l, 16);
        assertEquals(16, IntStream.range(0, 16).mapToObj(i -> cell(l, i, R.id.item_tast_tea_name_tv)).distinct().count());
    }

    @Test
    public void teaDetailWithCommentsAndBuy() {
        TastTeaDetailActivity a = start(TastTeaDetailActivity.class, with("id", "1", "entrance", 1));
        ListView comments = list(a, R.id.activity_tast_tea_detail_comment_list_expert);
        ListView experts = list(a, R.id.activity_tast_tea_detail_comment_list_user);
        CheckBox collected = (CheckBox) a.findViewById(R.id.activity_tea_title_collect_check);
        // Both lists and the collected state fill in separately, so all three are awaited
        // together.
        await(() -> rows(comments) == 2 && rows(experts) == 1 && collected.isChecked());
        assertEquals("西湖龙井", text(a, R.id.layout_header_title));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.activity_tast_tea_detail_images)).getChildCount());
        // Row 1 has a business reply shown with a prefix. Row 0 has none and is built reusing row
        // 1's view, so the adapter must hide a reply view that was visible before.
        assertEquals("商家回复: 感谢您的支持！", cell(comments, 1, R.id.business_reply));
        View reply = comments.getAdapter().getView(0, row(comments, 1), comments).findViewById(R.id.business_reply);
        assertEquals(View.GONE, reply.getVisibility());
        click(a, R.id.activity_tast_tea_detail_comment_panel);
        // Buying plainly opens the order screen for tea "1" with isPlay 0.
        assertEquals(0, started(a, TeaOrderInfoActivity.class, "1").getIntExtra("isPlay", -1));
        click(a, R.id.activity_tast_tea_detail_comment_user_more_panel);
        // The link to more comments passes page 2.
        assertEquals(2, started(a, TeaHouseCommentActivity.class, "1").getIntExtra("page", 0));
    }

    @Test
    public void collectAndUncollectATea() {
        TastTeaDetailActivity a = start(TastTeaDetailActivity.class, with("id", "2"));
        CheckBox collected = (CheckBox) a.findViewById(R.id.activity_tea_title_collect_check);
        await(() -> text(a, R.id.layout_header_title).equals("洞庭碧螺春"));
        // Each click toggles the collection on the server, and the checkbox follows the reply.
        click(a, R.id.activity_tea_title_collect);
        awaitToast("收藏成功");
        assertTrue(collected.isChecked());
        click(a, R.id.activity_tea_title_collect);
        awaitToast("已取消收藏");
        assertFalse(collected.isChecked());
        // With the id cleared, the click must lead to the login screen; idle(1) lets a delayed
        // start run.
        AppSettings.setUserId("");
        click(a, R.id.activity_tea_title_collect);
        idle(1);
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void readATeasComments() {
        TeaHouseCommentActivity a = start(TeaHouseCommentActivity.class, with("id", "1", "page", 2));
        ListView l = list(a, R.id.activity_tea_house_comment_list);
        rows(l, 2);
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.activity_tea_house_comment_tag_layout);
        // Three tag views are shown, and the first one's count appears in parentheses.
        assertEquals(3, tags.getChildCount());
        assertEquals("(2)", ((TextView) tags.getChildAt(0).findViewById(R.id.layout_comment_tag_count)).getText());
        // Tea "2" has no comments, and the header title is still shown.
        TeaHouseCommentActivity none = start(TeaHouseCommentActivity.class, with("id", "2", "page", 2));
        await(() -> shown(none, R.id.activity_tea_house_comment_title));
        assertEquals("茶评", text(none, R.id.activity_tea_house_comment_title));
    }

    @Test
    public void writeATeaReview() {
        CommentTeaHouseActivity a = start(CommentTeaHouseActivity.class, with("id", "6", "page", 2));
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.tag_layout);
        // Five tag checkboxes load for the form.
        await(() -> tags.getChildCount() == 5);
        // Loading the form must not open any dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // With page 2 the restaurant rating block stays hidden.
        assertFalse(shown(a, R.id.restaurant_rating_layout));
        click(a, R.id.btn_submit);
        // Empty content is refused, and the screen stays open.
        awaitToast("请填写评价内容");
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.edit_comment)).setText("汤色红亮，桂圆香明显。");
        ((CheckBox) tags.getChildAt(1)).setChecked(true);
        ((RatingBar) a.findViewById(R.id.rating_tea)).setRating(4);
        click(a, R.id.btn_submit);
        awaitToast("评价成功");
        assertTrue(a.isFinishing());
        // Checking the tag at child index 1 saves the row's tags as the string "2".
        assertEquals("2", server.find("tea_comments", "content", "汤色红亮，桂圆香明显。").get("tags").getAsString());
    }

    @Test
    public void rushListSearchAndOpen() {
        RobTeaActivity a = start(RobTeaActivity.class);
        ListView l = list(a, R.id.userlisview);
        rows(l, 5);
        // A row built by reusing row 1's view must, after two seconds of countdown, show the same
        // remaining-time text as the laid-out row 0. This shows a recycled view follows the
        // countdown of the position it now displays.
        View open = l.getAdapter().getView(0, row(l, 1), l);
        idle(2);
        assertEquals(text(row(l, 0), R.id.item_rob_tea_count_time_tv), text(open, R.id.item_rob_tea_count_time_tv));
        // Opens the search, enters a term and confirms through text_robok_cancel; one rush item
        // matches.
        click(a, R.id.txt_search);
        ((EditText) a.findViewById(R.id.editSearch)).setText("龙井");
        click(a, R.id.text_robok_cancel);
        rows(l, 1);
        l.performItemClick(null, 0, 0);
        // The single match opens the detail for item "4".
        started(a, RobTeaDetailActivity.class, "4");
    }

    @Test
    public void rushDetailInEachState() {
        RobTeaDetailActivity soon = start(RobTeaDetailActivity.class, with("id", "2"));
        // Item "2" has not started: the join button is disabled and the status counts down in
        // seconds.
        await(() -> text(soon, R.id.txt_focusInfo).startsWith("每期"));
        assertFalse(soon.findViewById(R.id.robtea_join).isEnabled());
        assertTrue(text(soon, R.id.textRightStatus).endsWith("秒"));
        // Advancing 3601 seconds moves past the start, after which the status shows the selling
        // text and the button is enabled.
        idle(3601);
        assertEquals("火热抢购中...", text(soon, R.id.textRightStatus));
        assertTrue(soon.findViewById(R.id.robtea_join).isEnabled());
        click(soon, R.id.robtea_join); // the server still counts down: a second reply restarts the countdown
        await(() -> text(soon, R.id.textRightStatus).endsWith("秒"));
        // Items "3" and "4" show the sold-out and already-joined texts on the join button.
        RobTeaDetailActivity gone = start(RobTeaDetailActivity.class, with("id", "3"));
        await(() -> text(gone, R.id.robtea_join).equals("茶叶已抢完"));
        RobTeaDetailActivity joined = start(RobTeaDetailActivity.class, with("id", "4"));
        await(() -> text(joined, R.id.robtea_join).equals("您已参加过该次活动"));
        RobTeaDetailActivity noImage = start(RobTeaDetailActivity.class, with("id", "5"));
        // Item "5", named noImage, must still enable joining.
        await(() -> noImage.findViewById(R.id.robtea_join).isEnabled());
        RobTeaDetailActivity open = start(RobTeaDetailActivity.class, with("id", "1"));
        await(() -> open.findViewById(R.id.robtea_join).isEnabled());
        // Joining item "1" is awaited until a start appears, and it must open the order screen for
        // id "9" with isPlay 1.
        click(open, R.id.robtea_join);
        await(() -> shadowOf(open).peekNextStartedActivity() != null);
        assertEquals(1, started(open, TeaOrderInfoActivity.class, "9").getIntExtra("isPlay", 0));
    }

    @Test
    public void discountHousesAndTeas() {
        FavorableActivity a = start(FavorableActivity.class);
        Fragment[] tabs = new Fragment[2];
        ListView[] pages = new ListView[2];
        // The pager's fragments are found by the tag FragmentPagerAdapter gives them,
        // "android:switcher:" plus the pager id and the position. The wait ends once both pages
        // have lists, with 3 rows on the first and 5 on the second.
        await(() -> {
            for (int i = 0; i < 2; i++) {
                Fragment f = tabs[i] = a.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.vp_favorable + ":" + i);
                pages[i] = f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.list_view);
            }
            return pages[1] != null && rows(pages[0]) == 3 && rows(pages[1]) == 5;
        });
        // The second tag button switches the pager to page 1.
        click(a, R.id.rb_favorable_second_tag);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_favorable)).getCurrentItem());
        // Position 4 on the tea page opens tea "14", and position 1 on the house page opens house
        // "6".
        pages[1].performItemClick(null, 4, 4);
        started(a, TastTeaDetailActivity.class, "14");
        pages[0].performItemClick(null, 1, 1);
        started(a, TeaHouseDetailActivity.class, "6");

        // a page that came back empty is asked for again once it has rows; a rebuilt view starts at page 1
        ((OnSwipeRefreshListener) tabs[1]).onRefresh(BOTTOM);
        // The empty next page is reported with a toast.
        idle(1);
        awaitToast("没有更多数据了");
        // Adds 15 copies each of tea "1" and house "6", with ids 100 to 114.
        for (int i = 0; i < 15; i++) {
            JsonObject tea = server.find("teas", "id", "1").deepCopy();
            JsonObject house = server.find("restaurants", "id", "6").deepCopy();
            tea.addProperty("id", String.valueOf(100 + i));
            house.addProperty("id", String.valueOf(100 + i));
            server.table("teas").add(tea);
            server.table("restaurants").add(house);
        }
        // Each tab pulls its next page again, and the house tab reaches 6 rows and the tea tab 10.
        // Detaching and attaching then rebuilds each view, which must load a fresh first page of
        // 15.
        for (int i = 0; i < 2; i++) {
            ((OnSwipeRefreshListener) tabs[i]).onRefresh(BOTTOM);
            idle(1);
            rows(pages[i], i == 0 ? 6 : 10);
            a.getSupportFragmentManager().beginTransaction().detach(tabs[i]).commit();
            a.getSupportFragmentManager().beginTransaction().attach(tabs[i]).commit();
            a.getSupportFragmentManager().executePendingTransactions();
            rows((ListView) tabs[i].getView().findViewById(R.id.list_view), 15);
        }
    }

    @Test
    public void myCollectedTeas() {
        CollectionTeaActivity a = start(CollectionTeaActivity.class);
        SwipeListView l = (SwipeListView) a.findViewById(R.id.swipelist);
        rows(l, 3);
        // Three collected teas load, first the one checked here.
        assertEquals("武夷大红袍", cell(l, 0, R.id.item_tast_tea_name_tv));
        await(() -> l.getChildCount() > 0);
        View row = l.getChildAt(0);
        // A synthetic swipe moves left from x 200 to x 50 within 90 ms at nearly the same y. It
        // must open the row so that its scrollX equals the right-hand action width.
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 12, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 50, 12, 0));
        assertEquals(l.getRightViewWidth(), row.getScrollX());
        // Clicking the revealed container uncollects the tea. One row is gone, the refresh
        // indicator is off, and the server keeps two collections.
        row.findViewById(R.id.item_tast_tea_container_rl).performClick();
        rows(l, 2);
        assertFalse(((SwipyRefreshLayout) a.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals(2, server.table("tea_collections").size());

        // a detail closed after uncollecting removes its row
        l.performItemClick(null, 1, 1);
        Intent open = started(a, TastTeaDetailActivity.class, "1");
        TastTeaDetailActivity d = start(TastTeaDetailActivity.class, open);
        CheckBox check = (CheckBox) d.findViewById(R.id.activity_tea_title_collect_check);
        await(check::isChecked);
        click(d, R.id.activity_tea_title_collect);
        await(() -> !check.isChecked());
        click(d, R.id.layout_header_back);
        // Closing after uncollecting sets result code 1; handing that result back to the list
        // drops the tea, leaving one row.
        assertEquals(1, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(open, 1, shadowOf(d).getResultIntent());
        rows(l, 1);
        assertEquals("正山小种", cell(l, 0, R.id.item_tast_tea_name_tv));
    }

    @Test
    public void myCollectedTeaHouses() {
        // Collecting house "4" first puts it at the top of the collected list, which then has 3
        // rows.
        TeaHouseDetailActivity house = start(TeaHouseDetailActivity.class, with("id", "4"));
        await(() -> text(house, R.id.nameView).equals("茶语轩"));
        click(house, R.id.collect);
        awaitToast("收藏成功");
        CollectionTeaHouseActivity a = start(CollectionTeaHouseActivity.class);
        ListView l = list(a, R.id.swipelist);
        rows(l, 3);
        assertEquals("茶语轩", cell(l, 0, R.id.house_name));
        // Row 0 opens the detail for house "4".
        l.performItemClick(null, 0, 0);
        started(a, TeaHouseDetailActivity.class, "4");
        await(() -> l.getChildCount() > 0);
        // Clicking the container of the first laid-out row uncollects that house, and the next
        // house moves to the top.
        l.getChildAt(0).findViewById(R.id.adapter_container).performClick();
        awaitToast("已取消收藏");
        rows(l, 2);
        assertEquals("紫砂茶舍", cell(l, 0, R.id.house_name));
    }
}
