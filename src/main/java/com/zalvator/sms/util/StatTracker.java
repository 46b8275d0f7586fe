/*
 * Measures how long a page is visible and stores the total as a local stat row. Call start when
 * the page opens, pause and resume around visibility changes, then stop and save. Only the time
 * between a start or resume and the next pause is added. save builds the common fields through
 * VisitTracker.newEntity and inserts the row.
 */
package com.zalvator.sms.util;

import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.entity.StatEntity;

/**
 * 页面停留时长埋点：开始、暂停、继续、结束后保存到本地，由MainActivity定时上报
 */
public class StatTracker {
    private final String userId;
    private final String tenantId;
    private final String className;
    private final String pageName;

    private long startTime;
    private long resumeTime;
    private long duration;
    private boolean running;

    public StatTracker(String userId, String tenantId, String className, String pageName) {
        this.userId = userId;
        this.tenantId = tenantId;
        this.className = className;
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void start() {
        // Resets the total, so calling start again begins a new measurement.
        startTime = System.currentTimeMillis();
        resumeTime = startTime;
        duration = 0;
        running = true;
    }

    public void pause() {
        if (running) {
            // E.g. a start at 10,000 ms and a pause at 25,000 ms add 15,000. A second pause
            // without a resume adds nothing.
            duration += System.currentTimeMillis() - resumeTime;
            running = false;
        }
    }

    public void resume() {
        if (!running) {
            resumeTime = System.currentTimeMillis();
            running = true;
        }
    }

    public void stop() {
        pause();
    }

    /**
     * 保存一条页面停留记录，时长单位秒
     */
    public void save() {
        StatEntity entity = VisitTracker.newEntity(userId, tenantId, "page", startTime);
        entity.string1 = pageName;
        entity.string2 = className;
        // Stored as whole seconds, truncated, so 15,999 ms is stored as "15". Only pause adds
        // time, so stop must run before save.
        entity.int1 = String.valueOf(duration / 1000);
        AppDataBase.getInstance().getStatDao().insert(entity);
    }
}
