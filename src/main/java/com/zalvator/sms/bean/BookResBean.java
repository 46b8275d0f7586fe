/*
 * A flat record of a resource's id, name, type and subtype. BookResPresenter2 passes a list of
 * these unchanged to showBookResList.
 */
package com.zalvator.sms.bean;

public class BookResBean {


    private String id;
    private String resourceName;
    /**
     * The type and subtype are free text; nothing here checks them against known values.
     */
    private String resourceSubType;
    private String resourceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceSubType() {
        return resourceSubType;
    }

    public void setResourceSubType(String resourceSubType) {
        this.resourceSubType = resourceSubType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
