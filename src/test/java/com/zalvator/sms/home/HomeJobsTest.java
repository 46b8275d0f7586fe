/*
 * Drives the app's Home, live, QR-scan and search screens end to end against the fake server and
 * checks what each one shows and starts. Each test logs in first and then acts as a user would: it
 * taps views, pulls lists and picks pictures. It waits for the asynchronous lists with waitUntil
 * and then reads the intents the app started, the local database and the server's lists. The
 * private helpers at the end answer the permission dialog, tap list items, seed the search history
 * and build gallery pictures, some of them holding a QR code.
 */
package com.zalvator.sms.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.R;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.SearchHistoryBean;
import com.zalvator.sms.db.entity.StatEntity;
import com.zalvator.sms.fragment.HomeFragment;
import com.zalvator.sms.live.LiveListActivity;
import com.zalvator.sms.scan.NormalScanActivity;
import com.zalvator.sms.search.SearchActivity;
import com.zalvator.sms.webview.ScanResultWebActivity;
import com.zalvator.sms.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Home tab, lives, QR scan and the search of textbooks and lives. */
public class HomeJobsTest extends AppTestBase {

    @Test
    public void browseHome() {
        // Called before logging in, so the Home lists load from the enlarged catalogue. The AR
        // counts below rely on it: a first page of 10 items, then 12 once the next page is loaded.
        copies("catalog", "b2", "id", 9);
        Activity main = follow(logIn("student01", "abc12345"));
        View home = fragmentView(main, HomeFragment.class);
        RecyclerView ar = home.findViewById(R.id.rvAr);
        RecyclerView learn = home.findViewById(R.id.rvLearn);
        RecyclerView lives = home.findViewById(R.id.rvLive);
        // All three lists are checked in one condition because they load on their own and may
        // finish in any order.
        waitUntil("the Home lists", () -> ar.getAdapter().getItemCount() == 10 && learn.getAdapter().getItemCount() == 2
                && lives.getAdapter().getItemCount() == 3);
        assertTrue(screen(main), texts(home).containsAll(Arrays.asList("计算机应用基础（AR版）",
                "计算机网络技术（2023级计算机1班）", "计算机网络公开课：走进互联网")));

        // The first live is dropped on the server only. A refresh (pull with false) must then
        // reload the lives list so that the title disappears. A pull with true loads more items,
        // and the AR list grows from 10 to 12.
        server.list("lives").remove(0);
        pull(home, false);
        waitUntil("the refreshed lives", () -> !texts(lives).contains("计算机网络公开课：走进互联网"));
        pull(home, true);
        waitUntil("the second page of AR textbooks", () -> ar.getAdapter().getItemCount() == 12);
        // pictures load again once the list, dragged and let go, comes to rest
        long time = SystemClock.uptimeMillis();
        // The gesture drags the list upward by 200 pixels: the touch goes down at y 300, moves to
        // y 100 and is lifted there. The two-second wait lets the fling settle.
        ar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        ar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        ar.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        later(2000);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, ar.getScrollState());
        assertFalse(Glide.with(main.getApplicationContext()).isPaused());

