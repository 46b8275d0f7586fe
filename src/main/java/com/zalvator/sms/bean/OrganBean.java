/*
 * Mutable holder for a school or organization. Its id, name and warehouseId can each be read and
 * replaced through setters, and none of the setters validate their input.
 */
package com.zalvator.sms.bean;

/**
 * 类描述:学校(机构)
 */
public class OrganBean {

    private String id;
    private String name;
    private String warehouseId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
