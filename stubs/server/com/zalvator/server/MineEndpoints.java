package com.zalvator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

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
            info.addProperty("filePath", s.fullUrl("/files/" + file));
            info.addProperty("fileName", file);
            info.addProperty("versionDisplay", str(latest, "versionDisplay"));
            info.addProperty("fileSize", String.valueOf(s.files.containsKey(file) ? s.files.get(file).length : 0));
            info.addProperty("updatePolicy", policy);
            info.addProperty("remark", str(latest, "remark"));
            return info;
        });
        s.secured("/apires/file/upload", c -> {
            byte[] content = c.files.get("file");
            if (content == null || content.length == 0) {
                throw error(Catalog.BAD_REQUEST, "请选择要上传的文件");
            }
            String name = c.str("file").replaceAll("[^\\w.\\-]", "_");
            String url = s.storeFile(name.isEmpty() ? "upload" : name, content);
            JsonObject upload = new JsonObject();
            upload.addProperty("url", url);
            upload.addProperty("userId", c.userId());
            upload.addProperty("bucketName", c.str("bucketName"));
            upload.addProperty("businessType", c.str("businessType"));
            upload.addProperty("size", content.length);
            upload.addProperty("time", Catalog.now());
            s.list("uploads").add(upload);
            JsonObject bean = new JsonObject();
            bean.addProperty("url", url);
            return bean;
        });
        s.secured("/apisms/feedback/submitFeedback", c -> {
            String problem = c.str("feedbackProblem").trim();
            if (problem.isEmpty()) {
                throw error(Catalog.BAD_REQUEST, "请描述您遇到的问题或建议");
            }
            if (problem.length() > 500 || c.str("contactInformation").length() > 50) {
                throw error(Catalog.BAD_REQUEST, problem.length() > 500 ? "问题描述不能超过500字" : "联系方式不能超过50字");
            }
            List<String> photos = Catalog.strings(c.body, "feedbackPhoto");
            if (photos.size() > 3) {
                throw error(Catalog.BAD_REQUEST, "最多上传3张图片");
            }
            JsonArray photoList = new JsonArray();
            for (String photo : photos) {
                if (!s.files.containsKey(photo.substring(photo.indexOf("/files/") + "/files/".length()))) {
                    throw error(Catalog.BAD_REQUEST, "图片未上传成功，请重新上传");
                }
                photoList.add(photo);
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.newId("fb"));
            feedback.addProperty("userId", c.userId());
            feedback.addProperty("contactInformation", c.str("contactInformation"));
            feedback.add("feedbackPhoto", photoList);
            feedback.addProperty("feedbackProblem", problem);
            feedback.addProperty("versions", c.str("versions"));
            feedback.addProperty("phonetinfo", c.str("phonetinfo"));
            feedback.addProperty("createdTime", Catalog.now());
            s.list("feedback").add(feedback);
            return str(feedback, "id");
        });
        s.secured("/apisms/stat/uploadLearnRecord", c -> {
            String date = c.str("time");
            String seconds = c.str("learnTimeNum");
            if (!date.matches("\\d{4}-\\d{2}-\\d{2}.*") || !seconds.matches("\\d+(\\.0+)?")) {
                throw error(Catalog.BAD_REQUEST, "学习记录格式不正确");
            }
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
            record.addProperty("date", date.substring(0, 10));
            return c.str("recodId");
        });
        s.secured("/apisms/stat/uploadUserAnalysis", c -> {
            JsonArray list = c.arr("userAnalysisList");
            if (list.size() == 0) {
                throw error(Catalog.BAD_REQUEST, "没有要上传的统计数据");
            }
            for (JsonElement e : list) {
                JsonObject stat = e.getAsJsonObject().deepCopy();
                stat.addProperty("uploadUserId", c.userId());
                stat.addProperty("receivedTime", Catalog.now());
                s.list("usageStats").add(stat);
            }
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
