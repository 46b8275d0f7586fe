/*
 * Measures study time for one session and stores it in the local learn_duration table through
 * LearnDurationDao. start and resume open a span, and pause and stop close it and add its length
 * to the session's row. A row is inserted when none is found for this user and session. A
 * startTime of zero means no span is open, so calling pause or stop a second time records nothing
 * more.
 */
package com.zalvator.sms.learn.timer;

import android.os.SystemClock;

import com.zalvator.sms.db.AppDataBase;
import com.zalvator.sms.db.dao.LearnDurationDao;
import com.zalvator.sms.db.entity.LearnDurationBean;
import com.zalvator.sms.util.DateUtils;

/**
 * 课程学习计时：暂停或结束时把本次学习的时长累加到 learn_duration 表，由 MainActivity 上报
 */
public class LearnTimer {
    private final String userId;
    /**本次学习的标识（开始学习的时间）*/
    private final long studyId;
    /**学习日期 yyyy-MM-dd*/
    private final String date;
    /**开始计时的时刻，0 表示未在计时*/
    private long startTime;

    public LearnTimer(String userId) {
        this.userId = userId;
        // The session id is the creation time in milliseconds, and each save looks up its row by
        // this id together with userId.
        this.studyId = DateUtils.getCurrentTimeMillis();
        this.date = DateUtils.getCurrentDate();
    }

    /**
     * 开始计时
     */
    public void start() {
        // Calling start again while a span is open keeps the original start time.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 暂停计时，记录已学习的时长
     */
    public void pause() {
        save();
    }

    /**
     * 继续计时
     */
    public void resume() {
        start();
    }

    /**
     * 结束计时，记录已学习的时长
     */
    public void stop() {
        save();
    }

    private void save() {
        if (startTime == 0) {
            return;
        }
        // elapsedRealtime is monotonic and keeps counting through sleep, so changes to the wall
        // clock do not affect the duration. Example: a start at 1000 and a save at 61000 record
        // 60000 ms.
        long duration = SystemClock.elapsedRealtime() - startTime;
        // Cleared before the database work so the same span cannot be added twice.
        startTime = 0;
        LearnDurationDao dao = AppDataBase.getInstance().getLearnDurationDao();
        //已上报的记录会被删除，此时新增一条
        LearnDurationBean bean = dao.findByUserAndStudyId(userId, studyId);
        if (bean == null) {
            dao.insert(new LearnDurationBean(userId, date, duration, studyId));
        } else {
            // Spans from repeated pause and resume calls in one session add up in the same row's
            // totalTime.
            bean.totalTime += duration;
            dao.update(bean);
        }
    }
}
