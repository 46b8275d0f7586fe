/*
 * Robolectric tests that drive the learning screens end to end: the Learn tab's own and
 * recommended courses, resetting or removing a course, the catalogue with paging, filters and
 * search, the school's course list, joining a course and timing the study, a course's contents and
 * tests, and the learning report. Each test reaches its screen through taps, checks the visible
 * texts, and then checks what the app wrote to the server's lists or to the local database. The
 * main field is set by openLearnTab or schoolCourses and read by longPress, so longPress works
 * only after a test has opened the main screen.
 */
package com.zalvator.sms.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.R;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.exercise.DoExerciseActivity;
import com.zalvator.sms.exercise.ExerciseAnalysisActivity;
import com.zalvator.sms.fragment.HomeFragment;
import com.zalvator.sms.fragment.LearnFragment;
import com.zalvator.sms.mine.CourseActivity;
import com.zalvator.sms.mine.CourseContentFragment;
import com.zalvator.sms.mine.CourseEvaluateFragment;
import com.zalvator.sms.mine.CourseInfoFragment;
import com.zalvator.sms.mine.CourseListActivity;
import com.zalvator.sms.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/** The Learn tab, the course catalogue, school courses, course study and the learning report. */
public class LearnJobsTest extends AppTestBase {
    /**
     * Main screen of the current test; longPress looks up its bottom dialog on this activity, so
     * the field must be set before any long press.
     */
    private Activity main;

    @Test
    public void learnTab() {
        View tab = openLearnTab();
        RecyclerView courses = tab.findViewById(R.id.rv_learn);
        RecyclerView recommend = tab.findViewById(R.id.rv_recommend);
        // Waits until the recommendations are visible and laid out, not just loaded, so that later
        // lookups of their items find child views.
        waitUntil("the recommendations", () -> recommend.getVisibility() == View.VISIBLE && recommend.getChildCount() > 0);
        // The seed data gives three self courses: one partly learned at 37%, one at 0% and one at
        // 100%, matching the texts checked next.
        assertEquals(3, courses.getAdapter().getItemCount());
        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.containsAll(List.of("3门", "30分钟", "200分钟", "计算机网络技术",
                "上次学到：OSI 七层模型图", "已学37%", "办公软件应用", "已学0%", "职业素养", "已学100%")));

