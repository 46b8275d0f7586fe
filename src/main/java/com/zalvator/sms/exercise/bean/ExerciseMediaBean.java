/*
 * Holds one audio or video item inside a question: the media file reference, its title and a cover
 * photo. The photo has a getter but no setter, unlike the other two fields.
 */
package com.zalvator.sms.exercise.bean;

/**
 * 题目中的音视频
 */
public class ExerciseMediaBean {

    private String fileMedia;
    private String title;
    /** 封面 */
    private String photo;

    public String getFileMedia() {
        return fileMedia;
    }

    public void setFileMedia(String fileMedia) {
        this.fileMedia = fileMedia;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }
}
