package com.zalvator.sms.bean;

public class BookshelfBean {
    /**
     * An int, so it reads 0 when never set.
     */
    private int competence;
    private String courseId;
    private String id;
    private String resCoverPhoto;
    private String resName;
    private String rightCopyrightGroup;
    /**
     * Both flags default to false and are independent of each other and of the other fields.
     */
    private boolean select;
    private boolean isAdd;

    public int getCompetence() {
        return competence;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getId() {
        return id;
    }

    public String getResCoverPhoto() {
        return resCoverPhoto;
    }

    public String getResName() {
        return resName;
    }

    public String getRightCopyrightGroup() {
        return rightCopyrightGroup;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Under JavaBeans naming, isAdd() and setAdd() describe a property called add.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setCompetence(int competence) {
        this.competence = competence;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResCoverPhoto(String resCoverPhoto) {
        this.resCoverPhoto = resCoverPhoto;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setRightCopyrightGroup(String rightCopyrightGroup) {
        this.rightCopyrightGroup = rightCopyrightGroup;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
