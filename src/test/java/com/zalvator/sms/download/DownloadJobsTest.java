/*
 * Drives the textbook screens end to end under Robolectric against the test server: downloading,
 * pausing and updating single AR resources from a book's contents list, managing cached textbooks,
 * and the scan flow through the Unity activity. Each test reaches the book through openBook, which
 * keeps the ActivityController in detailScreen so that leave can run the destroy lifecycle before
 * a later openBook. Download progress is read from the download table through row and waitForRow,
 * which look up book b1, user u1 and a resource id and poll until the row reaches the expected
 * state. Messages sent to Unity are read from UnityPlayer's sent list: the tests count them before
 * an action and slice off the rest afterwards with sentSince.
 */
package com.zalvator.sms.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.player.UnityPlayer;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.R;
import com.zalvator.sms.ar.BookDetailActivity;
import com.zalvator.sms.ar.BookDownloadDetailActivity;
import com.zalvator.sms.ar.BookDownloadListActivity;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.BookScanConfigBean;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.fragment.ARFragment;
import com.zalvator.sms.unity.Unity3dPlayerActivity;
import com.zalvator.sms.video.SimplePlayerActivity;
import com.zalvator.sms.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Resource downloads, offline textbooks and the AR scan, from the bookshelf of student01. */
public class DownloadJobsTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts on a connected Wi-Fi network; mobileDataAsksFirst
     * replaces it by calling network again.
     */
    @Before
    public void phone() {
        // 手机连着 wifi；“移动网络下先询问”的开关回到应用启动时的值
        network(ConnectivityManager.TYPE_WIFI);
        AppConfig.setDebugMode(true);
    }

    @Test
    public void downloadAResource() {
        BookDetailActivity detail = openBook();
        RecyclerView rv = detail.findViewById(R.id.rv);
        // A resource nobody has downloaded shows the not-downloaded label before any tap.
        assertTrue(texts(item(rv, "r104")).contains("未下载"));

        // The tap starts the transfer, and waitForRow polls the database until r104 reaches state
        // 5, the state in which the checks below find readLength equal to totalLength and progress
        // at 100.
        click(item(rv, "r104"), R.id.iv_download_button);
        FileDownloadInfoEntity row = waitForRow("r104", 5);
        // totalLength must equal the byte length of what the server serves, so a partial download
        // fails here.
        assertEquals(get("/files/r104.zip").length, row.totalLength);
        assertEquals(row.totalLength, row.readLength);
        assertEquals(100, row.progress);
        assertEquals(server.url() + "/files/r104.zip", row.url);
        // The archive is unpacked into a folder named after the resource id, and unzipFilePath
        // points at the model file inside it, which must exist on disk.
        assertTrue(row.unzipFilePath.endsWith("r104" + File.separator + "eniac_model.ab"));
        assertTrue(new File(row.unzipFilePath).isFile());
        // The list updates asynchronously, so the label is polled rather than asserted once.
        waitUntil("the item shows it", () -> texts(item(rv, "r104")).contains("已下载"));
    }

    @Test
    public void pauseAndResumeADownload() {
        BookDetailActivity detail = openBook();
        RecyclerView rv = detail.findViewById(R.id.rv);
        // The test relies on the server not replying while this lock is held, so the pause tap
        // lands while the download is still in flight; state 2 is asserted inside the block, so
        // the tap must set it without waiting on the network.
        synchronized (server) {
            // 服务器（一次答一个请求）还没应答：下载已开始，点一下暂停
            click(item(rv, "r112"), R.id.iv_download_button);
            // State 1 confirms that the row exists and the download has begun before the second
            // tap.
            waitForRow("r112", 1);
            click(item(rv, "r112"), R.id.iv_download_button);
            assertEquals(2, row("r112").state);
        }
        // After the lock is released the row is polled at 2 again, so the server's late reply must
        // not move a paused download forward.
        waitForRow("r112", 2);
        waitUntil("the paused item offers the download", () ->
                item(rv, "r112").findViewById(R.id.iv_download_button).getVisibility() == View.VISIBLE);

        // A third tap resumes the download and runs it to state 5.
        click(item(rv, "r112"), R.id.iv_download_button);
        FileDownloadInfoEntity row = waitForRow("r112", 5);
        assertTrue(row.unzipFilePath.endsWith("mainboard_model.ab"));
    }

    @Test
    public void resourcesWithoutAFileAreNotDownloaded() {
        // Two failure cases are set up: r104 loses its file field entirely, and r112 is pointed at
        // another file name.
        server.find("res", "id", "r104").remove("file");
        server.find("res", "id", "r112").addProperty("file", "r112-gone.zip");
        BookDetailActivity detail = openBook();
        RecyclerView rv = detail.findViewById(R.id.rv);

        click(item(rv, "r104"), R.id.iv_download_button);
        // With no file, the tap only shows a toast and the row stays at state 0.
        assertEquals("该资源有问题,无法下载！", latestToast());
        assertEquals(0, row("r104").state);

        // The second case does start a download; it ends in state 6 and the button shows again so
        // the user can retry.
        click(item(rv, "r112"), R.id.iv_download_button);
        waitForRow("r112", 6);
        waitUntil("the item offers the download again", () ->
                item(rv, "r112").findViewById(R.id.iv_download_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aChangedAddressOffersTheUpdate() {
        BookDetailActivity detail = openBook();
        click(item(detail.findViewById(R.id.rv), "r104"), R.id.iv_download_button);
        waitForRow("r104", 5);
        // The finished download is kept, so the reopened screen compares it with the changed
        // catalogue entry.
        leave(detail);
        // 服务器换了资源包的地址
        String name = server.storeFile("r104.zip", get("/files/r104.zip")).substring("/files/".length());
        server.find("res", "id", "r104").addProperty("file", name);

        detail = openBook();
        RecyclerView rv = detail.findViewById(R.id.rv);
        // On reopening, the row's version is set to new_version, which the list shows as the
        // needs-update label.
        assertEquals("new_version", row("r104").version);
        assertTrue(texts(item(rv, "r104")).contains("需更新"));
        // The item's layout, not its button, opens the update confirmation dialog.
        item(rv, "r104").findViewById(R.id.layout_download).performClick();
        View dialog = dialog(detail, R.id.ok);
        assertTrue(texts(dialog).contains("当前课本资源有更新，是否立即更新？"));
        click(dialog, R.id.ok);
        // Confirming downloads it again: the row ends in state 5, its version is the empty string
        // again and its url ends in the new file name.
        waitUntil("the new version", () -> row("r104").state == 5 && "".equals(row("r104").version)
                && row("r104").url.endsWith(name));
    }

    @Test
    public void mobileDataAsksFirst() {
        // Switching to mobile data before the book opens makes the first download ask first, with
        // the resource size in the dialog.
        network(ConnectivityManager.TYPE_MOBILE);
        BookDetailActivity detail = openBook();
        RecyclerView rv = detail.findViewById(R.id.rv);

        click(item(rv, "r104"), R.id.iv_download_button);
        View dialog = dialog(detail, R.id.sure);
        assertTrue(texts(dialog).contains("资源大小300B，确定下载吗？"));
        // Until the user confirms, the row stays at state 0.
        assertEquals(0, row("r104").state);
        click(dialog, R.id.sure);
        waitForRow("r104", 5);

        // 确认过一次，之后不再询问
        click(item(rv, "r112"), R.id.iv_download_button);
        // No dialog appears for r112, so the earlier confirmation holds at least for the rest of
        // this screen.
        assertTrue(dialogs(detail).isEmpty());
        waitForRow("r112", 5);
    }

    @Test
    public void manageOfflineTextbooks() {
        BookDetailActivity detail = openBook();
        click(item(detail.findViewById(R.id.rv), "r104"), R.id.iv_download_button);
        waitForRow("r104", 5);
        leave(detail);
        // The model path is kept now so the file can still be checked after the row is reset by
        // the removal below.
        File model = new File(row("r104").unzipFilePath);

        BookDownloadListActivity list = follow(openCache());
        RecyclerView books = list.findViewById(R.id.rv);
        // The adapter is attached asynchronously, hence the null check before counting.
        waitUntil("the cached textbook", () -> books.getAdapter() != null && books.getAdapter().getItemCount() == 1);
        assertTrue(texts(itemAt(books, 0)).contains("计算机应用基础（AR版）"));
        assertTrue(texts(itemAt(books, 0)).contains("已下载1个资源"));

        // 课本里：全部下载，已下载的可打开，选中后移除
        itemAt(books, 0).performClick();
        // Kept so that receiveResult below can hand the book screen's result back to the list.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        BookDownloadDetailActivity book = follow(nextStarted());
        RecyclerView res = book.findViewById(R.id.rv);
        // The adapter holds six items, but titles keeps only ResourceBean items, which are these
        // two.
        waitUntil("its AR resources", () -> res.getAdapter().getItemCount() == 6);
        assertEquals(List.of("ENIAC 计算机模型", "主板结构模型"), titles(res));
        item(res, "r112").performClick();
        // r112 has not been downloaded, so tapping it only shows a toast.
        assertEquals("该资源未缓存，无法预览", latestToast());
        item(res, "r104").performClick();
        Unity3dPlayerActivity unity = follow(nextStarted());
        // The count is taken before LoadingEnd so that sentSince sees only what the preview sends.
        int sent = UnityPlayer.getSentMessages().size();
        fromUnity(unity::LoadingEnd);
        assertTrue(sentSince(sent).contains("StartModelPreview ENIAC 计算机模型|" + row("r104").unzipFilePath));
        // down_all is tapped again on every poll until r112 leaves state 0, because a single tap
        // may come before the book's status is ready.
        waitUntil("the book's status", () -> {
            click(book, R.id.down_all);
            return row("r112").state != 0;
        });
        waitForRow("r112", 5);

        // In edit mode a tap selects r104 instead of opening it; remove and confirm then reset its
        // row to state 0 and delete the model file.
        click(book, R.id.tv_edit);
        item(res, "r104").performClick();
        click(book, R.id.remove);
        clickInDialog(book, R.id.confirm);
        assertEquals(0, row("r104").state);
        assertFalse(model.exists());
        book.onBackPressed();
        // The result is delivered by hand; after it the list still counts one downloaded resource,
        // which is now r112.
        shadowOf(list).receiveResult(opened.intent,
                shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertTrue(texts(itemAt(books, 0)).contains("已下载1个资源"));

        // 书单里：选中课本后移除（记录和文件夹）
        click(list, R.id.tv_edit);
        itemAt(books, 0).performClick();
        click(list, R.id.remove);
        clickInDialog(list, R.id.dialog_yes);
        assertEquals(0, books.getAdapter().getItemCount());
        assertNull(AppDataBase.getInstance().getTextBookDownloadDao().findByUserIdAndBookId("u1", "b1"));
        assertTrue(AppDataBase.getInstance().getFileDownloadInfoDao().findByBookAndUser("b1", "u1").isEmpty());
        assertFalse(model.getParentFile().exists());
    }

    @Test
    public void scanATextbookPage() {
        BookDetailActivity detail = openBook();
        // The book's scan config is fetched when the book opens; the test waits for its row and
        // for targets.xml in its unzip folder.
        BookScanConfigBean config = waitForScanConfig();
        assertTrue(new File(config.unzipPath, "targets.xml").isFile());
        click(detail, R.id.scan);
        Intent scan = nextStarted();
        // The scan screen receives the config's unzip path as ar_file_path.
        assertEquals(config.unzipPath, scan.getStringExtra("ar_file_path"));
        Unity3dPlayerActivity unity = follow(scan);

        // Counted before LoadingEnd so that only the messages sent from here on are checked.
        int sent = UnityPlayer.getSentMessages().size();
        fromUnity(unity::LoadingEnd);
        assertTrue(sentSince(sent).contains("SetPlatBaseUrl " + server.url()
                + "|https://platform.example/apires/|https://platform.example/apisms/"));
        assertTrue(sentSince(sent).contains("LoadDatabaseUrl " + config.unzipPath));

        // 扫到第 12 页：模型，下载并解压后交给 Unity
        fromUnity(() -> unity.ScanSuccess("page_012", "ScanPanel", "OnDownProgress"));
        // The model download finishes off the main thread, so the test polls for a
        // ResourceFullPath message before reading the row.
        waitUntil("the model", () -> sentSince(sent).stream().anyMatch(m -> m.startsWith("ResourceFullPath ")));
        FileDownloadInfoEntity row = AppDataBase.getInstance().getFileDownloadInfoDao().findByResourceId("r104");
        assertTrue(sentSince(sent).contains("OnDownProgress 100"));
        assertTrue(sentSince(sent).contains("ResourceFullPath " + row.unzipFilePath));
        // The resource id message joins key#value pairs with |.
        assertTrue(sentSince(sent).contains("ModelResourceId courseBasicId#b1|resBasicId#r104|tenantId#1001"));

        // 其他页：视频、网页；没有内容的页给出提示
        fromUnity(() -> unity.ScanSuccess("page_018", "ScanPanel", "OnDownProgress"));
        // A video page starts the player screen with the file's server URL as video_url.
        Intent video = nextStarted();
        assertEquals(SimplePlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url() + "/files/r103.mp4", video.getStringExtra("video_url"));

        fromUnity(() -> unity.ScanSuccess("page_025", "ScanPanel", "OnDownProgress"));
        Intent link = nextStarted();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());

        fromUnity(() -> unity.ScanSuccess("page_999", "ScanPanel", "OnDownProgress"));
        // A page with no content shows a dialog, polled through ShadowDialog's latest dialog.
        waitUntil("the notice", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未识别到课本内容"));
    }

    @Test
    public void scanStatesOfBooksWithoutAUsableConfig() {
        // With scanConfig removed from the catalogue, scan only toasts; the tap is repeated in a
        // poll because the check finishes asynchronously.
        server.find("catalog", "id", "b1").remove("scanConfig");
        BookDetailActivity detail = openBook();
        waitUntil("the check", () -> {
            click(detail, R.id.scan);
            return "无可扫资源".equals(latestToast());
        });
        leave(detail);

        // With scanConfig pointing at r110.txt, scan toasts the parse-failure message, and no scan
        // config row is stored for b1.
        server.find("catalog", "id", "b1").addProperty("scanConfig", "r110.txt");
        BookDetailActivity again = openBook();
        waitUntil("the check", () -> {
            click(again, R.id.scan);
            return "资源解析失败".equals(latestToast());
        });
        assertNull(AppDataBase.getInstance().getBookScanConfigDao().findLatestByBookId("b1"));
    }

    // ---------- helpers ----------

    private ActivityController<BookDetailActivity> detailScreen;

    /** Logs in, opens the AR tab and taps 计算机应用基础（AR版） on the bookshelf. */
    private BookDetailActivity openBook() {
        Activity main = mainTab(R.id.ar);
        RecyclerView shelf = fragmentView(main, ARFragment.class).findViewById(R.id.rv);
        // The shelf is ready once it holds four books; position 2 is the textbook these tests use.
        waitUntil("the bookshelf", () -> shelf.getAdapter().getItemCount() == 4);
        itemAt(shelf, 2).performClick();
        Intent open = nextStarted();
        // Built from the started intent and kept in detailScreen so that leave can drive its
        // lifecycle.
        detailScreen = Robolectric.buildActivity(BookDetailActivity.class, open).setup();
        BookDetailActivity detail = detailScreen.get();
        RecyclerView rv = detail.findViewById(R.id.rv);
        TextView section = detail.findViewById(R.id.sticky_name);
        // Ready once the contents list has its 18 items and the sticky section header has text.
        waitUntil("the contents", () -> rv.getAdapter().getItemCount() == 18 && section.getText().length() > 0);
        return detail;
    }

    /** The user goes back from the textbook: the screen closes and is destroyed. */
    private void leave(BookDetailActivity detail) {
        detail.onBackPressed();
        // onBackPressed alone does not run the lifecycle; the controller calls destroy the screen
        // before the next openBook.
        detailScreen.pause().stop().destroy();
    }

    /** Logs in and taps the cache icon of the AR tab. */
    private Intent openCache() {
        Activity main = mainTab(R.id.ar);
        click(fragmentView(main, ARFragment.class), R.id.ivCache);
        return nextStarted();
    }

    /** Unity calls the activity's methods from its own thread. */
    private static void fromUnity(Runnable callback) {
        // The callback runs on a separate thread named UnityMain and is joined for up to five
        // seconds; the main looper is then idled so that work posted back to the UI thread runs.
        Thread unity = new Thread(callback, "UnityMain");
        unity.start();
        try {
            unity.join(5000);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being ignored.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a connected one of the given type.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static FileDownloadInfoEntity row(String resourceId) {
        // Returns null while no download has been recorded for that resource.
        return AppDataBase.getInstance().getFileDownloadInfoDao().findByBookUserResource("b1", "u1", resourceId);
    }

    private static FileDownloadInfoEntity waitForRow(String resourceId, int state) {
        waitUntil(resourceId + " in state " + state, () -> row(resourceId) != null && row(resourceId).state == state);
        // The row is read again after the wait, so the returned entity is in the awaited state or
        // a later one.
        return row(resourceId);
    }

    private static BookScanConfigBean waitForScanConfig() {
        waitUntil("the scan config", () -> AppDataBase.getInstance().getBookScanConfigDao().findLatestByBookId("b1") != null);
        return AppDataBase.getInstance().getBookScanConfigDao().findLatestByBookId("b1");
    }

    private static List<String> sentSince(int from) {
        List<String> out = new ArrayList<>();
        List<String[]> all = UnityPlayer.getSentMessages();
        // Each message array contributes elements 1 and 2 joined by a space, with element 0 left
        // out; from must not exceed the current size or subList throws.
        for (String[] m : all.subList(from, all.size())) {
            out.add(m[1] + " " + m[2]);
        }
        return out;
    }

    /** The item view of a resource in a contents list, scrolled into view. */
    private static View item(RecyclerView rv, String resourceId) {
        // Searches adapter items, not child views, so resources off screen are found too.
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) rv.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof BookDetailSectionBean.ResourceBean
                    && resourceId.equals(((BookDetailSectionBean.ResourceBean) items.get(i)).getResBasicId())) {
                return itemAt(rv, i);
            }
        }
        // Fails rather than returning null when the id is not in the list.
        throw new AssertionError("no " + resourceId + " in the list");
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) rv.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof BookDetailSectionBean.ResourceBean) {
                // A resource's title is taken as the first text of its item view.
                out.add(texts(itemAt(rv, i)).get(0));
            }
        }
        return out;
    }
}
