/*
 * Drives the profile, settings, personal-info, feedback, about, login and message-center screens
 * under Robolectric against the in-process backend held in server. Each test checks both what the
 * views show and what the backend rows hold afterwards. Most tests first call user(), which sets
 * up demo user "1" in AppSettings and returns that user's row; later assertions re-read the same
 * object after saves, so they expect backend writes to show up on it. The service tests bind
 * BackgroundService with a backdated start time and read posted notifications through the shadow
 * NotificationManager.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.xh_drinktea.fragment.ProfileFragment;
import com.xh.xh_drinktea.service.BackgroundService;
import com.xh.xh_drinktea.ui.AboutASActivity;
import com.xh.xh_drinktea.ui.AllOrderActivity;
import com.xh.xh_drinktea.ui.CollectionTeaActivity;
import com.xh.xh_drinktea.ui.CollectionTeaHouseActivity;
import com.xh.xh_drinktea.ui.FeedBackActivity;
import com.xh.xh_drinktea.ui.JoinPlayActivity;
import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea.ui.NewsCenterActivity;
import com.xh.xh_drinktea.ui.PersonalActivity;
import com.xh.xh_drinktea.ui.PublishedPlayActivity;
import com.xh.xh_drinktea.ui.SettingActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestCase {

    /** The seeded demo account, logged in. */
    private JsonObject user() {
        // The returned row is the object the assertions compare against after each save, so a test
        // sees backend changes by re-reading its fields.
        JsonObject u = server.find("users", "id", "1");
        // Id, account and the login flag are set together; logOutThenLogInAgain checks that
        // logging out clears these same values.
        AppSettings.setUserId("1");
        AppSettings.setUserAccount(u.get("username").getAsString());
        AppSettings.setPersonalLogin(true);
        return u;
    }

    private static JsonObject json(String text) {
        // The message fixtures use single quotes and unquoted keys; Gson's parseString reads
        // leniently, so it accepts them.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Opens the screen a settings row leads to. */
    private static <T extends Activity> T fromSettings(int row, Class<T> type) {
        // Goes through the real navigation instead of starting type directly: the row click must
        // start an Intent for type, and that same Intent, with any extras the settings screen
        // added, starts the target.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, row);
        Intent next = started(setting);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static void idleFor(long ms) {
        // Advances the paused main looper's clock by ms and runs every task and delayed post that
        // falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void profileShowsUserAndBadgeAndOpensRows() {
        JsonObject u = user();
        // A bare FragmentActivity hosts the fragment, so the content root holds only
        // ProfileFragment's views.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        // executePendingTransactions runs the commit immediately, so the fragment's views exist
        // before the findViewById calls below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        TextView name = (TextView) host.findViewById(R.id.profile_name_tv);
        // The label holds the name and the level joined by one space. It is awaited rather than
        // asserted at once because it is filled in asynchronously.
        await(() -> name.getText().toString().equals(Backend.str(u, "name") + " " + Backend.str(u, "level")));
        TextView badge = (TextView) host.findViewById(R.id.news_center_badge_tv);
        await(() -> badge.getVisibility() == View.VISIBLE);
        // The expected 2 is tied to the seeded messages of user 1.
        assertEquals("2", badge.getText().toString());

        // rows and screens are parallel arrays: a click on rows[i] must start screens[i], so both
        // arrays have to be extended together. Each click is checked right after it, before the
        // next row is clicked.
        int[] rows = {R.id.profile_collect_tea_layout, R.id.profile_collect_teahouse_layout, R.id.profile_setting_layout,
                R.id.profile_order, R.id.profile_my_join_layout, R.id.profile_my_publish_layout, R.id.profile_news_center_layout};
        Class<?>[] screens = {CollectionTeaActivity.class, CollectionTeaHouseActivity.class, SettingActivity.class,
                AllOrderActivity.class, JoinPlayActivity.class, PublishedPlayActivity.class, NewsCenterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(host, rows[i]);
            assertEquals(screens[i].getName(), started(host).getComponent().getClassName());
        }

        // change the avatar: gallery, crop, upload; the server keeps it and serves it as the logo
        AppSettings.setUserTelphone("13911112222");
        // Tapping the avatar shows loadingDialog, whose content view holds the two choice buttons;
        // btn1 leads to the gallery pick.
        click(host, R.id.profile_avatar_imgview);
        assertTrue(profile.loadingDialog.isShowing());
        profile.contentView.findViewById(R.id.custom_avatar_dialog_btn1).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Robolectric never runs the picker, so its result is handed back by hand with a content
        // Uri, and the fragment answers with a crop request.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picture = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        // The crop result carries the cropped Bitmap in the "data" extra, here an 80x80 ARGB
        // image; that bitmap is what the upload sends.
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        awaitToast("修改成功");
        // The dialog must be gone once the upload succeeds.
        assertFalse(profile.loadingDialog.isShowing());
        String logo = Backend.str(u, "logo");
        // The stored logo must be an absolute URL in the avatar uploads folder. The file name is
        // the user id, then IMG_, then 8 digits, an underscore, 6 digits and .jpg.
        assertTrue(logo, logo.matches("http://203.0.113.10/Public/Uploads/avatar/1_IMG_\\d{8}_\\d{6}\\.jpg"));
        // server.files is keyed by the path from /Public onward, so the host part is cut off
        // before the lookup; a non-empty entry shows the image bytes arrived.
        assertTrue(server.files.get(logo.substring(logo.indexOf("/Public"))).length > 0);
        // The upload also carries the phone stored in AppSettings just before the avatar tap, and
        // that phone ends up in the row's tel field.
        assertEquals("13911112222", Backend.str(u, "tel"));

        // the camera's picture goes to the crop as well; the storage is mounted and the host answers the file's scan
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaScanner under the MediaStore authority, so the media-provider call made
        // while preparing the camera reaches it.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(host, R.id.profile_avatar_imgview);
        // btn2 in the same dialog is the camera choice.
        profile.contentView.findViewById(R.id.custom_avatar_dialog_btn2).performClick();
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo Uri comes from EXTRA_OUTPUT. Its path is read as a plain file path, and the
        // file must already exist before the camera result arrives.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(new File(photo.getPath()).isFile());
        // Null result data stands for a camera that wrote to the output Uri. The crop request that
        // follows must carry exactly the Uri chosen before.
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(host).getNextStartedActivityForResult().intent.getData());
    }

    /** The host's media provider, as far as a camera start asks it: a scanned file keeps its own Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // The path argument of call is treated as a file path. The returned Bundle maps
            // EXTRA_STREAM to Uri.fromFile of that path, so the caller gets back the same file Uri
            // it described.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it has no state to prepare.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // This stub, and the getType, insert, delete and update stubs below, return null or 0,
            // so a caller that relies on them gets no rows, no type and no changes.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pushToggleIsKeptAndHonouredByTheService() {
        user();
        SettingActivity setting = start(SettingActivity.class);
        // One click turns the push toggle off, and the stored flag must follow immediately.
        setting.findViewById(R.id.on_off_toggleButton).performClick();
        assertFalse(AppSettings.getToggleIsOpen());

        // bindService backdates the service's start by three minutes, so its check is already due
        // when it is bound.
        ServiceController<BackgroundService> service = bindService();
        // The bound is about 300 ms of real time, while each step advances the looper's clock by
        // 20 ms. The number of steps therefore depends on machine speed, and with the toggle off
        // no step may produce a notification.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idleFor(20);
        }
        assertEquals(0, notifications().size());
        // The service is destroyed before the toggle is switched back; the second click must then
        // restore the flag to true.
        service.destroy();

        setting.findViewById(R.id.on_off_toggleButton).performClick();
        assertTrue(AppSettings.getToggleIsOpen());
    }

    @Test
    public void changePassword() {
        JsonObject u = user();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.change_password);
        assertTrue(setting.dialog.isShowing());
        String old = Backend.str(u, "password");
        // A 3-character new password fails the length check. That toast is read at once with
        // getTextOfLatestToast, so it must be raised synchronously on the click.
        passwords(setting, old, "123", "123");
        assertEquals("密码长度在6到12字符之间", ShadowToast.getTextOfLatestToast());
        // Mismatched new passwords are also refused locally, before any request.
        passwords(setting, old, "654321", "654320");
        assertEquals("两次输入密码不一样", ShadowToast.getTextOfLatestToast());
        // A wrong old password is rejected by the server, so this toast has to be awaited rather
        // than read at once.
        passwords(setting, "wrong1", "654321", "654321");
        awaitToast("原密码错误");
        // The dialog is opened again before the valid attempt; after success it must be closed.
        click(setting, R.id.change_password);
        passwords(setting, old, "654321", "654321");
        awaitToast("密码修改成功");
        assertFalse(setting.dialog.isShowing());
        // The backend row must hold the new password, and a full login with it must bring the id
        // back.
        assertEquals("654321", Backend.str(u, "password"));
        logInAgain(Backend.str(u, "username"), "654321");
    }

    private static void passwords(SettingActivity setting, String old, String password, String again) {
        // The three fields and the submit button live in the dialog's view, so they are looked up
        // through dialogView and not through the activity.
        View d = setting.dialogView;
        type(d, R.id.edit_oldPasw, old);
        type(d, R.id.edit_newPasw, password);
        type(d, R.id.edit_newAgainPaw, again);
        d.findViewById(R.id.btn_addaddress_submit).performClick();
    }

    /** Logs in through the login screen. */
    private void logInAgain(String phone, String password) {
        // Clearing the login state first means the wait at the end passes only once the login
        // screen has written the id again.
        AppSettings.setPersonalLogin(false);
        AppSettings.setUserId("");
        // Robolectric hands a bound connection the binder registered here
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();
        // The binder from onBind, built with a time extra of 1, is registered for the
        // BackgroundService component, so a bind made during login receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BackgroundService.class), service.get().onBind(new Intent().putExtra("time", 1)));
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.input_phone, phone);
        type(login, R.id.input_password, password);
        click(login, R.id.button_login);
        // The login counts as done when the stored id is "1" again, the demo user's id.
        await(() -> "1".equals(AppSettings.getUserId()));
        service.destroy();
    }

    @Test
    public void feedback() {
        user();
        FeedBackActivity feedback = fromSettings(R.id.feedback, FeedBackActivity.class);
        // Submitting with empty content shows a prompt at once, without a request.
        click(feedback, R.id.btn_nav_right);
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback_content, "希望多一些普洱茶的活动");
        click(feedback, R.id.btn_nav_right);
        awaitToast("感谢您的意见，我们会及时处理");
        // A successful send closes the screen.
        assertTrue(feedback.isFinishing());
        // The table's first row is taken as the one just sent; it must carry the logged-in id "1"
        // as uid along with the typed text.
        JsonObject row = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("1", Backend.str(row, "uid"));
        assertEquals("希望多一些普洱茶的活动", Backend.str(row, "content"));
    }

    @Test
    public void aboutUs() {
        user();
        AboutASActivity about = fromSettings(R.id.person_info, AboutASActivity.class);
        // The expected text comes from the server's "about" entry, so the assertion holds whatever
        // text is seeded.
        String text = server.data.get("about").getAsString();
        await(() -> text(about, R.id.about_txt_contents).equals(text));
        assertEquals("关于我们", text(about, R.id.txt_header_title));
    }

    @Test
    public void editPersonalInfo() {
        JsonObject u = user();
        // Forcing gender "0" and an empty tel makes the screen's starting values known whatever is
        // seeded.
        u.addProperty("gender", "0");
        u.addProperty("tel", "");
        PersonalActivity personal = fromSettings(R.id.btn_headview_myInfo, PersonalActivity.class);
        await(() -> text(personal, R.id.personal_name_edit).equals(Backend.str(u, "name")));
        // Gender "0" is shown as the first of the two labels.
        assertEquals("男", text(personal, R.id.personal_your_sex_txt));
        // The phone field shows the phone when it is non-empty and falls back to the username
        // otherwise; the expected value is computed the same way.
        String phone = Backend.str(u, "phone").isEmpty() ? Backend.str(u, "username") : Backend.str(u, "phone");
        assertEquals(phone, text(personal, R.id.personal_phone_edit));
        // The level is shown with a fixed suffix appended.
        assertEquals(Backend.str(u, "level") + "级品茶师", text(personal, R.id.personal_member_level_txt));

        type(personal, R.id.personal_name_edit, "品茗居士");
        type(personal, R.id.personal_phone_edit, "13922223333");
        click(personal, R.id.personal_sex_rela);
        // Item 1 of the gender dialog picks the second label, which is saved as gender "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(personal, R.id.personal_your_sex_txt));
        click(personal, R.id.btn_nav_right);
        awaitToast("修改成功");
        assertTrue(personal.isFinishing());
        // A save must update both the backend row and the AppSettings copies of name, gender and
        // phone, with gender kept as the string "1".
        assertEquals("品茗居士", Backend.str(u, "name"));
        assertEquals("1", Backend.str(u, "gender"));
        assertEquals("13922223333", Backend.str(u, "tel"));
        assertEquals("品茗居士", AppSettings.getUserName());
        assertEquals("1", AppSettings.getUserSex());
        assertEquals("13922223333", AppSettings.getUserTelphone());
    }

    @Test
    public void refusedSaveKeepsTheScreenAndTheLocalValues() {
        user();
        // Id "404" has no user row, so loading the screen fails with a not-found toast.
        AppSettings.setUserId("404");
        AppSettings.setUserName("旧名字");
        PersonalActivity personal = start(PersonalActivity.class);
        awaitToast("用户不存在");
        type(personal, R.id.personal_name_edit, "新名字");
        // Resetting the toasts means the next awaitToast can only be satisfied by the save's own
        // reply, not by the toast left over from loading.
        ShadowToast.reset();
        click(personal, R.id.btn_nav_right);
        awaitToast("用户不存在");
        // A refused save keeps the screen open and leaves the locally stored name unchanged.
        assertFalse(personal.isFinishing());
        assertEquals("旧名字", AppSettings.getUserName());
    }

    @Test
    public void logOutThenLogInAgain() {
        JsonObject u = user();
        // A name is stored so the test can see logout clear it.
        AppSettings.setUserName("茶小乖");
        SettingActivity setting = start(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.logout_layout).getVisibility());
        click(setting, R.id.logout_layout);
        Intent login = started(setting);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen must be opened with isfinish 0; the default of -1 shows the extra was
        // actually set.
        assertEquals(0, login.getIntExtra("isfinish", -1));
        assertEquals("", AppSettings.getUserId());
        assertEquals("", AppSettings.getUserAccount());
        assertEquals("", AppSettings.getUserName());
        assertFalse(AppSettings.isPersonalLogin());
        // Logs in again with the unchanged stored password.
        logInAgain(Backend.str(u, "username"), Backend.str(u, "password"));

        // In take-look mode the settings screen hides the logout row.
        AppSettings.setTakeLook(true);
        SettingActivity guest = start(SettingActivity.class);
        assertEquals(View.GONE, guest.findViewById(R.id.logout_layout).getVisibility());
    }

    @Test
    public void messageCenterPagesAndMarksRead() {
        user();
        // Adds 13 read messages for user 1 with ids 110 to 122. With these rows the list shows a
        // first page of 15 and reaches 18 after one more page.
        for (int i = 10; i < 23; i++) {
            server.table("messages").add(json("{id:'" + (100 + i) + "',uid:'1',msg_type:'2',is_read:'1',create_time:'2026-10-"
                    + i + " 12:00:00',content:'茶馆回复 " + i + "'}"));
        }
        NewsCenterActivity news = start(NewsCenterActivity.class);
        ListView list = (ListView) news.findViewById(R.id.listview);
        // Waits for a full first page and at least one laid-out child, because child views are
        // read straight afterward.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("系统消息", ((TextView) first.findViewById(R.id.news_read_item_title)).getText().toString());
        assertEquals("本周六下午举办普洱品鉴会，欢迎报名参加",
                ((TextView) first.findViewById(R.id.news_read_item_content)).getText().toString());
        // Row 0 is unread and shows the dot; row 2 is read and hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.news_read_item_unread_dot).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.news_read_item_unread_dot).getVisibility());
        // Showing the list must mark the seeded messages 4 and 5 as read on the server.
        await(() -> Backend.str(server.find("messages", "id", "4"), "is_read").equals("1")
                && Backend.str(server.find("messages", "id", "5"), "is_read").equals("1"));

        View refresh = news.findViewById(R.id.swipyrefreshlayout);
        // Repeats the same drag until the list cannot scroll further down, at most ten times; the
        // extra drag after that is the pull that loads the next page.
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            drag(refresh, 400, 100);
        }
        drag(refresh, 400, 100);
        // The second page adds three rows, going from 15 to 18.
        await(() -> list.getAdapter().getCount() == 18);
        // A further pull past the end finds nothing more and says so.
        drag(refresh, 400, 100);
        awaitToast("没有更多数据了");
        // Drags the other way back to the top; the extra pull there refreshes, which resets the
        // list to the first 15 rows.
        for (int i = 0; i < 10 && list.canScrollVertically(-1); i++) {
            drag(refresh, 50, 350);
        }
        drag(refresh, 50, 350);
        await(() -> list.getAdapter().getCount() == 15);
    }

    private static ShadowNotificationManager notifications() {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow of the application's NotificationManager records every posted notification,
        // so tests can count and read them.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Binds the service as the login does, its last check a few minutes ago. */
    private static ServiceController<BackgroundService> bindService() {
        // The service is created and bound with a time extra of 1, as the login does.
        ServiceController<BackgroundService> c = Robolectric.buildService(BackgroundService.class,
                new Intent().putExtra("time", 1)).create().bind();
        try {
            // startMillis is private, so reflection sets it to three minutes (180000 ms) before
            // now. If the field is missing, the test fails with an AssertionError.
            java.lang.reflect.Field f = BackgroundService.class.getDeclaredField("startMillis");
            f.setAccessible(true);
            f.setLong(c.get(), System.currentTimeMillis() - 3 * 60000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return c;
    }

    @Test
    public void newUnreadMessageRaisesNotification() {
        user();
        // An unread message (is_read "0") of msg_type "2" for user 1 is what the service must turn
        // into a notification.
        server.table("messages").add(json("{id:'99',uid:'1',msg_type:'2',is_read:'0',create_time:'2026-12-15 09:00:00',"
                + "content:'您收藏的茶馆上新了秋茶'}"));
        ServiceController<BackgroundService> service = bindService();
        await(() -> notifications().size() > 0);
        service.destroy();
        // The first recorded notification must carry the message content as its text and a fixed
        // title for this message type.
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("商家回复", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您收藏的茶馆上新了秋茶", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
