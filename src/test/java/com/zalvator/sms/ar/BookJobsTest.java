package com.zalvator.sms.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.R;
import com.zalvator.sms.adapter.HomeARAdapter;
import com.zalvator.sms.bean.ResourceBean;
import com.zalvator.sms.fragment.ARFragment;
import com.zalvator.sms.mine.CourseActivity;
import com.zalvator.sms.mine.CourseEvaluateFragment;
import com.zalvator.sms.search.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 5: AR textbook catalogue, textbook intro, bookshelf and evaluations. */
public class BookJobsTest extends AppTestBase {

    @Test
    public void arTextbookCatalogue() {
        for (int i = 10; i < 20; i++) { // 13 released textbooks of w1: two pages of 10
            JsonObject copy = server.find("catalog", "id", "b2").deepCopy();
            copy.addProperty("id", "bx" + i);
            copy.addProperty("resourceName", "电子商务实务（第" + i + "版）");
            server.list("catalog").add(copy);
        }
        Activity main = mainScreen();
        RecyclerView grid = shelfGrid(main);
        clickItem(grid, 3); // the "+" tile after the three books
        Activity catalogue = follow(nextStarted());
        RecyclerView list = catalogue.findViewById(R.id.rv);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        pullUp(catalogue.findViewById(R.id.refreshLayout));
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        List<String> names = new ArrayList<>();
        for (ResourceBean book : ((HomeARAdapter) list.getAdapter()).getData()) {
            names.add(book.getResourceName());
        }
        assertTrue(names.containsAll(List.of("计算机应用基础（AR版）", "机械制图（AR版）", "电子商务实务（第19版）")));
        assertFalse(names.contains("Python程序设计（AR版）")); // not released

        click(catalogue, R.id.major_name);
        View majors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickItem(majors.findViewById(R.id.rv_first), 1); // 中职
        assertEquals(List.of("全部", "中职", "高职", "全部", "信息技术类", "财经商贸类", "装备制造类"), texts(majors));
        clickItem(majors.findViewById(R.id.rv_second), 1); // 信息技术类
        clickItem(majors.findViewById(R.id.rv_last), 0); // 全部 of 信息技术类
        waitUntil("the filtered list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("信息技术类", ((TextView) catalogue.findViewById(R.id.major_name)).getText().toString());
        assertEquals("计算机应用基础（AR版）", texts(list).get(0));

        clickItem(list, 0);
        Intent intro = nextStarted();
        assertEquals(BookInfoActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("b1", intro.getStringExtra("textbook_id"));
        clickSearch(catalogue);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A school without its own majors: the filter falls back to the warehouse's labels. */
    @Test
    public void catalogueMajorsOfTheWarehouseWhenTheSchoolHasNone() {
        logIn("student04", "abc12345");
        Activity catalogue = launch(ARListActivity.class);
        RecyclerView list = catalogue.findViewById(R.id.rv);
        waitUntil("the textbooks of w2", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("数控加工技术（AR版）", texts(list).get(0));
        waitUntil("the majors", () -> {
            click(catalogue, R.id.major_name);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        View majors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickItem(majors.findViewById(R.id.rv_first), 1);
        assertEquals(List.of("全部", "中职", "全部", "加工制造类"), texts(majors));
    }

    @Test
    public void textbookIntro() {
        moreEvaluationsOfB1();
        logIn("student01", "abc12345");
        Activity info = launch(BookInfoActivity.class, book("b1"));
        RecyclerView evaluations = info.findViewById(R.id.rv_evaluation);
        waitUntil("both pages of evaluations", () -> evaluations.getAdapter().getItemCount() == 12);
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("计算机应用基础（AR版）", "作者：示范教育出版社",
                "4个章节 · 2个AR资源 · 12个多媒体资源", "3.3", "(12人评价)", "开始阅读", "去评价")));
        assertEquals("资源很丰富，视频清晰。", shown.get(shown.indexOf("去评价") + 3)); // newest first
        assertTrue(shown.contains("评价10"));

        click(info, R.id.detail);
        Activity contents = follow(nextStarted());
        RecyclerView chapters = fragmentView(contents, BookContentFragment.class).findViewById(R.id.rv);
        waitUntil("the chapters", () -> chapters.getAdapter().getItemCount() == 2);
        assertEquals(List.of("第一章 计算机基础知识", "第二章 操作系统基础"), laidOutTexts(chapters));
    }

    /** competence and releaseStatus of the head decide what read, AR and contents allow. */
    @Test
    public void textbookIntroAccessFlags() {
        logIn("student01", "abc12345");
        Activity noAuth = launch(BookInfoActivity.class, book("b3")); // on the shelf, school not authorised
        waitUntil("the head", () -> ((TextView) noAuth.findViewById(R.id.count)).length() > 0);
        assertEquals(View.VISIBLE, noAuth.findViewById(R.id.read).getVisibility());
        for (int button : new int[]{R.id.read, R.id.ar, R.id.detail}) {
            click(noAuth, button);
            assertEquals("您暂无权限使用该课本", dialogText(((FragmentActivity) noAuth).getSupportFragmentManager()));
            click(dialogView(((FragmentActivity) noAuth).getSupportFragmentManager()), R.id.action_confirm);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Activity evaluated = launch(BookInfoActivity.class, book("b2")); // not on the shelf, evaluated by u1
        waitUntil("the head", () -> ((TextView) evaluated.findViewById(R.id.count)).length() > 0);
        assertEquals(View.VISIBLE, evaluated.findViewById(R.id.shelf).getVisibility());
        assertEquals(View.GONE, evaluated.findViewById(R.id.read).getVisibility());
        assertEquals(View.GONE, evaluated.findViewById(R.id.toEvaluation).getVisibility());

        Activity offShelf = launch(BookInfoActivity.class, book("b4")); // releaseStatus 10
        FragmentManager dialogs = ((FragmentActivity) offShelf).getSupportFragmentManager();
        waitUntil("the off-shelf notice", () -> dialogs.findFragmentByTag("Dialogs") != null);
        assertEquals("该课本已下架", dialogText(dialogs));
        click(dialogView(dialogs), R.id.action_confirm);
        assertTrue(offShelf.isFinishing());
    }

    @Test
    public void addTextbookToBookshelfFromIntro() {
        Activity main = mainScreen();
        RecyclerView grid = shelfGrid(main);
        clickItem(grid, 3); // "+"
        Activity catalogue = follow(nextStarted());
        RecyclerView list = catalogue.findViewById(R.id.rv);
        waitUntil("the textbooks", () -> list.getAdapter().getItemCount() == 3);
        clickItem(list, 1); // 电子商务实务（AR版）, not on the shelf
        Activity info = follow(nextStarted());
        waitUntil("the head", () -> info.findViewById(R.id.shelf).getVisibility() == View.VISIBLE);
        click(info, R.id.shelf);
        waitUntil("the shelf entry", () -> onShelf("u1", "b2"));
        waitUntil("the read button", () -> info.findViewById(R.id.read).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.shelf).getVisibility());
        click(dialogView(((FragmentActivity) info).getSupportFragmentManager()), R.id.right); // start reading?
        assertEquals(BookDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitUntil("the shelf tab with it", () -> grid.getAdapter().getItemCount() == 5);
        assertEquals("电子商务实务（AR版）", laidOutTexts(grid).get(1));
    }

    @Test
    public void addTextbookToBookshelfFromContents() {
        logIn("student01", "abc12345");
        Activity info = launch(BookInfoActivity.class, book("b2"));
        waitUntil("the head", () -> info.findViewById(R.id.shelf).getVisibility() == View.VISIBLE);
        click(info, R.id.detail);
        Intent open = nextStarted();
        Activity contents = follow(open);
        assertEquals(View.VISIBLE, contents.findViewById(R.id.add_shelf).getVisibility());
        click(contents, R.id.add_shelf);
        waitUntil("the shelf entry", () -> onShelf("u1", "b2"));
        waitUntil("the read button", () -> contents.findViewById(R.id.start_read).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, contents.findViewById(R.id.add_shelf).getVisibility());

        contents.onBackPressed();
        shadowOf(info).receiveResult(open, shadowOf(contents).getResultCode(), null);
        later(1000);
        waitUntil("the intro's read button", () -> info.findViewById(R.id.read).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.shelf).getVisibility());
    }

    @Test
    public void evaluateTextbook() {
        moreEvaluationsOfB1();
        logIn("student01", "abc12345");
        Activity info = launch(BookInfoActivity.class, book("b1"));
        RecyclerView list = info.findViewById(R.id.rv_evaluation);
        waitUntil("both pages of evaluations", () -> list.getAdapter().getItemCount() == 12);
        click(info, R.id.toEvaluation);
        Intent write = nextStarted();
        Activity evaluate = follow(write);
        click(evaluate, R.id.title_bar_right);
        assertEquals("请点击星星进行评价!", latestToast());
        ((ViewGroup) evaluate.findViewById(R.id.ratingBar)).getChildAt(3).performClick(); // 4 stars
        click(evaluate, R.id.title_bar_right);
        assertEquals("评价内容不能为空", latestToast());
        type(evaluate.getWindow().getDecorView(), R.id.et, "目录清楚，AR资源好用。");
        click(evaluate, R.id.title_bar_right);
        waitUntil("the answer", () -> shadowOf(evaluate).getResultCode() == Activity.RESULT_OK);
        assertEquals("4", evaluation("u1", "b1").get("score").getAsString());

        shadowOf(info).receiveResult(write, Activity.RESULT_OK, null);
        later(1000);
        waitUntil("the list from its first page", () -> list.getAdapter().getItemCount() == 13);
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("3.3", "(13人评价)")));
        assertEquals("目录清楚，AR资源好用。", shown.get(shown.indexOf("(13人评价)") + 3)); // newest first
        assertEquals(View.GONE, info.findViewById(R.id.toEvaluation).getVisibility());

        clickItem(list, 0); // own evaluation: delete it
        click(dialogView(((FragmentActivity) info).getSupportFragmentManager()), R.id.delete_evaluate);
        waitUntil("the deletion", () -> "删除成功".equals(latestToast()));
        assertNull(evaluation("u1", "b1"));
        later(1000);
        waitUntil("the list without it", () -> list.getAdapter().getItemCount() == 12);
        assertFalse(texts(info.getWindow().getDecorView()).contains("目录清楚，AR资源好用。"));
    }

    /** Course evaluations (CourseActivity tab 评价): only the own one opens the menu; edit it, then delete it. */
    @Test
    public void editAndDeleteOwnCourseEvaluation() {
        logIn("student01", "abc12345");
        Intent course = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class);
        course.putExtra("textbook_id", "c1");
        course.putExtra("res_warehouse_id", "w1");
        course.putExtra("ar_open_mode", 2);
        Activity screen = launch(CourseActivity.class, course);
        ((TabLayout) screen.findViewById(R.id.courseTab)).getTabAt(2).select(); // 评价
        Fragment tab = fragmentOf(screen, CourseEvaluateFragment.class);
        RecyclerView list = tab.requireView().findViewById(R.id.rv_evaluation);
        waitUntil("the evaluations and their average", () -> list.getAdapter().getItemCount() == 2
                && "4.0".equals(((TextView) tab.requireView().findViewById(R.id.score)).getText().toString()));
        clickItem(list, 1); // u3's
        assertNull(tab.getChildFragmentManager().findFragmentByTag("Dialogs"));

        clickItem(list, 0); // own (ev5, 3 stars)
        click(dialogView(tab.getChildFragmentManager()), R.id.edit);
        Activity evaluate = follow(nextStarted());
        assertEquals("第二章的内容再多一些就好了。", ((TextView) evaluate.findViewById(R.id.et)).getText().toString());
        ((ViewGroup) evaluate.findViewById(R.id.ratingBar)).getChildAt(4).performClick(); // 5 stars
        click(evaluate, R.id.title_bar_right);
        waitUntil("the answer", () -> shadowOf(evaluate).getResultCode() == Activity.RESULT_OK);
        assertEquals("5", server.find("evaluations", "id", "ev5").get("score").getAsString());
        later(1000);
        waitUntil("the new average", () -> "5.0".equals(((TextView) tab.requireView().findViewById(R.id.score)).getText().toString()));

        clickItem(list, 0);
        click(dialogView(tab.getChildFragmentManager()), R.id.delete);
        waitUntil("the deletion", () -> "删除成功".equals(latestToast()));
        assertNull(server.find("evaluations", "id", "ev5"));
        later(1000);
        waitUntil("the list without it", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bookshelfTab() {
        Activity main = mainScreen();
        RecyclerView grid = shelfGrid(main);
        View shelf = fragmentView(main, ARFragment.class);
        assertEquals(List.of("已授权", "Python程序设计（AR版）", "未授权", "机械制图（AR版）", "已授权", "计算机应用基础（AR版）"),
                texts(grid));
        clickItem(grid, 2); // b1, authorised: read it
        Intent read = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("b1", read.getStringExtra("textbook_id"));
        clickItem(grid, 1); // b3, not authorised: its intro
        assertEquals(BookInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(shelf, R.id.tvEdit);
        assertEquals(View.GONE, main.findViewById(R.id.rg).getVisibility());
        click(shelf, R.id.selectAll);
        assertEquals("移除(3)", ((TextView) shelf.findViewById(R.id.remove)).getText().toString());
        clickItem(grid, 0); // keep b4
        assertEquals("移除(2)", ((TextView) shelf.findViewById(R.id.remove)).getText().toString());
        click(shelf, R.id.remove);
        click(dialogView(fragmentOf(main, ARFragment.class).getChildFragmentManager()), R.id.yes);
        waitUntil("the removal", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(List.of("b4"), shelfOf("u1"));
        assertEquals(List.of("已授权", "Python程序设计（AR版）"), texts(grid));
        click(shelf, R.id.done);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg).getVisibility());
    }

    /** An empty shelf shows only the "+" tile; removing needs a selection; a failed removal shows the server's message. */
    @Test
    public void bookshelfEmptyAndRemoveErrors() {
        Activity main = mainScreen();
        RecyclerView grid = shelfGrid(main);
        View shelf = fragmentView(main, ARFragment.class);
        click(shelf, R.id.tvEdit);
        click(shelf, R.id.remove);
        assertEquals("请至少选择一本课本", latestToast());
        clickItem(grid, 0);
        for (int i = server.list("bookshelf").size() - 1; i >= 0; i--) {
            if ("u1".equals(server.list("bookshelf").get(i).getAsJsonObject().get("userId").getAsString())) {
                server.list("bookshelf").remove(i);
            }
        }
        click(shelf, R.id.remove);
        click(dialogView(fragmentOf(main, ARFragment.class).getChildFragmentManager()), R.id.yes);
        waitUntil("the failure", () -> "书架中没有这些书".equals(latestToast()));
        click(shelf, R.id.done);

        ((SmartRefreshLayout) shelf.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("the empty shelf", () -> grid.getAdapter().getItemCount() == 1);
        assertEquals(List.of(), texts(grid));
    }

    // ---------- helpers ----------

    /** Logs student01 in and opens the 课本 tab, closing the update notice as a user would. */
    private static Activity mainScreen() {
        Activity main = follow(logIn("student01", "abc12345"));
        FragmentManager dialogs = ((FragmentActivity) main).getSupportFragmentManager();
        waitUntil("the update notice", () -> dialogs.findFragmentByTag("Dialogs") != null);
        click(dialogView(dialogs), R.id.close);
        ((RadioButton) main.findViewById(R.id.ar)).performClick();
        return main;
    }

    private static RecyclerView shelfGrid(Activity main) {
        RecyclerView grid = fragmentView(main, ARFragment.class).findViewById(R.id.rv);
        waitUntil("the shelf", () -> grid.getAdapter().getItemCount() == 4);
        return grid;
    }

    private static Intent book(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class);
        intent.putExtra("textbook_id", id);
        intent.putExtra("textbook_name", server.find("catalog", "id", id).get("resourceName").getAsString());
        return intent;
    }

    /** Ten more evaluations of b1 (u2, u3, u4; 3 stars): 12 in all, two pages of 10. */
    private static void moreEvaluationsOfB1() {
        for (int i = 10; i < 20; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("id", "ev" + i);
            e.addProperty("resBasicId", "b1");
            e.addProperty("createdBy", "u" + (i % 3 + 2));
            e.addProperty("score", "3");
            e.addProperty("content", "评价" + i);
            e.addProperty("createdTime", "2024-02-" + i + " 08:00:00");
            server.list("evaluations").add(e);
        }
    }

    private static boolean onShelf(String userId, String bookId) {
        return shelfOf(userId).contains(bookId);
    }

    private static List<String> shelfOf(String userId) {
        List<String> books = new ArrayList<>();
        for (JsonElement entry : server.list("bookshelf")) {
            if (userId.equals(entry.getAsJsonObject().get("userId").getAsString())) {
                books.add(entry.getAsJsonObject().get("courseId").getAsString());
            }
        }
        return books;
    }

    private static JsonObject evaluation(String userId, String resBasicId) {
        for (JsonElement e : server.list("evaluations")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(o.get("createdBy").getAsString()) && resBasicId.equals(o.get("resBasicId").getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static void clickSearch(Activity catalogue) {
        click(catalogue.findViewById(R.id.searchView), R.id.search_box);
    }

    /**
     * Pulls the list up to load the next page. The app has no footer (its classics footer library is not here), and
     * without one the layout never reaches its loading state: hand the pull to the app's listener as the layout would.
     */
    private static void pullUp(SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's delayed work (reloads after 1 s) run. */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment fragmentOf(Activity activity, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the dialog shown through a fragment manager. */
    private static View dialogView(FragmentManager manager) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) manager.findFragmentByTag("Dialogs")).requireView();
    }

    private static String dialogText(FragmentManager manager) {
        return ((TextView) dialogView(manager).findViewById(R.id.content)).getText().toString();
    }

    /** Clicks the item at a position of a list, laying the list out first. */
    private static void clickItem(RecyclerView rv, int position) {
        layOut(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> laidOutTexts(RecyclerView rv) {
        layOut(rv);
        return texts(rv);
    }

    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }
}
