/*
 * Robolectric tests for the personal area: the Mine tab header and avatar upload, changing school,
 * stage and major, the profile's nickname and sex, the about screen, feedback with images, and the
 * settings for cache, downloads, app updates, password and bound phone. They also cover logging
 * out and the periodic uploads of learning time and usage stats. Each test reaches its screen by
 * logging in and tapping, or launches it directly, fills its inputs, and then checks the shown
 * texts together with the server's lists, the local database, the cached login and the push
 * preferences. The helpers at the end find views by text or by click listener and write files of a
 * given size.
 */
package com.zalvator.sms.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.zalvator.baselibrary.cache.CacheManager;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.MainActivity;
import com.zalvator.sms.R;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.db.entity.TextBookDownloadEntity;
import com.zalvator.sms.fragment.MineFragment;
import com.zalvator.sms.login.LoginActivity;
import com.zalvator.sms.login.bean.LoginBean;
import com.zalvator.sms.service.ApkDownloadService;
import com.zalvator.sms.util.DateUtils;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class MineJobsTest extends AppTestBase {

    @Test
    public void mineTabHeaderAndAvatar() {
        Activity main = mainTab(R.id.mine);
        View mine = fragmentView(main, MineFragment.class);
        // Waits for the header to arrive from the server, with both the nickname and the school
        // name shown.
        waitUntil("the user's nickname and school", () -> texts(mine).contains("晓明") && texts(mine).contains("示范职业学校"));

        click(mine, R.id.cv_head);
        // Tapping the head opens a choice dialog; its album entry starts the picture selector, and
        // pickImages then hands back the chosen image.
        clickInDialog(main, R.id.tv_album);
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), nextStarted().getComponent().getClassName());
        pickImages(image("avatar.png"));
        // The upload is done once the server user's photo is no longer empty, and that photo URL
        // is the key for finding the upload record with its bucket and owner.
        waitUntil("the avatar stored", () -> !server.find("users", "userId", "u1").get("photo").getAsString().isEmpty());
        String photo = server.find("users", "userId", "u1").get("photo").getAsString();
        JsonObject upload = server.find("uploads", "url", photo);
        assertEquals("sms", upload.get("bucketName").getAsString());
        assertEquals("u1", upload.get("userId").getAsString());
        ImageView avatar = mine.findViewById(R.id.photo);
        // A BitmapDrawable shows that the uploaded image was actually loaded into the header, not
        // just stored.
        waitUntil("the avatar shown", () -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void changeSchoolStageAndMajor() {
        Activity main = mainTab(R.id.mine);
        View mine = fragmentView(main, MineFragment.class);
        waitUntil("the header", () -> texts(mine).contains("示范职业学校"));
        click(mine, R.id.change_organ);
        // The change dialog is found by its finish button, and its three inputs each open a popup
        // list in turn: school, then stage, then major.
        View organ = dialog(main, R.id.tv_finished);
        click(organ.findViewById(R.id.civ_organ_name), R.id.input);
        clickText(popup(), "城市第二职业学校");
        click(organ.findViewById(R.id.civ_edu_stage), R.id.input);
        clickText(popup(), "中职");
        click(organ.findViewById(R.id.civ_major), R.id.input);
        clickText(popup(), "加工制造类");
        click(organ, R.id.tv_finished);

        waitUntil("the school shown", () -> texts(mine).contains("城市第二职业学校"));
        JsonObject u1 = server.find("users", "userId", "u1");
        assertEquals("1002", u1.get("tenantId").getAsString());
        assertEquals("e3", u1.get("educationStage").getAsString());
        assertEquals("m4", u1.get("majorClassId").getAsString());
        // 主页收到刷新消息：推送别名和首页都换成新学校的
        assertEquals("1002_u1", jpush().getString("alias", null));
        click(main.findViewById(R.id.rg), R.id.home);
        // The home tab must now list a live lesson of the new school, searched through the whole
        // window.
        waitUntil("the new school's lives", () -> texts(main.getWindow().getDecorView()).contains("数控车床安全操作"));
    }

    @Test
    public void changeSchoolNeedsSchoolThenStage() {
        Activity main = mainTab(R.id.mine);
        View mine = fragmentView(main, MineFragment.class);
        View organ;
        // Holding the server's lock keeps it from answering, so both checks below see the dialog
        // before any chosen school has arrived.
        synchronized (server) {
            // 服务器（一次答一个请求）还没答出已选的学校：弹窗里没有学校
            click(mine, R.id.change_organ);
            organ = dialog(main, R.id.tv_finished);
            click(organ, R.id.tv_finished);
            assertEquals("请选择学校", latestToast());
            // The major list is refused with the same message, because it depends on a school.
            click(organ.findViewById(R.id.civ_major), R.id.input);
            assertEquals("请选择学校", latestToast());
        }
        // Once the lock is released the school list can load and a school can be picked; with no
        // stage yet, opening the major list asks for the stage instead.
        click(organ.findViewById(R.id.civ_organ_name), R.id.input);
        clickText(popup(), "示范职业学校");
        click(organ.findViewById(R.id.civ_major), R.id.input);
        assertEquals("请选择学段", latestToast());
    }

    @Test
    public void personalInfoNicknameAndSex() {
        Activity main = mainTab(R.id.mine);
        View mine = fragmentView(main, MineFragment.class);
        click(mine, R.id.name);
        Activity personal = follow(nextStarted());
        // The profile is ready once the account name shows; the nickname, real name and sex are
        // then checked together.
        waitUntil("the profile", () -> texts(personal.getWindow().getDecorView()).contains("student01"));
        assertTrue(texts(personal.getWindow().getDecorView()).containsAll(List.of("晓明", "张晓明", "男")));
        click(personal, R.id.nick_name);
        View nick = dialog(personal, R.id.et_nickname);
        type(nick, R.id.et_nickname, "小明同学");
        click(nick, R.id.tv_submit);
        // The nickname must first be saved on the server, and then both the profile and the Mine
        // tab must show it.
        waitUntil("the nickname saved", () -> "小明同学".equals(server.find("users", "userId", "u1").get("nickName").getAsString()));
        waitUntil("the new nickname shown", () -> texts(personal.getWindow().getDecorView()).contains("小明同学")
                && texts(mine).contains("小明同学"));

        click(personal, R.id.sex);
        View sex = dialog(personal, R.id.rb_female);
        click(sex, R.id.rb_female);
        click(sex, R.id.tv_submit);
        // The female choice reaches the server as 20, while the screen shows 女.
        waitUntil("the sex saved", () -> "20".equals(server.find("users", "userId", "u1").get("sex").getAsString()));
        waitUntil("the new sex shown", () -> texts(personal.getWindow().getDecorView()).contains("女"));
    }

    @Test
    public void nicknameEmptyOrTooShort() {
        logIn("student01", "abc12345");
        Activity personal = launch(PersonalActivity.class);
        waitUntil("the profile", () -> texts(personal.getWindow().getDecorView()).contains("student01"));
        click(personal, R.id.nick_name);
        View nick = dialog(personal, R.id.et_nickname);
        // Both checks run before any request: the empty nickname and the one-character nickname
        // are each refused by a toast.
        type(nick, R.id.et_nickname, "");
        click(nick, R.id.tv_submit);
        assertEquals("昵称不能为空", latestToast());
        type(nick, R.id.et_nickname, "明");
        click(nick, R.id.tv_submit);
        assertEquals("昵称长度为2-10个字符", latestToast());
        // The server still holds the seeded nickname, so neither attempt was sent.
        assertEquals("晓明", server.find("users", "userId", "u1").get("nickName").getAsString());
    }

    @Test
    public void aboutUsAndAgreements() {
        Activity main = mainTab(R.id.mine);
        click(fragmentView(main, MineFragment.class), R.id.about_us);
        Activity about = follow(nextStarted());
        // The about screen shows the app's version text.
        assertTrue(texts(about.getWindow().getDecorView()).contains("sms_3.2.0_220108_release"));
        click(about, R.id.tv_privacy_policy);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Activity page = follow(web);
        // The privacy link opens the web view, which must have loaded the policy page on the test
        // host.
        assertEquals("https://app.example/exam/privacyPolicy",
                shadowOf(firstOf(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void feedbackWithImages() {
        Activity main = mainTab(R.id.mine);
        click(fragmentView(main, MineFragment.class), R.id.feedback);
        Activity feedback = follow(nextStarted());
        View root = feedback.getWindow().getDecorView();
        type(root, R.id.et_feedback, "扫描页码后模型加载很慢");
        type(root, R.id.et_contact, "13800000001");
        click(root, R.id.ivSelectedImg);
        clickInDialog(feedback, R.id.tv_add_pic);
        // The picker is started for a result, so the test takes it from the pending results and
        // answers with two images itself.
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(media(image("screen1.png"), image("screen2.png"))));
        click(root, R.id.submit_opinion);

        // The screen finishes once the feedback is sent, and the newest stored feedback is then
        // the last one in the list.
        waitUntil("the feedback sent", feedback::isFinishing);
        JsonObject stored = server.list("feedback").get(server.list("feedback").size() - 1).getAsJsonObject();
        assertEquals("扫描页码后模型加载很慢", stored.get("feedbackProblem").getAsString());
        assertEquals("13800000001", stored.get("contactInformation").getAsString());
        // The versions field joins the platform name and the app version.
        assertEquals("Android_3.2.0", stored.get("versions").getAsString());
        assertEquals(2, stored.getAsJsonArray("feedbackPhoto").size());
        // Each of the two photo URLs must lead to an upload stored with the feedback business
        // type.
        for (int i = 0; i < 2; i++) {
            JsonObject upload = server.find("uploads", "url", stored.getAsJsonArray("feedbackPhoto").get(i).getAsString());
            assertEquals("feedback", upload.get("businessType").getAsString());
        }
        assertEquals("提交成功!", latestToast());
    }

    @Test
    public void feedbackWithoutText() {
        logIn("student01", "abc12345");
        Activity feedback = launch(FeedbackActivity.class);
        View root = feedback.getWindow().getDecorView();
        // Submit starts disabled; after only spaces are typed, a tap is refused with a toast and
        // no feedback reaches the server.
        assertFalse(root.findViewById(R.id.submit_opinion).isEnabled());
        type(root, R.id.et_feedback, "   ");
        click(root, R.id.submit_opinion);
        assertEquals("请描述您遇到的问题或建议", latestToast());
        assertEquals(0, server.list("feedback").size());
    }

    @Test
    public void settingsClearCacheAndDeleteDownloads() throws IOException {
        logIn("student01", "abc12345");
        Context app = RuntimeEnvironment.getApplication();
        // A 2048-byte file in the cache directory and a 4096-byte download, together with its
        // download and textbook rows, give both settings rows something to clear.
        write(new File(app.getCacheDir(), "pages/page1.bin"), 2048);
        write(new File(PathUtils.getSavePath("u1", "b1"), "r105.pdf"), 4096);
        FileDownloadInfoEntity info = new FileDownloadInfoEntity();
        info.resourceId = "r105";
        info.textbookId = "b1";
        info.userId = "u1";
        AppDataBase.getInstance().getFileDownloadInfoDao().insert(info);
        TextBookDownloadEntity book = new TextBookDownloadEntity();
        book.textbookId = "b1";
        book.userId = "u1";
        AppDataBase.getInstance().getTextBookDownloadDao().insert(book);

        Activity settings = launch(SettingsActivity.class);
        View cache = settings.findViewById(R.id.clear_cache);
        View downloads = settings.findViewById(R.id.delete_download);
        // 4096 bytes divided by 1024 gives the 4.00KB shown on the downloads row.
        assertTrue(texts(downloads).toString(), texts(downloads).contains("4.00KB"));
        assertFalse(texts(cache).contains("0B"));
        click(cache, cache.getId());
        // Each row asks for confirmation, and after OK its size drops to 0B.
        clickInDialog(settings, R.id.ok);
        assertTrue(texts(cache).toString(), texts(cache).contains("0B"));
        click(downloads, downloads.getId());
        clickInDialog(settings, R.id.ok);
        assertTrue(texts(downloads).toString(), texts(downloads).contains("0B"));
        // Deleting downloads also removes the user's download and textbook rows from the database.
        assertTrue(AppDataBase.getInstance().getFileDownloadInfoDao().findByBookAndUser("b1", "u1").isEmpty());
        assertTrue(AppDataBase.getInstance().getTextBookDownloadDao().findByUserId("u1").isEmpty());
    }

    @Test
    public void settingsDeletesOnlyOldInstallersWhenNoUpdateOffered() throws IOException {
        // With update policy 0 on the latest version no update is offered, and opening settings
        // only removes old installers.
        server.list("appVersions").get(0).getAsJsonObject().addProperty("updatePolicy", 0);
        logIn("student01", "abc12345");
        File installer = write(new File(PathUtils.getApkPath(), "3.1.0_211201.apk"), 1024);
        File pdf = write(new File(PathUtils.getDownloadDir(), "r105.pdf"), 1024);
        launch(SettingsActivity.class);
        // The installer under the apk path is removed, while the pdf in the download directory
        // stays.
        waitUntil("the old installer deleted", () -> !installer.exists());
        assertTrue(pdf.exists());
    }

    @Test
    public void appUpdateOfferedAtStartDownloadedAndInstalled() {
        Activity main = follow(logIn("student01", "abc12345"));
        // After login the main screen offers the update, and a visible close button means it can
        // be skipped.
        View offer = dialog(main, R.id.update);
        assertTrue(texts(offer).contains("3.3.0_230301"));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.close).getVisibility());
        click(offer, R.id.update);

        // The update button starts the download service, which the test builds and runs itself;
        // the install screen is started after that.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ApkDownloadService.class.getName(), start.getComponent().getClassName());
        ApkDownloadService service = Robolectric.buildService(ApkDownloadService.class, start).create().startCommand(0, 1).get();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(PathUtils.getApkPath(), "3.3.0_230301.apk");
        assertTrue(apk.exists());
        // The saved installer must hold exactly the bytes served for that version, and the service
        // must have shown a foreground notification.
        assertEquals(get("/files/sms-3.3.0_230301.apk").length, apk.length());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void appUpdateForcedOrAlreadyLatestInSettings() {
        JsonObject latest = server.list("appVersions").get(0).getAsJsonObject();
        // forceBelow makes the current version need the update, so settings shows the dot and the
        // update dialog hides its close button.
        latest.addProperty("forceBelow", "3.3.0_230301");
        logIn("student01", "abc12345");
        Activity settings = launch(SettingsActivity.class);
        waitUntil("the update tip", () -> settings.findViewById(R.id.version_update).findViewById(R.id.dot).getVisibility() == View.VISIBLE);
        click(settings, R.id.version_update);
        View forced = dialog(settings, R.id.tv_update_confirm);
        assertEquals(View.GONE, forced.findViewById(R.id.iv_close_dialog).getVisibility());

        // Setting the latest display version to the one the about screen shows makes a fresh
        // settings screen answer that the app is up to date.
        latest.addProperty("versionDisplay", "3.2.0_220108");
        Activity again = launch(SettingsActivity.class);
        click(again, R.id.version_update);
        waitUntil("the answer", () -> "当前版本已是最新".equals(latestToast()));
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        logIn("student01", "abc12345");
        Activity settings = launch(SettingsActivity.class);
        click(settings, R.id.change_psw);
        Activity modify = follow(nextStarted());
        View root = modify.getWindow().getDecorView();
        type(root, R.id.oldPwdEt, "abc12345");
        type(root, R.id.newPswEt, "xyz98765");
        type(root, R.id.pwdAgainEt, "xyz98765");
        click(root, R.id.btnConfirm);
        // The screen finishes on success; the server then holds the new password, and logging in
        // with it lands on the main screen.
        waitUntil("the screen closed", modify::isFinishing);
        assertEquals("xyz98765", server.find("users", "userId", "u1").get("password").getAsString());
        assertEquals(MainActivity.class.getName(), logIn("student01", "xyz98765").getComponent().getClassName());
    }

    @Test
    public void changePasswordRules() {
        logIn("student01", "abc12345");
        Activity modify = launch(ModifyPasswordActivity.class);
        View root = modify.getWindow().getDecorView();
        type(root, R.id.oldPwdEt, "abc12345");
        type(root, R.id.newPswEt, "xyz98765");
        type(root, R.id.pwdAgainEt, "xyz98766");
        click(root, R.id.btnConfirm);
        // A mismatched repeat is caught before any request and shown under the repeat field.
        assertEquals("两次输入的密码不一致", text(modify, R.id.againError));

        type(root, R.id.oldPwdEt, "wrong123");
        type(root, R.id.pwdAgainEt, "xyz98765");
        click(root, R.id.btnConfirm);
        // A wrong old password needs the server's answer, so the test waits for the error text,
        // and the stored password stays unchanged.
        waitUntil("the old password refused", () -> !text(modify, R.id.oldError).isEmpty());
        assertEquals("原密码错误", text(modify, R.id.oldError));
        assertEquals("abc12345", server.find("users", "userId", "u1").get("password").getAsString());
    }

    @Test
    public void changeBoundPhone() {
        logIn("student01", "abc12345");
        Activity settings = launch(SettingsActivity.class);
        // The row shows the bound number masked, keeping its first three and last four digits.
        assertTrue(texts(settings.findViewById(R.id.change_phone)).contains("138****0001"));
        View row = settings.findViewById(R.id.change_phone);
        // The tap goes to the first text view in the row that has a click listener.
        firstClickable(row).performClick();
        Activity check = follow(nextStarted());
        click(check, R.id.btnCode);
        // The server keeps sent codes under the phone and a number joined by #; checking the old
        // phone uses 5 and binding the new one uses 4.
        waitUntil("the code sent", () -> server.smsCodes.containsKey("13800000001#5"));
        type(check.getWindow().getDecorView(), R.id.etCode, server.smsCodes.get("13800000001#5"));
        click(check, R.id.btnNext);
        Activity modify = follow(nextStarted());
        View root = modify.getWindow().getDecorView();
        type(root, R.id.et_phone, "13900000009");
        click(root, R.id.btnCode);
        waitUntil("the code sent", () -> server.smsCodes.containsKey("13900000009#4"));
        type(root, R.id.et_code, server.smsCodes.get("13900000009#4"));
        click(root, R.id.btnConfirm);
        waitUntil("the new phone shown", () -> texts(settings.findViewById(R.id.change_phone)).contains("139****0009"));
        assertEquals("13900000009", server.find("users", "userId", "u1").get("mobile").getAsString());
        // Besides the server record, the cached login now holds the new phone.
        assertEquals("13900000009", CacheManager.getInstance().get(LoginBean.class).getData().getMobile());
        assertTrue(modify.isFinishing());
    }

    @Test
    public void changeBoundPhoneWrongCodeOrTakenPhone() {
        logIn("student01", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPhoneActivity.class).putExtra("phone_num", "13800000001");
        Activity check = launch(CheckPhoneActivity.class, intent);
        click(check, R.id.btnCode);
        waitUntil("the code sent", () -> server.smsCodes.containsKey("13800000001#5"));
        // Types a code sure to differ from the sent one: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        type(check.getWindow().getDecorView(), R.id.etCode, "000000".equals(server.smsCodes.get("13800000001#5")) ? "111111" : "000000");
        click(check, R.id.btnNext);
        waitUntil("the code refused", () -> !text(check, R.id.codeError).isEmpty());
        assertEquals("验证码错误", text(check, R.id.codeError));

        Activity modify = launch(ModifyPhoneActivity.class, new Intent().putExtra("phone_num", "13800000001"));
        type(modify.getWindow().getDecorView(), R.id.et_phone, "13800000002");
        click(modify, R.id.btnCode);
        waitUntil("the phone refused", () -> !text(modify, R.id.phoneError).isEmpty());
        // The second number is refused as already bound before any code is sent.
        assertEquals("该手机号已被绑定", text(modify, R.id.phoneError));
    }

    @Test
    public void logOut() {
        Activity main = mainTab(R.id.mine);
        String token = CacheManager.getInstance().get(LoginBean.class).getToken();
        click(fragmentView(main, MineFragment.class), R.id.setting);
        // Settings is built with a controller, so the test can recreate it while the confirm
        // dialog is showing.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, nextStarted()).setup();
        click(screen.get(), R.id.login_out);
        dialog(screen.get(), R.id.ok);
        Activity settings = screen.recreate().get();   // 弹窗显示时旋转屏幕：弹窗关闭
        // No dialog survives the recreation, so the confirm is opened again on the new activity.
        assertTrue(dialogs(settings).isEmpty());
        click(settings, R.id.login_out);
        View confirm = dialog(settings, R.id.ok);
        assertTrue(texts(confirm).contains("确定要退出系统?"));
        click(confirm, R.id.ok);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("退出成功!", latestToast());
        // The token from before logout must no longer work: the logout endpoint called with it
        // answers with code 30004.
        assertTrue(new String(get("/apiuc/uc/userloginandreg/loginOut", token), StandardCharsets.UTF_8)
                .contains("\"code\":30004"));
        // Logout clears the cached login, the logged-in flag and the push alias, and points the
        // API server back at the test server's address.
        assertNull(CacheManager.getInstance().get(LoginBean.class));
        assertFalse(AppConfig.getLoggedIn());
        assertEquals(server.url(), AppConfig.getApiServer());
        assertNull(jpush().getString("alias", null));
        follow(next);
        // Following the login screen finishes both settings and the main screen.
        assertTrue(settings.isFinishing() && main.isFinishing());
    }

    @Test
    public void learningTimeUploadedAndCleared() {
        follow(logIn("student01", "abc12345"));
        ActivityController<CourseActivity> course = Robolectric.buildActivity(CourseActivity.class, courseIntent("c1", 1)).setup();
        // Mode 1 opens a course the user already has, so no join button shows and the timer runs.
        waitUntil("the course's learning timer started", () -> course.get().findViewById(R.id.addLearn).getVisibility() == View.GONE);
        // Five minutes on the idle main looper make the 300 seconds searched for on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        course.pause().stop().destroy();
        waitUntil("the learning time uploaded", () -> server.find("learnRecords", "seconds", "300") != null);
        waitUntil("the local record cleared", () -> AppDataBase.getInstance().getLearnDurationDao().findByUserId("u1").isEmpty());
        // The record carries today's date from the app's own date helper.
        assertEquals(DateUtils.getCurrentDate(), server.find("learnRecords", "seconds", "300").get("date").getAsString());
    }

    @Test
    public void pushAliasAndUsageStatsUploadedEveryTenMinutes() {
        mainTab(R.id.mine);
        // After login the alias joins the tenant and user ids, and the tags hold the user id
        // alone.
        assertEquals("1001_u1", jpush().getString("alias", null));
        assertEquals(Collections.singleton("u1"), jpush().getStringSet("tags", null));
        // One usage row is stored locally before any upload.
        assertEquals(1, AppDataBase.getInstance().getStatDao().findByUserId("u1").size());
        // Ten idle minutes reach the upload interval, after which the stats arrive on the server
        // and the local rows are deleted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitUntil("the stats uploaded", () -> server.list("usageStats").size() > 0);
        JsonObject stat = server.list("usageStats").get(0).getAsJsonObject();
        assertEquals("首页", stat.get("string1").getAsString());
        waitUntil("the local stats cleared", () -> AppDataBase.getInstance().getStatDao().findByUserId("u1").isEmpty());
    }

    // ---------------------------------------------------------------------------------------------

    /** Clicks the clickable view holding the text (a list item, a button). */
    private static void clickText(View root, String text) {
        // Finds the first TextView, depth first, whose whole text equals the string.
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), view);
        // Climbs to the nearest ancestor with a click listener, such as a list row; if none has
        // one, it stops at the root view and taps that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles the main looper so the click's effects are applied before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        // String.valueOf turns a null text into "null", so the comparison never throws.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View firstClickable(View view) {
        // Returns the first TextView with a click listener in depth-first order; a clickable
        // container that is not a TextView is searched into, not returned.
        if (view.hasOnClickListeners() && view instanceof TextView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SharedPreferences jpush() {
        // The push alias and tags are read from the jpush preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    private static File write(File file, int size) throws IOException {
        // Creates the parent directories first, so paths under new folders can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes over any earlier content, so the file length equals size
            // exactly.
            out.write(new byte[size]);
        }
        return file;
    }
}
