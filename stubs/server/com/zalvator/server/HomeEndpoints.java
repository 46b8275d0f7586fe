package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.zalvator.server.Catalog.str;

/** Home tab: lives, the user's school courses, the AR textbook catalogue and the search of textbooks and lives. */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(SmsServer s) {
        s.secured("/apisms/live/getLiveList", c -> {
            List<JsonObject> lives = lives(s, tenant(c), c.str("keywords"));
            JsonArray beans = new JsonArray();
            for (JsonObject live : lives) {
                JsonObject bean = live.deepCopy();
                bean.remove("tenantId");
                beans.add(bean);
            }
            return SmsServer.page(beans, c.num("pageNum", 1), c.num("pageSize", 10));
        });
        s.secured("/apisms/course/getCourseList", c -> {
            JsonArray courses = new JsonArray();
            for (JsonObject bk : Catalog.objects(s.list("bkcourses"))) {
                if (Catalog.strings(bk, "students").contains(c.userId())
                        && (c.str("resWarehouseId").isEmpty() || c.str("resWarehouseId").equals(str(bk, "warehouseId")))) {
                    courses.add(courseBean(s, bk));
                }
            }
            return SmsServer.page(courses, c.num("pageNum", 1), c.num("pageSize", 10));
        });
        s.secured("/apires/resource/searchResources", c -> {
            JsonArray beans = new JsonArray();
            for (JsonObject item : Catalog.search(s, c.body, c.user, null)) {
                beans.add(Catalog.resourceBean(s, item));
            }
            return Catalog.pageBean(beans, c.num("pageNum", 1), c.num("pageSize", 10));
        });
        s.secured("/apisms/search/search", c -> {
            // 资源类型 12010 教材，200 直播
            JsonObject params = c.body.has("queryParams") && c.body.get("queryParams").isJsonObject()
                    ? c.body.getAsJsonObject("queryParams") : new JsonObject();
            List<String> types = Catalog.strings(params, "resourceType");
            boolean typed = !types.isEmpty();
            boolean withLives = types.remove("200") || !typed && "1".equals(c.str("isLive"));
            JsonArray results = new JsonArray();
            if (!typed || !types.isEmpty()) {
                // 搜索只给已上架的教材
                JsonObject released = c.body.deepCopy();
                released.addProperty("releaseStatus", "20");
                for (JsonObject item : Catalog.search(s, released, c.user, types)) {
                    JsonObject bean = new JsonObject();
                    for (String field : new String[]{"id", "resourceName", "resourceDescription", "coverPhoto",
                            "resourceType", "rightCopyrightGroup"}) {
                        bean.addProperty(field, str(item, field));
                    }
                    bean.addProperty("resourceSubType", "");
                    results.add(bean);
                }
            }
            if (withLives) {
                for (JsonObject live : lives(s, tenant(c), c.str("keywords"))) {
                    JsonObject bean = new JsonObject();
                    for (String field : new String[]{"liveTitle", "livePicture", "liveCode", "realName", "liveStartTime",
                            "liveEndTime"}) {
                        bean.addProperty(field, str(live, field));
                    }
                    for (String field : new String[]{"liveStatus", "watchCount", "watchUserCount", "recordVideoWatchCount"}) {
                        bean.addProperty(field, Catalog.num(live, field));
                    }
                    bean.addProperty("liveRoomCode", str(live, "roomCode"));
                    results.add(bean);
                }
            }
            return SmsServer.page(results, c.num("pageNum", 1), c.num("pageSize", 10));
        });
    }

    /** The school of the request (body tenantId, else the user's). */
    static String tenant(SmsServer.Call c) {
        return c.str("tenantId").isEmpty() ? str(c.user, "tenantId") : c.str("tenantId");
    }

    private static List<JsonObject> lives(SmsServer s, String tenantId, String keywords) {
        String key = keywords.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject live : Catalog.objects(s.list("lives"))) {
            if (str(live, "tenantId").equals(tenantId) && str(live, "liveTitle").toLowerCase(Locale.ROOT).contains(key)) {
                lives.add(live);
            }
        }
        return lives;
    }

    /** CourseBean of a school course: bkcourseId is the course the class studies (opened by CourseActivity). */
    private static JsonObject courseBean(SmsServer s, JsonObject bk) {
        JsonObject course = Catalog.itemOrFail(s, str(bk, "courseId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("id", str(bk, "id"));
        bean.addProperty("bkcourseId", str(course, "id"));
        bean.addProperty("bkcourseName", str(bk, "bkcourseName"));
        bean.addProperty("resourceName", str(course, "resourceName"));
        bean.addProperty("resourceDescription", str(course, "resourceDescription"));
        bean.addProperty("coverPhoto", str(course, "coverPhoto"));
        bean.addProperty("createdBy", str(bk, "teacherId"));
        bean.addProperty("teacherName", Catalog.userName(s, str(bk, "teacherId")));
        bean.addProperty("endtime", str(bk, "endtime"));
        bean.addProperty("evaluateScore", String.valueOf(Catalog.score(s, str(course, "id"))));
        bean.addProperty("resourceType", str(course, "resourceType"));
        bean.addProperty("warehouseId", str(bk, "warehouseId"));
        return bean;
    }
}
