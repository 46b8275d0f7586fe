/*
 * Carries the parameters of a search as a mutable holder: callers fill it through setters and read
 * it back through getters, with no validation, defaults or derived values. Three nested static
 * types group label filters, extra query parameters and sort order, and the outer object reaches
 * them through queryLabels, queryParams and orderBy. Every field starts as null until set,
 * including the Integer paging fields, so readers must handle null rather than assume zero.
 */
package com.zalvator.sms.bean;

import java.util.List;

public class SearchRequestBean {

    private String appId;
    private String clientType;
    private String keywords;
    private String releaseStatus;
    /**
     * Boxed Integer rather than int, so an unset page number stays null instead of reading as 0.
     * The same holds for pageSize and searchType, and nothing checks that any of them is positive.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Integer searchType;
    private String tenantId;
    /**
     * resWarehouseId and resWarehouseIds are independent fields. Nothing here keeps the single id
     * in step with the list, so a caller may set either, both or neither.
     */
    private String resWarehouseId;
    private String isLive;
    private List<String> applyCategorys;
    private List<String> resWarehouseIds;
    private List<QueryLabelsBean> queryLabels;
    private OrderByBean orderBy;
    private QueryParamsBean queryParams;

    public String getAppId() {
        return appId;
    }

    public List<String> getApplyCategorys() {
        return applyCategorys;
    }

    public String getClientType() {
        return clientType;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getKeywords() {
        return keywords;
    }

    public OrderByBean getOrderBy() {
        return orderBy;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<QueryLabelsBean> getQueryLabels() {
        return queryLabels;
    }

    public QueryParamsBean getQueryParams() {
        return queryParams;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public String getResWarehouseId() {
        return resWarehouseId;
    }

    public List<String> getResWarehouseIds() {
        return resWarehouseIds;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list, or to the one
     * returned by getApplyCategorys, show through in this object. The other list setters behave
     * the same way.
     */
    public void setApplyCategorys(List<String> applyCategorys) {
        this.applyCategorys = applyCategorys;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrderBy(OrderByBean orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryLabels(List<QueryLabelsBean> queryLabels) {
        this.queryLabels = queryLabels;
    }

    public void setQueryParams(QueryParamsBean queryParams) {
        this.queryParams = queryParams;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public void setResWarehouseId(String resWarehouseId) {
        this.resWarehouseId = resWarehouseId;
    }

    public void setResWarehouseIds(List<String> resWarehouseIds) {
        this.resWarehouseIds = resWarehouseIds;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * One label filter entry pairing a label config id with a label type. The no-argument
     * constructor leaves both null, and the two-argument one sets both at once.
     */
    public static class QueryLabelsBean {

        private String resWarehouseLabelConfigId;
        private String warehouseLabelType;

        public QueryLabelsBean() {
        }

        public QueryLabelsBean(String resWarehouseLabelConfigId, String warehouseLabelType) {
            this.resWarehouseLabelConfigId = resWarehouseLabelConfigId;
            this.warehouseLabelType = warehouseLabelType;
        }

        public String getResWarehouseLabelConfigId() {
            return resWarehouseLabelConfigId;
        }

        public String getWarehouseLabelType() {
            return warehouseLabelType;
        }

        public void setResWarehouseLabelConfigId(String resWarehouseLabelConfigId) {
            this.resWarehouseLabelConfigId = resWarehouseLabelConfigId;
        }

        public void setWarehouseLabelType(String warehouseLabelType) {
            this.warehouseLabelType = warehouseLabelType;
        }
    }

    /**
     * Extra query parameters held as plain strings. isSystemGenerate is a String, not a boolean,
     * so this class imposes no true/false format on it.
     */
    public static class QueryParamsBean {

        private String basicType;
        private String resourceType;
        private String isSystemGenerate;

        public QueryParamsBean() {
        }

        public QueryParamsBean(String basicType, String resourceType, String isSystemGenerate) {
            this.basicType = basicType;
            this.resourceType = resourceType;
            this.isSystemGenerate = isSystemGenerate;
        }

        public String getBasicType() {
            return basicType;
        }

        public String getIsSystemGenerate() {
            return isSystemGenerate;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setBasicType(String basicType) {
            this.basicType = basicType;
        }

        public void setIsSystemGenerate(String isSystemGenerate) {
            this.isSystemGenerate = isSystemGenerate;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }
    }

    /**
     * Sort order: the field to sort by and whether the order is descending. isDesc is a Boolean
     * and may be null, which reads as unset rather than false.
     */
    public static class OrderByBean {

        private String field;
        private Boolean isDesc;

        public OrderByBean() {
        }

        public OrderByBean(String field, Boolean isDesc) {
            this.field = field;
            this.isDesc = isDesc;
        }

        /**
         * The accessors are named getDesc and setDesc while the field is isDesc, so
         * JavaBeans-style property lookup sees a property called desc, not isDesc.
         */
        public Boolean getDesc() {
            return isDesc;
        }

        public String getField() {
            return field;
        }

        public void setDesc(Boolean desc) {
            isDesc = desc;
        }

        public void setField(String field) {
            this.field = field;
        }
    }
}
