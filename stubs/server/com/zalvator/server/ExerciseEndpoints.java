package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zalvator.server.Catalog.error;
import static com.zalvator.server.Catalog.str;

/**
 * Exercises: question counts by chapter, free exercises made from the chosen chapters, paper details with the saved
 * draft, commits scored against the correct answers, analyses, records, homework tasks and their states.
 * Answer logs ("testLogs") have logType 1 task, 2 course test, 3 free exercise, and isCommit 0 draft / 1 submitted.
 * Answers are judged "10" right / "20" wrong; short answers (5, 6) wait for the teacher ("").
 */
final class ExerciseEndpoints {
    /** Task states, as the app's tabs: 0 已截止, 1 未完成, 3 待批改, 4 已批改. */
    static final int TASK_EXPIRED = 0;
    static final int TASK_OPEN = 1;
    static final int TASK_SUBMITTED = 3;
    static final int TASK_REVIEWED = 4;

    private ExerciseEndpoints() {
    }

    static void register(SmsServer s) {
        for (JsonObject task : Catalog.objects(s.list("tasks"))) {
            if (task.has("endInDays")) {
                long end = System.currentTimeMillis() + task.get("endInDays").getAsLong() * 86400000L;
                task.addProperty("endTime", Catalog.format(end).substring(0, 10) + " 23:59:59");
                task.remove("endInDays");
            }
        }
        for (JsonObject log : Catalog.objects(s.list("testLogs"))) {
            judge(s, log);
        }

        s.secured("/apisms/exercise/searchCourses", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : Catalog.search(s, c.body, c.user)) {
                int count = questionsIn(s, str(item, "id"), null).size();
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(item, "id"));
                bean.addProperty("name", str(item, "resourceName"));
                bean.addProperty("resourceName", str(item, "resourceName"));
                bean.addProperty("courseTestNum", count);
                bean.addProperty("sectionTestNum", count);
                list.add(bean);
            }
            return SmsServer.page(list, c.num("pageNum", 1), c.num("pageSize", 20));
        });
        s.secured("/apisms/exercise/getChapters", c -> {
            JsonObject course = Catalog.itemOrFail(s, c.str("basicId"));
            int total = questionsIn(s, str(course, "id"), null).size();
            JsonArray list = new JsonArray();
            for (JsonObject chapter : Catalog.objects(course.getAsJsonArray("sections"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(chapter, "id"));
                bean.addProperty("name", str(chapter, "name"));
                bean.addProperty("resourceName", str(chapter, "name"));
                bean.addProperty("courseTestNum", total);
                bean.addProperty("sectionTestNum", questionsIn(s, str(course, "id"), Catalog.subtree(chapter)).size());
                list.add(bean);
            }
            return list;
        });
        s.secured("/apisms/exercise/getSections", c -> {
            JsonObject course = Catalog.itemOrFail(s, c.str("courseId"));
            return String.valueOf(questionsIn(s, str(course, "id"), chosenSections(course, c)).size());
        });
        s.secured("/apisms/exercise/createExercise", c -> {
            JsonObject course = Catalog.itemOrFail(s, c.str("courseId"));
            List<JsonObject> questions = questionsIn(s, str(course, "id"), chosenSections(course, c));
            int wanted = c.num("testQuestionSum", 0);
            // 难度 1-4 的题目排在前面，0 为随机（不限难度）
            String level = c.str("testType");
            if (!level.isEmpty() && !"0".equals(level)) {
                questions.sort(Comparator.comparingInt(q -> level.equals(str(q, "questionDifficulty")) ? 0 : 1));
            }
            JsonObject paper = new JsonObject();
            paper.addProperty("id", s.newId("px"));
            paper.addProperty("name", "自由练习");
            paper.addProperty("courseId", str(course, "id"));
            JsonArray ids = new JsonArray();
            for (JsonObject q : questions.subList(0, Math.min(wanted, questions.size()))) {
                ids.add(str(q, "id"));
            }
            paper.add("questions", ids);
            s.list("papers").add(paper);
            return str(paper, "id");
        });
        s.secured("/apisms/exercise/getPaperDetail", c -> {
            JsonObject paper = paperOrFail(s, c.str("id"));
            JsonObject task = c.str("taskId").isEmpty() ? null : taskOrFail(s, c.str("taskId"), c.userId());
            JsonObject draft = draft(s, c.userId(), str(paper, "id"), c.str("taskId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("id", draft == null ? null : str(draft, "id"));
            detail.addProperty("resBasicId", str(paper, "id"));
            detail.addProperty("taskName", task == null ? str(paper, "name") : str(task, "taskName"));
            detail.addProperty("startAnswerTime", draft == null ? null : str(draft, "startAnswerTime"));
            JsonArray questions = new JsonArray();
            for (JsonObject q : paperQuestions(s, paper)) {
                questions.add(questionBean(s, q));
            }
            detail.add("paperQuestionList", questions);
            JsonArray saved = new JsonArray();
            if (draft != null) {
                for (JsonObject answer : Catalog.objects(draft.getAsJsonArray("answers"))) {
                    JsonObject record = new JsonObject();
                    record.addProperty("id", str(answer, "id"));
                    record.addProperty("resBasicId", str(answer, "resBasicId"));
                    record.addProperty("isAnswer", str(answer, "isAnswer"));
                    record.add("answer", answer.has("items") ? answer.getAsJsonArray("items") : new JsonArray());
                    record.addProperty("shortAnswer", str(answer, "shortAnswer"));
                    record.addProperty("shortQuestionUrl", str(answer, "shortQuestionUrl"));
                    saved.add(record);
                }
            }
            detail.add("getTestQuestionRes", saved);
            return detail;
        });
        s.secured("/apisms/exercise/getTaskEndTime", c -> {
            JsonObject task = taskOrFail(s, c.str("id"), c.userId());
            JsonObject bean = new JsonObject();
            bean.addProperty("taskEndType", ended(task) ? 1 : 0);
            return bean;
        });
        s.secured("/apisms/exercise/commitExercise", c -> {
            JsonObject paper = paperOrFail(s, c.str("resBasicId"));
            String taskId = c.str("businessId");
            boolean commit = c.num("isCommit", 0) == 1;
            JsonObject task = taskId.isEmpty() ? null : taskOrFail(s, taskId, c.userId());
            if (task != null && commit) {
                if (ended(task)) {
                    throw error(Catalog.TASK_ENDED, "作业已截止，无法提交");
                }
                if (submitted(s, c.userId(), taskId) != null) {
                    throw error(Catalog.BAD_REQUEST, "作业已提交");
                }
            }
            JsonObject log = c.str("id").isEmpty() ? null : s.find("testLogs", "id", c.str("id"));
            if (log != null && (!str(log, "userId").equals(c.userId()) || Catalog.num(log, "isCommit") == 1
                    || !str(log, "paperId").equals(str(paper, "id")))) {
                throw error(Catalog.BAD_REQUEST, "该答题记录已提交");
            }
            if (log == null) {
                log = draft(s, c.userId(), str(paper, "id"), taskId);
            }
            if (log == null) {
                log = new JsonObject();
                log.addProperty("id", s.newId("L"));
                log.addProperty("userId", c.userId());
                log.addProperty("paperId", str(paper, "id"));
                log.addProperty("courseId", c.str("bkcourseId").isEmpty() ? str(paper, "courseId") : c.str("bkcourseId"));
                log.addProperty("sectionId", c.str("bksectionId"));
                log.addProperty("taskId", taskId);
                String start = c.str("startAnswerTime");
                log.addProperty("startAnswerTime", start.isEmpty() ? Catalog.now() : Catalog.format((long) Double.parseDouble(start)));
                s.list("testLogs").add(log);
            }
            Set<String> inPaper = new HashSet<>(Catalog.strings(paper, "questions"));
            JsonArray answers = new JsonArray();
            for (JsonElement e : c.arr("userQuestionList")) {
                JsonObject uq = e.getAsJsonObject();
                if (!inPaper.contains(str(uq, "resBasicId"))) {
                    continue;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("id", str(uq, "id").isEmpty() ? s.newId("a") : str(uq, "id"));
                answer.addProperty("resBasicId", str(uq, "resBasicId"));
                JsonArray items = new JsonArray();
                if (uq.has("userQuestionItemList") && uq.get("userQuestionItemList").isJsonArray()) {
                    for (JsonObject item : Catalog.objects(uq.getAsJsonArray("userQuestionItemList"))) {
                        JsonObject chosen = new JsonObject();
                        chosen.addProperty("id", str(item, "id"));
                        chosen.addProperty("itemAnswer", str(item, "itemAnswer"));
                        items.add(chosen);
                    }
                }
                answer.add("items", items);
                answer.addProperty("shortAnswer", str(uq, "shortQuestionAnswer"));
                answer.addProperty("shortQuestionUrl", str(uq, "shortQuestionUrl"));
                answers.add(answer);
            }
            log.add("answers", answers);
            log.addProperty("logType", c.num("logType", task != null ? 1 : 2));
            log.addProperty("isCommit", commit ? 1 : 0);
            if (commit) {
                log.addProperty("commitTime", Catalog.now());
            }
            judge(s, log);
            JsonObject result = new JsonObject();
            result.addProperty("id", str(log, "id"));
            return result;
        });
        s.secured("/apisms/exercise/getPaperAnalysis", c -> {
            JsonObject log = s.find("testLogs", "id", c.str("id"));
            if (log == null || !str(log, "userId").equals(c.userId())) {
                throw error(Catalog.NOT_FOUND, "答题记录不存在");
            }
            if (Catalog.num(log, "isCommit") != 1) {
                throw error(Catalog.NOT_FOUND, "试卷尚未提交");
            }
            JsonObject paper = paperOrFail(s, str(log, "paperId"));
            JsonObject task = s.find("tasks", "id", str(log, "taskId"));
            JsonObject analysis = new JsonObject();
            analysis.addProperty("bkcourseId", str(log, "courseId"));
            analysis.addProperty("bksectionId", str(log, "sectionId"));
            analysis.addProperty("businessId", str(log, "taskId"));
            analysis.addProperty("resBasicId", str(paper, "id"));
            analysis.addProperty("taskName", task == null ? str(paper, "name") : str(task, "taskName"));
            analysis.addProperty("comment", str(log, "comment"));
            analysis.addProperty("commitTime", str(log, "commitTime"));
            analysis.addProperty("score", str(log, "score"));
            analysis.addProperty("sumNum", Catalog.num(log, "sumNum"));
            analysis.addProperty("trueNum", Catalog.num(log, "trueNum"));
            analysis.addProperty("trueRate", str(log, "trueRate"));
            JsonArray questions = new JsonArray();
            for (JsonObject q : paperQuestions(s, paper)) {
                JsonObject bean = questionBean(s, q);
                JsonObject answer = answerTo(log, str(q, "id"));
                boolean objective = !isShort(q);
                bean.addProperty("testReferenceAnswer", str(q, "testReferenceAnswer"));
                bean.addProperty("isAnswer", answer != null ? str(answer, "isAnswer") : objective ? "20" : "");
                bean.addProperty("score", answer != null ? str(answer, "score") : objective ? "0" : "");
                bean.addProperty("remark", answer == null ? "" : str(answer, "remark"));
                bean.addProperty("shortQuestionAnswer", answer == null ? "" : str(answer, "shortAnswer"));
                bean.addProperty("shortQuestionUrl", answer == null ? "" : str(answer, "shortQuestionUrl"));
                JsonArray userAnswer = new JsonArray();
                if (answer != null && answer.has("items")) {
                    for (JsonObject item : Catalog.objects(answer.getAsJsonArray("items"))) {
                        JsonObject ua = item.deepCopy();
                        ua.addProperty("isAnswer", itemRight(q, item) ? "10" : "20");
                        userAnswer.add(ua);
                    }
                }
                bean.add("userAnswer", userAnswer);
                questions.add(bean);
            }
            analysis.add("paperQuestionList", questions);
            return analysis;
        });
        s.secured("/apisms/exercise/getExerciseRecord", c -> {
            JsonObject paper = paperOrFail(s, c.str("resBasicId"));
            JsonObject task = c.str("taskId").isEmpty() ? null : taskOrFail(s, c.str("taskId"), c.userId());
            JsonObject course = Catalog.item(s, str(paper, "courseId"));
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject log : Catalog.objects(s.list("testLogs"))) {
                if (str(log, "userId").equals(c.userId()) && Catalog.num(log, "isCommit") == 1
                        && str(log, "paperId").equals(str(paper, "id")) && str(log, "taskId").equals(c.str("taskId"))) {
                    logs.add(log);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("taskName", task == null ? str(paper, "name") : str(task, "taskName"));
            record.addProperty("questionSum", Catalog.strings(paper, "questions").size());
            record.addProperty("endTime", task == null ? "" : str(task, "endTime"));
            record.addProperty("teacherId", task != null ? str(task, "teacherId") : course == null ? "" : str(course, "createdBy"));
            record.add("testAnalysisList", records(logs));
            return record;
        });
        s.secured("/apisms/exercise/getFreeRecords", c -> {
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject log : Catalog.objects(s.list("testLogs"))) {
                if (str(log, "userId").equals(c.userId()) && Catalog.num(log, "isCommit") == 1 && Catalog.num(log, "logType") == 3) {
                    logs.add(log);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("records", SmsServer.page(records(logs), c.num("pageNum", 1), c.num("pageSize", 10)));
            return bean;
        });
        s.secured("/apisms/exercise/getMineTasks", c -> {
            int wanted = c.num("taskStatus", -1);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject task : Catalog.objects(s.list("tasks"))) {
                JsonObject bk = s.find("bkcourses", "id", str(task, "bkcourseId"));
                int state = state(s, task, c.userId());
                if (!Catalog.strings(task, "students").contains(c.userId()) || wanted >= 0 && state != wanted
                        || !c.str("resWarehouseId").isEmpty() && bk != null && !c.str("resWarehouseId").equals(str(bk, "warehouseId"))) {
                    continue;
                }
                String groupName = bk == null ? "" : str(bk, "bkcourseName");
                JsonObject group = null;
                for (JsonObject g : groups) {
                    group = str(g, "name").equals(groupName) ? g : group;
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("name", groupName);
                    group.add("taskList", new JsonArray());
                    groups.add(group);
                }
                JsonObject submitted = submitted(s, c.userId(), str(task, "id"));
                JsonObject bean = new JsonObject();
                bean.addProperty("taskId", str(task, "id"));
                bean.addProperty("taskName", str(task, "taskName"));
                bean.addProperty("courseId", str(task, "courseId"));
                bean.addProperty("endTime", str(task, "endTime"));
                bean.addProperty("taskClassName", str(task, "className"));
                bean.addProperty("taskFinishType", state);
                bean.addProperty("testLogId", submitted == null ? "" : str(submitted, "id"));
                JsonObject paper = s.find("papers", "id", str(task, "paperId"));
                bean.addProperty("testPaperNum", paper == null ? 0 : Catalog.strings(paper, "questions").size());
                bean.addProperty("resBasicId", str(task, "paperId"));
                group.getAsJsonArray("taskList").add(bean);
            }
            return Catalog.array(groups);
        });
    }

    // ---------- course tests (CourseEndpoints /apisms/learn/getCourseTestInfo) ----------

    /**
     * CourseTestRspBean of a course section: the course's test papers (courseTest) in the section (testFinishType 1 not done,
     * 2 done, with the latest testLogId) and, for school courses (type "10"), the user's tasks there.
     */
    static JsonObject courseTests(SmsServer s, SmsServer.Call c) {
        JsonObject course = Catalog.itemOrFail(s, c.str("courseId"));
        JsonObject section = Catalog.section(course, c.str("resCourseSectionId"));
        Set<String> sections = section == null ? new HashSet<>() : Catalog.subtree(section);
        JsonArray tests = new JsonArray();
        for (JsonObject paper : Catalog.objects(s.list("papers"))) {
            if (paper.has("courseTest") && paper.get("courseTest").getAsBoolean() && str(paper, "courseId").equals(str(course, "id")) && sections.contains(str(paper, "sectionId"))) {
                JsonObject last = null;
                for (JsonObject log : Catalog.objects(s.list("testLogs"))) {
                    if (str(log, "userId").equals(c.userId()) && str(log, "paperId").equals(str(paper, "id"))
                            && str(log, "taskId").isEmpty() && Catalog.num(log, "isCommit") == 1
                            && (last == null || str(log, "commitTime").compareTo(str(last, "commitTime")) >= 0)) {
                        last = log;
                    }
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("resBasicId", str(paper, "id"));
                bean.addProperty("testPaperName", str(paper, "name"));
                bean.addProperty("testPaperNum", Catalog.strings(paper, "questions").size());
                bean.addProperty("teacherId", str(course, "createdBy"));
                bean.addProperty("testFinishType", last == null ? 1 : 2);
                bean.addProperty("testLogId", last == null ? "" : str(last, "id"));
                tests.add(bean);
            }
        }
        JsonArray taskTests = new JsonArray();
        if ("10".equals(c.str("type"))) {
            for (JsonObject task : tasksIn(s, c.userId(), sections)) {
                if (str(task, "courseId").equals(str(course, "id"))) {
                    JsonObject paper = s.find("papers", "id", str(task, "paperId"));
                    JsonObject submitted = submitted(s, c.userId(), str(task, "id"));
                    JsonObject bean = new JsonObject();
                    bean.addProperty("taskId", str(task, "id"));
                    bean.addProperty("taskName", str(task, "taskName"));
                    bean.addProperty("endTime", str(task, "endTime"));
                    bean.addProperty("resBasicId", str(task, "paperId"));
                    bean.addProperty("testPaperName", paper == null ? "" : str(paper, "name"));
                    bean.addProperty("testPaperNum", paper == null ? 0 : Catalog.strings(paper, "questions").size());
                    bean.addProperty("teacherId", str(task, "teacherId"));
                    bean.addProperty("taskFinishType", state(s, task, c.userId()));
                    bean.addProperty("testLogId", submitted == null ? "" : str(submitted, "id"));
                    taskTests.add(bean);
                }
            }
        }
        JsonObject rsp = new JsonObject();
        rsp.addProperty("courseTest", tests.size() > 0 ? 1 : 0);
        rsp.add("courseTestList", tests);
        rsp.addProperty("taskTest", taskTests.size() > 0 ? 1 : 0);
        rsp.add("courseTaskTestListRes", taskTests);
        return rsp;
    }

    /** The user's tasks set on the given sections. */
    private static List<JsonObject> tasksIn(SmsServer s, String userId, Set<String> sectionIds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : Catalog.objects(s.list("tasks"))) {
            if (Catalog.strings(task, "students").contains(userId) && sectionIds.contains(str(task, "sectionId"))) {
                list.add(task);
            }
        }
        return list;
    }

    // ---------- tasks, papers, logs ----------

    private static JsonObject taskOrFail(SmsServer s, String taskId, String userId) {
        JsonObject task = s.find("tasks", "id", taskId);
        if (task == null) {
            throw error(Catalog.NOT_FOUND, "作业不存在");
        }
        if (!Catalog.strings(task, "students").contains(userId)) {
            throw error(Catalog.NO_PERMISSION, "没有布置给你的作业");
        }
        return task;
    }

    static boolean ended(JsonObject task) {
        return Catalog.parse(str(task, "endTime")) < System.currentTimeMillis();
    }

    /** The user's submitted answer log of a task, or null. */
    static JsonObject submitted(SmsServer s, String userId, String taskId) {
        for (JsonObject log : Catalog.objects(s.list("testLogs"))) {
            if (str(log, "userId").equals(userId) && str(log, "taskId").equals(taskId) && Catalog.num(log, "isCommit") == 1) {
                return log;
            }
        }
        return null;
    }

    /** 4 reviewed, 3 submitted, else 0 when the end time has passed, 1 while open. */
    static int state(SmsServer s, JsonObject task, String userId) {
        JsonObject log = submitted(s, userId, str(task, "id"));
        if (log != null) {
            return log.has("reviewed") && log.get("reviewed").getAsBoolean() ? TASK_REVIEWED : TASK_SUBMITTED;
        }
        return ended(task) ? TASK_EXPIRED : TASK_OPEN;
    }

    private static JsonObject draft(SmsServer s, String userId, String paperId, String taskId) {
        for (JsonObject log : Catalog.objects(s.list("testLogs"))) {
            if (str(log, "userId").equals(userId) && str(log, "paperId").equals(paperId)
                    && str(log, "taskId").equals(taskId) && Catalog.num(log, "isCommit") == 0) {
                return log;
            }
        }
        return null;
    }

    private static JsonObject paperOrFail(SmsServer s, String paperId) {
        JsonObject paper = s.find("papers", "id", paperId);
        if (paper == null) {
            throw error(Catalog.NOT_FOUND, "试卷不存在");
        }
        return paper;
    }

    private static List<JsonObject> paperQuestions(SmsServer s, JsonObject paper) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : Catalog.strings(paper, "questions")) {
            list.add(s.find("questions", "id", id));
        }
        return list;
    }

    /** The course's questions (in the given sections, or all when sections is null). */
    private static List<JsonObject> questionsIn(SmsServer s, String courseId, Set<String> sections) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : Catalog.objects(s.list("questions"))) {
            if (str(q, "courseId").equals(courseId) && (sections == null || sections.contains(str(q, "sectionId")))) {
                list.add(q);
            }
        }
        return list;
    }

    /** The sections chosen in the body (sectionId list) with everything below them; none chosen = the whole course (null). */
    private static Set<String> chosenSections(JsonObject course, SmsServer.Call c) {
        List<String> chosen = Catalog.strings(c.body, "sectionId");
        if (chosen.isEmpty()) {
            return null;
        }
        Set<String> sections = new HashSet<>();
        for (String id : chosen) {
            JsonObject section = Catalog.section(course, id);
            if (section != null) {
                sections.addAll(Catalog.subtree(section));
            }
        }
        return sections;
    }

    /** PaperDetailBean.PaperQuestionListBean (also the base of the analysis' question). */
    private static JsonObject questionBean(SmsServer s, JsonObject q) {
        JsonObject bean = new JsonObject();
        String id = str(q, "id");
        bean.addProperty("id", id);
        bean.addProperty("resBasicId", id);
        for (String field : new String[]{"questionName", "questionType", "testScores", "questionAnalysis"}) {
            bean.addProperty(field, str(q, field));
        }
        bean.addProperty("notSequence", q.has("notSequence") ? str(q, "notSequence") : "20");
        JsonArray items = new JsonArray();
        for (JsonObject item : Catalog.objects(q.getAsJsonArray("items"))) {
            JsonObject option = new JsonObject();
            option.addProperty("id", str(item, "id"));
            option.addProperty("isAnswer", str(item, "isAnswer"));
            option.addProperty("questionItemContent", str(item, "content"));
            option.addProperty("resBasicQuestionId", id);
            option.addProperty("url", "");
            items.add(option);
        }
        bean.add("questionItemList", items);
        JsonArray files = new JsonArray();
        if (q.has("files")) {
            int n = 0;
            for (JsonObject f : Catalog.objects(q.getAsJsonArray("files"))) {
                JsonObject file = Catalog.file(s, id, id + "-f" + ++n, str(f, "file"), str(f, "fileType"));
                if (f.has("fileName")) {
                    file.addProperty("fileName", str(f, "fileName"));
                }
                files.add(file);
            }
        }
        bean.add("resMultipleBasicFile", files);
        return bean;
    }

    // ---------- scoring ----------

    private static boolean isShort(JsonObject q) {
        return "5".equals(str(q, "questionType")) || "6".equals(str(q, "questionType"));
    }

    private static JsonObject answerTo(JsonObject log, String questionId) {
        for (JsonObject answer : Catalog.objects(log.getAsJsonArray("answers"))) {
            if (str(answer, "resBasicId").equals(questionId)) {
                return answer;
            }
        }
        return null;
    }

    /** Whether one chosen option / filled blank is right. */
    private static boolean itemRight(JsonObject q, JsonObject chosen) {
        List<JsonObject> items = Catalog.objects(q.getAsJsonArray("items"));
        String text = str(chosen, "itemAnswer").trim();
        if ("4".equals(str(q, "questionType"))) {
            for (JsonObject blank : items) {
                boolean anyOrder = "10".equals(str(q, "notSequence"));
                if ((anyOrder || str(blank, "id").equals(str(chosen, "id"))) && str(blank, "content").equals(text)) {
                    return true;
                }
            }
            return false;
        }
        for (JsonObject option : items) {
            if (str(option, "id").equals(str(chosen, "id"))) {
                return "10".equals(str(option, "isAnswer"));
            }
        }
        return false;
    }

    /** "10" right, "20" wrong, "" for short answers (teacher review). */
    private static String judge(JsonObject q, JsonObject answer) {
        if (isShort(q)) {
            return "";
        }
        List<JsonObject> chosen = answer.has("items") ? Catalog.objects(answer.getAsJsonArray("items")) : new ArrayList<>();
        List<JsonObject> items = Catalog.objects(q.getAsJsonArray("items"));
        if ("4".equals(str(q, "questionType"))) {
            if (chosen.size() != items.size()) {
                return "20";
            }
            List<String> left = new ArrayList<>();
            items.forEach(blank -> left.add(str(blank, "content")));
            for (JsonObject blank : chosen) {
                boolean right = itemRight(q, blank) && left.remove(str(blank, "itemAnswer").trim());
                if (!right) {
                    return "20";
                }
            }
            return "10";
        }
        Set<String> right = new HashSet<>();
        for (JsonObject option : items) {
            if ("10".equals(str(option, "isAnswer"))) {
                right.add(str(option, "id"));
            }
        }
        Set<String> picked = new HashSet<>();
        chosen.forEach(option -> picked.add(str(option, "id")));
        return picked.equals(right) && picked.size() == chosen.size() ? "10" : "20";
    }

    /** Judges every answer of the log and, once submitted, totals it: score, trueNum, falseNum, sumNum, trueRate. */
    private static void judge(SmsServer s, JsonObject log) {
        JsonObject paper = s.find("papers", "id", str(log, "paperId"));
        double score = 0;
        int right = 0;
        int objective = 0;
        for (JsonObject q : paperQuestions(s, paper)) {
            objective += isShort(q) ? 0 : 1;
            JsonObject answer = answerTo(log, str(q, "id"));
            if (answer == null) {
                continue;
            }
            String result = judge(q, answer);
            answer.addProperty("isAnswer", result);
            answer.addProperty("score", "10".equals(result) ? str(q, "testScores") : "20".equals(result) ? "0" : str(answer, "score"));
            if ("10".equals(result)) {
                right++;
                score += Double.parseDouble(str(q, "testScores"));
            }
        }
        if (Catalog.num(log, "isCommit") == 1) {
            int sum = Catalog.strings(paper, "questions").size();
            log.addProperty("score", number(score));
            log.addProperty("trueNum", right);
            log.addProperty("falseNum", objective - right);
            log.addProperty("sumNum", sum);
            log.addProperty("trueRate", String.valueOf(sum == 0 ? 0 : Math.round(right * 100.0 / sum)));
        }
    }

    /** ExerciseRecordBean.Record / FreeExerciseRecordBean.Record of the logs, last submitted first. */
    private static JsonArray records(List<JsonObject> logs) {
        logs.sort(Comparator.comparing((JsonObject log) -> str(log, "commitTime")).reversed());
        JsonArray records = new JsonArray();
        for (JsonObject log : logs) {
            JsonObject record = new JsonObject();
            record.addProperty("id", str(log, "id"));
            record.addProperty("commitTime", str(log, "commitTime"));
            // 作答记录页按记录的 logType 显示状态：1 已完成（已提交），其余未提交
            record.addProperty("logType", Catalog.num(log, "isCommit"));
            record.addProperty("trueNum", Catalog.num(log, "trueNum"));
            record.addProperty("falseNum", Catalog.num(log, "falseNum"));
            record.addProperty("trueRate", Catalog.num(log, "trueRate"));
            records.add(record);
        }
        return records;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
