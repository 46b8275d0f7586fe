package com.zalvator.sms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvator.server.SmsServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared by the job tests: the server stand-in (started before the Application reads its address), and
 * driving the app as a user would: launch a screen, type, click, wait for the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static SmsServer server;
    /** The clock of the splash countdown (RxJava 2 interval): it runs when a test lets it. */
    protected final TestScheduler splashClock = new TestScheduler();

    @BeforeClass
    public static void startServer() throws IOException {
        server = SmsServer.start();
        System.setProperty("sms.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> splashClock);
        server.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
    }

    /** ResourceDownloadUtils keeps the download DAO of the first database in a static final field: give it this test's. */
    @Before
    public void pointStaticDao() throws ReflectiveOperationException {
        java.lang.reflect.Field dao = com.zalvator.sms.util.ResourceDownloadUtils.class.getDeclaredField("fileDownloadInfoDao");
        java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        unsafe.putObject(unsafe.staticFieldBase(dao), unsafe.staticFieldOffset(dao),
                com.zalvator.sms.db.AppDataBase.getInstance().getFileDownloadInfoDao());
    }

    /** The app's singletons outlive Robolectric's per-test Application: forget them after each test. */
    @After
    public void forgetSingletons() throws ReflectiveOperationException {
        RxJavaPlugins.reset();
        com.zalvator.baselibrary.manager.ActivityStack.getInstance().finishAll();
        for (Class<?> type : new Class<?>[]{com.zalvator.baselibrary.cache.CacheManager.class,
                com.zalvator.baselibrary.manager.SpUtils.class, com.zalvator.sms.db.AppDataBase.class,
                com.zalvator.sms.util.PermissionHelper.class, com.zalvator.sms.util.VisitTracker.class,
                com.zalvator.sms.download.DownloadManager.class, com.zalvator.network.WebNetworkApi.class,
                com.zalvator.network.TokenNetworkApi.class, com.zalvator.network.TokenTenantNetworkApi.class,
                com.zalvator.network.AppNetworkApi.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        com.bumptech.glide.Glide.tearDown();
        java.lang.reflect.Field eventBus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        // okdownload's own singleton, set once by DownloadManager: stop its downloads and forget it too
        java.lang.reflect.Field okDownload = com.liulishuo.okdownload.OkDownload.class.getDeclaredField("singleton");
        okDownload.setAccessible(true);
        if (okDownload.get(null) != null) {
            com.liulishuo.okdownload.OkDownload.with().downloadDispatcher().cancelAll();
            okDownload.set(null, null);
        }
    }

    /** Starts a screen as the system would, through onResume. */
    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main thread run until the condition holds (answers of the server arrive on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next screen the app asked to start, waiting for it. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil("a screen to start",
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return launch(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the splash screen's 3-second countdown run out. */
    protected void countdown() {
        splashClock.advanceTimeBy(3, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Logs in through the login screen, as a user does; answers the screen it routes to. */
    protected static Intent logIn(String account, String password) {
        org.robolectric.android.controller.ActivityController<com.zalvator.sms.login.LoginActivity> screen =
                Robolectric.buildActivity(com.zalvator.sms.login.LoginActivity.class).setup();
        View page = fragmentView(screen.get(), com.zalvator.sms.login.fragment.AccountLoginFragment.class);
        type(page, R.id.input_account, account);
        type(page, R.id.input_pwd, password);
        click(page, R.id.btnLogin);
        Intent next = nextStarted();
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
        }
        return next;
    }

    /** The view of a screen's fragment of the given class. */
    protected static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    protected static void type(View root, int id, String text) {
        View view = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        EditText input = view instanceof EditText ? (EditText) view : firstOf(view, EditText.class);
        input.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Every visible text of a view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static String screen(Activity activity) {
        return activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V firstOf(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = firstOf(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
