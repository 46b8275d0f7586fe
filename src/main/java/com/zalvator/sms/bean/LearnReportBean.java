/*
 * Bundles a learning report as three lists: overview records, course status counts and per-day
 * learning times, each with a nested static class as its element type. The outer bean only stores
 * the list references it is given, so each list may be null and is shared with whoever set it. The
 * nested classes are plain holders too, mixing int counts, which default to 0, with String totals
 * that stay raw text.
 */
package com.zalvator.sms.bean;

import java.util.List;

public class LearnReportBean {

    /**
     * 学习概况
     */
    private List<LearnData> appLearnRes;
    /**
     * 课程统计
     */
    private List<LearnCourseStat> appUserCourseStutasRes;
    /**
     * 本周学习统计
     * [{"learnTime":"2018-07-30","learnTimeSum":"01:56:02"}]
     */
    private List<WeekLearnStat> appUserWeekLearnTimeReqs;

    /**
     * Returns the stored list, not a copy. It is null if never set.
     */
    public List<LearnData> getAppLearnRes() {
        return appLearnRes;
    }

    public List<LearnCourseStat> getAppUserCourseStutasRes() {
        return appUserCourseStutasRes;
    }

    public List<WeekLearnStat> getAppUserWeekLearnTimeReqs() {
        return appUserWeekLearnTimeReqs;
    }

    public void setAppLearnRes(List<LearnData> appLearnRes) {
        this.appLearnRes = appLearnRes;
    }

    public void setAppUserCourseStutasRes(List<LearnCourseStat> appUserCourseStutasRes) {
        this.appUserCourseStutasRes = appUserCourseStutasRes;
    }

    public void setAppUserWeekLearnTimeReqs(List<WeekLearnStat> appUserWeekLearnTimeReqs) {
        this.appUserWeekLearnTimeReqs = appUserWeekLearnTimeReqs;
    }

    /**
     * Each field is independent, and nothing derives the weekly day count or the time totals from
     * one another or from the week list.
     */
    public static class LearnData {
        //用以接受 学习概况
        private int userLearnDaySum;
        //用以接受 用户学习课程时间总和
        private String userLearnTimeSum;
        //用以接受 第13个的本周学习天数
        private int userWeekLearnDay;
        //用以接受 每天的学习时长 第一个item
        private String userToDayLearnTime;

        public int getUserLearnDaySum() {
            return userLearnDaySum;
        }

        /**
         * The time total is a String while the day counts are ints, so only the counts default to
         * 0.
         */
        public String getUserLearnTimeSum() {
            return userLearnTimeSum;
        }

        public String getUserToDayLearnTime() {
            return userToDayLearnTime;
        }

        public int getUserWeekLearnDay() {
            return userWeekLearnDay;
        }

        public void setUserLearnDaySum(int userLearnDaySum) {
            this.userLearnDaySum = userLearnDaySum;
        }

        public void setUserLearnTimeSum(String userLearnTimeSum) {
            this.userLearnTimeSum = userLearnTimeSum;
        }

        public void setUserToDayLearnTime(String userToDayLearnTime) {
            this.userToDayLearnTime = userToDayLearnTime;
        }

        public void setUserWeekLearnDay(int userWeekLearnDay) {
            this.userWeekLearnDay = userWeekLearnDay;
        }
    }

    /**
     * [{"selfCourseStatus":1,"sum":12},{}]
     */
    public static class LearnCourseStat {
        /**
         * sum and selfCourseStatus both default to 0, so an entry with no status set reads as
         * status 0.
         */
        private int sum;
        private int selfCourseStatus;

        public int getSelfCourseStatus() {
            return selfCourseStatus;
        }

        public int getSum() {
            return sum;
        }

        public void setSelfCourseStatus(int selfCourseStatus) {
            this.selfCourseStatus = selfCourseStatus;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }
    }

    /**
     * 每天的学习时长 次一item 到 最后一个item
     */
    public static class WeekLearnStat {
        /**
         * Both values stay raw Strings, so any duration arithmetic needs the caller to parse
         * learnTimeSum first.
         */
        private String learnTime;
        private String learnTimeSum;

        public String getLearnTime() {
            return learnTime;
        }

        public String getLearnTimeSum() {
            return learnTimeSum;
        }

        public void setLearnTime(String learnTime) {
            this.learnTime = learnTime;
        }

        public void setLearnTimeSum(String learnTimeSum) {
            this.learnTimeSum = learnTimeSum;
        }
    }
}
