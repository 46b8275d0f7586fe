/*
 * Holds three int counters. Being primitives, each reads 0 until set, so a missing value and a
 * real zero look the same. The setters accept any int.
 */
package com.zalvator.sms.bean;

public class LearnCourseInfoBean {

    private int competence;
    private int compliments;
    private int learnSum;

    public int getCompetence() {
        return competence;
    }

    public int getCompliments() {
        return compliments;
    }

    public int getLearnSum() {
        return learnSum;
    }

    public void setCompetence(int competence) {
        this.competence = competence;
    }

    public void setCompliments(int compliments) {
        this.compliments = compliments;
    }

    public void setLearnSum(int learnSum) {
        this.learnSum = learnSum;
    }
}
