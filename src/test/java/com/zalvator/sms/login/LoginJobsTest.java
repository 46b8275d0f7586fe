/*
 * Drives the app's entry flows end to end under Robolectric against a test server: the consent
 * dialog and splash routing, account and SMS-code login, login by deep-link token, password reset,
 * choosing school, stage and major, and binding a phone. Each test starts activities, types into
 * and clicks their views, and waits for the server's answers. It then checks the next started
 * intent, the cached LoginBean, the error texts shown, or the user records the server stored. Most
 * tests reach a post-login screen through logIn and turn the returned intent into a running
 * activity with follow. pick serves the list pickers on the school screen.
 */
package com.zalvator.sms.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.baselibrary.manager.SpUtils;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.MainActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.SplashActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.login.fragment.AccountLoginFragment;
import com.zalvator.sms.login.fragment.CodeLoginFragment;
import com.zalvator.sms.widget.CustomItemOrgan;

import org.junit.Test;

/** The start, and the login jobs. */
public class LoginJobsTest extends AppTestBase {

    @Test
    public void launchAsksConsentThenRoutesToLogin() {
        Activity splash = launch(SplashActivity.class);
        // Agreeing must store the flag before the splash moves on; the quit test below checks that
        // the flag stays false when the dialog is left the other way.
        clickInDialog(splash, R.id.btn_ok);
        assertTrue(SpUtils.getInstance().getBoolean("agree_user_agreement", false));
        // the SDKs' init thread runs to its end: JPush, its last step, is initialised
        waitUntil("the init thread", () -> splash.getSharedPreferences("jpush", 0).getBoolean("init", false));
        // The splash starts its next screen only after the countdown, so nextStarted is read after
        // it.
        countdown();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void quittingTheConsentLeavesTheApp() {
        Activity splash = launch(SplashActivity.class);
        clickInDialog(splash, R.id.btn_quit);
        assertTrue(splash.isFinishing());
        // ShadowProcess records the kill instead of ending the test run, so the process kill can
        // be asserted.
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(SpUtils.getInstance().getBoolean("agree_user_agreement", false));
    }

    @Test
    public void loggedInUserIsRoutedByProfile() {
        // Each row pairs a seeded account with the screen its profile should lead to. The account
        // name is passed as the assertion message, so a failing row names itself.
        String[][] routes = {{"student01", MainActivity.class.getName()},
                {"student02", SelectSchoolActivity.class.getName()}, {"student03", BindPhoneActivity.class.getName()}};
        for (String[] route : routes) {
            logIn(route[0], "abc12345");
            // The flag is set on each pass so the splash is not expected to show the consent
            // dialog and goes on to route the logged-in user.
            SpUtils.getInstance().putBoolean("agree_user_agreement", true);
            launch(SplashActivity.class);
            countdown();
            assertEquals(route[0], route[1], nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void logInWithAccountAndPassword() {
        // logIn returns the intent started after a successful login; for student01 it must be
        // MainActivity.
        Intent next = logIn("student01", "abc12345");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", CacheManager.getInstance().get(LoginBean.class).getData().getUserId());
        // After login the API server still points at the test server.
        assertEquals(server.url(), AppConfig.getApiServer());
        Activity main = follow(next);
        View tabs = main.findViewById(R.id.rg);
        // Each tab is clicked and the main looper idled so the check change is applied before the
        // assertion. Home comes last, so the home page is the one showing during the textbook wait
        // below.
        for (int tab : new int[]{R.id.ar, R.id.learn, R.id.mine, R.id.home}) {
            tabs.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) tabs.findViewById(tab)).isChecked());
        }
        waitUntil("the home page's textbooks", () -> texts(main.getWindow().getDecorView()).contains("机械制图（AR版）"));
    }

    @Test
    public void accountLoginErrors() {
        Activity login = launch(LoginActivity.class);
        View page = fragmentView(login, AccountLoginFragment.class);
        type(page, R.id.input_account, "student01");
        type(page, R.id.input_pwd, "wrong-password");
        click(page, R.id.btnLogin);
        // Both errors come from the server's answer, so the test waits for the text instead of
        // asserting right after the click. A wrong password fills pswError, while an unknown
        // account below fills accountError.
        waitUntil("the server's answer", () -> text(page, R.id.pswError).equals("密码错误"));

        type(page, R.id.input_account, "nobody99");
        type(page, R.id.input_pwd, "abc12345");
        click(page, R.id.btnLogin);
        waitUntil("the server's answer", () -> text(page, R.id.accountError).equals("账号不存在"));

        // With the password cleared the login button is disabled, and neither failed attempt has
        // cached a LoginBean.
        type(page, R.id.input_pwd, "");
        assertFalse(page.findViewById(R.id.btnLogin).isEnabled());
        assertEquals(null, CacheManager.getInstance().get(LoginBean.class));
    }

    @Test
    public void logInWithSmsCode() {
        Activity login = launch(LoginActivity.class);
        click(login, R.id.login_by_code);
        View page = fragmentView(login, CodeLoginFragment.class);
        // A ten-digit number is refused on the device: the error is read right after the click,
        // with no wait.
        type(page, R.id.et_phone, "2380000000");
        click(page, R.id.btnCode);
        assertEquals(login.getString(R.string.login_error_phone_wrong), text(page, R.id.phoneError));

        type(page, R.id.et_phone, "13800000001");
        click(page, R.id.btnCode);
        waitUntil("the code to be sent", () -> server.smsCodes.containsKey("13800000001#3"));
        // The button text leaving the get-code label shows the countdown has begun after a
        // successful send.
        waitUntil("the countdown", () -> !text(page, R.id.btnCode).equals(login.getString(R.string.login_get_code)));

        String code = server.smsCodes.get("13800000001#3");
        // Whichever of the two fixed codes differs from the real one is typed: if the server sent
        // 000000, 111111 is used, otherwise 000000. This guarantees a refusal.
        type(page, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(page, R.id.btnLogin);
        waitUntil("the wrong code to be refused", () -> text(page, R.id.codeError).equals("验证码错误"));

        type(page, R.id.et_code, code);
        click(page, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("u1", CacheManager.getInstance().get(LoginBean.class).getData().getUserId());
    }

    @Test
    public void deepLinkLogsInByToken() {
        // The session is made on the server directly, so the deep link carries a valid token
        // without any UI login.
        String token = server.newSession(server.userById("u1"));
        SpUtils.getInstance().putBoolean("agree_user_agreement", true);
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zalvator://sms?token=" + token)));
        countdown();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        LoginBean login = CacheManager.getInstance().get(LoginBean.class);
        // The cached token is the one from the link, and the profile fetched with it belongs to
        // student01.
        assertEquals(token, login.getToken());
        assertEquals("student01", login.getData().getLoginName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        Activity forget = launch(ForgetPasswordActivity.class);
        type(forget.getWindow().getDecorView(), R.id.et_phone, "13800000001");
        click(forget, R.id.btn_code);
        waitUntil("the code to be sent", () -> server.smsCodes.containsKey("13800000001#5"));
        type(forget.getWindow().getDecorView(), R.id.et_code, server.smsCodes.get("13800000001#5"));
        click(forget, R.id.btn_next);
        Activity reset = follow(nextStarted());

        View root = reset.getWindow().getDecorView();
        // pass7777 would pass, but pass777 has seven characters, below the 8-20 range the error
        // states, so it is refused locally.
        type(root, R.id.new_psw_et, "pass777");
        click(reset, R.id.btn_done);
        assertEquals("密码长度为8-20位", text(root, R.id.new_error));
        type(root, R.id.new_psw_et, "newpass88");
        // The second entry differs by its last character, so the again field shows an error.
        type(root, R.id.pwd_again_et, "newpass89");
        click(reset, R.id.btn_done);
        assertNotEquals("", text(root, R.id.again_error));
        type(root, R.id.pwd_again_et, "newpass88");
        click(reset, R.id.btn_done);
        waitUntil("the new password to be stored",
                () -> server.userById("u1").get("password").getAsString().equals("newpass88"));

        // The new password now logs in, and the old one is refused afterwards by the server.
        assertEquals(MainActivity.class.getName(), logIn("student01", "newpass88").getComponent().getClassName());
        Activity login = launch(LoginActivity.class);
        View page = fragmentView(login, AccountLoginFragment.class);
        type(page, R.id.input_account, "student01");
        type(page, R.id.input_pwd, "abc12345");
        click(page, R.id.btnLogin);
        waitUntil("the old password to be refused", () -> text(page, R.id.pswError).equals("密码错误"));
    }

    @Test
    public void pickSchoolStageAndMajor() {
        // student02's profile routes its login to the school selection screen.
        Activity select = follow(logIn("student02", "abc12345"));
        CustomItemOrgan organ = select.findViewById(R.id.item_organ);
        CustomItemOrgan edu = select.findViewById(R.id.item_edu);
        CustomItemOrgan major = select.findViewById(R.id.item_major);
        // Opening the stage picker before any school is chosen only shows a toast asking for the
        // school.
        edu.getInputView().performClick();
        assertEquals(select.getString(R.string.pls_input_organ), latestToast());

        assertFalse(select.findViewById(R.id.commit).isEnabled());
        pick(organ, "示范职业学校");
        pick(edu, "中职");
        // switching stages and back keeps the first stage's majors
        pick(edu, "高职");
        pick(edu, "中职");
        pick(major, "财经商贸类");
        click(select, R.id.commit);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Committing without the default box still leads to MainActivity, but the server keeps
        // isConfig at 0.
        assertEquals(0, server.userById("u2").get("isConfig").getAsInt());
        // not the default: the next login asks again, with the school filled in
        Activity again = follow(logIn("student02", "abc12345"));
        waitUntil("the school and major filled in", () -> again.findViewById(R.id.commit).isEnabled()
                && "财经商贸类".contentEquals(((CustomItemOrgan) again.findViewById(R.id.item_major)).getInputView().getText()));
        assertEquals("示范职业学校", ((CustomItemOrgan) again.findViewById(R.id.item_organ)).getInputView().getText().toString());
        // Ticking cb_default before committing makes the server store isConfig 1 and the chosen
        // major. The cached profile then carries the school's tenant id.
        again.findViewById(R.id.cb_default).performClick();
        click(again, R.id.commit);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, server.userById("u2").get("isConfig").getAsInt());
        assertEquals("m2", server.userById("u2").get("majorClassId").getAsString());
        assertEquals("1001", CacheManager.getInstance().get(LoginBean.class).getData().getTenantId());
    }

    @Test
    public void bindPhone() {
        Activity bind = follow(logIn("student03", "abc12345"));
        View root = bind.getWindow().getDecorView();
        type(root, R.id.et_phone, "13900000003");
        click(bind, R.id.btn_code);
        waitUntil("the code to be sent", () -> server.smsCodes.containsKey("13900000003#4"));
        type(root, R.id.et_code, server.smsCodes.get("13900000003#4"));
        click(bind, R.id.btn_commit);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13900000003", server.userById("u3").get("mobile").getAsString());
        assertEquals("13900000003", CacheManager.getInstance().get(LoginBean.class).getData().getMobile());
    }

    /** Opens a picker (its list comes from the server) and taps the entry with the given name. */
    private static void pick(CustomItemOrgan item, String name) {
        item.getInputView().performClick();
        RecyclerView list = popup().findViewById(R.id.popup_recycler);
        // The list is laid out first so its rows exist as children to search. Only rows that were
        // laid out are looked at.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                // Idling applies the row's click so the chosen name is in the input before it is
                // checked.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(name, item.getInputView().getText().toString());
                return;
            }
        }
        // No matching row fails the test, listing every text the list shows.
        throw new AssertionError(name + " not in " + texts(list));
    }
}
