package com.zalvator.sms.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

import java.util.ArrayList;
import java.util.List;

/** AR textbook catalogue, textbook intro, bookshelf and evaluations. */
public class BookJobsTest extends AppTestBase {

    @Test
    public void arTextbookCatalogue() {
        // Each copy keeps b2's other fields and gets a distinct name, so the 19th edition can only
        // appear once the second page has arrived; 3 seeded books plus these 10 gives the 13.
        for (int i = 10; i < 20; i++) { // 13 released textbooks of w1: two pages of 10
            JsonObject copy = server.find("catalog", "id", "b2").deepCopy();
            copy.addProperty("id", "bx" + i);
            copy.addProperty("resourceName", "电子商务实务（第" + i + "版）");
            server.list("catalog").add(copy);
        }
        Activity main = shelfTab();
        RecyclerView grid = shelfGrid(main);
        clickItem(grid, 3); // the "+" tile after the three books
        // nextStarted waits for the intent the tile click asked for, and follow launches it, since
        // Robolectric does not start the next screen itself.
        Activity catalogue = follow(nextStarted());
        RecyclerView list = catalogue.findViewById(R.id.rv);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        // With more set to true, pull scrolls the list to its last item and drags upward, which is
        // what loads the next page.
        pull(catalogue.findViewById(R.id.refreshLayout), true);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);
        List<String> names = new ArrayList<>();
        for (ResourceBean book : ((HomeARAdapter) list.getAdapter()).getData()) {
            names.add(book.getResourceName());
        }
        assertTrue(names.containsAll(List.of("计算机应用基础（AR版）", "机械制图（AR版）", "电子商务实务（第19版）")));
        assertFalse(names.contains("Python程序设计（AR版）")); // not released

