/*
 * Supplies shared helpers over the JSON lists held by SmsServer. Field readers turn a missing or
 * JSON-null value into "" or 0, and dates use the yyyy-MM-dd HH:mm:ss pattern. Catalogue items and
 * resources are looked up by id, and nested section trees are walked depth first. Other helpers
 * build file and section beans from resource records, match items against the label tree and
 * average evaluation scores. A search filters and optionally sorts the "catalog" list. Callers
 * pass the SmsServer instance into each helper, and the lists come straight from s.list.
 */
package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The resource warehouse shared by the endpoints: catalogue items (textbooks basicType 210 / resourceType 12010,
 * courses 120 / 120) with their section trees, the leaf resources ("res") and their files, the catalogue search,
 * and the errors and dates every area uses.
 */
final class Catalog {
    static final int BAD_REQUEST = 30001;
    static final int NOT_FOUND = 30002;
    static final int NO_PERMISSION = 30003;
    static final int TASK_ENDED = 30006;

    private Catalog() {
    }

    // ---------- plain helpers ----------

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static List<String> strings(JsonObject o, String field) {
        List<String> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(x.getAsString());
            }
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            list.addAll(Arrays.asList(e.getAsString().split(",")));
        }
        return list;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    static SmsServer.ApiError error(int code, String message) {
        return new SmsServer.ApiError(code, message);
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static long parse(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /** yyyy-MM-dd of today plus the given days. */
    static String day(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    /** The JSON body's page: PageBaseBean{content}. */
    static JsonObject pageBean(JsonArray all, int pageNum, int pageSize) {
        JsonObject page = new JsonObject();
        page.add("content", SmsServer.page(all, pageNum, pageSize));
        return page;
    }

    // ---------- catalogue items ----------

    static JsonObject item(SmsServer s, String id) {
        return s.find("catalog", "id", id);
    }

    static JsonObject itemOrFail(SmsServer s, String id) {
        JsonObject item = item(s, id);
        if (item == null) {
            throw error(NOT_FOUND, "资源不存在");
        }
        return item;
    }

    static boolean isTextbook(JsonObject item) {
        return "12010".equals(str(item, "resourceType"));
    }

    /** 1 when the user's school may use the item. */
    static int competence(JsonObject item, JsonObject user) {
        return user != null && strings(item, "authorizedTenants").contains(str(user, "tenantId")) ? 1 : 0;
    }

    static JsonObject res(SmsServer s, String id) {
        return s.find("res", "id", id);
    }

    /** Every section of the item (or below the section), depth first (chapters before their sections). */
    static List<JsonObject> sections(JsonObject node) {
        List<JsonObject> all = new ArrayList<>();
        addSections(node.getAsJsonArray(node.has("sections") ? "sections" : "children"), all);
        return all;
    }

    private static void addSections(JsonArray sections, List<JsonObject> all) {
        if (sections == null) {
            return;
        }
        for (JsonElement e : sections) {
            all.add(e.getAsJsonObject());
            addSections(e.getAsJsonObject().getAsJsonArray("children"), all);
        }
    }

    static boolean isLeaf(JsonObject section) {
        return !section.has("children") || section.getAsJsonArray("children").size() == 0;
    }

    static JsonObject section(JsonObject item, String sectionId) {
        for (JsonObject section : sections(item)) {
            if (str(section, "id").equals(sectionId)) {
                return section;
            }
        }
        return null;
    }

    /** The ids of the section and of all sections below it. */
    static Set<String> subtree(JsonObject section) {
        Set<String> ids = new HashSet<>();
        ids.add(str(section, "id"));
        for (JsonObject child : sections(section)) {
            ids.add(str(child, "id"));
        }
        return ids;
    }

    /** The resource ids of the item's sections (or of the sections below the section), in reading order. */
    static List<String> resIds(JsonObject node) {
        List<String> ids = new ArrayList<>();
        for (JsonObject section : sections(node)) {
            ids.addAll(strings(section, "res"));
        }
        return ids;
    }

    /** The id of the section that holds the resource, or "". */
    static String sectionOf(JsonObject item, String resId) {
        for (JsonObject section : sections(item)) {
            if (strings(section, "res").contains(resId)) {
                return str(section, "id");
            }
        }
        return "";
    }

    /** The chapter (top level section) a section belongs to. */
    static String chapterOf(JsonObject item, String sectionId) {
        for (JsonElement e : item.getAsJsonArray("sections")) {
            if (subtree(e.getAsJsonObject()).contains(sectionId)) {
                return str(e.getAsJsonObject(), "id");
            }
        }
        return "";
    }

    // ---------- resources and files ----------

    /** The resource type of a subtype: 150 AR, 130 tests, 110 media and documents. */
    static String resourceType(String subType) {
        return "160".equals(subType) ? "150" : subType.startsWith("130") ? "130" : "110";
    }

    /** A file record: {id, resBasicId, url, fileName, fileType, fileSize (KB)}. */
    static JsonObject file(SmsServer s, String ownerId, String fileId, String name, String fileType) {
        JsonObject f = new JsonObject();
        byte[] content = s.files.get(name);
        f.addProperty("id", fileId);
        f.addProperty("resBasicId", ownerId);
        f.addProperty("url", "/files/" + name);
        f.addProperty("fileName", name);
        f.addProperty("fileType", fileType);
        f.addProperty("fileSize", content == null ? 0.0 : Math.round(content.length / 10.0) / 100.0);
        return f;
    }

    /** The files of a leaf resource: main file 10 (or link 40), cover 30 (video cover 50). */
    static JsonArray files(SmsServer s, JsonObject res) {
        JsonArray files = new JsonArray();
        String id = str(res, "id");
        if (res.has("file")) {
            files.add(file(s, id, "f-" + id, str(res, "file"), "10"));
        }
        if (res.has("link")) {
            JsonObject link = new JsonObject();
            link.addProperty("id", "l-" + id);
            link.addProperty("resBasicId", id);
            link.addProperty("url", str(res, "link"));
            link.addProperty("fileName", str(res, "resourceName"));
            link.addProperty("fileType", "40");
            link.addProperty("fileSize", 0.0);
            files.add(link);
        }
        if (res.has("cover")) {
            files.add(file(s, id, "c-" + id, str(res, "cover"), "11030".equals(str(res, "resourceSubType")) ? "50" : "30"));
        }
        return files;
    }

    /** BookDetailSectionBean.ResourceBean of a resource. */
    static JsonObject resBean(SmsServer s, JsonObject res) {
        String id = str(res, "id");
        String subType = str(res, "resourceSubType");
        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("resBasicId", id);
        bean.addProperty("resourceName", str(res, "resourceName"));
        bean.addProperty("resourceSubType", subType);
        bean.addProperty("resourceType", resourceType(subType));
        bean.add("resMultipleBasicFile", files(s, res));
        if (res.has("file")) {
            String name = str(res, "file");
            bean.addProperty("resBasicFileId", "f-" + id);
            bean.addProperty("url", "/files/" + name);
            bean.addProperty("skillSize", String.valueOf(s.files.containsKey(name) ? s.files.get(name).length : 0));
        } else if (res.has("link")) {
            bean.addProperty("url", str(res, "link"));
        }
        if (res.has("cover")) {
            bean.addProperty("coverPhoto", "/files/" + str(res, "cover"));
        }
        return bean;
    }

    /**
     * BookDetailSectionBean tree of sections: {id, name, sectionName, sortNumber, parentId, child}; the resources of a
     * section go to resourceList (textbook reading) or, with their content-type classification, to sectionResourceList
     * (course contents).
     */
    static JsonArray sectionBeans(SmsServer s, JsonArray sections, String parentId, boolean course) {
        JsonArray beans = new JsonArray();
        int sort = 1;
        for (JsonObject section : objects(sections)) {
            String id = str(section, "id");
            JsonObject bean = new JsonObject();
            bean.addProperty("id", id);
            bean.addProperty("name", str(section, "name"));
            bean.addProperty("sectionName", str(section, "name"));
            bean.addProperty("sortNumber", String.valueOf(sort++));
            bean.addProperty("parentId", parentId);
            JsonArray resources = new JsonArray();
            for (String resId : strings(section, "res")) {
                JsonObject res = res(s, resId);
                JsonObject resBean = resBean(s, res);
                if (course) {
                    JsonArray classification = new JsonArray();
                    JsonObject cls = new JsonObject();
                    cls.addProperty("classificationId", num(res, "classification"));
                    classification.add(cls);
                    resBean.add("classificationRes", classification);
                }
                resources.add(resBean);
            }
            bean.add(course ? "sectionResourceList" : "resourceList", resources);
            bean.add("child", section.has("children")
                    ? sectionBeans(s, section.getAsJsonArray("children"), id, course) : new JsonArray());
            beans.add(bean);
        }
        return beans;
    }

    /** The item's own files: cover 30 and, for AR textbooks, the scan config 20. */
    static JsonArray headFiles(SmsServer s, JsonObject item) {
        JsonArray files = new JsonArray();
        String id = str(item, "id");
        String cover = str(item, "coverPhoto");
        if (!cover.isEmpty()) {
            files.add(file(s, id, "c-" + id, cover.substring("/files/".length()), "30"));
        }
        if (item.has("scanConfig")) {
            files.add(file(s, id, "s-" + id, str(item, "scanConfig"), "20"));
        }
        return files;
    }

    // ---------- labels, scores, catalogue beans ----------

    /** Whether the item carries the label or a label below it in the label tree. */
    static boolean hasLabel(SmsServer s, JsonObject item, String labelId) {
        Set<String> accepted = new HashSet<>();
        collect(findLabel(s.list("labels"), labelId), accepted);
        accepted.add(labelId);
        for (String label : strings(item, "labels")) {
            if (accepted.contains(label)) {
                return true;
            }
        }
        return false;
    }

    /** The label of the id in the label trees, or null. */
    static JsonObject findLabel(JsonArray labels, String id) {
        for (JsonElement e : labels) {
            JsonObject label = e.getAsJsonObject();
            if (id.equals(str(label, "id"))) {
                return label;
            }
            if (label.has("child")) {
                JsonObject found = findLabel(label.getAsJsonArray("child"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(JsonObject label, Set<String> ids) {
        if (label == null) {
            return;
        }
        ids.add(str(label, "id"));
        if (label.has("child")) {
            for (JsonElement e : label.getAsJsonArray("child")) {
                collect(e.getAsJsonObject(), ids);
            }
        }
    }

    static List<JsonObject> evaluations(SmsServer s, String resBasicId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : objects(s.list("evaluations"))) {
            if (str(e, "resBasicId").equals(resBasicId)) {
                list.add(e);
            }
        }
        return list;
    }

    /** The mean score of the item's evaluations, one decimal ("0.0" without any). */
    static double score(SmsServer s, String resBasicId) {
        List<JsonObject> list = evaluations(s, resBasicId);
        double sum = 0;
        for (JsonObject e : list) {
            sum += num(e, "score");
        }
        return list.isEmpty() ? 0 : Math.round(sum * 10 / list.size()) / 10.0;
    }

    /** How many users study the course (joined self courses). */
    static int learnSum(SmsServer s, String courseId) {
        int n = 0;
        for (JsonObject sc : objects(s.list("selfCourses"))) {
            if (str(sc, "courseId").equals(courseId)) {
                n++;
            }
        }
        return n;
    }

    /** ResourceBean / SearchResultBean of a catalogue item: what the lists show of it. */
    static JsonObject resourceBean(JsonObject item) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"id", "resourceName", "resourceDescription", "coverPhoto", "rightCopyrightGroup"}) {
            bean.addProperty(field, str(item, field));
        }
        return bean;
    }

    // ---------- catalogue search (SearchRequestBean) ----------

    /**
     * The catalogue items matching a SearchRequestBean body: releaseStatus, warehouse(s), keywords,
     * queryParams (basicType, resourceType list), queryLabels, searchType 3 (only what the user's school may use),
     * then orderBy (a number field such as viewCount).
     */
    static List<JsonObject> search(SmsServer s, JsonObject body, JsonObject user) {
        JsonObject params = body.has("queryParams") && body.get("queryParams").isJsonObject()
                ? body.getAsJsonObject("queryParams") : new JsonObject();
        String basicType = str(params, "basicType");
        List<String> resourceTypes = strings(params, "resourceType");
        List<String> warehouses = strings(body, "resWarehouseIds");
        if (warehouses.isEmpty() && !str(body, "resWarehouseId").isEmpty()) {
            warehouses.add(str(body, "resWarehouseId"));
        }
        String keywords = str(body, "keywords").trim().toLowerCase(Locale.ROOT);
        List<String> queryLabels = new ArrayList<>();
        if (body.has("queryLabels") && body.get("queryLabels").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("queryLabels")) {
                queryLabels.add(str(e.getAsJsonObject(), "resWarehouseLabelConfigId"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : objects(s.list("catalog"))) {
            if (!str(body, "releaseStatus").isEmpty() && !str(body, "releaseStatus").equals(str(item, "releaseStatus"))
                    || !warehouses.isEmpty() && !warehouses.contains(str(item, "resWarehouseId"))
                    || !basicType.isEmpty() && !basicType.equals(str(item, "basicType"))
                    || !resourceTypes.isEmpty() && !resourceTypes.contains(str(item, "resourceType"))
                    || !keywords.isEmpty() && !str(item, "resourceName").toLowerCase(Locale.ROOT).contains(keywords)
                    || "3".equals(str(body, "searchType")) && competence(item, user) != 1) {
                continue;
            }
            boolean labelsOk = true;
            for (String label : queryLabels) {
                labelsOk &= hasLabel(s, item, label);
            }
            if (labelsOk) {
                found.add(item);
            }
        }
        JsonObject orderBy = body.has("orderBy") && body.get("orderBy").isJsonObject() ? body.getAsJsonObject("orderBy") : null;
        if (orderBy != null && !str(orderBy, "field").isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparingInt(item -> num(item, str(orderBy, "field")));
            found.sort("true".equals(str(orderBy, "isDesc")) ? order.reversed() : order);
        }
        return found;
    }
}
