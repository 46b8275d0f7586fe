package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static com.zalvator.server.Catalog.error;
import static com.zalvator.server.Catalog.str;

/** AR textbooks: major filter, intro head, contents, resources, read status, bookshelf and evaluations. */
final class BookEndpoints {
    private BookEndpoints() {
    }

    static void register(SmsServer s) {
        s.secured("/apisms/major/getSmsEduAndMajor", c -> {
            JsonObject tenant = s.find("tenants", "id", HomeEndpoints.tenant(c));
            if (tenant == null || !tenant.has("smsMajors") || !tenant.get("smsMajors").getAsBoolean()) {
                return null; // 学校未配置专业：app 改按仓库加载
            }
            JsonArray content = new JsonArray();
            for (JsonObject stage : Catalog.objects(s.list("labels"))) {
                if (str(stage, "warehouseId").equals(str(tenant, "warehouseId"))) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", str(stage, "id"));
                    bean.addProperty("labelName", str(stage, "labelName"));
                    bean.addProperty("parentId", str(stage, "parentId"));
                    bean.add("applyCategoryConfigTreeRes", majors(stage));
                    content.add(bean);
                }
            }
            JsonObject result = new JsonObject();
            result.add("content", content);
            return result;
        });
        s.secured("/apisms/book/getBookInfoHead", c -> {
            JsonObject item = Catalog.itemOrFail(s, c.str("courseId"));
            String id = str(item, "id");
            int sections = 0;
            for (JsonObject section : Catalog.sections(item)) {
                sections += Catalog.isLeaf(section) ? 1 : 0;
            }
            int ar = 0;
            List<String> resIds = Catalog.resIds(item);
            for (String resId : resIds) {
                ar += "160".equals(str(Catalog.res(s, resId), "resourceSubType")) ? 1 : 0;
            }
            JsonObject head = new JsonObject();
            for (String field : new String[]{"id", "resourceDescription", "createdBy", "releaseStatus", "coverPhoto",
                    "rightCopyrightGroup"}) {
                head.addProperty(field, str(item, field));
            }
            head.addProperty("sectionCount", String.valueOf(sections));
            head.addProperty("arResourceCount", String.valueOf(ar));
            head.addProperty("smsResourceCount", String.valueOf(resIds.size() - ar));
            head.addProperty("competence", Catalog.competence(item, c.user));
            head.addProperty("evaluateScore", String.valueOf(Catalog.score(s, id)));
            head.addProperty("evaluateCount", String.valueOf(Catalog.evaluations(s, id).size()));
            head.addProperty("compliments", Catalog.isTextbook(item)
                    ? (shelfEntry(s, c.userId(), id) != null ? 1 : 0) : (CourseEndpoints.selfCourse(s, c.userId(), id) != null ? 1 : 0));
            head.addProperty("evaluted", ownEvaluation(s, c.userId(), id) != null ? 1 : 0);
            head.add("resMultipleBasicFile", Catalog.headFiles(s, item));
            return head;
        });
        s.secured("/apires/book/getChapterInfo", c -> {
            JsonObject item = Catalog.itemOrFail(s, c.str("basicId"));
            JsonArray chapters = new JsonArray();
            for (JsonObject chapter : Catalog.objects(item.getAsJsonArray("sections"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(chapter, "id"));
                bean.addProperty("name", str(chapter, "name"));
                JsonArray sections = new JsonArray();
                if (chapter.has("children")) {
                    for (JsonObject section : Catalog.objects(chapter.getAsJsonArray("children"))) {
                        JsonObject sectionBean = new JsonObject();
                        sectionBean.addProperty("id", str(section, "id"));
                        sectionBean.addProperty("name", str(section, "name"));
                        List<String> resIds = Catalog.strings(section, "res");
                        resIds.addAll(Catalog.resIds(section));
                        JsonArray resources = new JsonArray();
                        for (String resId : resIds) {
                            JsonObject res = new JsonObject();
                            res.addProperty("id", resId);
                            res.addProperty("name", str(Catalog.res(s, resId), "resourceName"));
                            resources.add(res);
                        }
                        sectionBean.add("bookResourceList", resources);
                        sections.add(sectionBean);
                    }
                }
                bean.add("bookSectionList", sections);
                chapters.add(bean);
            }
            JsonObject base = new JsonObject();
            base.add("courseSectionList", chapters);
            base.add("resMultipleBasicFile", Catalog.headFiles(s, item));
            return base;
        });
        s.secured("/apires/book/getBookSections", c -> {
            JsonObject item = Catalog.itemOrFail(s, c.str("basicId"));
            return Catalog.sectionBeans(s, item.getAsJsonArray("sections"), "0", false);
        });
        s.secured("/apisms/book/getResStatus", c -> {
            JsonObject item = Catalog.itemOrFail(s, c.str("courseId"));
            JsonObject status = new JsonObject();
            status.addProperty("competence", Catalog.competence(item, c.user));
            status.addProperty("resState", str(item, "releaseStatus"));
            return status;
        });
        s.secured("/apires/book/getBookResArList", c -> {
            JsonObject item = Catalog.itemOrFail(s, c.str("resBasicId"));
            JsonArray params = c.arr("resourceTypeParams");
            JsonArray list = new JsonArray();
            for (String resId : Catalog.resIds(item)) {
                JsonObject res = Catalog.res(s, resId);
                String subType = str(res, "resourceSubType");
                boolean match = false;
                for (JsonElement p : params) {
                    String type = str(p.getAsJsonObject(), "resourceType");
                    String sub = str(p.getAsJsonObject(), "resourceSubType");
                    match |= (type.isEmpty() || type.equals(Catalog.resourceType(subType))) && (sub.isEmpty() || sub.equals(subType));
                }
                if (match) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", resId);
                    bean.add("resMultipleBasicFile", Catalog.files(s, res));
                    list.add(bean);
                }
            }
            return list;
        });
        s.secured("/apisms/book/getBookResList", c -> {
            JsonObject item = Catalog.itemOrFail(s, c.str("courseId"));
            JsonArray list = new JsonArray();
            for (String resId : Catalog.resIds(item)) {
                JsonObject res = Catalog.res(s, resId);
                String subType = str(res, "resourceSubType");
                if (!"160".equals(subType)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", resId);
                    bean.addProperty("resourceName", str(res, "resourceName"));
                    bean.addProperty("resourceSubType", subType);
                    bean.addProperty("resourceType", Catalog.resourceType(subType));
                    list.add(bean);
                }
            }
            return list;
        });

