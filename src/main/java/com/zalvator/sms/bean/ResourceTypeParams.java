/*
 * Carries a resource type and subtype as two independent strings. Both start null, and the setters
 * store whatever is passed, including null.
 */
package com.zalvator.sms.bean;

public class ResourceTypeParams {

    private String resourceSubType;
    private String resourceType;


    public String getResourceSubType() {
        return resourceSubType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceSubType(String resourceSubType) {
        this.resourceSubType = resourceSubType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
