/*
 * Builds the requests behind the organ, education and major choices. requestOrganMajor,
 * requestOrgans and requestSave go through WebNetworkApi with UserApi. requestEduMajors and
 * requestLabels go through TokenNetworkApi with ApiCall. Each method puts its fields in a HashMap,
 * converts it with JsonRequestBodies and wraps the call with applySchedulers.
 */
package com.zalvator.sms.login.repository;

import com.zalvator.network.TokenNetworkApi;
import com.zalvator.network.WebNetworkApi;
import com.zalvator.network.body.JsonRequestBodies;
import com.zalvator.sms.api.ApiCall;
import com.zalvator.sms.api.UserApi;
import com.zalvator.sms.bean.EduAndMajorBean;
import com.zalvator.sms.bean.LabelDetailBean;
import com.zalvator.sms.bean.OrganBean;
import com.zalvator.sms.bean.SelectOrganAndMajorBean;
import com.zalvator.sms.login.contract.OrganModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class OrganRepository implements OrganModel {
    /**
     * Takes no input, and the call sends no body.
     */
    public Observable<SelectOrganAndMajorBean> requestOrganMajor() {
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).selectMajor());
    }

    public Observable<List<OrganBean>> requestOrgans(String parentId) {
        Map<String, Object> body = new HashMap<>();
        // The argument is sent as id; a null parentId still puts the key into the map with a null
        // value.
        body.put("id", parentId);
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).selectTenantList(JsonRequestBodies.toRequestBody(body)));
    }

    public Observable<String> requestSave(String userId, int type, String orgId, String edu, String major, String orgName, String eduName, String majorName) {
        Map<String, Object> body = new HashMap<>();
        body.put("ucUserId", userId);
        // The int type is sent as isConfig. The ids and display names travel together, so the
        // server receives both for each choice.
        body.put("isConfig", type);
        body.put("ucTenantId", orgId);
        body.put("educationStage", edu);
        body.put("majorClassId", major);
        body.put("ucTenantName", orgName);
        body.put("educationStageName", eduName);
        body.put("majorName", majorName);
        return WebNetworkApi.getInstance().applySchedulers(
                WebNetworkApi.createService(UserApi.class).addMajor(JsonRequestBodies.toRequestBody(body)));
    }

    public Observable<List<EduAndMajorBean>> requestEduMajors(String resWarehouseId) {
        Map<String, Object> body = new HashMap<>();
        // The label type list always holds the single fixed code 160, and active is the fixed
        // string 10; only the warehouse id varies.
        List<Object> codes = new ArrayList<>();
        codes.add("160");
        body.put("resWarehouseLabelType", codes);
        body.put("resWarehouseId", resWarehouseId);
        body.put("active", "10");
        return TokenNetworkApi.getInstance().applySchedulers(
                TokenNetworkApi.createService(ApiCall.class).getEduAndMajorList(JsonRequestBodies.toRequestBody(body)));
    }

    public Observable<List<LabelDetailBean>> requestLabels(String resWarehouseId, String resWarehouseLabelType) {
        Map<String, Object> body = new HashMap<>();
        // The label code becomes a one-element list under resWarehouseLabelConfigId. The warehouse
        // id is sent as warehouseId, not as resWarehouseId as in requestEduMajors.
        List<Object> codes = new ArrayList<>();
        codes.add(resWarehouseLabelType);
        body.put("resWarehouseLabelConfigId", codes);
        body.put("warehouseId", resWarehouseId);
        return TokenNetworkApi.getInstance().applySchedulers(
                TokenNetworkApi.createService(ApiCall.class).getLabelDetails(JsonRequestBodies.toRequestBody(body)));
    }
}
