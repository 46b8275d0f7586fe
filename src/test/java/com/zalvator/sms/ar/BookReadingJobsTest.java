/*
 * Drives the textbook and course reading screens end to end under Robolectric and checks what the
 * app starts, using data from the test server. Each test opens a screen, waits for the data to
 * load, then clicks rows, tabs or resource controls. It then checks which activity the app would
 * start, the extras it passes and the URL a web page loads. The private helpers fall into two
 * groups: actions (openFromShelf, course, openCourseResource, chooseChapter, open, loaded, tab)
 * and readers of what is on screen (list, resource, row, rows). open and openCourseResource reset
 * the toast shadow before clicking and then take the next started intent, so a null return means
 * the click started nothing.
 */
package com.zalvator.sms.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.R;
import com.zalvator.sms.bean.BookDetailSectionBean;
import com.zalvator.sms.bean.CourseChapterBean;
import com.zalvator.sms.fragment.ARFragment;
import com.zalvator.sms.mine.CourseActivity;
import com.zalvator.sms.mine.CourseContentFragment;
import com.zalvator.sms.preview.ImagePreviewActivity;
import com.zalvator.sms.preview.SingleImagePreviewActivity;
import com.zalvator.sms.util.PathUtils;
import com.zalvator.sms.video.AudioPlayActivity;
import com.zalvator.sms.video.SimplePlayerActivity;
import com.zalvator.sms.webview.PPTWebActivity;
import com.zalvator.sms.webview.TxtViewActivity;
import com.zalvator.sms.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** A textbook's contents, reading it, and opening each kind of resource (textbook and course). */
public class BookReadingJobsTest extends AppTestBase {

    /**
     * Title used both to find the book on the shelf and as the name extra. openFromShelf matches a
     * shelf child only when one of its texts equals this string.
     */
    private static final String B1 = "计算机应用基础（AR版）";

    /**
     * Goes from the book info page, through its detail button, to the contents screen. It then
     * checks the screen's three tabs in order: the chapter tree, the AR list and the remaining
     * resources.
     */
    @Test
    public void textbookContents() {
        // The session is set up before the info page is launched directly with the book id and
        // name extras.
        follow(logIn("student01", "abc12345"));
        Intent book = new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class);
        book.putExtra("textbook_id", "b1");
        book.putExtra("textbook_name", B1);
        Activity info = launch(BookInfoActivity.class, book);
        // A "4.5" text anywhere under the decor view is taken as the sign that the book's head has
        // loaded.
        waitUntil("the book's head", () -> texts(info.getWindow().getDecorView()).contains("4.5"));
        click(info, R.id.detail);
        Activity contents = follow(nextStarted());

        RecyclerView chapters = list(fragmentView(contents, BookContentFragment.class));
        // Only the two chapter rows show at first; the sections appear when a chapter is clicked.
        waitUntil("the chapters", () -> chapters.getAdapter().getItemCount() == 2);
        // Clicking a chapter expands it in place, so its two sections follow it and the list grows
        // from two rows to four.
        row(chapters, "第一章 计算机基础知识").performClick();
        assertEquals(Arrays.asList("第一章 计算机基础知识", "1.1 计算机的发展", "1.2 计算机系统组成", "第二章 操作系统基础"), rows(chapters));
        // A section row's texts start with its name and then list its resources' names in order.
        assertEquals(Arrays.asList("1.1 计算机的发展", "计算机发展历程图", "计算机发展简史（朗读）", "第一台电子计算机（视频）",
                "ENIAC 计算机模型"), texts(row(chapters, "1.1 计算机的发展")));
        // Clicking a section row starts the reading page with that section's id as the scroll
        // extra.
        row(chapters, "1.2 计算机系统组成").performClick();
        assertEquals("b1s12", nextStarted().getStringExtra("textbook_scroll_section"));