        copies("selfCourses", "sc1", "id", 5);   // 全部只有一页（不能加载更多）时，学习中的课程又多了 5 门
        click(tab, R.id.filter);
        View filters = popup();
        itemWithText(filters.findViewById(R.id.rv_learn_filter), "学习中").performClick();
        // The 学习中 filter reloads from the first page; sc1 plus its five copies make six courses
        // being learned, and the first page holds five of them.
        waitUntil("the courses being learned", () -> courses.getAdapter().getItemCount() == 5);
        pull(tab, true);
        // Pulling up loads the next page and brings the total to six, while the 0% and 100%
        // courses must stay out, as checked below.
        waitUntil("their second page", () -> courses.getAdapter().getItemCount() == 6);
        List<String> learning = texts(courses);
        assertTrue(learning.toString(), learning.contains("计算机网络技术") && !learning.contains("办公软件应用") && !learning.contains("职业素养"));
    }

    @Test
    public void removeOrResetSelfCourse() {
        View tab = openLearnTab();
        RecyclerView courses = tab.findViewById(R.id.rv_learn);
        // The long press opens a bottom dialog whose modify action resets progress; on the server
        // this empties the visited list and clears the last resource id.
        click(longPress(courses, "计算机网络技术"), R.id.tv_modify);
        waitUntil("the progress reset", () -> texts(itemWithText(courses, "计算机网络技术")).contains("已学0%"));
        assertEquals(0, server.find("selfCourses", "id", "sc1").getAsJsonArray("visited").size());
        assertEquals("", server.find("selfCourses", "id", "sc1").get("lastResId").getAsString());

        click(longPress(courses, "职业素养"), R.id.tv_delete);
        // Deleting takes the list from three items to two, and the header count follows.
        waitUntil("the course removed", () -> courses.getAdapter().getItemCount() == 2);
        assertNull(server.find("selfCourses", "id", "sc3"));
        assertTrue(texts(tab).contains("2门"));
    }

    @Test
    public void removingACourseRemovedElsewhereShowsTheServersMessage() {
        View tab = openLearnTab();
        // The record is removed straight from the server's list, so the app still shows the course
        // and its delete request targets a course the user no longer has; the toast must carry the
        // server's refusal text.
        server.list("selfCourses").remove(server.find("selfCourses", "id", "sc3"));
        click(longPress(tab.findViewById(R.id.rv_learn), "职业素养"), R.id.tv_delete);
        waitUntil("the server's answer", () -> "未加入该课程".equals(latestToast()));
    }

    @Test
    public void courseCatalogue() {
        // Five copies of c3 make the catalogue span two pages: the test expects ten items on the
        // first page and twelve in all after pulling up.
        copies("catalog", "c3", "id", 5);
        View tab = openLearnTab();
        click(tab, R.id.add);
        Activity catalogue = follow(nextStarted());
        RecyclerView courses = catalogue.findViewById(R.id.rv);
        waitUntil("the first page", () -> courses.getAdapter().getItemCount() == 10);
        pull((View) courses.getParent(), true);
        waitUntil("the last page", () -> courses.getAdapter().getItemCount() == 12);

        click(catalogue, R.id.permission);
        // The permission filter narrows the list to the five courses the school may use; the
        // search and its cancel below run with this filter still on, so cancel returns to five,
        // not twelve.
        waitUntil("only what the school may use", () -> courses.getAdapter().getItemCount() == 5);

        click(catalogue, R.id.search);
        searchFor(catalogue, "计算机");
        waitUntil("the search result", () -> courses.getAdapter().getItemCount() == 2);
        click(catalogue, R.id.cancel);
        waitUntil("all again", () -> courses.getAdapter().getItemCount() == 5);

        click(catalogue, R.id.layout_major);
        View majors = popup();
        itemWithText(majors.findViewById(R.id.rvFirst), "中职").performClick();
        itemWithText(majors.findViewById(R.id.rvSecond), "财经商贸类").performClick();
        // The major is picked in three levels, and choosing 全部专业 at the third level keeps every
        // major of the chosen second-level class.
        itemWithText(majors.findViewById(R.id.rvThird), "全部专业").performClick();
        waitUntil("the courses of the major", () -> courses.getAdapter().getItemCount() == 2);
        assertTrue(texts(courses).containsAll(List.of("办公软件应用", "电子商务实务（AR版）")));

        itemWithText(courses, "办公软件应用").performClick();
        Intent course = nextStarted();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c2", course.getStringExtra("textbook_id"));
        // A course opened from the catalogue carries its id and open mode 2, the same mode
        // openCourse passes in the join tests.
        assertEquals(2, course.getIntExtra("ar_open_mode", -1));
    }

    @Test
    public void schoolCourses() {
        main = follow(logIn("student01", "abc12345"));
        click(fragmentView(main, HomeFragment.class), R.id.learn);
        Intent next = nextStarted();
        assertEquals(CourseListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = follow(next);
        RecyclerView courses = list.findViewById(R.id.rv);
        // Both the item count and the attached children must reach two, because itemWithText scans
        // only attached rows.
        waitUntil("the school courses", () -> courses.getAdapter().getItemCount() == 2 && courses.getChildCount() == 2);
        assertTrue(texts(courses).contains("陈建国"));

        itemWithText(courses, "计算机网络技术（2023级计算机1班）").performClick();
        Intent course = nextStarted();
        assertEquals("c1", course.getStringExtra("textbook_id"));
        assertEquals("w1", course.getStringExtra("res_warehouse_id"));
        // A school course also passes its warehouse id, and it opens in mode 0 instead of the
        // catalogue's mode 2.
        assertEquals(0, course.getIntExtra("ar_open_mode", -1));
    }

    @Test
    public void joinCourseAndCountLearningTime() {
        // Removing sc2 leaves the user outside course c2, so the course page offers the join
        // button and the Learn tab starts with two courses.
        server.list("selfCourses").remove(server.find("selfCourses", "id", "sc2"));
        View tab = openLearnTab();
        RecyclerView recommend = tab.findViewById(R.id.rv_recommend);
        waitUntil("the recommendations", () -> recommend.getChildCount() > 0);
        itemWithText(recommend, "办公软件应用").performClick();
        // The course activity is built with a controller instead of followed, so the test can
        // drive its pause, stop and destroy later.
        ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class, nextStarted()).setup();
        CourseActivity course = controller.get();
        View info = fragmentView(course, CourseInfoFragment.class);
        View join = course.findViewById(R.id.addLearn);
        waitUntil("the course and its learners", () -> join.getVisibility() == View.VISIBLE
                && "0".equals(text(info, R.id.studyCount)));
        assertEquals("办公软件应用", text(info, R.id.courseName));
        assertEquals("文字处理与电子表格的常用操作。",
                text(info, R.id.wv).trim());

        click(course, R.id.addLearn);
        waitUntil("the join", () -> "加入学习成功".equals(latestToast()));
        assertNotNull(selfCourse("u1", "c2"));
        assertEquals(View.GONE, join.getVisibility());
        // Joining makes the Learn tab reload, going from two courses back to three.
        waitUntil("the Learn tab reloaded", () -> ((RecyclerView) tab.findViewById(R.id.rv_learn)).getAdapter().getItemCount() == 3);

        // Advancing the clock by 90 seconds before closing the page makes the timed span exactly
        // 90 seconds, which learnRecord matches exactly; the local duration rows must also be gone
        // once the time is reported.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        controller.pause().stop().destroy();
        waitUntil("the learning time reported", () -> learnRecord("u1", 90) != null
                && AppDataBase.getInstance().getLearnDurationDao().findByUserId("u1").isEmpty());
    }

    @Test
    public void joinRefusedWithoutPermissionOrOffShelf() {
        // Course c3 lies outside the school's permission, so tapping join opens a notice dialog
        // and no self course is added.
        Activity noPermission = openCourse("c3", 2);
        waitUntil("the join button", () -> noPermission.findViewById(R.id.addLearn).getVisibility() == View.VISIBLE);
        click(noPermission, R.id.addLearn);
        dialog(noPermission, R.id.I_know);
        assertNull(selfCourse("u1", "c3"));

        server.list("selfCourses").remove(server.find("selfCourses", "id", "sc2"));
        Activity offShelf = openCourse("c2", 2);
        waitUntil("the join button", () -> offShelf.findViewById(R.id.addLearn).getVisibility() == View.VISIBLE);
        // The course is taken off the shelf on the server only after the page has loaded, so the
        // page still offers joining and the refusal comes from the join request itself.
        server.find("catalog", "id", "c2").addProperty("releaseStatus", "10");
        click(offShelf, R.id.addLearn);
        waitUntil("the server's answer", () -> "课程已下架".equals(latestToast()));
        assertNull(selfCourse("u1", "c2"));
        // After the refused join the button stays visible.
        assertEquals(View.VISIBLE, offShelf.findViewById(R.id.addLearn).getVisibility());
    }

    @Test
    public void studyCourseContentsAndTests() {
        View tab = openLearnTab();
        itemWithText(tab.findViewById(R.id.rv_learn), "计算机网络技术").performClick();
        Activity course = follow(nextStarted());
        View content = fragmentView(course, CourseContentFragment.class);
        RecyclerView list = content.findViewById(R.id.rv_content_list);
        TabLayout types = content.findViewById(R.id.tab_type);
        // The content page must show four type tabs and mark the resource the Learn tab listed as
        // last studied.
        waitUntil("the recent study", () -> types.getTabCount() == 4 && texts(list).contains("OSI 七层模型图")
                && itemWithText(list, "OSI 七层模型图").findViewById(R.id.recent).getVisibility() == View.VISIBLE);
        View evaluations = fragmentView(course, CourseEvaluateFragment.class);
        waitUntil("the course's evaluations", () -> texts(evaluations).containsAll(
                List.of("老师讲得很清楚，测验题目有代表性。", "第二章的内容再多一些就好了。")));

        // Tab index 2 lists extension resources; opening one starts the web view and reports the
        // study to the server.
        types.getTabAt(2).view.performClick();
        waitUntil("the extension resources", () -> texts(list).contains("OSI 参考模型讲义"));
        itemWithText(list, "OSI 参考模型讲义").performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The visit adds to sc1's visited list, bringing it to four entries, and stores a second
        // study record, whose resource, chapter and label type are checked next.
        waitUntil("the study reported", () -> server.find("selfCourses", "id", "sc1").getAsJsonArray("visited").size() == 4
                && server.list("studyRecords").size() == 2);
        JsonObject record = server.list("studyRecords").get(1).getAsJsonObject();
        assertEquals("r207", record.get("resourceId").getAsString());
        assertEquals("c1c2", record.get("chapterId").getAsString());
        assertEquals("10003", record.get("labelType").getAsString());

        types.getTabAt(3).view.performClick();
        waitUntil("the chapter's tests", () -> texts(list).contains("第二章 单元测验"));
        itemWithText(list, "第二章 单元测验").performClick();
        Intent exercise = nextStarted();
        assertEquals(DoExerciseActivity.class.getName(), exercise.getComponent().getClassName());

        // The menu opens the chapter list dialog; the test picks a chapter first and then one of
        // its sections, after which the test tab lists that chapter's tests.
        click(content, R.id.btn_menu);
        chooseChapter(course, "第一章 网络概述");
        chooseChapter(course, "1.1 计算机网络的定义");
        waitUntil("the tests of chapter 1", () -> texts(list).contains("第一章 单元测验"));
        itemWithText(list, "第一章 单元测验").performClick();
        Intent analysis = nextStarted();
        assertEquals(ExerciseAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        // This chapter 1 test opens the analysis screen instead of an exercise, and it carries the
        // analysis id from the seed data.
        assertEquals("L3", analysis.getStringExtra("analysis_id"));
    }

    @Test
    public void learningReport() {
        View tab = openLearnTab();
        click(tab, R.id.report);
        Activity report = follow(nextStarted());
        TextView today = report.findViewById(R.id.today_hour);
        // Today's hours reading 0.5 shows that the report has loaded; the other figures are then
        // read without waiting.
        waitUntil("the report", () -> "0.5".equals(today.getText().toString()));
        assertEquals("3", text(report, R.id.week_day));
        assertEquals("4", text(report, R.id.total_day));
        assertEquals("3.3", text(report, R.id.total_hour));
        assertEquals("1", text(report, R.id.course_ing));

        PieChart courses = report.findViewById(R.id.chart_course);
        assertEquals(3, courses.getData().getDataSetByIndex(0).getEntryCount());
        LineChart week = report.findViewById(R.id.chart_stat);
        assertEquals(7, week.getData().getDataSetByIndex(0).getEntryCount());
        // The week chart has seven points, and index 6, the last one, is today, whose value must
        // match the 0.5 hours shown above.
        Entry todayEntry = week.getData().getDataSetByIndex(0).getEntryForIndex(6);
        assertEquals(0.5f, todayEntry.getY(), 0.001f);

        MarkerView marker = (MarkerView) week.getMarker();
        // The marker is refreshed by hand for today's point, and its text joins the entry's data,
        // a line break and the hours with their unit.
        marker.refreshContent(todayEntry, new Highlight(6, 0.5f, 0));
        assertEquals(todayEntry.getData() + "\n0.5小时", text(marker, R.id.tvContent));
    }

    // ---------- helpers of these jobs ----------

    /** Logs in as student01 and opens the 学习 tab; answers the tab's view once the self courses are shown. */
    private View openLearnTab() {
        // Stores the main activity in the field that longPress reads.
        main = mainTab(R.id.learn);
        View tab = fragmentView(main, LearnFragment.class);
        RecyclerView courses = tab.findViewById(R.id.rv_learn);
        // Waits for laid-out children as well as adapter items, because itemWithText searches
        // attached child views only.
        waitUntil("the self courses", () -> courses.getAdapter().getItemCount() > 0 && courses.getChildCount() > 0);
        return tab;
    }

    /** Logs in and opens a course page as the catalogue does. */
    private Activity openCourse(String courseId, int mode) {
        logIn("student01", "abc12345");
        return launch(CourseActivity.class, courseIntent(courseId, mode));
    }

    /** The shown item of a list that holds the text. */
    private static View itemWithText(RecyclerView list, String text) {
        // Idles the main looper first, so pending layout and posted work run before the children
        // are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        // Only attached children are searched, so an item scrolled off screen is not found; the
        // first child whose texts include the string is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text + " in " + texts(list));
    }

    /** Taps the chapter of the course's chapter list dialog. */
    private static void chooseChapter(Activity course, String name) {
        ListView chapters = dialog(course, R.id.lv_chapter_list).findViewById(R.id.lv_chapter_list);
        for (int i = 0; i < chapters.getChildCount(); i++) {
            if (texts(chapters.getChildAt(i)).contains(name)) {
                // ListView children are counted from the first visible row, so the adapter
                // position is that row plus the child index: with row 3 first visible, child 1 is
                // position 4.
                chapters.performItemClick(chapters.getChildAt(i), chapters.getFirstVisiblePosition() + i, 0);
                // Idles so that the dialog's handling of the click takes effect before the next
                // step.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no chapter " + name + " in " + texts(chapters));
    }

    /** Long-presses the item and answers the bottom dialog it opens. */
    private View longPress(RecyclerView list, String text) {
        itemWithText(list, text).performLongClick();
        // The bottom dialog is looked up on main, so openLearnTab must have run first; tv_delete
        // only identifies the dialog, even when the test then taps modify.
        return dialog(main, R.id.tv_delete);
    }

    private static JsonObject selfCourse(String userId, String courseId) {
        for (com.google.gson.JsonElement e : server.list("selfCourses")) {
            JsonObject sc = e.getAsJsonObject();
            // Every entry needs userId and courseId, because Gson's get returns null for a missing
            // member and getAsString on that null would throw.
            if (userId.equals(sc.get("userId").getAsString()) && courseId.equals(sc.get("courseId").getAsString())) {
                return sc;
            }
        }
        // Null means the user has no such course, which the tests assert after refusals.
        return null;
    }

    private static JsonObject learnRecord(String userId, long seconds) {
        for (com.google.gson.JsonElement e : server.list("learnRecords")) {
            JsonObject record = e.getAsJsonObject();
            // Seconds must match exactly, so a span of 89 or 91 seconds would not count.
            if (userId.equals(record.get("userId").getAsString()) && record.get("seconds").getAsLong() == seconds) {
                return record;
            }
        }
        return null;
    }
}
