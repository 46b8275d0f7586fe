/*
 * Pairs an int competence, 0 when unset, with a resState string that stays null until set.
 */
package com.zalvator.sms.bean;

public class ResStatusBean {

    private int competence;
    private String resState;

    public int getCompetence() {
        return competence;
    }

    public String getResState() {
        return resState;
    }

    public void setCompetence(int competence) {
        this.competence = competence;
    }

    public void setResState(String resState) {
        this.resState = resState;
    }
}