        // AR：只有 AR 资源（类型 150/160），点开跳到阅读页的该资源
        tab(contents, 1);
        RecyclerView ar = list(fragmentView(contents, BookARFragment.class));
        waitUntil("the AR list", () -> ar.getAdapter().getItemCount() == 2);
        // The second AR row opens the reading page at resource r112 rather than at a section.
        itemAt(ar, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r112", detail.getStringExtra("textbook_scroll_res"));

        // 资源：其余 12 个资源，按阅读顺序
        tab(contents, 2);
        RecyclerView res = list(fragmentView(contents, BookResFragment.class));
        waitUntil("the resource list", () -> res.getAdapter().getItemCount() == 12);
        List<String> names = rows(res);
        assertEquals("计算机发展历程图", names.get(0));
        assertEquals("第二章 单元试卷", names.get(11));
        // Neither model entry from the 1.1 section may appear in this tab.
        assertFalse(names.contains("ENIAC 计算机模型") || names.contains("主板结构模型"));
        // A resource row opens the reading page scrolled to that resource's id.
        row(res, "操作系统百科").performClick();
        assertEquals("r111", nextStarted().getStringExtra("textbook_scroll_res"));
    }

    /**
     * Opens the book from the shelf and checks the reading list, its sticky header and moving to
     * another section through the chapter drawer.
     */
    @Test
    public void readATextbook() {
        Activity book = openFromShelf(B1);
        RecyclerView main = book.findViewById(R.id.rv);
        // Eighteen items mix section headers and resource rows in one MultiTypeAdapter, which is
        // why items are cast by position below.
        waitUntil("the sections", () -> main.getAdapter().getItemCount() == 18);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_back) != null)); // 已发布：不提示
        // The sticky header names the section of the first item in the list.
        assertEquals("1.1 计算机的发展", text(book, R.id.sticky_name));
        List<?> items = ((MultiTypeAdapter) main.getAdapter()).getItems();
        assertEquals("1.1 计算机的发展", ((BookDetailSectionBean) items.get(0)).getName());
        assertEquals("r101", ((BookDetailSectionBean.ResourceBean) items.get(1)).getResBasicId());
        assertEquals("2.2 文件管理", ((BookDetailSectionBean) items.get(15)).getName());

        // 切换章节：目录抽屉 → 第二章 → 2.1
        click(book, R.id.btn_show);
        RecyclerView left = book.findViewById(R.id.rv_left);
        // The drawer starts with the first chapter already expanded.
        assertEquals(Arrays.asList("第一章 计算机基础知识", "1.1 计算机的发展", "1.2 计算机系统组成", "第二章 操作系统基础"), rows(left));
        row(left, "第二章 操作系统基础").performClick();
        // Clicking the second chapter adds its two sections to the drawer.
        assertEquals(Arrays.asList("第一章 计算机基础知识", "1.1 计算机的发展", "1.2 计算机系统组成", "第二章 操作系统基础",
                "2.1 Windows 操作", "2.2 文件管理"), rows(left));
        // Expanding a chapter in the drawer does not yet bring its section into the main list's
        // visible rows.
        assertFalse(texts(main).contains("2.1 Windows 操作"));
        // Choosing the section moves the main list. The pause lets that take effect before the
        // visible texts are read.
        row(left, "2.1 Windows 操作").performClick();
        later(20);
        assertTrue(texts(main).containsAll(Arrays.asList("2.1 Windows 操作", "Windows 桌面操作（演示）", "操作系统百科")));
    }

    /**
     * The dialog's text must be the app's no_auth_notice string, and its back button must finish
     * the reading activity.
     */
    @Test
    public void offShelfTextbookShowsNoPermission() {
        Activity book = openFromShelf("Python程序设计（AR版）");
        waitUntil("the no-permission dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(book.getString(R.string.no_auth_notice), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.tv_back).performClick();
        assertTrue(book.isFinishing());
    }

    /**
     * Clicks each kind of resource in the reading list and checks the started activity, its extras
     * or the URL the web page loads.
     */
    @Test
    public void openEachResourceFromTheTextbook() throws IOException {
        Activity book = openFromShelf(B1);
        RecyclerView main = book.findViewById(R.id.rv);
        waitUntil("the sections", () -> main.getAdapter().getItemCount() == 18);
        // Expected file addresses are this base followed by the resource id and its extension.
        String files = server.url() + "/files/";

        // A picture opens the multi-image preview, which shows position 1 of 1 for a single image.
        Intent picture = open(main, "r101", R.id.iv_pictrue);
        Activity preview = follow(picture);
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        waitUntil("the picture", () -> firstOf(preview.getWindow().getDecorView(), ImageView.class).getDrawable() != null);
        assertEquals("1/1", texts(preview.getWindow().getDecorView()).get(0));

        // 音频、视频在列表里播放
        View audio = resource(main, "r102").findViewById(R.id.audio_play_view);
        // The size under the audio row is the byte length of the file the server serves, followed
        // by "B".
        String size = get("/files/r102.wav").length + "B";
        assertTrue(texts(audio).toString(), texts(audio).containsAll(Arrays.asList("计算机发展简史（朗读）", size)));
        ((StandardGSYVideoPlayer) audio).getStartButton().performClick();
        // Starting a player makes it the video manager's listener. Starting the video next
        // replaces the audio in that role.
        assertSame(audio, GSYVideoManager.instance().listener());
        View video = resource(main, "r103").findViewById(R.id.video_player);
        ((StandardGSYVideoPlayer) video).getStartButton().performClick();
        assertSame(video, GSYVideoManager.instance().listener());
        // The test calls onPrepared itself so that the player moves to the playing state.
        GSYVideoManager.instance().listener().onPrepared();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, ((StandardGSYVideoPlayer) video).getCurrentState());

        // PDF：先下载，再交给 PDF 控件
        Intent pdf = open(main, "r105", R.id.layout_document);
        assertEquals(files + "r105.pdf", pdf.getStringExtra("pdf_url"));
        Activity pdfView = follow(pdf);
        // The progress layout is gone once the download ends. The saved file must then match the
        // server's bytes exactly.
        waitUntil("the PDF downloaded", () -> pdfView.findViewById(R.id.pdf_progress_layout).getVisibility() == View.GONE);
        assertTrue(Arrays.equals(get("/files/r105.pdf"),
                Files.readAllBytes(new File(PathUtils.getDownloadDir(), "r105.pdf").toPath())));

        // Office documents load through viewer pages on the server. Their query holds a
        // URL-encoded WOPISrc base, followed by f- and the resource id.
        String wopi = "WOPISrc=" + Uri.encode(server.url() + "/wopi/files/");
        assertEquals(server.url() + "/wv/wordviewerframe.aspx?" + wopi + "f-r106", loaded(open(main, "r106", R.id.layout_document)));
        assertEquals(server.url() + "/x/_layouts/xlviewerinternal.aspx?" + wopi + "f-r107", loaded(open(main, "r107", R.id.layout_document)));
        // Presentations go to their own web activity, which gets the reading-view URL as an extra
        // instead of loading it in the generic web page.
        Intent ppt = open(main, "r108", R.id.layout_document);
        assertEquals(PPTWebActivity.class.getName(), ppt.getComponent().getClassName());
        assertEquals(server.url() + "/p/PowerPointFrame.aspx?PowerPointView=ReadingView&" + wopi + "f-r108", ppt.getStringExtra("url"));
        assertTrue(open(main, "r109", R.id.layout_document).getStringExtra("url").endsWith(wopi + "f-r109"));
        assertNull(open(main, "r110", R.id.layout_document)); // 阅读页不支持 TXT
        // open reset the toast shadow before clicking, so this toast must come from the r110
        // click.
        assertEquals("暂不支持该类资源播放", latestToast());
        // Links and exams load their address as given. The two exam URLs carry the resource id and
        // differ only in their type number.
        assertEquals("https://baike.example.com/os", loaded(open(main, "r111", R.id.layout_document)));
        assertEquals("https://learning-portal.example/exam/newExam?resBasicId=r113&type=1", loaded(open(main, "r113", R.id.layout_document)));
        assertEquals("https://learning-portal.example/exam/newExam?resBasicId=r114&type=2", loaded(open(main, "r114", R.id.layout_document)));
    }

    /**
     * Runs the same kind of checks from a course's contents page, where resources are grouped
     * under content-type tabs and filtered by the chosen chapter.
     */
    @Test
    public void openEachResourceFromACourse() {
        follow(logIn("student01", "abc12345"));
        View page = course("c1");
        String files = server.url() + "/files/";
        // 最近学习的 2.1 已选好
        Activity picture = follow(openCourseResource(page, "学习资料", "OSI 七层模型图"));
        assertEquals(SingleImagePreviewActivity.class, picture.getClass());
        assertEquals(files + "r206.png", picture.getIntent().getStringExtra("url"));
        waitUntil("the picture", () -> firstOf(picture.getWindow().getDecorView(), ImageView.class).getDrawable() != null);
        assertEquals(server.url() + "/wv/wordviewerframe.aspx?WOPISrc=" + Uri.encode(server.url() + "/wopi/files/f-r207"),
                loaded(openCourseResource(page, "拓展资源", "OSI 参考模型讲义")));
        assertEquals("https://rfc.example.com/", loaded(openCourseResource(page, "拓展资源", "RFC 文档中心")));

        // The chapter dialog is walked from chapter to section before that section's micro-lesson
        // is looked up.
        chooseChapter(page, "第一章 网络概述", "1.1 计算机网络的定义");
        Intent video = openCourseResource(page, "微课视频", "计算机网络的定义（微课）");
        assertEquals(files + "r201.mp4", video.getStringExtra("video_url"));
        Activity player = follow(video);
        assertEquals(SimplePlayerActivity.class, player.getClass());
        // The player activity's video view becomes the manager's listener as soon as the activity
        // starts.
        assertSame(player.findViewById(R.id.video), GSYVideoManager.instance().listener());
        assertEquals(files + "r202.pdf", openCourseResource(page, "学习资料", "计算机网络概述（讲义）").getStringExtra("pdf_url"));

        chooseChapter(page, "1.2 网络的分类");
        Intent audio = openCourseResource(page, "拓展资源", "网络分类（音频讲解）");
        // Registers a duration of 65000 ms for the audio URL with the media player shadow. After
        // play, the page shows it as 01:05 (65 s is 1 min 5 s).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getStringExtra("audio_url")),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        Activity audioPlay = follow(audio);
        assertEquals(AudioPlayActivity.class, audioPlay.getClass());
        click(audioPlay, R.id.iv_audio_play);
        assertTrue(texts(audioPlay.getWindow().getDecorView()).containsAll(Arrays.asList("网络分类（音频讲解）", "时长: 01:05")));

        // The text resource comes from course c5 and opens in the text viewer, which shows the
        // file's content.
        View c5 = course("c5");
        Activity txt = follow(openCourseResource(c5, "学习资料", "职业道德的基本要求"));
        assertEquals(TxtViewActivity.class, txt.getClass());
        waitUntil("the text", () -> texts(txt.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("职业道德")));
    }

    /**
     * Server records are changed before any screen loads, so every page below reads the edited
     * data.
     */
    @Test
    public void emptyAddressAndUnsupportedType() {
        server.find("res", "id", "r105").remove("file");   // 讲义没有文件
        server.find("res", "id", "r211").remove("file");   // 课程的 TXT 没有文件
        server.find("res", "id", "r212").addProperty("resourceSubType", "11999"); // 未知类型
        Activity book = openFromShelf(B1);
        RecyclerView main = book.findViewById(R.id.rv);
        waitUntil("the sections", () -> main.getAdapter().getItemCount() == 18);
        Activity pdf = follow(open(main, "r105", R.id.layout_document));
        // A resource with no file still opens its viewer. The viewer reports the missing address
        // in its progress text.
        assertEquals("文件地址不存在", text(pdf, R.id.pdf_percent));

        View page = course("c5");
        Activity txt = follow(openCourseResource(page, "学习资料", "职业道德的基本要求"));
        assertEquals("文件地址不存在", text(txt, R.id.txt_percent));
        // The picture with the unknown subtype starts no activity and only shows the unsupported
        // toast.
        assertNull(openCourseResource(page, "学习资料", "职业道德宣传图"));
        assertEquals("暂不支持该类资源播放", latestToast());
    }

    // ---------- 操作 ----------

    /** 书架（“课本”页）上点开一本书 */
    private static Activity openFromShelf(String name) {
        // Switches the main screen to its ar tab and reads the shelf list from its ARFragment.
        Activity main = mainTab(R.id.ar);
        RecyclerView shelf = list(fragmentView(main, ARFragment.class));
        waitUntil("the shelf", () -> texts(shelf).contains(name));
        // Only the shelf's current children are searched, so the book must be on screen. Every
        // matching child is clicked before the started intent is followed.
        for (int i = 0; i < shelf.getChildCount(); i++) {
            if (texts(shelf.getChildAt(i)).contains(name)) {
                shelf.getChildAt(i).performClick();
            }
        }
        return follow(nextStarted());
    }

    /** 课程（学习中）的目录页 */
    private static View course(String id) {
        // Launches the course page with the id and 1. It returns only once there are four type
        // tabs and the content list is visible.
        Activity course = launch(CourseActivity.class, courseIntent(id, 1));
        View page = fragmentView(course, CourseContentFragment.class);
        TabLayout types = page.findViewById(R.id.tab_type);
        waitUntil("the course contents", () -> types.getTabCount() == 4
                && page.findViewById(R.id.rv_content_list).getVisibility() == View.VISIBLE);
        return page;
    }

    /** 课程目录：选内容类型，点资源；答应用要打开的页面（没有则为 null） */
    private static Intent openCourseResource(View page, String type, String name) {
        TabLayout types = page.findViewById(R.id.tab_type);
        // Selects each tab whose custom view texts include the type name; if several match, the
        // last one stays selected.
        for (int i = 0; i < types.getTabCount(); i++) {
            if (texts(types.getTabAt(i).getCustomView()).contains(type)) {
                types.getTabAt(i).select();
            }
        }
        // Because toasts are reset first, a toast read after this call comes from this click.
        ShadowToast.reset();
        row(page.findViewById(R.id.rv_content_list), name).performClick();
        // The started intent is taken from the application shadow, so each click's intent is read
        // once; null means the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 课程目录的章节弹窗：依次点开各级，最后一级选中 */
    private static void chooseChapter(View page, String... path) {
        // Opens the chapter dialog and searches each name among the adapter's current items.
        // Parents must therefore come before their children in the path, or the children are not
        // listed yet.
        click(page, R.id.btn_menu);
        ListView chapters = ShadowDialog.getLatestDialog().findViewById(R.id.lv_chapter_list);
        for (String name : path) {
            for (int i = 0; i < chapters.getAdapter().getCount(); i++) {
                if (name.equals(((CourseChapterBean) chapters.getAdapter().getItem(i)).getSectionName())) {
                    // After each click there is a pause of 1000 so the list can refresh before the
                    // next level is searched. A name that is not found is skipped without failing.
                    chapters.performItemClick(null, i, i);
                    later(1000);
                    break;
                }
            }
        }
    }

    /** 点阅读页一个资源里的控件；答应用要打开的页面（没有则为 null） */
    private static Intent open(RecyclerView main, String resId, int viewId) {
        ShadowToast.reset();
        // The list is scrolled to the resource's row before the given control inside it is
        // clicked.
        resource(main, resId).findViewById(viewId).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 打开网页页面，答它载入的地址 */
    private static String loaded(Intent intent) {
        // Fails unless the intent opens the generic web activity. It then returns the last URL the
        // shadow recorded for the first WebView in that activity.
        Activity web = follow(intent);
        assertEquals(WebViewActivity.class, web.getClass());
        return shadowOf(firstOf(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /**
     * Selects a tab on the activity's tab layout and pauses so that the tab's fragment can load.
     */
    private static void tab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(index).select();
        later(1000);
    }

    // ---------- 屏幕上的内容 ----------

    private static RecyclerView list(View page) {
        // Returns the first RecyclerView found under the page.
        return firstOf(page, RecyclerView.class);
    }

    /** 阅读页列表里某资源的一行（滚动到它） */
    private static View resource(RecyclerView main, String resId) {
        // Finds the adapter position of the first resource item with the id; section items fail
        // the type check and are skipped. It then brings that position on screen.
        List<?> items = ((MultiTypeAdapter) main.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof BookDetailSectionBean.ResourceBean
                    && resId.equals(((BookDetailSectionBean.ResourceBean) items.get(i)).getResBasicId())) {
                return itemAt(main, i);
            }
        }
        // Failing here names the resource id that was missing.
        throw new AssertionError("no resource " + resId);
    }

    /** 第一行文字是 text 的一行（滚动到它） */
    private static View row(RecyclerView list, String text) {
        // Brings each position on screen in turn and returns the first row whose first text equals
        // the given text. Rows with no text never match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = itemAt(list, i);
            List<String> texts = texts(row);
            if (!texts.isEmpty() && texts.get(0).equals(text)) {
                return row;
            }
        }
        // The failure message lists every row's first text to show what was there.
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** 滚过整个列表，每行的第一行文字 */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = texts(itemAt(list, i));
            // Rows with no text are recorded as empty strings so that positions stay aligned with
            // the adapter.
            out.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return out;
    }
}
