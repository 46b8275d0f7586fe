/*
 * Holds a single result record as a serializable, mutable object: a resource's name, type, subtype
 * and description, plus live-session details such as title, status, picture, times, room and
 * codes, and several counts. It has only getters and setters with no checks or conversions, so
 * whatever a caller sets comes back unchanged.
 */
package com.zalvator.sms.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so every field must itself be serializable; all of them are String or
 * int, which meets that.
 */
public class SearchResultBean implements Serializable {

    private String coverPhoto;
    private String id;
    /**
     * A primitive int, not Integer: an unset status defaults to 0, so a real 0 cannot be told
     * apart from a value that was never set. The same applies to watchCount, watchUserCount and
     * recordVideoWatchCount.
     */
    private int liveStatus;
    private String liveTitle;
    private String realName;
    private String resourceDescription;
    private String resourceName;
    private String resourceSubType;
    private String resourceType;
    private String rightCopyrightGroup;
    /**
     * watchCount, watchUserCount and recordVideoWatchCount are stored separately. Nothing here
     * derives one from another or keeps them consistent.
     */
    private int watchCount;

    private String livePicture;
    private int watchUserCount;
    /**
     * Start and end times are kept as raw strings. No parsing, format check or ordering between
     * them happens here, so liveEndTime may come before liveStartTime, or be empty.
     */
    private String liveStartTime;
    private String liveEndTime;
    private String liveRoomCode;
    private int recordVideoWatchCount;
    private String liveCode;

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getId() {
        return id;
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

    public String getLiveRoomCode() {
        return liveRoomCode;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getRealName() {
        return realName;
    }

    public int getRecordVideoWatchCount() {
        return recordVideoWatchCount;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceSubType() {
        return resourceSubType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getRightCopyrightGroup() {
        return rightCopyrightGroup;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getWatchUserCount() {
        return watchUserCount;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setLiveRoomCode(String liveRoomCode) {
        this.liveRoomCode = liveRoomCode;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecordVideoWatchCount(int recordVideoWatchCount) {
        this.recordVideoWatchCount = recordVideoWatchCount;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceSubType(String resourceSubType) {
        this.resourceSubType = resourceSubType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setRightCopyrightGroup(String rightCopyrightGroup) {
        this.rightCopyrightGroup = rightCopyrightGroup;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setWatchUserCount(int watchUserCount) {
        this.watchUserCount = watchUserCount;
    }
}
