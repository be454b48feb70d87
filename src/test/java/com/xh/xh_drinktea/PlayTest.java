/*
 * Robolectric tests for the tea-activity features as user 1: the four-tab hub, joining an official
 * activity, expert talks, publishing a user activity, and modifying, deleting and paging the
 * user's own ones. Lists are read through small helpers that find a ListView by id, wait for an
 * exact adapter count and draw one row's text fresh from the adapter. Refreshes that the lists
 * delay by one second are run by idling the main looper just past it. reusedLogo binds one row
 * into another's recycled view to check that a stale image is cleared. The publish form is hosted
 * in a bare FragmentActivity and filled completely, including both time dialogs, so each test can
 * blank one field to check validation.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xh.xh_drinktea.fragment.PublishPlayFragment;
import com.xh.xh_drinktea.modle.PublishedTeaHouseModle;
import com.xh.xh_drinktea.ui.DrinkNiceTeaActivity;
import com.xh.xh_drinktea.ui.ExpertSaidActivity;
import com.xh.xh_drinktea.ui.JoinPlayActivity;
import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea.ui.ModifyUserPlayActivity;
import com.xh.xh_drinktea.ui.PublishedPlayActivity;
import com.xh.xh_drinktea.ui.TeaPlayActivity;
import com.xh.xh_drinktea.ui.UserActivitiesInfoActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;
import com.xh.xh_drinktea_lib.client.selview.pulltorefresh.swipeRefreshLayout.RefreshDirection;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayTest extends AppTestCase {

    /**
     * Only the user id is set here; guestIsSentToLogInToPublish turns on the take-look flag
     * itself.
     */
    @Before
    public void demoUser() {
        AppSettings.setUserId("1");
    }

    static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /**
     * The row view is built fresh with a null convertView, so the text comes from the adapter's
     * binding of that position, not from whatever is laid out on screen.
     */
    static String rowText(Activity a, int list, int row, int id) {
        return ((TextView) list(a, list).getAdapter().getView(row, null, list(a, list)).findViewById(id)).getText().toString();
    }

    /**
     * The list and its adapter are null-checked on every poll because either may not exist yet
     * when waiting starts.
     */
    static void awaitRows(Activity a, int list, int n) {
        await(() -> list(a, list) != null && list(a, list).getAdapter() != null && list(a, list).getAdapter().getCount() == n);
    }

    static boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }

    /** The logo of row to, drawn into the recycled view of row from once that one's logo has loaded. */
    static ImageView reusedLogo(ListView l, int from, int to, int id) {
        // Waiting for a BitmapDrawable in row from means the recycled view really carries a loaded
        // image before row to is bound into it, so a null drawable afterwards shows the bind
        // cleared it.
        View v = row(l, from);
        await(() -> ((ImageView) v.findViewById(id)).getDrawable() instanceof BitmapDrawable);
        return (ImageView) l.getAdapter().getView(to, v, l).findViewById(id);
    }

    /** Runs the refresh tasks the lists post with a one second delay. */
    static void later() {
        // 1100 ms is the one-second delay plus a 100 ms margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void hubShowsItsFourTabs() {
        // Blanking the second expert's logo gives a row with no image, so binding it into the
        // first expert's recycled view must leave no drawable.
        server.find("experts", "id", "2").addProperty("professor_logo", "");
        TeaPlayActivity hub = start(TeaPlayActivity.class);
        assertEquals("茶活动", text(hub, R.id.tb_text));
        assertTrue(checked(hub, R.id.first_tab_button));
        awaitRows(hub, R.id.drink_nice_tea_listview, 3);
        assertEquals("春茶品鉴会", rowText(hub, R.id.drink_nice_tea_listview, 0, R.id.drink_title));
        assertEquals("68￥/人", rowText(hub, R.id.drink_nice_tea_listview, 0, R.id.price));
        assertNull(reusedLogo(list(hub, R.id.drink_nice_tea_listview), 0, 2, R.id.drink_logo).getDrawable());
        // Item clicks pass a null view, so the click listeners are expected to work from the
        // position alone.
        list(hub, R.id.drink_nice_tea_listview).performItemClick(null, 0, 0);
        assertEquals("1", started(hub).getStringExtra("id"));
        click(hub, R.id.second_tab_button);
        assertTrue(checked(hub, R.id.second_tab_button));
        assertFalse(checked(hub, R.id.first_tab_button));
        awaitRows(hub, R.id.xc_user_activities_listview, 4);
        assertEquals("工夫茶练习", rowText(hub, R.id.xc_user_activities_listview, 0, R.id.item_publish_tea_house_title_tv));
        // Row 3 of the users' tab opens the user activity detail with uid 2 in its extras.
        list(hub, R.id.xc_user_activities_listview).performItemClick(null, 3, 0);
        Intent play = started(hub);
        assertEquals(UserActivitiesInfoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2", play.getStringExtra("uid"));
        click(hub, R.id.fourth_tab_button);
        awaitRows(hub, R.id.list_view, 2);
        assertEquals("林清源", rowText(hub, R.id.list_view, 0, R.id.professor_name));
        ListView experts = list(hub, R.id.list_view);
        assertNull(reusedLogo(experts, 0, 1, R.id.professor_logo).getDrawable());
        experts.performItemClick(null, 1, 0);
        Intent talk = started(hub);
        assertEquals(ExpertSaidActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("2", talk.getStringExtra("id"));
    }

    @Test
    public void cultureTabListsTheArticles() {
        // currentIndex 2 opens the hub on its third tab directly, without a click.
        TeaPlayActivity hub = start(TeaPlayActivity.class, new Intent().putExtra("currentIndex", 2));
        assertTrue(checked(hub, R.id.third_tab_button));
        assertFalse(checked(hub, R.id.first_tab_button));
        awaitRows(hub, R.id.lv_folderlist, 3);
        assertEquals("六大茶类", rowText(hub, R.id.lv_folderlist, 1, R.id.item_tea_culture_name_tv));
    }

    @Test
    public void officialActivityIsJoinedAndListedAsJoined() {
        JoinPlayActivity none = start(JoinPlayActivity.class);
        // Before anything is joined, the joined list shows its hint view.
        await(() -> none.findViewById(R.id.text_play_hint).getVisibility() == View.VISIBLE);

        DrinkNiceTeaActivity detail = start(DrinkNiceTeaActivity.class, new Intent().putExtra("id", "2"));
        await(() -> text(detail, R.id.tv_drink_nice_tea_title).equals("普洱老茶分享夜"));
        assertEquals("云水茶馆", text(detail, R.id.tv_drink_nice_tea_name));
        assertEquals("88元/人", text(detail, R.id.tv_drink_nice_tea_price));
        // The single click on the call button both starts the dial intent with the activity's tel:
        // number and ends in the join toast.
        click(detail, R.id.btn_drink_nice_tea_call_number);
        Intent dial = started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138002", dial.getDataString());
        awaitToast("参与成功");

        JoinPlayActivity joined = start(JoinPlayActivity.class);
        awaitRows(joined, R.id.swipe_list_view, 1);
        assertEquals("普洱老茶分享夜", rowText(joined, R.id.swipe_list_view, 0, R.id.drink_nice_tea_title));
        ListView mine = list(joined, R.id.swipe_list_view);
        // Rebinding row 0 into its own view must leave exactly one child in the services layout,
        // so the adapter does not append service views again on reuse.
        View again = mine.getAdapter().getView(0, row(mine, 0), mine);
        ViewGroup services = (ViewGroup) again.findViewById(R.id.drink_nice_tea_services_flow_layout);
        assertEquals(View.VISIBLE + " 1", services.getVisibility() + " " + services.getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.drink_nice_tea_container).getVisibility());
        list(joined, R.id.swipe_list_view).performItemClick(null, 0, 0);
        assertEquals("2", started(joined).getStringExtra("id"));
    }

    @Test
    public void expertTalkShowsWithAndWithoutImages() {
        // Talk 2 has no image, so its image view is GONE; talk 1 has one, and the view turns
        // visible once it loads.
        ExpertSaidActivity plain = start(ExpertSaidActivity.class, new Intent().putExtra("id", "2"));
        await(() -> text(plain, R.id.tv_expert_said_professor_name).equals("陈素心"));
        assertEquals("演讲主题: 白茶的存放", text(plain, R.id.tv_expert_said_theme));
        assertEquals("白茶存放的温度、湿度与器具选择。", text(plain, R.id.tv_expert_said_content));
        assertEquals(View.GONE, plain.findViewById(R.id.iv_expert_said_image).getVisibility());

        ExpertSaidActivity pictured = start(ExpertSaidActivity.class, new Intent().putExtra("id", "1"));
        await(() -> pictured.findViewById(R.id.iv_expert_said_image).getVisibility() == View.VISIBLE);
        assertEquals("活动人数: 30", text(pictured, R.id.tv_expert_said_person_count));
    }

    /** The publish form with every field filled in as it may be sent. */
    View filledPublishForm() {
        // A bare FragmentActivity hosts the fragment. executePendingTransactions commits it at
        // once, and idling the looper lets its view finish setting up before fields are typed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PublishPlayFragment fragment = new PublishPlayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        View form = fragment.getView();
        type(form, R.id.activity_publish_play_title_tv, "月下品茶");
        type(form, R.id.activity_publish_play_count_edtv, "8");
        type(form, R.id.activity_publish_play_budget_edtv, "120");
        type(form, R.id.activity_publish_play_address_tv, "杭州市西湖区杨公堤8号");
        type(form, R.id.activity_publish_play_phone_tv, "13912345678");
        type(form, R.id.activity_publish_play_description_edtv, "中秋夜赏月喝茶");
        // The time row opens the date dialog. Its confirm button opens the time dialog, which is
        // fetched as the latest dialog and must close on its own confirm.
        tap(form.findViewById(R.id.activity_publish_play_time_layout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure));
        Dialog timePicker = ShadowDialog.getLatestDialog();
        tap(timePicker.findViewById(R.id.btn_time_sure));
        assertFalse(timePicker.isShowing());
        // The time text must be a four-digit year, month and day, two spaces, then hours and
        // minutes.
        assertTrue(((TextView) form.findViewById(R.id.activity_publish_play_time_tv)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d"));
        return form;
    }

    static void tap(View v) {
        // Asserting performClick's result makes a view without a click listener fail the test
        // instead of passing silently.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishChecksTheFormAndShowsInTheUsersTab() {
        View form = filledPublishForm();
        View commit = form.findViewById(R.id.id_header_rightcontent);
        // A blank count is refused without any toast, so the check is that no toast exists at all.
        type(form, R.id.activity_publish_play_count_edtv, "");
        tap(commit); // the count is missing: nothing is sent
        assertNull(ShadowToast.getLatestToast());
        type(form, R.id.activity_publish_play_count_edtv, "8");
        type(form, R.id.activity_publish_play_phone_tv, "12345");
        tap(commit);
        assertTrue(ShadowToast.showedToast("请填写正确的手机号"));
        type(form, R.id.activity_publish_play_phone_tv, "13912345678");
        tap(commit);
        awaitToast("发布成功");
        // The four seeded rows sit at indexes 0 to 3, so index 4 is the new one; it stores the
        // phone and user 1 as owner, and the form is cleared afterwards.
        JsonObject row = server.table("user_activities").get(4).getAsJsonObject();
        assertEquals("13912345678", row.get("tel").getAsString());
        assertEquals("1", row.getAsJsonObject("user").get("uid").getAsString());
        assertEquals("", ((TextView) form.findViewById(R.id.activity_publish_play_title_tv)).getText().toString());

        Activity host = (Activity) form.getContext();
        // After publishing, the host starts the hub, and replaying that intent opens the users'
        // tab with the new activity first among five rows.
        Intent hub = started(host);
        assertEquals(TeaPlayActivity.class.getName(), hub.getComponent().getClassName());
        TeaPlayActivity tabs = start(TeaPlayActivity.class, hub);
        assertTrue(checked(tabs, R.id.second_tab_button));
        awaitRows(tabs, R.id.xc_user_activities_listview, 5);
        assertEquals("月下品茶", rowText(tabs, R.id.xc_user_activities_listview, 0, R.id.item_publish_tea_house_title_tv));
    }

    @Test
    public void guestIsSentToLogInToPublish() {
        // With take-look on, publishing starts the login screen once the delayed task has run.
        AppSettings.setTakeLook(true);
        View form = filledPublishForm();
        tap(form.findViewById(R.id.id_header_rightcontent));
        later();
        assertEquals(LoginActivity.class.getName(), started((Activity) form.getContext()).getComponent().getClassName());
        long end = System.currentTimeMillis() + 9000; // about the time awaitToast allows the other publish tests' request
        // The wait ends either at a success toast or at the deadline, and in both cases the table
        // must still hold its four rows.
        await(() -> ShadowToast.showedToast("发布成功") || System.currentTimeMillis() > end);
        assertEquals(4, server.table("user_activities").size());
    }

    @Test
    public void activityDetailOffersModifyToItsOwnerOnly() {
        // With uid 2, which is not the logged-in user 1, the modify action is GONE; with uid 1 it
        // opens the modify screen and hands over the loaded activity as the serializable extra p.
        UserActivitiesInfoActivity other = start(UserActivitiesInfoActivity.class, new Intent().putExtra("id", "1").putExtra("uid", "2"));
        await(() -> text(other, R.id.activities_info_title).equals("周末西湖边喝茶"));
        assertEquals("6人", text(other, R.id.activities_info_count));
        assertEquals("80元/人", text(other, R.id.activities_info_budget));
        assertEquals("13700137002", text(other, R.id.activities_info_tel));
        assertEquals(View.GONE, other.findViewById(R.id.tb_text_right).getVisibility());

        UserActivitiesInfoActivity mine = start(UserActivitiesInfoActivity.class, new Intent().putExtra("id", "2").putExtra("uid", "1"));
        await(() -> text(mine, R.id.activities_info_title).equals("老茶客聚会"));
        click(mine, R.id.tb_text_right);
        Intent modify = started(mine);
        assertEquals(ModifyUserPlayActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("老茶客聚会", ((PublishedTeaHouseModle) modify.getSerializableExtra("p")).getTitle());
    }

    ModifyUserPlayActivity modify(String id) {
        // Builds the activity model from the server row with Gson and passes it in extra p, the
        // same extra the detail screen sends.
        JsonObject row = server.find("user_activities", "id", id);
        PublishedTeaHouseModle p = new Gson().fromJson(row, PublishedTeaHouseModle.class);
        return start(ModifyUserPlayActivity.class, new Intent().putExtra("p", p));
    }

    @Test
    public void modifySavesWithoutPickingTheTimeAgain() {
        ModifyUserPlayActivity screen = modify("2");
        assertEquals("4", text(screen, R.id.input_count));
        ((EditText) screen.findViewById(R.id.input_title)).setText("老茶客秋季聚会");
        click(screen, R.id.text_action);
        awaitToast("修改成功");
        assertTrue(screen.isFinishing());
        // The screen finishes with result code 1, and the stored time string is unchanged because
        // the picker is never opened.
        assertEquals(1, shadowOf(screen).getResultCode());
        JsonObject row = server.find("user_activities", "id", "2");
        assertEquals("老茶客秋季聚会", row.get("title").getAsString());
        assertEquals("2026-04-06 19:30", row.get("time").getAsString());
    }

    @Test
    public void deleteAsksThenRemovesTheActivity() {
        ModifyUserPlayActivity screen = modify("4");
        // Delete asks first; only the alert's positive button removes activity 4 and closes the
        // screen.
        click(screen, R.id.button_delete);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        assertTrue(screen.isFinishing());
        assertNull(server.find("user_activities", "id", "4"));
    }

    @Test
    public void myPublishedActivitiesArePaged() {
        // Fourteen copies of activity 2, with ids 10 to 23, push the list past one page, so 15
        // rows load first.
        for (int i = 0; i < 14; i++) {
            JsonObject copy = server.find("user_activities", "id", "2").deepCopy();
            copy.addProperty("id", String.valueOf(10 + i));
            server.table("user_activities").add(copy);
        }
        PublishedPlayActivity mine = start(PublishedPlayActivity.class);
        awaitRows(mine, R.id.play_published_waterdrop_listview, 15);
        // Setting http.proxyPort to 1 makes the next pull fail with the network error toast;
        // setting it back to the server's port lets the following pull add the sixteenth row.
        System.setProperty("http.proxyPort", "1"); // the network fails for one pull
        mine.onRefresh(RefreshDirection.BOTTOM);
        later();
        awaitToast("网络异常");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        mine.onRefresh(RefreshDirection.BOTTOM);
        later();
        awaitRows(mine, R.id.play_published_waterdrop_listview, 16);
        assertEquals("工夫茶练习", rowText(mine, R.id.play_published_waterdrop_listview, 14, R.id.item_publish_tea_house_title_tv));
        // A third bottom pull finds no more rows and shows the no-more-data toast.
        mine.onRefresh(RefreshDirection.BOTTOM);
        later();
        awaitToast("没有更多数据了");
        // Row 0 opens the activity detail with uid 1.
        list(mine, R.id.play_published_waterdrop_listview).performItemClick(null, 0, 0);
        Intent detail = started(mine);
        assertEquals(UserActivitiesInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("uid"));
    }
}
