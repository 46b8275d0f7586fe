/*
 * Builds an OkHttp request body by turning a parameter map into JSON with Gson and tagging it as
 * UTF-8 JSON.
 */
package com.zalvator.network.body;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 类描述：把请求参数转换为json请求体
 */
public class JsonRequestBodies {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody toRequestBody(Map<String, ?> params) {
        return RequestBody.create(JSON, GSON.toJson(params));
    }
}
