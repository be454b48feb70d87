/*
 * Drives the login, registration and password-reset screens under Robolectric against the test
 * server. Each test types into fields, clicks buttons and checks the toasts, started activities
 * and stored AppSettings that follow. Activities open through open, which records each controller
 * so closeAll can tear them all down. The server's accounts show in the assertions: phone
 * 13800000001 with password 123456 is user 1, 13700000000 is unregistered, and a new registration
 * gets id 4. SMS codes are read back through AccountApi.smsCode.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.AccountApi;

import com.xh.xh_drinktea.ui.ForgetPassWordActivity;
import com.xh.xh_drinktea.ui.HomeActivity1;
import com.xh.xh_drinktea.ui.LoginActivity;
import com.xh.xh_drinktea.ui.RegisterActivity;
import com.xh.xh_drinktea_lib.client.prefs.AppSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

public class AccountTest extends AppTestCase {
    /**
     * Controllers opened in this test, torn down in closeAll in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void loggedOut() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            // Takes each activity through pause, stop and destroy, so none of them outlives its
            // test.
            c.pause().stop().destroy();
        }
        System.clearProperty("robolectric.bindRealServices");
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setClassName aims the intent at the activity under test, and setup runs it through
        // creation to a resumed, visible state.
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClassName("com.xh.xh_drinktea", type.getName()));
        opened.add(c);
        c.setup();
        return c;
    }

    /** Waits for the next activity that a started, and checks its class. */
    private static Intent awaitStarted(Activity a, Class<?> type) {
        // Polls until a started activity is recorded, since the start may follow a server reply.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = started(a);
        // Fails when the started activity is of any other class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.input_phone, phone);
        type(login, R.id.input_password, password);
        click(login, R.id.button_login);
    }

    @Test
    public void logInWithTheRightPasswordOpensHomeAndBindsTheService() {
        AppSettings.setTakeLook(true); // a guest who goes back to log in
        LoginActivity login = open(LoginActivity.class, new Intent()).get();
        View form = login.findViewById(R.id.form_layout);
        // the form fades in after the logo animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, form.getVisibility());

        logIn(login, "13800000001", "123456");
        // A successful login starts Home and shows a toast, and the settings then hold the user's
        // id and account with guest mode turned off.
        awaitStarted(login, HomeActivity1.class);
        awaitToast("登录成功");
        assertEquals("1", AppSettings.getUserId());
        assertEquals("13800000001", AppSettings.getUserAccount());
        assertTrue(AppSettings.isPersonalLogin());
        assertFalse(AppSettings.isTakeLook());
        // Logging in leaves exactly one bound service connection.
        await(() -> app().getBoundServiceConnections().size() == 1);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = open(LoginActivity.class, new Intent()).get();
        logIn(login, "13800000001", "654321");
        // Each rejection shows the server's message as a toast, and nothing is started.
        awaitToast("密码错误");
        logIn(login, "13700000000", "123456");
        awaitToast("该手机号尚未注册");
        assertNull(started(login));
        assertFalse(AppSettings.isPersonalLogin());
    }

    @Test
    public void emptyOrBadPhoneIsRefusedByTheApp() {
        LoginActivity login = open(LoginActivity.class, new Intent()).get();
        // An empty field is refused first, then a phone number that is too short, and neither
        // starts an activity.
        logIn(login, "", "123456");
        awaitToast("信息不能为空");
        logIn(login, "12345", "123456");
        awaitToast("请输入正确的手机号");
        assertNull(started(login));
    }

    @Test
    public void nextStartLogsInByItselfAndLogoutShowsAWorkingForm() {
        // Credentials stored by an earlier login make the screen go straight to Home.
        AppSettings.setUserId("1");
        AppSettings.setPersonalLogin(true);
        ActivityController<LoginActivity> c = open(LoginActivity.class, new Intent());
        LoginActivity login = c.get();
        awaitStarted(login, HomeActivity1.class);
        await(() -> app().getBoundServiceConnections().size() == 1);

        // logout (as the settings screen does it) comes back through onNewIntent
        AppSettings.setUserId("");
        AppSettings.setPersonalLogin(false);
        // A new intent with isfinish 0 brings the screen back instead of finishing it; the service
        // is unbound and the guest link works again.
        c.newIntent(new Intent().putExtra("isfinish", 0));
        assertFalse(login.isFinishing());
        assertEquals(1, app().getUnboundServiceConnections().size());
        click(login, R.id.text_take_look);
        awaitStarted(login, HomeActivity1.class);
    }

    @Test
    public void guestLooksAround() {
        LoginActivity login = open(LoginActivity.class, new Intent()).get();
        click(login, R.id.text_take_look);
        awaitStarted(login, HomeActivity1.class);
        assertTrue(AppSettings.isTakeLook());
        assertFalse(AppSettings.isPersonalLogin());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        LoginActivity login = open(LoginActivity.class, new Intent()).get();
        click(login, R.id.text_register);
        Intent request = awaitStarted(login, RegisterActivity.class);
        RegisterActivity reg = open(RegisterActivity.class, request).get();

        type(reg, R.id.et_register_phone, "13800000001");
        click(reg, R.id.btn_register_get_code);
        // A number that is already registered gets no code.
        awaitToast("该手机号已注册");

        String phone = "13712345678";
        type(reg, R.id.et_register_phone, phone);
        click(reg, R.id.btn_register_get_code);
        awaitToast("验证码已发送");
        // After sending, the code button stays disabled and counts down in seconds.
        assertFalse(reg.findViewById(R.id.btn_register_get_code).isEnabled());
        await(() -> text(reg, R.id.btn_register_get_code).endsWith("秒"));
        // The code is read from the test server rather than from an SMS.
        type(reg, R.id.et_register_code, AccountApi.smsCode(server, phone));
        type(reg, R.id.et_register_password, "abc123");
        // A confirmation that differs from the password is refused before submitting.
        type(reg, R.id.et_register_confirm_password, "abc124");
        click(reg, R.id.btn_register_submit);
        awaitToast("两次输入密码不一致");
        type(reg, R.id.et_register_confirm_password, "abc123");
        click(reg, R.id.btn_register_submit);
        await(reg::isFinishing);
        awaitToast("注册成功");
        // Registration returns result code 1 to the login screen.
        assertEquals(1, shadowOf(reg).getResultCode());

        // Text that delivering the result must clear.
        type(login, R.id.input_password, "typed before");
        // Delivering the result fills in the new phone number and empties the password field.
        shadowOf(login).receiveResult(request, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals(phone, text(login, R.id.input_phone));
        assertEquals("", text(login, R.id.input_password));
        type(login, R.id.input_password, "abc123");
        click(login, R.id.button_login);
        awaitStarted(login, HomeActivity1.class);
        // The new account gets id 4 on the test server.
        assertEquals("4", AppSettings.getUserId());
        assertEquals(phone, AppSettings.getUserAccount());
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        LoginActivity login = open(LoginActivity.class, new Intent()).get();
        click(login, R.id.text_forget_password);
        Intent request = awaitStarted(login, ForgetPassWordActivity.class);
        ForgetPassWordActivity forget = open(ForgetPassWordActivity.class, request).get();

        type(forget, R.id.et_forget_password_phone, "13700000000");
        click(forget, R.id.btn_forget_password_get_code);
        awaitToast("该手机号尚未注册");

        String phone = "13800000001";
        type(forget, R.id.et_forget_password_phone, phone);
        click(forget, R.id.btn_forget_password_get_code);
        awaitToast("验证码已发送");
        assertFalse(forget.findViewById(R.id.btn_forget_password_get_code).isEnabled());
        String code = AccountApi.smsCode(server, phone);
        // Picks a code that surely differs from the real one.
        type(forget, R.id.et_forget_password_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_forget_password_new_password, "tea888");
        type(forget, R.id.et_forget_password_confirm_password, "tea888");
        click(forget, R.id.btn_forget_password_submit);
        awaitToast("验证码错误或已过期");
        type(forget, R.id.et_forget_password_code, code);
        click(forget, R.id.btn_forget_password_submit);
        await(forget::isFinishing);
        // Once used, the code is removed from the server.
        assertNull(AccountApi.smsCode(server, phone));

        shadowOf(login).receiveResult(request, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        assertEquals(phone, text(login, R.id.input_phone));
        // The old password is now refused, and the new one logs in as the same user 1.
        logIn(login, phone, "123456");
        awaitToast("密码错误");
        logIn(login, phone, "tea888");
        awaitStarted(login, HomeActivity1.class);
        assertEquals("1", AppSettings.getUserId());
    }
}
