/*
 * Computes a chapter's depth by walking parent ids through a map of chapters keyed by chapter id.
 */
package com.zalvator.sms.util;

import com.zalvator.sms.bean.CourseChapterBean;

import java.util.HashMap;

public class ChapterUtils {
    /**
     * 计算章节层级深度，顶级章节为0
     */
    public static int getChapterLevel(CourseChapterBean chapter, HashMap<String, CourseChapterBean> map) {
        if (chapter.getParentId() == null || "0".equals(chapter.getParentId())) {
            return 0;
        }
        // Adds one per ancestor, so a chapter whose parent is top-level returns 1; every ancestor
        // must be present in the map.
        return 1 + getChapterLevel(findChapter(chapter.getParentId(), map), map);
    }

    public static CourseChapterBean findChapter(String courseChapterId, HashMap<String, CourseChapterBean> map) {
        return map.containsKey(courseChapterId) ? map.get(courseChapterId) : null;
    }
}
