/*
 * Envelope for server replies, filled by Gson: an int result code, a message and a typed data
 * payload, exposed through getters only.
 */
package com.zalvator.network;

/**
 * 类描述：服务端统一返回格式 {"code":200,"message":"...","data":{...}}
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
