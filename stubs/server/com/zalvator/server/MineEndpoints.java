package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.zalvator.server.Catalog.error;
import static com.zalvator.server.Catalog.str;

/** Mine tab and background work: app update check, file upload, feedback, learning time and usage uploads, AR scan result. */
final class MineEndpoints {
    private MineEndpoints() {
    }

    static void register(SmsServer s) {
        for (JsonObject record : Catalog.objects(s.list("learnRecords"))) {
            if (record.has("daysAgo")) {
                record.addProperty("date", Catalog.day(-record.get("daysAgo").getAsInt()));
                record.remove("daysAgo");
            }
        }

        s.secured("/apisms/config/getAppUpdateInfo", c -> {
            JsonObject latest = s.find("appVersions", "configName", c.str("configName"));
            if (latest == null) {
                throw error(Catalog.NOT_FOUND, "没有该应用的版本信息");
            }
            String current = c.str("versionDisplay");
            int policy = 0; // 0 已是最新
            if (compareVersions(current, str(latest, "versionDisplay")) < 0) {
                policy = compareVersions(current, str(latest, "forceBelow")) < 0 ? 2 : Catalog.num(latest, "updatePolicy");
            }
            String file = str(latest, "file");
            JsonObject info = new JsonObject();
            info.addProperty("filePath", s.url() + "/files/" + file);
            info.addProperty("fileName", file);
            info.addProperty("versionDisplay", str(latest, "versionDisplay"));
            info.addProperty("fileSize", String.valueOf(s.files.containsKey(file) ? s.files.get(file).length : 0));
            info.addProperty("updatePolicy", policy);
            info.addProperty("remark", str(latest, "remark"));
            return info;
        });
        s.secured("/apires/file/upload", c -> {
            String url = s.storeFile(c.str("file").replaceAll("[^\\w.\\-]", "_"), c.files.get("file"));
            JsonObject upload = new JsonObject();
            upload.addProperty("url", url);
            upload.addProperty("userId", c.userId());
            upload.addProperty("bucketName", c.str("bucketName"));
            upload.addProperty("businessType", c.str("businessType"));
            s.list("uploads").add(upload);
            JsonObject bean = new JsonObject();
            bean.addProperty("url", url);
            return bean;
        });
        s.secured("/apisms/feedback/submitFeedback", c -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.newId("fb"));
            for (String field : new String[]{"contactInformation", "feedbackProblem", "versions", "phonetinfo"}) {
                feedback.addProperty(field, c.str(field));
            }
            // 图片地址以逗号分隔
            JsonArray photos = new JsonArray();
            Catalog.strings(c.body, "feedbackPhoto").forEach(photos::add);
            feedback.add("feedbackPhoto", photos);
            s.list("feedback").add(feedback);
            return str(feedback, "id");
        });
        s.secured("/apisms/stat/uploadLearnRecord", c -> {
            JsonObject record = null;
            for (JsonObject r : Catalog.objects(s.list("learnRecords"))) {
                if (str(r, "userId").equals(c.userId()) && str(r, "recordId").equals(c.str("recodId"))) {
                    record = r; // 同一记录重传：覆盖
                }
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", c.userId());
                record.addProperty("recordId", c.str("recodId"));
                s.list("learnRecords").add(record);
            }
            record.addProperty("seconds", c.num("learnTimeNum", 0));
            record.addProperty("date", c.str("time").substring(0, 10));
            return c.str("recodId");
        });
        s.secured("/apisms/stat/uploadUserAnalysis", c -> {
            JsonArray list = c.arr("userAnalysisList");
            s.list("usageStats").addAll(list);
            return String.valueOf(list.size());
        });
        s.open("/apires/scan/scanResInfo", c -> {
            JsonObject book = Catalog.itemOrFail(s, c.str("courseBasicId"));
            JsonObject target = null;
            if (book.has("scanTargets")) {
                for (JsonObject t : Catalog.objects(book.getAsJsonArray("scanTargets"))) {
                    target = str(t, "fileName").equals(c.str("fileName")) ? t : target;
                }
            }
            if (target == null) {
                return null; // 未识别到扫描内容
            }
            JsonObject res = Catalog.res(s, str(target, "res"));
            String subType = str(res, "resourceSubType");
            JsonObject bean = new JsonObject();
            // 0 视频，1 模型，2 网页链接，3 其他
            bean.addProperty("resourceType", "11030".equals(subType) ? 0 : "160".equals(subType) ? 1 : "11100".equals(subType) ? 2 : 3);
            bean.addProperty("resourcePath", res.has("link") ? str(res, "link") : "/files/" + str(res, "file"));
            bean.addProperty("resourceName", str(res, "resourceName"));
            bean.addProperty("resourceId", str(res, "id"));
            bean.addProperty("fileName", res.has("file") ? str(res, "file") : str(res, "resourceName"));
            return bean;
        });
    }

    /** Compares versions like 3.2.0_220108 part by part (numbers). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[._]");
        String[] y = b.split("[._]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && x[i].matches("\\d+") ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && y[i].matches("\\d+") ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }
}