        // 书架
        s.secured("/apisms/bookshelf/getBookshelf", c -> {
            List<JsonObject> entries = Catalog.objects(s.list("bookshelf"));
            entries.sort(Comparator.comparing((JsonObject e) -> str(e, "addTime")).reversed());
            JsonArray books = new JsonArray();
            for (JsonObject entry : entries) {
                JsonObject item = Catalog.item(s, str(entry, "courseId"));
                if (str(entry, "userId").equals(c.userId()) && item != null
                        && (c.str("resWarehouseId").isEmpty() || c.str("resWarehouseId").equals(str(item, "resWarehouseId")))) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", str(entry, "id"));
                    bean.addProperty("courseId", str(item, "id"));
                    bean.addProperty("resName", str(item, "resourceName"));
                    bean.addProperty("resCoverPhoto", str(item, "coverPhoto"));
                    bean.addProperty("rightCopyrightGroup", str(item, "rightCopyrightGroup"));
                    bean.addProperty("competence", Catalog.competence(item, c.user));
                    books.add(bean);
                }
            }
            return SmsServer.page(books, c.num("pageNum", 1), c.num("pageSize", 15));
        });
        s.secured("/apisms/bookshelf/getCourseStatus", c -> {
            JsonObject item = Catalog.itemOrFail(s, c.str("courseId"));
            if (shelfEntry(s, c.userId(), str(item, "id")) == null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", s.newId("sh"));
                entry.addProperty("userId", c.userId());
                entry.addProperty("courseId", str(item, "id"));
                entry.addProperty("addTime", Catalog.now());
                s.list("bookshelf").add(entry);
            }
            return "加入成功";
        });
        s.secured("/apisms/bookshelf/queryCourseInfo", c -> {
            // courseId：要移出的书架条目 id
            List<String> ids = Catalog.strings(c.body, "courseId");
            int removed = 0;
            for (JsonObject entry : Catalog.objects(s.list("bookshelf"))) {
                if (str(entry, "userId").equals(c.userId()) && ids.contains(str(entry, "id"))) {
                    s.list("bookshelf").remove(entry);
                    removed++;
                }
            }
            if (removed == 0) {
                throw error(Catalog.NOT_FOUND, "书架中没有这些书");
            }
            return "移出成功";
        });

        // 评价
        s.secured("/apires/evaluate/getEvaluations", c -> {
            List<JsonObject> list = Catalog.evaluations(s, c.str("resBasicId"));
            list.sort(Comparator.comparing((JsonObject e) -> str(e, "createdTime")).reversed());
            JsonArray beans = new JsonArray();
            for (JsonObject e : list) {
                JsonObject bean = new JsonObject();
                for (String field : new String[]{"id", "content", "score", "createdBy", "createdTime"}) {
                    bean.addProperty(field, str(e, field));
                }
                JsonObject author = s.userById(str(e, "createdBy"));
                bean.addProperty("realName", author == null ? "" : str(author, "realName"));
                bean.addProperty("photo", author == null ? "" : str(author, "photo"));
                beans.add(bean);
            }
            return Catalog.pageBean(beans, c.num("pageNum", 1), c.num("pageSize", 10));
        });
        s.secured("/apires/evaluate/submitEvaluation", c -> {
            JsonObject item = Catalog.itemOrFail(s, c.str("resBasicId"));
            JsonObject evaluation;
            if (!c.str("id").isEmpty()) {
                evaluation = s.find("evaluations", "id", c.str("id"));
                if (evaluation == null) {
                    throw error(Catalog.NOT_FOUND, "评价不存在");
                }
                if (!str(evaluation, "createdBy").equals(c.userId())) {
                    throw error(Catalog.NO_PERMISSION, "只能修改自己的评价");
                }
            } else {
                if (ownEvaluation(s, c.userId(), str(item, "id")) != null) {
                    throw error(Catalog.BAD_REQUEST, "您已评价过该资源");
                }
                evaluation = new JsonObject();
                evaluation.addProperty("id", s.newId("ev"));
                evaluation.addProperty("resBasicId", str(item, "id"));
                evaluation.addProperty("createdBy", c.userId());
                s.list("evaluations").add(evaluation);
            }
            evaluation.addProperty("score", c.str("score"));
            evaluation.addProperty("content", c.str("content").trim());
            evaluation.addProperty("createdTime", Catalog.now());
            return str(evaluation, "id");
        });
        s.secured("/apires/evaluate/getEvaluationDetail", c -> {
            JsonObject evaluation = s.find("evaluations", "id", c.str("id"));
            if (evaluation == null || !c.str("resBasicId").isEmpty() && !c.str("resBasicId").equals(str(evaluation, "resBasicId"))) {
                throw error(Catalog.NOT_FOUND, "评价不存在");
            }
            if (!str(evaluation, "createdBy").equals(c.userId())) {
                throw error(Catalog.NO_PERMISSION, "只能删除自己的评价");
            }
            s.list("evaluations").remove(evaluation);
            return "删除成功";
        });
    }

    private static JsonObject shelfEntry(SmsServer s, String userId, String bookId) {
        for (JsonObject entry : Catalog.objects(s.list("bookshelf"))) {
            if (str(entry, "userId").equals(userId) && str(entry, "courseId").equals(bookId)) {
                return entry;
            }
        }
        return null;
    }

    private static JsonObject ownEvaluation(SmsServer s, String userId, String resBasicId) {
        for (JsonObject e : Catalog.evaluations(s, resBasicId)) {
            if (str(e, "createdBy").equals(userId)) {
                return e;
            }
        }
        return null;
    }

    /** EduAndMajorBean.MajorBean tree below a label. */
    private static JsonArray majors(JsonObject parent) {
        JsonArray majors = new JsonArray();
        if (parent.has("child")) {
            for (JsonObject label : Catalog.objects(parent.getAsJsonArray("child"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", str(label, "id"));
                bean.addProperty("labelName", str(label, "labelName"));
                bean.addProperty("parentId", str(label, "parentId"));
                bean.addProperty("parentName", str(parent, "labelName"));
                bean.add("child", majors(label));
                majors.add(bean);
            }
        }
        return majors;
    }
}
