/*
 * Holds one live-session record as mutable fields with no logic of its own. Each getter returns
 * the stored value, and each setter overwrites it without checks, conversion or side effects. The
 * int fields start at 0 and can never be null, so an unset flag or count reads the same as an
 * explicit zero. The String fields, including all the times, start null and keep whatever text was
 * set.
 */
package com.zalvator.sms.bean;

public class LiveBean {

    /**
     * anchorFlag, forbidFlag and passwordFlag are ints rather than booleans. This class fixes no
     * allowed values, so any int a caller passes is stored as is.
     */
    private int anchorFlag;
    private String businessAppId;
    private String businessUserId;
    private String createdTime;
    /**
     * No unit is applied to duration here, and it is not derived from liveStartTime and
     * liveEndTime. It changes only through setDuration.
     */
    private int duration;
    private int forbidFlag;
    private String liveCode;
    /**
     * Times are raw strings, so comparing them orders by characters, not by moment. For example,
     * "9:00" sorts after "10:00" because '9' is greater than '1'.
     */
    private String liveEndTime;
    private String livePicture;
    private String liveStartTime;
    /**
     * liveStatus and roomStatus are separate ints, and setting one never changes the other.
     */
    private int liveStatus;
    private String liveSummary;
    private String liveTitle;
    private int liveType;
    private int passwordFlag;
    private String realName;
    /**
     * Counts are Java ints, so they range up to 2147483647. Arithmetic on them that passes that
     * limit wraps to a negative number.
     */
    private int recordVideoWatchCount;
    private int recordVideoWatchUserCount;
    private String roomCode;
    private int roomStatus;
    private int sex;
    private int subscribeUserCount;
    /**
     * userId is an int, while businessUserId and businessAppId are strings. All three are
     * independent, so setting one leaves the others untouched.
     */
    private int userId;
    private int watchCount;
    private int watchUserCount;

    public int getAnchorFlag() {
        return anchorFlag;
    }

    public String getBusinessAppId() {
        return businessAppId;
    }

    public String getBusinessUserId() {
        return businessUserId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getForbidFlag() {
        return forbidFlag;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getLivePicture() {
        return livePicture;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveSummary() {
        return liveSummary;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getPasswordFlag() {
        return passwordFlag;
    }

    public String getRealName() {
        return realName;
    }

    public int getRecordVideoWatchCount() {
        return recordVideoWatchCount;
    }

    public int getRecordVideoWatchUserCount() {
        return recordVideoWatchUserCount;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public int getSex() {
        return sex;
    }

    public int getSubscribeUserCount() {
        return subscribeUserCount;
    }

    public int getUserId() {
        return userId;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getWatchUserCount() {
        return watchUserCount;
    }

    /**
     * Setters run no validation and return nothing. Calling the same setter twice keeps only the
     * last value, and setters may be called in any order.
     */
    public void setAnchorFlag(int anchorFlag) {
        this.anchorFlag = anchorFlag;
    }

    public void setBusinessAppId(String businessAppId) {
        this.businessAppId = businessAppId;
    }

    public void setBusinessUserId(String businessUserId) {
        this.businessUserId = businessUserId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setForbidFlag(int forbidFlag) {
        this.forbidFlag = forbidFlag;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public void setLivePicture(String livePicture) {
        this.livePicture = livePicture;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveSummary(String liveSummary) {
        this.liveSummary = liveSummary;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setPasswordFlag(int passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecordVideoWatchCount(int recordVideoWatchCount) {
        this.recordVideoWatchCount = recordVideoWatchCount;
    }

    public void setRecordVideoWatchUserCount(int recordVideoWatchUserCount) {
        this.recordVideoWatchUserCount = recordVideoWatchUserCount;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSubscribeUserCount(int subscribeUserCount) {
        this.subscribeUserCount = subscribeUserCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setWatchUserCount(int watchUserCount) {
        this.watchUserCount = watchUserCount;
    }
}
