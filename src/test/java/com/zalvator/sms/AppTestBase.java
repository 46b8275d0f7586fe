package com.zalvator.sms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zalvator.server.SmsServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared by the job tests: the server stand-in (started before the Application reads its address), and
 * driving the app as a user would: launch a screen, type, click, wait for the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by every test of the class: started once per class, reset before each test.
     */
    protected static SmsServer server;
    /** The clock of the splash countdown (RxJava 2 interval): it runs when a test lets it. */
    protected final TestScheduler splashClock = new TestScheduler();

    @BeforeClass
    public static void startServer() throws IOException {
        // Runs before Robolectric creates any test's Application, so the property below is set by
        // the time the app reads the server's address.
        server = SmsServer.start();
        System.setProperty("sms.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        // Must be set before any screen starts: an interval already scheduled on the real
        // computation scheduler would not move with splashClock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> splashClock);
        // Each test starts from the server's seed data, whatever the previous test added or
        // removed.
        server.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        // the phone has free storage: okdownload checks it before a download
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
    }

    /** ResourceDownloadUtils keeps the download DAO of the first database in a static final field: give it this test's. */
    @Before
    public void pointStaticDao() throws ReflectiveOperationException {
        // A static final field cannot be changed through Field.set, so the new DAO is written
        // straight into the field's static storage.
        java.lang.reflect.Field dao = com.zalvator.sms.util.ResourceDownloadUtils.class.getDeclaredField("fileDownloadInfoDao");
        java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        // Runs after the per-test reset, so AppDataBase.getInstance() opens this test's database.
        unsafe.putObject(unsafe.staticFieldBase(dao), unsafe.staticFieldOffset(dao),
                com.zalvator.sms.db.AppDataBase.getInstance().getFileDownloadInfoDao());
    }

    /** The app's singletons outlive Robolectric's per-test Application: forget them after each test. */
    @After
    public void forgetSingletons() throws ReflectiveOperationException {
        // Undoes the computation-scheduler handler, so splashClock does not leak into code outside
        // the test.
        RxJavaPlugins.reset();
        // Closes the screens while ActivityStack still holds them; its own instance is not reset
        // below.
        com.zalvator.baselibrary.manager.ActivityStack.getInstance().finishAll();
        // Each class listed must declare a static field named exactly "instance", or
        // getDeclaredField throws and the rest of the cleanup is skipped.
        for (Class<?> type : new Class<?>[]{com.zalvator.baselibrary.cache.CacheManager.class,
                com.zalvator.baselibrary.manager.SpUtils.class, com.zalvator.sms.db.AppDataBase.class,
                com.zalvator.sms.util.PermissionHelper.class, com.zalvator.sms.util.VisitTracker.class,
                com.zalvator.sms.download.DownloadManager.class, com.zalvator.network.WebNetworkApi.class,
                com.zalvator.network.TokenNetworkApi.class, com.zalvator.network.TokenTenantNetworkApi.class,
                com.zalvator.network.AppNetworkApi.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // A null instance makes the next getInstance() build a new one against the next test's
            // Application.
            instance.set(null, null);
        }
        com.bumptech.glide.Glide.tearDown();
        java.lang.reflect.Field eventBus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        // EventBus.getDefault() then creates a new bus, so subscribers registered by this test's
        // screens are dropped.
        eventBus.set(null, null);
        // okdownload's own singleton, set once by DownloadManager: stop its downloads and forget it too
        java.lang.reflect.Field okDownload = com.liulishuo.okdownload.OkDownload.class.getDeclaredField("singleton");
        okDownload.setAccessible(true);
        // Null when no test code touched okdownload; OkDownload.with() would create the singleton
        // just to cancel nothing.
        if (okDownload.get(null) != null) {
            // Cancels first, so running downloads do not keep calling back into the next test.
            com.liulishuo.okdownload.OkDownload.with().downloadDispatcher().cancelAll();
            okDownload.set(null, null);
        }
    }

    /** Starts a screen as the system would, through onResume. */
    protected static <T extends Activity> T launch(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main thread run until the condition holds (answers of the server arrive on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // A 15-second wall-clock limit, since server answers come from real threads.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Moves the main looper's clock 20 ms and runs what falls due, including posted server
            // callbacks and delayed UI work.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Real time for the server and network threads to produce the next answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Throws AssertionError naming the condition.
        fail("timed out waiting for " + what);
    }

    /** The next screen the app asked to start, waiting for it. */
    protected static Intent nextStarted() {
        // An array because the lambda cannot assign a local; getNextStartedActivity removes the
        // intent it returns, so each call yields the next one.
        Intent[] next = new Intent[1];
        waitUntil("a screen to start",
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            // The intent must name a component; an implicit intent has none and this throws
            // NullPointerException.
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
        // The account form is the fragment's view, not the activity's own layout.
        View page = fragmentView(screen.get(), com.zalvator.sms.login.fragment.AccountLoginFragment.class);
        type(page, R.id.input_account, account);
        type(page, R.id.input_pwd, password);
        click(page, R.id.btnLogin);
        // Waits for the server's login answer and the screen it starts.
        Intent next = nextStarted();
        if (screen.get().isFinishing()) {
            // A finishing login screen is taken down so it does not stay resumed next to the
            // screen that follows.
            screen.pause().stop().destroy();
        }
        return next;
    }

    /** Logs student01 in and opens a tab of the main screen (R.id.home, ar, learn or mine). */
    protected static Activity mainTab(int tab) {
        // The seed account student01 with its password.
        Activity main = follow(logIn("student01", "abc12345"));
        // The tab ids are children of the RadioGroup R.id.rg, so the click searches from it.
        click(main.findViewById(R.id.rg), tab);
        return main;
    }

    /** What the app hands the page of a course (of warehouse w1) opened in the given mode. */
    protected static Intent courseIntent(String courseId, int mode) {
        return new Intent(RuntimeEnvironment.getApplication(), com.zalvator.sms.mine.CourseActivity.class)
                .putExtra("textbook_id", courseId).putExtra("res_warehouse_id", "w1").putExtra("ar_open_mode", mode);
    }

    /** The view of a screen's fragment of the given class. */
    protected static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        // Lets pending fragment transactions run, or a fragment just added is not yet in the list.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // requireView throws if the fragment has no view yet.
                return fragment.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    protected static void type(View root, int id, String text) {
        View view = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        // Some ids name a container, so its first EditText is taken; throws NullPointerException
        // if it holds none.
        EditText input = view instanceof EditText ? (EditText) view : firstOf(view, EditText.class);
        input.setText(text);
        // Runs text watchers and anything they post.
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

    protected static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, NullPointerException if it is
        // absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types the keyword into the search box (R.id.et) and presses the keyboard's search key. */
    protected static void searchFor(Activity screen, String keyword) {
        EditText input = screen.findViewById(R.id.et);
        input.setText(keyword);
        // As the keyboard's search key would send it, without a real input method.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's delayed work run (animations, reloads after a delay). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The views of the dialogs the screen and its fragments show now, in the order shown. */
    protected static List<View> dialogs(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> out = new ArrayList<>();
        collectDialogs(((FragmentActivity) activity).getSupportFragmentManager(), out);
        return out;
    }

    private static void collectDialogs(FragmentManager manager, List<View> out) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded()) {
                // Only dialogs whose view exists; those not yet created are left out.
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    out.add(fragment.getView());
                }
                // Dialogs may be shown by fragments, so every added fragment's child manager is
                // searched, dialog or not.
                collectDialogs(fragment.getChildFragmentManager(), out);
            }
        }
    }

    /** The view of the dialog shown that holds the view of the given id, waiting for it. */
    protected static View dialog(Activity activity, int id) {
        View[] found = new View[1];
        waitUntil("a dialog with " + activity.getResources().getResourceEntryName(id), () -> {
            for (View dialog : dialogs(activity)) {
                // Every match overwrites the last, so among several dialogs holding the id the
                // last one collected wins.
                if (dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            // found stays set across polls, so once a dialog is seen the wait ends.
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the view of the given id in the dialog shown, waiting for the dialog. */
    protected static void clickInDialog(Activity activity, int id) {
        click(dialog(activity, id), id);
    }

    /** The content of the drop-down shown last, waiting for it. */
    protected static View popup() {
        View[] content = new View[1];
        waitUntil("a drop-down", () -> {
            // Only the latest popup window counts; an older one still showing is not seen.
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            content[0] = window == null || !window.isShowing() ? null : window.getContentView();
            return content[0] != null;
        });
        return content[0];
    }

    /** The item view at the position, scrolled into the list's window (or the list laid out whole) and laid out. */
    protected static View itemAt(RecyclerView list, int position) {
        waitUntil("item " + position + " shown", () -> {
            // Rebinding follows the scroll, so the holder is checked only after the 20 ms below.
            list.scrollToPosition(position);
            later(20);
            if (list.findViewHolderForAdapterPosition(position) == null) {
                // Lists in windows that are not laid out never bind on scroll alone.
                layOut(list);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickItem(RecyclerView list, int position) {
        itemAt(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a list whose window is not laid out (a grid, a drop-down's list), so that all its items exist. */
    protected static void layOut(RecyclerView list) {
        // 1080 × 4000 px, exact, tall enough for the lists in these tests to bind all their items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Pulls the list down to refresh, or (scrolled to its end) drags it up to load more, as a finger does. */
    protected static void pull(View root, boolean more) {
        SmartRefreshLayout layout = firstOf(root, SmartRefreshLayout.class);
        // 2 s of main-thread time before the gesture and 2 s after it, so delayed work of the
        // layout runs out.
        later(2000);
        if (more) {
            View content = layout.getChildAt(0);
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
            } else {
                // 100000 px reaches the end of any content here.
                content.scrollBy(0, 100000);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten steps of 60 px, 20 ms apart: 600 px in all by 200 ms, negative when loading more
            // (finger moving up).
            float moved = (more ? -60 : 60) * step;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        // Released at 240 ms, at the full 600 px distance.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 240, MotionEvent.ACTION_UP, x, y + (more ? -600 : 600), 0));
        later(2000);
    }

    /** Adds n copies of a seed object of the server (new ids) so that a list has a second page. */
    protected static void copies(String collection, String id, String idField, int n) {
        // The seed is deep-copied, so changing the copy's id leaves the seed as it was.
        JsonObject seed = server.find(collection, idField, id);
        JsonArray list = server.list(collection);
        for (int i = 1; i <= n; i++) {
            JsonObject copy = seed.deepCopy();
            // For example, id "b2" and n 3 give "b2x1", "b2x2", "b2x3".
            copy.addProperty(idField, id + "x" + i);
            list.add(copy);
        }
    }

    /** What the server answers to a GET of the path (with the token, if given). */
    protected static byte[] get(String path, String... token) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
            if (token.length > 0) {
                // Only the first token is sent, as the "token" header.
                http.setRequestProperty("token", token[0]);
            }
            // HttpURLConnection throws IOException on an error status, which turns into
            // AssertionError below.
            try (java.io.InputStream in = http.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A small PNG in the app's cache, as the picture picker's compressed copy. */
    protected static File image(String name) {
        // A file of the same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    protected static List<LocalMedia> media(File... files) {
        List<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            // Path, real path and compressed path all name the same file, so whichever one the app
            // reads gets the image.
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            picked.add(media);
        }
        return picked;
    }

    /** The picker's part: the user picked these images, handed back to the listener the app gave. */
    protected static void pickImages(File... files) {
        // The listener is the static one the app set when it opened the picker; the app must have
        // opened it first.
        PictureSelectionConfig.listener.onResult(media(files));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf gives "null" when no toast was shown, so equals checks on it never throw.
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
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so list indexes in assertions count only non-empty texts.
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
        // Depth first, the root itself first; null when no view of the type exists.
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