        assertEquals("b1", tap(ar).getStringExtra("textbook_id"));
        Intent course = tap(learn);
        assertEquals("c1", course.getStringExtra("textbook_id"));
        assertEquals("w1", course.getStringExtra("res_warehouse_id"));
        // The live that was first on the server (LV1001) was removed above, so the first item left
        // opens LV1002 in a web view.
        Intent live = tap(lives);
        assertEquals(WebViewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://live.example/exam/smsVisitorsLoginRedirect?id=LV1002", live.getStringExtra("url"));

        // The two arrays run in parallel: each tile at index i must start the screen at the same
        // index. After the loop, opened holds the intent of the last tile, which is the search
        // screen.
        int[] tiles = {R.id.live, R.id.learn, R.id.task, R.id.free_exercise, R.id.arMore, R.id.search};
        String[] screens = {"live.LiveListActivity", "mine.CourseListActivity", "exercise.MineTaskActivity",
                "exercise.ExerciseSettingActivity", "ar.ARListActivity", "search.SearchActivity"};
        Intent opened = null;
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            opened = nextStarted();
            assertEquals("com.zalvator.sms." + screens[i], opened.getComponent().getClassName());
        }
        // The search tile opens a search of type 0, the type that covers both textbooks and lives.
        assertEquals(0, opened.getIntExtra("search_type", -1));
        List<String> visits = new ArrayList<>();
        for (StatEntity visit : AppDataBase.getInstance().getStatDao().findByUserId("u1")) {
            visits.add(visit.event + " " + visit.string1 + " " + visit.string2 + " " + visit.tenantId);
        }
        // Only the first four tiles leave a visit row for user u1. The AR-more and search tiles
        // record no statistic, so the list holds exactly four entries, in tap order.
        assertEquals(Arrays.asList("click 直播 LiveListActivity 1001", "click 校内学习 CourseListActivity 1001",
                "click 我的作业 MineTaskActivity 1001", "click 自由练习 ExerciseSettingActivity 1001"), visits);
    }

    @Test
    public void watchLive() {
        copies("lives", "LV1002", "liveCode", 7);
        follow(logIn("student01", "abc12345"));
        Activity list = launch(LiveListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil("the lives of the school", () -> rv.getAdapter().getItemCount() == 10);
        pull(list.getWindow().getDecorView(), true);
        waitUntil("the second page of lives", () -> rv.getAdapter().getItemCount() == 12);

        Intent open = tap(rv);
        assertEquals("https://live.example/exam/smsVisitorsLoginRedirect?id=LV1001", open.getStringExtra("url"));
        Activity web = follow(open);
        assertTrue(screen(web), texts(web.getWindow().getDecorView()).contains("计算机网络公开课：走进互联网"));

        click(list, R.id.search_box);
        Activity search = openSearch(nextStarted(), "直播");
        RecyclerView found = search.findViewById(R.id.rv);
        searchFor(search, "计算机");
        waitUntil("the lives found", () -> texts(found).contains("计算机网络公开课：走进互联网"));
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void scanQrCode() throws WriterException, IOException, InterruptedException {
        Activity main = follow(logIn("student01", "abc12345"));
        View home = fragmentView(main, HomeFragment.class);
        // With the camera denied, denying the dialog must show the toast and start nothing.
        // answerPermissions has already consumed the permission request intent, so null here means
        // no screen was started after it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(home, R.id.scan);
        answerPermissions(main, false);
        assertEquals("扫一扫需要相机和存储权限", latestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(home, R.id.scan);
        answerPermissions(main, true);
        NormalScanActivity scan = follow(nextStarted());

        // pictures picked from the gallery: no QR code is no result, plain text is shown, an address opens
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // An all-white 200×200 picture holds no code, so the scan screen shows its "not
        // recognised" message as its first text.
        blank.eraseColor(0xFFFFFFFF);
        pickPicture(scan, blank);
        assertEquals("未识别到二维码，请换一张图片", texts(scan.getWindow().getDecorView()).get(0));
        pickPicture(scan, qrCode("ISBN 978-7-04-000000-1"));
        // Plain text is only shown, and the scan screen stays open. An http address instead starts
        // the result web page and finishes the scan screen.
        assertEquals("ISBN 978-7-04-000000-1", texts(scan.getWindow().getDecorView()).get(0));
        assertTrue(!scan.isFinishing());
        pickPicture(scan, qrCode("https://portal.example/scan?book=b1"));
        Intent result = nextStarted();
        assertEquals(ScanResultWebActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("https://portal.example/scan?book=b1", result.getStringExtra("url"));
        assertTrue(scan.isFinishing());
        Activity page = follow(result);
        // The result page's web view must expose a JavaScript interface named "isAndroid".
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view_scan_result))
                .getJavascriptInterface("isAndroid") != null);
    }

    @Test
    public void searchTextbooksAndLives() {
        follow(logIn("student01", "abc12345"));
        // Type 0 searches textbooks and lives together. The seeded keyword "电子商务实务（AR版）" is used
        // again further down.
        Activity search = openSearch(0, "电子商务实务（AR版）");
        RecyclerView rv = search.findViewById(R.id.rv);
        View history = search.findViewById(R.id.fl);
        searchFor(search, "计算机");
        waitUntil("the textbooks and lives found", () -> rv.getAdapter().getItemCount() == 2);
        assertTrue(screen(search), texts(rv).containsAll(Arrays.asList("计算机应用基础（AR版）", "计算机网络公开课：走进互联网")));
        assertEquals("b1", tap(rv).getStringExtra("textbook_id"));
        // The results hold the textbook at position 0 and the live at position 1.
        Intent live = tap(rv, 1);
        assertEquals(WebViewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://live.portal.example/exam/smsVisitorsLoginRedirect?id=LV1001", live.getStringExtra("url"));

        click(search, R.id.cancel);
        // Cancelling brings back the history, newest first. The long keyword, 11 characters, is
        // shown as its first 10 followed by "...".
        waitUntil("the keywords in the history, newest first",
                () -> texts(history).equals(Arrays.asList("计算机", "电子商务实务（AR版...")));
        ((android.view.ViewGroup) history).getChildAt(1).performClick();
        waitUntil("the search again", () -> texts(rv).contains("电子商务实务（AR版）"));
        assertEquals(Arrays.asList("电子商务实务（AR版）", "计算机"),
                AppDataBase.getInstance().getSearchHistoryDao().queryKeywords("u1"));

        click(search, R.id.cancel);
        // Clearing must empty both the shown history and the rows of user u1 in the database.
        click(search, R.id.clear);
        waitUntil("the history cleared", () -> texts(history).isEmpty());
        assertTrue(AppDataBase.getInstance().getSearchHistoryDao().queryKeywords("u1").isEmpty());
    }

    /** An empty keyword is not searched; a search of textbooks only finds no lives and no off-shelf book. */
    @Test
    public void searchRules() {
        follow(logIn("student01", "abc12345"));
        // Type 1 searches textbooks only, and "计算机" is seeded as the one earlier keyword.
        Activity search = openSearch(1, "计算机");
        RecyclerView rv = search.findViewById(R.id.rv);
        // A keyword of spaces only is refused. The result area stays hidden, and the history keeps
        // just the seeded keyword.
        searchFor(search, "   ");
        assertEquals("输入搜索内容再试试吧", latestToast());
        assertEquals(View.GONE, search.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(Arrays.asList("计算机"), AppDataBase.getInstance().getSearchHistoryDao().queryKeywords("u1"));

        searchFor(search, "计算机");
        waitUntil("the textbooks found", () -> texts(rv).contains("计算机应用基础（AR版）"));
        // Of the two items that type 0 finds for "计算机", only the AR textbook is left here, because
        // the live is excluded.
        assertEquals(1, rv.getAdapter().getItemCount());
        searchFor(search, "Python");
        waitUntil("the empty result", () -> rv.getAdapter().getItemCount() == 0);
    }

    /** A Home list whose request fails is hidden; the others still show. */
    @Test
    public void homeHidesTheListThatFailed() {
        // Pointing the school course at the unknown id c404 makes only the school-course request
        // fail. The AR and live lists still load their three items each.
        server.find("bkcourses", "id", "bk1").addProperty("courseId", "c404");
        Activity main = follow(logIn("student01", "abc12345"));
        View home = fragmentView(main, HomeFragment.class);
        RecyclerView ar = home.findViewById(R.id.rvAr);
        RecyclerView lives = home.findViewById(R.id.rvLive);
        waitUntil("the Home lists", () -> ar.getAdapter().getItemCount() == 3 && lives.getAdapter().getItemCount() == 3);
        // Both the failed list and its title are hidden, while the titles of the other lists stay
        // visible.
        waitUntil("the school courses hidden", () -> home.findViewById(R.id.rvLearn).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.learnTitle).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.liveTitle).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.arTitle).getVisibility());
    }

    // ---------- helpers of these jobs ----------

    /** Answers the permission request of the screen as the user does in the system dialog. */
    private static void answerPermissions(Activity activity, boolean grant) {
        // Order matters: assertArrayEquals compares position by position, and the result arrays
        // below follow the same order.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the system permission dialog as a started activity. Taking it here
        // also clears it, so the caller's next started intent is the app's own.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        if (grant) {
            // Granting in the shadow application makes later permission checks pass. The result
            // intent alone would not change them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // The two storage permissions are always reported as granted, so only the camera decides
        // the outcome.
        int camera = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, camera}));
        // Runs the main looper so that the app's permission callback runs before the caller checks
        // toasts or started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent tap(RecyclerView list) {
        return tap(list, 0);
    }

    /**
     * Clicks the item at the given position and returns the intent it started. The one-argument
     * form taps the first item.
     */
    private static Intent tap(RecyclerView list, int position) {
        clickItem(list, position);
        return nextStarted();
    }

    /** Opens the search screen of a user who searched the keyword before; waits for the history shown. */
    private static Activity openSearch(int type, String earlier) {
        return openSearch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_type", type), earlier);
    }

    private static Activity openSearch(Intent intent, String earlier) {
        // One history row is inserted for user u1 before the screen opens. The wait below
        // therefore expects exactly one history entry, and a test may start typing only after it.
        AppDataBase.getInstance().getSearchHistoryDao().insert(new SearchHistoryBean("u1", earlier));
        Activity search = follow(intent);
        waitUntil("the search history", () -> texts(search.findViewById(R.id.fl)).size() == 1);
        return search;
    }

    /** Taps the scan screen and picks the picture (saved as a PNG) in the gallery it opens. */
    private static void pickPicture(Activity scan, Bitmap picture) throws IOException, InterruptedException {
        Thread.sleep(850); // the picker ignores a second tap within 800 ms (wall clock)
        // The tap must open the picture selector, whose classes live in the com.luck.picture.lib
        // package.
        click(scan, R.id.tv_scan_result);
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File file = new File(scan.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. The saved file holds
            // exactly the pixels of the bitmap.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickImages(file);
    }

    /** A picture showing a QR code with the text. */
    private static Bitmap qrCode(String text) throws WriterException {
        // The writer returns a 200×200 matrix in which true marks a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Pixels are stored row by row: the pixel at x 5 and y 2 goes to index 2 × 200 + 5
                // = 405. Dark modules become opaque black, and all others opaque white.
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }
}
