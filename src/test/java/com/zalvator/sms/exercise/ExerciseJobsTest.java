/*
 * Drives the exercise screens under Robolectric against the test server: free-exercise setup,
 * answering and submitting papers, the task tabs, analyses and records. Papers and analyses are
 * opened through the app's own launch helpers, then followed and polled until their lists have
 * items. Answers are found with positionOf, which matches an adapter item's id field by
 * reflection. Results are checked in the server's stored test logs and uploads and in the app
 * database's exercise settings.
 */
package com.zalvator.sms.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvator.sms.AppTestBase;
import com.zalvator.sms.R;
import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.ExerciseSettingEntity;
import com.zalvator.sms.exercise.bean.ExerciseBean;
import com.zalvator.sms.exercise.bean.ExerciseImageBean;
import com.zalvator.sms.exercise.bean.ExerciseMediaBean;
import com.zalvator.sms.exercise.bean.SingleOptionBean;
import com.zalvator.sms.exercise.fragment.MineTaskFragment;
import com.zalvator.sms.fragment.HomeFragment;
import com.zalvator.sms.widget.AddAndSubView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Every test first logs in as the same student.
 */
public class ExerciseJobsTest extends AppTestBase {

    @Test
    public void setUpAFreeExercise() {
        Activity main = follow(logIn("student01", "abc12345"));
        click(fragmentView(main, HomeFragment.class), R.id.free_exercise);
        ExerciseSettingActivity setting = follow(nextStarted());
        click(setting, R.id.choose_course);
        Intent toCourse = nextStarted();
        Activity choose = follow(toCourse);
        RecyclerView list = choose.findViewById(R.id.rv);
        waitUntil("courses", () -> list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        // The course chooser returns its choice as a result; answer hands it to the setting
        // screen, which then shows the course name and its count of 8 questions.
        answer(setting, toCourse, choose);
        assertTrue(texts(setting.getWindow().getDecorView()).containsAll(Arrays.asList("计算机网络技术", "共8题")));
        click(setting, R.id.choose_chapter);
        Intent toChapter = nextStarted();
        Activity chapters = follow(toChapter);
        RecyclerView chapterList = chapters.findViewById(R.id.rv);
        waitUntil("chapters", () -> chapterList.getAdapter().getItemCount() > 0);
        clickItem(chapterList, 1);
        click(chapters, R.id.confirm);
        // The chapter result is set only after a delay, hence the wait for a result intent before
        // handing it back.
        waitUntil("count", () -> shadowOf(chapters).getResultIntent() != null);
        answer(setting, toChapter, chapters);
        assertTrue(texts(setting.getWindow().getDecorView()).contains("共3题"));
        click(setting, R.id.start);
        Intent toPaper = nextStarted();
        assertEquals(DoExerciseActivity.class.getName(), toPaper.getComponent().getClassName());
        // The paper is created on the server, and its id comes back as res_basic_id; it must hold
        // q6 and q7, the two questions requested below out of the chapter's three.
        JsonObject made = server.find("papers", "id", toPaper.getStringExtra("res_basic_id"));
        assertEquals("[\"q6\",\"q7\"]", made.get("questions").toString());
        // get(0) is taken as the latest setting stored for u1.
        ExerciseSettingEntity saved = AppDataBase.getInstance().getExerciseSettingDao().findLatestByUserId("u1").get(0);
        assertEquals("第二章 网络协议", saved.chapters.get(0).getName());
        assertEquals(2, saved.subjectNum);
        // 再次进入时读回上次的设置
        ExerciseSettingActivity again = launch(ExerciseSettingActivity.class);
        waitUntil("the saved setting", () -> texts(again.getWindow().getDecorView()).containsAll(
                Arrays.asList("计算机网络技术", "共3题")));
        // The add/subtract widget reloads the saved count as the text 2.
        assertEquals("2", ((AddAndSubView) again.findViewById(R.id.addAndSub)).getText());
    }

    @Test
    public void doAnExercisePaperAndSubmit() throws Exception {
        // An empty task id with paper p1 and section c1c1 opens a practice paper.
        DoExerciseActivity paper = openPaper(follow(logIn("student01", "abc12345")), "c1", "", "p1", "c1c1");
        RecyclerView list = paper.findViewById(R.id.rv);
        clickItem(list, positionOf(list, "q1a"));
        // A multiple-choice question: three of its options are tapped.
        for (String option : new String[]{"q2a", "q2b", "q2c"}) {
            clickItem(list, positionOf(list, option));
        }
        clickItem(list, positionOf(list, "q3a"));
        fill(itemAt(list, positionOf(list, "q4a")), R.id.et_exercise_fill_option, "七");
        // The leading space is typed as is, like a user's input.
        fill(itemAt(list, positionOf(list, "q4b")), R.id.et_exercise_fill_option, " 物理");
        int shortAnswer = positionOf(list, "q5");
        fill(itemAt(list, shortAnswer), R.id.edittext, "覆盖范围小，传输速率高");
        // 简答题附图：拍照/相册选图后上传
        click(itemAt(list, shortAnswer), R.id.edit_button);
        // The photo choice starts a screen from the picture library, and pickImages supplies the
        // chosen image; the upload is then polled on the server.
        clickInDialog(paper, R.id.choose_photo);
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        pickImages(image("answer.png"));
        waitUntil("the photo uploaded", () -> server.list("uploads").size() > 0);

        // Self test submits: the log gets score 12, rate 80, logType 2 and the uploaded image's
        // URL, and the paper screen finishes.
        click(paper, R.id.self_test);
        Intent toAnalysis = nextStarted();
        assertEquals(ExerciseAnalysisActivity.class.getName(), toAnalysis.getComponent().getClassName());
        JsonObject log = server.find("testLogs", "id", toAnalysis.getStringExtra("analysis_id"));
        assertEquals("12", log.get("score").getAsString());
        assertEquals("80", log.get("trueRate").getAsString());
        assertEquals(2, log.get("logType").getAsInt());
        assertTrue(log.toString().contains(server.list("uploads").get(0).getAsJsonObject().get("url").getAsString()));
        assertTrue(paper.isFinishing());

        Activity analysis = follow(toAnalysis);
        RecyclerView result = analysis.findViewById(R.id.rv);
        waitUntil("the result", () -> result.getAdapter().getItemCount() > 0);
        List<String> head = texts(itemAt(result, 0));
        // The analysis header shows the rate with a percent sign and the score with its unit.
        assertTrue(head.toString(), head.contains("80%") && head.contains("12分"));
    }

    @Test
    public void myTasks() throws Exception {
        Activity main = follow(logIn("student01", "abc12345"));
        click(fragmentView(main, HomeFragment.class), R.id.task);
        Activity tasks = follow(nextStarted());
        // Tab states 1 and 4 give the open and reviewed task lists; each is polled until it has
        // items.
        RecyclerView open = taskList(tasks, 1);
        waitUntil("open tasks", () -> open.getAdapter().getItemCount() > 0);
        List<String> shown = texts(itemAt(open, 1));
        String end = server.find("tasks", "id", "task1").get("endTime").getAsString();
        // Row 1 of the open list must show the task name, its four questions and the end time
        // stored on the server.
        assertTrue(shown.toString(), shown.contains("第一章课后作业") && shown.contains("共4题") && shown.toString().contains(end));
        RecyclerView reviewed = taskList(tasks, 4);
        waitUntil("reviewed tasks", () -> reviewed.getAdapter().getItemCount() > 0);
        assertTrue(texts(itemAt(reviewed, 1)).contains("第一周作业"));
        assertEquals(2, reviewed.getAdapter().getItemCount());

        // An open task starts a paper with the task id as business_id and paper p3, while a
        // reviewed one opens the analysis of log L2.
        clickItem(open, 1);
        Intent task = nextStarted();
        assertEquals(DoExerciseActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("task1", task.getStringExtra("business_id"));
        assertEquals("p3", task.getStringExtra("res_basic_id"));
        clickItem(reviewed, 1);
        Intent analysis = nextStarted();
        assertEquals(ExerciseAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("L2", analysis.getStringExtra("analysis_id"));
    }

    @Test
    public void exerciseAnalysis() throws Exception {
        Activity analysis = openAnalysis(follow(logIn("student01", "abc12345")), "L3", 1);
        RecyclerView list = analysis.findViewById(R.id.rv);
        List<String> head = texts(itemAt(list, 0));
        // Type 1 opens the course-test analysis of L3, whose header has 40% and 6 points but not
        // the free-practice report title.
        assertTrue(head.toString(), head.contains("40%") && head.contains("6分") && !head.contains("练习报告"));
        // q1: 选了 C，正确答案 A；题目带图片，q3 带音频
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        SingleOptionBean chosen = (SingleOptionBean) items.get(positionOf(list, "q1c"));
        assertTrue(chosen.isSelect() && !chosen.isRight());
        // The correct-answer line is the item right after q1d, the last option of q1.
        assertTrue(texts(itemAt(list, positionOf(list, "q1d") + 1)).contains("正确答案：A"));
        assertEquals(1, count(items, ExerciseImageBean.class));
        assertEquals(1, count(items, ExerciseMediaBean.class));

        click(itemAt(list, 1), R.id.type);
        // Choosing the second filter in the type popup leaves two questions in the list.
        click(popup(), R.id.two);
        assertEquals(2, count(items, ExerciseBean.class));
    }

    @Test
    public void exerciseRecords() {
        Activity main = follow(logIn("student01", "abc12345"));
        // 课程测验的解析 → 查看记录
        Activity analysis = openAnalysis(main, "L3", 1);
        click(analysis, R.id.view_record);
        Activity records = follow(nextStarted());
        RecyclerView list = records.findViewById(R.id.rv_record);
        waitUntil("the records", () -> list.getAdapter().getItemCount() > 0);
        List<String> record = texts(itemAt(list, 0));
        assertTrue(record.toString(), record.contains("已完成") && record.contains("40%") && record.contains("2024-04-20 20:12:00"));
        clickItem(list, 0);
        Intent again = nextStarted();
        assertEquals("L3", again.getStringExtra("analysis_id"));
        // 自由练习的解析 → 练习记录
        Activity free = openAnalysis(main, "L4", 3);
        List<String> freeHead = texts(itemAt(free.findViewById(R.id.rv), 0));
        // The free-practice header shows the report title, the rate and both question counts, with
        // no expand control.
        assertTrue(freeHead.toString(), freeHead.containsAll(Arrays.asList("练习报告", "67%", "2 题", "3 题"))
                && !freeHead.contains("展开"));
        click(free, R.id.record);
        Activity freeRecords = follow(nextStarted());
        RecyclerView freeList = freeRecords.findViewById(R.id.rv_record);
        waitUntil("the free records", () -> freeList.getAdapter().getItemCount() > 0);
        assertTrue(texts(itemAt(freeList, 0)).contains("67%"));
        clickItem(freeList, 0);
        Intent freeAgain = nextStarted();
        assertEquals("L4", freeAgain.getStringExtra("analysis_id"));
        assertEquals(3, freeAgain.getIntExtra("analysis_type", 0));
    }

    @Test
    public void freeExerciseSetupNeedsACourseWithQuestions() {
        follow(logIn("student01", "abc12345"));
        ExerciseSettingActivity setting = launch(ExerciseSettingActivity.class);
        String notice = setting.getString(R.string.no_subject_notice);
        // Before any course is chosen, start and choose_chapter only show the notice, and no
        // screen is started.
        click(setting, R.id.start);
        assertEquals(notice, latestToast());
        click(setting, R.id.choose_chapter);
        assertEquals(notice, latestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // 办公软件应用没有题目：不能选
        click(setting, R.id.choose_course);
        Activity choose = follow(nextStarted());
        RecyclerView list = choose.findViewById(R.id.rv);
        waitUntil("courses", () -> list.getAdapter().getItemCount() > 0);
        // Course 1 has no questions, so picking it shows a toast and the chooser stays open.
        clickItem(list, 1);
        assertEquals(choose.getString(R.string.str_course_no_text_tip), latestToast());
        assertTrue(!choose.isFinishing());
    }

    @Test
    public void unansweredQuestionsGetThePrompt() throws Exception {
        DoExerciseActivity paper = openPaper(follow(logIn("student01", "abc12345")), "c1", "", "p2", "c1c2");
        RecyclerView list = paper.findViewById(R.id.rv);
        // Only q6c is answered, so self test first asks for confirmation; cancelling closes it,
        // and the server still has its four logs.
        clickItem(list, positionOf(list, "q6c"));
        click(paper, R.id.self_test);
        View prompt = dialog(paper, R.id.confirm);
        assertTrue(texts(prompt).contains(paper.getString(R.string.exercise_incomplete)));
        click(prompt, R.id.cancel);
        assertTrue(dialogs(paper).isEmpty());
        assertEquals(4, server.list("testLogs").size());
        // 按钮防连点（500ms）：再点到出现提示为止
        waitUntil("the prompt again", () -> {
            click(paper, R.id.self_test);
            return !dialogs(paper).isEmpty();
        });
        // Confirming submits anyway: score 2 with one correct answer, and a rate of 33, as 1 of 3
        // gives 33.3.
        clickInDialog(paper, R.id.confirm);
        Intent toAnalysis = nextStarted();
        JsonObject log = server.find("testLogs", "id", toAnalysis.getStringExtra("analysis_id"));
        assertEquals("2", log.get("score").getAsString());
        assertEquals(1, log.get("trueNum").getAsInt());
        assertEquals("33", log.get("trueRate").getAsString());
    }

    @Test
    public void taskGoesToTheTeacherUntilItsEndTime() throws Exception {
        DoExerciseActivity paper = openPaper(follow(logIn("student01", "abc12345")), "c1", "task1", "p3", "");
        RecyclerView list = paper.findViewById(R.id.rv);
        clickItem(list, positionOf(list, "q1a"));
        clickItem(list, positionOf(list, "q3a"));
        clickItem(list, positionOf(list, "q6c"));
        fill(itemAt(list, positionOf(list, "q8a")), R.id.et_exercise_fill_option, "80");
        // Submitting task1 to the teacher opens analysis type 2, and the stored log carries the
        // task id, logType 1 and score 8.
        click(paper, R.id.submit_teacher);
        Intent toAnalysis = nextStarted();
        assertEquals(2, toAnalysis.getIntExtra("analysis_type", 0));
        JsonObject log = server.find("testLogs", "id", toAnalysis.getStringExtra("analysis_id"));
        assertEquals("task1", log.get("taskId").getAsString());
        assertEquals(1, log.get("logType").getAsInt());
        assertEquals("8", log.get("score").getAsString());
        // 已截止的作业不能再提交
        DoExerciseActivity ended = openPaper(paper, "c1", "task2", "p2", "");
        RecyclerView endedList = ended.findViewById(R.id.rv);
        clickItem(endedList, positionOf(endedList, "q6c"));
        click(ended, R.id.submit_teacher);
        waitUntil("the end time", () -> ended.getString(R.string.tip_task_end).equals(latestToast()));
        assertEquals(5, server.list("testLogs").size());
    }

    @Test
    public void leavingAPaperKeepsTheDraftAndItsStartTime() throws Exception {
        DoExerciseActivity paper = openPaper(follow(logIn("student01", "abc12345")), "c1", "task1", "p3", "");
        RecyclerView list = paper.findViewById(R.id.rv);
        clickItem(list, positionOf(list, "q6c"));
        // Leaving with confirm stores a draft as the fifth log, index 4, with isCommit 0 and its
        // start time.
        paper.onBackPressed();
        clickInDialog(paper, R.id.confirm);
        waitUntil("the draft", () -> paper.isFinishing());
        JsonObject draft = server.list("testLogs").get(4).getAsJsonObject();
        assertEquals(0, draft.get("isCommit").getAsInt());
        String started = draft.get("startAnswerTime").getAsString();

        // Reopening the same task restores the selected option; submitting commits that same
        // draft, so no new log appears and startAnswerTime stays as it was.
        DoExerciseActivity again = openPaper(paper, "c1", "task1", "p3", "");
        RecyclerView restored = again.findViewById(R.id.rv);
        List<?> items = ((MultiTypeAdapter) restored.getAdapter()).getItems();
        assertTrue(((SingleOptionBean) items.get(positionOf(restored, "q6c"))).isSelect());
        click(again, R.id.submit_teacher);
        clickInDialog(again, R.id.confirm);
        nextStarted();
        assertEquals(1, draft.get("isCommit").getAsInt());
        assertEquals(started, draft.get("startAnswerTime").getAsString());
        assertEquals(5, server.list("testLogs").size());
    }

    /** Opens a paper from the screen as the app does; waits for its questions. */
    private static DoExerciseActivity openPaper(Activity from, String course, String task, String paperId, String section) {
        DoExerciseActivity.launch(from, course, task, paperId, section, null);
        // The paper is followed from the intent it starts and is ready once its list has any item.
        DoExerciseActivity paper = follow(nextStarted());
        RecyclerView list = paper.findViewById(R.id.rv);
        waitUntil("the paper", () -> list.getAdapter().getItemCount() > 0);
        return paper;
    }

    /** Opens the analysis of a test log from the screen as the app does; waits for it. */
    private static Activity openAnalysis(Activity from, String logId, int type) {
        ExerciseAnalysisActivity.startAnalysis(from, logId, null, type);
        Activity analysis = follow(nextStarted());
        RecyclerView list = analysis.findViewById(R.id.rv);
        waitUntil("the analysis", () -> list.getAdapter().getItemCount() > 0);
        return analysis;
    }

    private static int count(List<?> items, Class<?> type) {
        int n = 0;
        for (Object item : items) {
            // isInstance counts subclasses of type too.
            n += type.isInstance(item) ? 1 : 0;
        }
        return n;
    }

    /** The task list of the My-tasks tab with the given state. */
    private static RecyclerView taskList(Activity tasks, int state) {
        // Idling first runs pending fragment work; each MineTaskFragment is matched by
        // key_task_type in its arguments.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : ((FragmentActivity) tasks).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineTaskFragment && fragment.requireArguments().getInt("key_task_type") == state) {
                return fragment.requireView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no tab " + state);
    }

    /** The adapter position of the option (or a question's answer field) with the given id: the last item holding it. */
    private static int positionOf(RecyclerView list, String id) throws ReflectiveOperationException {
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Walks backwards over the items, and for each item up its class chain to Object, reading
        // every declared field named id by reflection.
        for (int i = items.size() - 1; i >= 0; i--) {
            for (Class<?> type = items.get(i).getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    field.setAccessible(true);
                    // An id that is not an equal string simply fails the check, so the search goes
                    // on.
                    if (field.getName().equals("id") && id.equals(field.get(items.get(i)))) {
                        return i;
                    }
                }
            }
        }
        throw new AssertionError("no item " + id);
    }

    /** Types into a field of an item, as the user does: focus first. */
    private static void fill(View item, int id, String text) {
        EditText input = item.findViewById(id);
        input.requestFocus();
        input.setText(text);
        // Idling lets any work posted by the edit run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result a chosen screen set back to the screen that started it. */
    private static void answer(Activity caller, Intent started, Activity called) {
        // Fails unless the called screen set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(called).getResultCode());
        shadowOf(caller).receiveResult(started, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
