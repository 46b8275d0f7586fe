/*
 * Registers self-study course handlers through s.secured, which read and update the server's
 * "selfCourses", "studyRecords", "learnRecords" and "contentTypes" lists. Joining a course stores
 * a self-course record with an empty visited list. Previewing a course resource adds its id to
 * visited and sets lastResId. A course's progress percentage is the share of its resource ids
 * found in visited, mapped to status 0, 1 or 2. Learn times and the report sum each user's
 * "learnRecords" seconds, overall or for one day, as minutes or hours. Course tests swap the
 * chosen section for its chapter before handing off to ExerciseEndpoints.
 */
package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.zalvator.server.Catalog.error;
import static com.zalvator.server.Catalog.str;

/**
 * Learning: self courses (join, list by progress, reset, delete), the course catalogue, course contents and content
 * types, study records (recent study, resource previews that make the progress), course tests and the learning report.
 */
final class CourseEndpoints {
    private CourseEndpoints() {
    }

    static void register(SmsServer s) {
        s.secured("/apisms/learn/getLearnHead", c -> {
            JsonObject head = new JsonObject();
            head.addProperty("courseSum", String.valueOf(selfCourses(s, c.userId()).size()));
            head.addProperty("learnTimeSum", String.valueOf(learnSeconds(s, c.userId(), null) / 60));
            head.addProperty("todayLearnTimeSum", String.valueOf(learnSeconds(s, c.userId(), Catalog.day(0)) / 60));
            return head;
        });
        s.secured("/apisms/learn/getLearnSelfList", c -> {
            int status = c.num("learnStutas", 3);
            JsonArray list = new JsonArray();
            for (JsonObject sc : selfCourses(s, c.userId())) {
                JsonObject course = Catalog.item(s, str(sc, "courseId"));
                int percentage = percentage(s, sc);
                if (course == null
                        || !c.str("resWarehouseId").isEmpty() && !c.str("resWarehouseId").equals(str(course, "resWarehouseId"))
                        || status >= 0 && status <= 2 && status != status(percentage)) {
                    continue;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(sc, "id"));
                bean.addProperty("selfCourseId", str(course, "id"));
                bean.addProperty("resourceName", str(course, "resourceName"));
                bean.addProperty("coverPhoto", str(course, "coverPhoto"));
                bean.addProperty("resWarehouseId", str(course, "resWarehouseId"));
                bean.addProperty("coursePercentage", percentage);
                JsonObject last = Catalog.res(s, str(sc, "lastResId"));
                bean.addProperty("lastLearnResName", last == null ? "" : str(last, "resourceName"));
                list.add(bean);
            }
            return SmsServer.page(list, c.num("pageNum", 1), c.num("pageSize", 10));
        });
        s.secured("/apisms/learn/getLearnCourses", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : Catalog.search(s, c.body, c.user)) {
                JsonObject bean = new JsonObject();
                for (String field : new String[]{"id", "resourceName", "resourceDescription", "coverPhoto", "resWarehouseId"}) {
                    bean.addProperty(field, str(item, field));
                }
                bean.addProperty("learnSum", Catalog.learnSum(s, str(item, "id")));
                list.add(bean);
            }
            return SmsServer.page(list, c.num("pageNum", 1), c.num("pageSize", 10));
        });
        s.secured("/apisms/learn/querySelfCourse", c -> {
            JsonObject sc = selfCourseOrFail(s, c);
            s.list("selfCourses").remove(sc);
            return "删除成功";
        });
        s.secured("/apisms/learn/updateSelfCourse", c -> {
            JsonObject sc = selfCourseOrFail(s, c);
            sc.add("visited", new JsonArray());
            sc.addProperty("lastResId", "");
            return "重置成功";
        });
        s.secured("/apisms/learn/joinSelfCourse", c -> {
            JsonObject course = Catalog.itemOrFail(s, c.str("selfCourseId"));
            if (!"20".equals(str(course, "releaseStatus"))) {
                throw error(Catalog.NOT_FOUND, "课程已下架");
            }
            if (Catalog.competence(course, c.user) != 1) {
                throw error(Catalog.NO_PERMISSION, "暂无该课程的学习权限");
            }
            if (selfCourse(s, c.userId(), str(course, "id")) == null) {
                JsonObject sc = new JsonObject();
                sc.addProperty("id", s.newId("sc"));
                sc.addProperty("userId", c.userId());
                sc.addProperty("courseId", str(course, "id"));
                sc.addProperty("joinTime", Catalog.now());
                sc.add("visited", new JsonArray());
                sc.addProperty("lastResId", "");
                s.list("selfCourses").add(sc);
            }
            return "加入成功";
        });
        s.secured("/apisms/learn/getLearnCourseInfo", c -> {
            JsonObject course = Catalog.itemOrFail(s, c.str("selfCourseId"));
            JsonObject info = new JsonObject();
            info.addProperty("competence", Catalog.competence(course, c.user));
            info.addProperty("compliments", selfCourse(s, c.userId(), str(course, "id")) != null ? 1 : 0);
            info.addProperty("learnSum", Catalog.learnSum(s, str(course, "id")));
            return info;
        });
        s.secured("/apires/course/getCourseInfo", c -> {
            JsonObject course = Catalog.itemOrFail(s, c.str("resBasicId"));
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"id", "resourceName", "resourceDescription", "coverPhoto", "createdBy"}) {
                bean.addProperty(field, str(course, field));
            }
            bean.addProperty("evaluateScore", String.valueOf(Catalog.score(s, str(course, "id"))));
            bean.add("sectionList", Catalog.sectionBeans(s, course.getAsJsonArray("sections"), "0", true));
            return bean;
        });
        s.secured("/apires/course/getCourseContentTypes", c -> {
            List<String> visible = Catalog.strings(c.body, "visibleType");
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject type : Catalog.objects(s.list("contentTypes"))) {
                if (str(type, "warehouseId").equals(c.str("resWarehouseId"))
                        && (visible.isEmpty() || visible.contains(str(type, "visibleType")))) {
                    JsonObject bean = type.deepCopy();
                    bean.remove("warehouseId");
                    types.add(bean);
                }
            }
            types.sort(Comparator.comparingInt(t -> Catalog.num(t, "sortNumber")));
            return Catalog.array(types);
        });
        s.secured("/apisms/learn/getRecentStudy", c -> {
            JsonObject recent = null;
            for (JsonObject record : Catalog.objects(s.list("studyRecords"))) {
                if (str(record, "userId").equals(c.userId()) && str(record, "courseId").equals(c.str("courseId"))
                        && (recent == null || str(record, "learningDate").compareTo(str(recent, "learningDate")) >= 0)) {
                    recent = record;
                }
            }
            return recent;
        });
        s.secured("/apisms/learn/reportStudyProgress", c -> {
            JsonObject course = Catalog.itemOrFail(s, c.str("courseId"));
            String sectionId = Catalog.sectionOf(course, c.str("resourceId"));
            if (sectionId.isEmpty()) {
                throw error(Catalog.NOT_FOUND, "课程中没有该资源");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", s.newId("st"));
            record.addProperty("userId", c.userId());
            record.addProperty("courseId", str(course, "id"));
            for (String field : new String[]{"chapterId", "sectionId", "resourceId", "labelType"}) {
                record.addProperty(field, c.str(field));
            }
            record.addProperty("learningDate", Catalog.now());
            s.list("studyRecords").add(record);
            return str(record, "id");
        });
        s.secured("/apisms/learn/previewCourseResource", c -> {
            JsonObject course = Catalog.itemOrFail(s, c.str("courseId"));
            String resId = c.str("resourceId");
            if (Catalog.sectionOf(course, resId).isEmpty()) {
                throw error(Catalog.NOT_FOUND, "课程中没有该资源");
            }
            JsonObject sc = selfCourse(s, c.userId(), str(course, "id"));
            if (sc != null) {
                if (!Catalog.strings(sc, "visited").contains(resId)) {
                    sc.getAsJsonArray("visited").add(resId);
                }
                sc.addProperty("lastResId", resId);
            }
            return "ok";
        });
        s.secured("/apisms/learn/getCourseTestInfo", c -> {
            // 测验和作业挂在章上：所选的小节换成它所在的章
            String chapterId = Catalog.chapterOf(Catalog.itemOrFail(s, c.str("courseId")), c.str("resCourseSectionId"));
            if (!chapterId.isEmpty()) {
                c.body.addProperty("resCourseSectionId", chapterId);
            }
            return ExerciseEndpoints.courseTests(s, c);
        });
        s.secured("/apisms/learn/getLearnReport", c -> report(s, c.userId()));
    }

    static JsonObject selfCourse(SmsServer s, String userId, String courseId) {
        for (JsonObject sc : Catalog.objects(s.list("selfCourses"))) {
            if (str(sc, "userId").equals(userId) && str(sc, "courseId").equals(courseId)) {
                return sc;
            }
        }
        return null;
    }

    private static JsonObject selfCourseOrFail(SmsServer s, SmsServer.Call c) {
        JsonObject sc = selfCourse(s, c.userId(), c.str("selfCourseId"));
        if (sc == null || !c.str("id").isEmpty() && !c.str("id").equals(str(sc, "id"))) {
            throw error(Catalog.NOT_FOUND, "未加入该课程");
        }
        return sc;
    }

    /** The user's self courses, last joined first. */
    private static List<JsonObject> selfCourses(SmsServer s, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sc : Catalog.objects(s.list("selfCourses"))) {
            if (str(sc, "userId").equals(userId)) {
                list.add(sc);
            }
        }
        list.sort(Comparator.comparing((JsonObject sc) -> str(sc, "joinTime")).reversed());
        return list;
    }

    /** Opened resources of the course / all its resources, in percent. */
    static int percentage(SmsServer s, JsonObject sc) {
        JsonObject course = Catalog.item(s, str(sc, "courseId"));
        List<String> all = course == null ? new ArrayList<>() : Catalog.resIds(course);
        Set<String> seen = new HashSet<>(Catalog.strings(sc, "visited"));
        seen.retainAll(all);
        return all.isEmpty() ? 0 : seen.size() * 100 / all.size();
    }

    /** 0 待学习, 1 学习中, 2 已学完. */
    static int status(int percentage) {
        return percentage <= 0 ? 0 : percentage >= 100 ? 2 : 1;
    }

    /** Seconds learned by the user (on one day yyyy-MM-dd, or in all when day is null). */
    static long learnSeconds(SmsServer s, String userId, String day) {
        long seconds = 0;
        for (JsonObject record : Catalog.objects(s.list("learnRecords"))) {
            if (str(record, "userId").equals(userId) && (day == null || day.equals(str(record, "date")))) {
                seconds += Long.parseLong(str(record, "seconds"));
            }
        }
        return seconds;
    }

    private static String hours(long seconds) {
        return String.format(Locale.ROOT, "%.1f", seconds / 3600.0);
    }

    /** LearnReportBean: learning days and hours (the week = the 7 days ending today), courses by status, hours per day. */
    private static JsonObject report(SmsServer s, String userId) {
        Set<String> days = new HashSet<>();
        Set<String> week = new HashSet<>();
        List<String> weekDays = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            weekDays.add(Catalog.day(-i));
        }
        for (JsonObject record : Catalog.objects(s.list("learnRecords"))) {
            if (str(record, "userId").equals(userId)) {
                days.add(str(record, "date"));
                if (weekDays.contains(str(record, "date"))) {
                    week.add(str(record, "date"));
                }
            }
        }
        JsonObject learn = new JsonObject();
        learn.addProperty("userLearnDaySum", days.size());
        learn.addProperty("userLearnTimeSum", hours(learnSeconds(s, userId, null)));
        learn.addProperty("userWeekLearnDay", week.size());
        learn.addProperty("userToDayLearnTime", hours(learnSeconds(s, userId, Catalog.day(0))));
        JsonArray learnRes = new JsonArray();
        learnRes.add(learn);

        int[] sums = new int[3];
        for (JsonObject sc : selfCourses(s, userId)) {
            sums[status(percentage(s, sc))]++;
        }
        JsonArray courseStats = new JsonArray();
        for (int status = 0; status < 3; status++) {
            JsonObject stat = new JsonObject();
            stat.addProperty("selfCourseStatus", status);
            stat.addProperty("sum", sums[status]);
            courseStats.add(stat);
        }

        JsonArray weekStats = new JsonArray();
        for (String day : weekDays) {
            JsonObject stat = new JsonObject();
            stat.addProperty("learnTime", day);
            stat.addProperty("learnTimeSum", hours(learnSeconds(s, userId, day)));
            weekStats.add(stat);
        }
        JsonObject report = new JsonObject();
        report.add("appLearnRes", learnRes);
        report.add("appUserCourseStutasRes", courseStats);
        report.add("appUserWeekLearnTimeReqs", weekStats);
        return report;
    }
}