        click(catalogue, R.id.major_name);
        View majors = popup();
        // Choosing the second entry of the first column fills the second and third columns, so all
        // three show up in the texts asserted next.
        clickItem(majors.findViewById(R.id.rv_first), 1); // 中职
        assertEquals(List.of("全部", "中职", "高职", "全部", "信息技术类", "财经商贸类", "装备制造类"), texts(majors));
        clickItem(majors.findViewById(R.id.rv_second), 1); // 信息技术类
        clickItem(majors.findViewById(R.id.rv_last), 0); // 全部 of 信息技术类
        // Only one textbook of w1 carries this major, so the list shrinks from 13 to 1.
        waitUntil("the filtered list", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("信息技术类", text(catalogue, R.id.major_name));
        assertEquals("计算机应用基础（AR版）", texts(list).get(0));

        clickItem(list, 0);
        Intent intro = nextStarted();
        assertEquals(BookInfoActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("b1", intro.getStringExtra("textbook_id"));
        // The search box sits inside the searchView, so the click goes to it rather than to the
        // container.
        click(catalogue.findViewById(R.id.searchView), R.id.search_box);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A school without its own majors: the filter falls back to the warehouse's labels. */
    @Test
    public void catalogueMajorsOfTheWarehouseWhenTheSchoolHasNone() {
        // The returned intent is ignored; only the logged-in session is needed before the
        // catalogue is opened directly.
        logIn("student04", "abc12345");
        Activity catalogue = launch(ARListActivity.class);
        RecyclerView list = catalogue.findViewById(R.id.rv);
        waitUntil("the textbooks of w2", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("数控加工技术（AR版）", texts(list).get(0));
        // Clicks again on each poll until a drop-down is showing, so a click made before the
        // majors have loaded does not fail the test.
        waitUntil("the majors", () -> {
            click(catalogue, R.id.major_name);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        View majors = popup();
        clickItem(majors.findViewById(R.id.rv_first), 1);
        assertEquals(List.of("全部", "中职", "全部", "加工制造类"), texts(majors));
    }

    @Test
    public void textbookIntro() {
        moreEvaluationsOfB1();
        logIn("student01", "abc12345");
        Activity info = launch(BookInfoActivity.class, book("b1"));
        RecyclerView evaluations = info.findViewById(R.id.rv_evaluation);
        // 12 items means both pages of 10 have loaded, the second without a pull.
        waitUntil("both pages of evaluations", () -> evaluations.getAdapter().getItemCount() == 12);
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("计算机应用基础（AR版）", "作者：示范教育出版社",
                "4个章节 · 2个AR资源 · 12个多媒体资源", "3.3", "(12人评价)", "开始阅读", "去评价")));
        // An offset of 3 assumes the layout puts exactly two texts between the button and the
        // newest entry's content; a layout change here would shift it.
        assertEquals("资源很丰富，视频清晰。", shown.get(shown.indexOf("去评价") + 3)); // newest first
        assertTrue(shown.contains("评价10"));

        click(info, R.id.detail);
        Activity contents = follow(nextStarted());
        RecyclerView chapters = fragmentView(contents, BookContentFragment.class).findViewById(R.id.rv);
        waitUntil("the chapters", () -> chapters.getAdapter().getItemCount() == 2);
        // laidOutTexts measures the list first, because the contents fragment's window is not laid
        // out and its items would not exist otherwise.
        assertEquals(List.of("第一章 计算机基础知识", "第二章 操作系统基础"), laidOutTexts(chapters));
    }

    /** competence and releaseStatus of the head decide what read, AR and contents allow. */
    @Test
    public void textbookIntroAccessFlags() {
        logIn("student01", "abc12345");
        Activity noAuth = launch(BookInfoActivity.class, book("b3")); // on the shelf, school not authorised
        waitUntil("the head", () -> !text(noAuth, R.id.count).isEmpty());
        assertEquals(View.VISIBLE, noAuth.findViewById(R.id.read).getVisibility());
        // Each of the three buttons must show the same notice and start nothing; the assertNull
        // below checks that no screen was started by any of them.
        for (int button : new int[]{R.id.read, R.id.ar, R.id.detail}) {
            click(noAuth, button);
            View notice = dialog(noAuth, R.id.action_confirm);
            assertEquals("您暂无权限使用该课本", text(notice, R.id.content));
            click(notice, R.id.action_confirm);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Activity evaluated = launch(BookInfoActivity.class, book("b2")); // not on the shelf, evaluated by u1
        waitUntil("the head", () -> !text(evaluated, R.id.count).isEmpty());
        // u1 has already evaluated b2, so the evaluate button stays gone even though the shelf
        // button shows.
        assertEquals(View.VISIBLE, evaluated.findViewById(R.id.shelf).getVisibility());
        assertEquals(View.GONE, evaluated.findViewById(R.id.read).getVisibility());
        assertEquals(View.GONE, evaluated.findViewById(R.id.toEvaluation).getVisibility());

        Activity offShelf = launch(BookInfoActivity.class, book("b4")); // releaseStatus 10
        View notice = dialog(offShelf, R.id.action_confirm);
        assertEquals("该课本已下架", text(notice, R.id.content));
        click(notice, R.id.action_confirm);
        // Confirming the off-shelf notice ends the intro screen, so there is nothing left to act
        // on.
        assertTrue(offShelf.isFinishing());
    }

    @Test
    public void addTextbookToBookshelfFromIntro() {
        Activity main = shelfTab();
        RecyclerView grid = shelfGrid(main);
        clickItem(grid, 3); // "+"
        Activity catalogue = follow(nextStarted());
        RecyclerView list = catalogue.findViewById(R.id.rv);
        waitUntil("the textbooks", () -> list.getAdapter().getItemCount() == 3);
        // Position 1 is b2, the one book of the three that u1's shelf lacks.
        clickItem(list, 1); // 电子商务实务（AR版）, not on the shelf
        Activity info = follow(nextStarted());
        waitUntil("the head", () -> info.findViewById(R.id.shelf).getVisibility() == View.VISIBLE);
        click(info, R.id.shelf);
        // The check polls the server's bookshelf collection, because the entry is written there
        // before the button state changes.
        waitUntil("the shelf entry", () -> onShelf("u1", "b2"));
        waitUntil("the read button", () -> info.findViewById(R.id.read).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.shelf).getVisibility());
        clickInDialog(info, R.id.right); // start reading?
        assertEquals(BookDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Before the add, the grid held 4 items (three books plus the "+" tile); with b2 added it
        // holds 5.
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
        // The add button becomes INVISIBLE, not GONE, so it still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, contents.findViewById(R.id.add_shelf).getVisibility());

        contents.onBackPressed();
        // Robolectric does not deliver results between screens, so the intro gets the contents
        // screen's result code by hand; the later call then runs its delayed reload.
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
        // Sending with no star chosen must be refused first; child 3 of the rating bar is the
        // fourth star, since children count from 0.
        assertEquals("请点击星星进行评价!", latestToast());
        ((ViewGroup) evaluate.findViewById(R.id.ratingBar)).getChildAt(3).performClick(); // 4 stars
        click(evaluate, R.id.title_bar_right);
        assertEquals("评价内容不能为空", latestToast());
        type(evaluate.getWindow().getDecorView(), R.id.et, "目录清楚，AR资源好用。");
        click(evaluate, R.id.title_bar_right);
        // RESULT_OK is set only after the server answers, so it marks that the evaluation has been
        // stored.
        waitUntil("the answer", () -> shadowOf(evaluate).getResultCode() == Activity.RESULT_OK);
        // The server keeps the score as a string, so the check compares "4".
        assertEquals("4", evaluation("u1", "b1").get("score").getAsString());

        shadowOf(info).receiveResult(write, Activity.RESULT_OK, null);
        later(1000);
        // The intro reloads from its first page once it gets RESULT_OK, and the new evaluation
        // raises the count from 12 to 13.
        waitUntil("the list from its first page", () -> list.getAdapter().getItemCount() == 13);
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("3.3", "(13人评价)")));
        assertEquals("目录清楚，AR资源好用。", shown.get(shown.indexOf("(13人评价)") + 3)); // newest first
        // Once u1 has an evaluation of b1, the intro hides the button for writing another.
        assertEquals(View.GONE, info.findViewById(R.id.toEvaluation).getVisibility());

        // Newest first puts u1's fresh evaluation at position 0, and clicking one's own evaluation
        // opens the delete dialog.
        clickItem(list, 0); // own evaluation: delete it
        clickInDialog(info, R.id.delete_evaluate);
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
        Activity screen = launch(CourseActivity.class, courseIntent("c1", 2));
        ((TabLayout) screen.findViewById(R.id.courseTab)).getTabAt(2).select(); // 评价
        View tab = fragmentView(screen, CourseEvaluateFragment.class);
        RecyclerView list = tab.findViewById(R.id.rv_evaluation);
        // Both conditions must hold, because the list and the average may arrive separately; with
        // ev5 at 3 stars, an average of 4.0 means u3's is 5, since (3+5)/2 = 4.0.
        waitUntil("the evaluations and their average", () -> list.getAdapter().getItemCount() == 2
                && "4.0".equals(text(tab, R.id.score)));
        clickItem(list, 1); // u3's
        // Clicking someone else's evaluation opens no menu, so no dialog fragment is added.
        assertTrue(dialogs(screen).isEmpty());

        clickItem(list, 0); // own (ev5, 3 stars)
        clickInDialog(screen, R.id.edit);
        Activity evaluate = follow(nextStarted());
        assertEquals("第二章的内容再多一些就好了。", text(evaluate, R.id.et));
        ((ViewGroup) evaluate.findViewById(R.id.ratingBar)).getChildAt(4).performClick(); // 5 stars
        click(evaluate, R.id.title_bar_right);
        waitUntil("the answer", () -> shadowOf(evaluate).getResultCode() == Activity.RESULT_OK);
        assertEquals("5", server.find("evaluations", "id", "ev5").get("score").getAsString());
        later(1000);
        // With ev5 raised to 5 stars, the average becomes (5+5)/2 = 5.0 after the delayed reload.
        waitUntil("the new average", () -> "5.0".equals(text(tab, R.id.score)));

        clickItem(list, 0);
        clickInDialog(screen, R.id.delete);
        waitUntil("the deletion", () -> "删除成功".equals(latestToast()));
        assertNull(server.find("evaluations", "id", "ev5"));
        later(1000);
        // Only u3's evaluation is left once ev5 is deleted.
        waitUntil("the list without it", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bookshelfTab() {
        Activity main = shelfTab();
        RecyclerView grid = shelfGrid(main);
        View shelf = fragmentView(main, ARFragment.class);
        // The grid texts show each book's authorisation label before its name, and the "+" tile's
        // label comes last.
        assertEquals(List.of("已授权", "Python程序设计（AR版）", "未授权", "机械制图（AR版）", "已授权", "计算机应用基础（AR版）",
                "加入书架"), texts(grid));
        clickItem(grid, 2); // b1, authorised: read it
        Intent read = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("b1", read.getStringExtra("textbook_id"));
        clickItem(grid, 1); // b3, not authorised: its intro
        assertEquals(BookInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(shelf, R.id.tvEdit);
        // Edit mode hides the main screen's bottom tab bar until done is pressed.
        assertEquals(View.GONE, main.findViewById(R.id.rg).getVisibility());
        click(shelf, R.id.selectAll);
        // Select all counts the three books only, not the "+" tile; deselecting b4 brings the
        // count down to 2.
        assertEquals("移除(3)", text(shelf, R.id.remove));
        clickItem(grid, 0); // keep b4
        assertEquals("移除(2)", text(shelf, R.id.remove));
        click(shelf, R.id.remove);
        clickInDialog(main, R.id.yes);
        // What remains is b4 plus the "+" tile, so the grid holds 2 items.
        waitUntil("the removal", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(List.of("b4"), shelfOf("u1"));
        assertEquals(List.of("已授权", "Python程序设计（AR版）"), texts(grid));
        click(shelf, R.id.done);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg).getVisibility());
    }

    /** An empty shelf shows only the "+" tile; removing needs a selection; a failed removal shows the server's message. */
    @Test
    public void bookshelfEmptyAndRemoveErrors() {
        Activity main = shelfTab();
        RecyclerView grid = shelfGrid(main);
        View shelf = fragmentView(main, ARFragment.class);
        click(shelf, R.id.tvEdit);
        click(shelf, R.id.remove);
        assertEquals("请至少选择一本课本", latestToast());
        // Selects b4, so the removal below gets past the empty-selection check.
        clickItem(grid, 0);
        // Walks backward, so removing an entry does not shift the indices still to be visited;
        // this empties u1's shelf on the server after the app has loaded it.
        for (int i = server.list("bookshelf").size() - 1; i >= 0; i--) {
            if ("u1".equals(server.list("bookshelf").get(i).getAsJsonObject().get("userId").getAsString())) {
                server.list("bookshelf").remove(i);
            }
        }
        click(shelf, R.id.remove);
        clickInDialog(main, R.id.yes);
        // The toast shows the server's own failure text, since the books are no longer there.
        waitUntil("the failure", () -> "书架中没有这些书".equals(latestToast()));
        click(shelf, R.id.done);

        // With more set to false, pull drags downward to refresh, which reloads u1's now-empty
        // shelf.
        pull(shelf, false);
        waitUntil("the empty shelf", () -> grid.getAdapter().getItemCount() == 1);
        assertEquals(List.of("加入书架"), texts(grid));
    }

    // ---------- helpers ----------

    /** Logs student01 in and opens the 课本 tab, closing the update notice as a user would. */
    private static Activity shelfTab() {
        // The main screen shows an update notice over the tab, and it must be closed before the
        // shelf can be clicked.
        Activity main = mainTab(R.id.ar);
        clickInDialog(main, R.id.close);
        return main;
    }

    private static RecyclerView shelfGrid(Activity main) {
        RecyclerView grid = fragmentView(main, ARFragment.class).findViewById(R.id.rv);
        // 4 items are u1's three books plus the "+" tile; callers rely on the grid having loaded.
        waitUntil("the shelf", () -> grid.getAdapter().getItemCount() == 4);
        return grid;
    }

    private static Intent book(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class);
        intent.putExtra("textbook_id", id);
        // The name comes from the server's catalog entry, so the id must exist there.
        intent.putExtra("textbook_name", server.find("catalog", "id", id).get("resourceName").getAsString());
        return intent;
    }

    /** Ten more evaluations of b1 (u2, u3, u4; 3 stars): 12 in all, two pages of 10. */
    private static void moreEvaluationsOfB1() {
        // createdBy cycles through u3, u4 and u2 (10 % 3 + 2 = 3, 11 % 3 + 2 = 4, 12 % 3 + 2 = 2),
        // never u1, so student01 can still evaluate b1; the day in createdTime grows with i, so
        // ev19 is the newest of these.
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

    /**
     * Returns the courseId of each bookshelf entry whose userId matches, in the server list's
     * order, so equality checks also test the order.
     */
    private static List<String> shelfOf(String userId) {
        List<String> books = new ArrayList<>();
        for (JsonElement entry : server.list("bookshelf")) {
            if (userId.equals(entry.getAsJsonObject().get("userId").getAsString())) {
                books.add(entry.getAsJsonObject().get("courseId").getAsString());
            }
        }
        return books;
    }

    /**
     * Returns the first evaluation by that user of that resource, or null when none remains, which
     * the deletion checks rely on.
     */
    private static JsonObject evaluation(String userId, String resBasicId) {
        for (JsonElement e : server.list("evaluations")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(o.get("createdBy").getAsString()) && resBasicId.equals(o.get("resBasicId").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * Lays the list out first so that all its items exist before their texts are collected.
     */
    private static List<String> laidOutTexts(RecyclerView rv) {
        layOut(rv);
        return texts(rv);
    }
}
