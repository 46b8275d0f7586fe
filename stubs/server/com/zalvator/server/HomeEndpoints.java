package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.zalvator.server.Catalog.str;

/** Home tab: lives, the user's school courses, the AR textbook catalogue and the search of textbooks and lives. */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(SmsServer s) {
        s.secured("/apisms/live/getLiveList", c ->
                SmsServer.page(lives(s, tenant(c), ""), c.num("pageNum", 1), c.num("pageSize", 10)));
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
            for (JsonObject item : Catalog.search(s, c.body, c.user)) {
                beans.add(Catalog.resourceBean(item));
            }
            return Catalog.pageBean(beans, c.num("pageNum", 1), c.num("pageSize", 10));
        });
        s.secured("/apisms/search/search", c -> {
            // 资源类型 12010 教材，200 直播；搜索只给已上架的教材
            JsonObject released = c.body.deepCopy();
            released.addProperty("releaseStatus", "20");
            JsonArray results = new JsonArray();
            for (JsonObject item : Catalog.search(s, released, c.user)) {
                results.add(Catalog.resourceBean(item));
            }
            if (Catalog.strings(c.body.getAsJsonObject("queryParams"), "resourceType").contains("200")) {
                results.addAll(lives(s, tenant(c), c.str("keywords")));
            }
            return SmsServer.page(results, c.num("pageNum", 1), c.num("pageSize", 10));
        });
    }

    /** The school of the request (body tenantId, else the user's). */
    static String tenant(SmsServer.Call c) {
        return c.str("tenantId").isEmpty() ? str(c.user, "tenantId") : c.str("tenantId");
    }

    /** LiveBean / SearchResultBean of the school's lives whose title holds the keywords. */
    private static JsonArray lives(SmsServer s, String tenantId, String keywords) {
        String key = keywords.trim().toLowerCase(Locale.ROOT);
        JsonArray lives = new JsonArray();
        for (JsonObject live : Catalog.objects(s.list("lives"))) {
            if (str(live, "tenantId").equals(tenantId) && str(live, "liveTitle").toLowerCase(Locale.ROOT).contains(key)) {
                JsonObject bean = live.deepCopy();
                bean.remove("tenantId");
                lives.add(bean);
            }
        }
        return lives;
    }

    /** CourseBean of a school course: bkcourseId is the course the class studies (opened by CourseActivity). */
    private static JsonObject courseBean(SmsServer s, JsonObject bk) {
        JsonObject course = Catalog.itemOrFail(s, str(bk, "courseId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("bkcourseId", str(course, "id"));
        bean.addProperty("bkcourseName", str(bk, "bkcourseName"));
        bean.addProperty("coverPhoto", str(course, "coverPhoto"));
        bean.addProperty("teacherName", str(s.find("teachers", "id", str(bk, "teacherId")), "realName"));
        bean.addProperty("endtime", str(bk, "endtime"));
        bean.addProperty("warehouseId", str(bk, "warehouseId"));
        return bean;
    }
}
