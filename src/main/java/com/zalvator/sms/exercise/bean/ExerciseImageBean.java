/*
 * Serializable pair of an id and a text value named fileImage, with plain getters and setters and
 * no validation; both fields stay null until set.
 */
package com.zalvator.sms.exercise.bean;

import java.io.Serializable;

public class ExerciseImageBean implements Serializable{

    private String fileImage;
    private String id;

    public String getFileImage() {
        return fileImage;
    }

    public String getId() {
        return id;
    }

    public void setFileImage(String fileImage) {
        this.fileImage = fileImage;
    }

    public void setId(String id) {
        this.id = id;
    }
}
