/*
 * Network error types: a checked exception that wraps a cause with an error code, plus unchecked
 * exceptions the response converter throws for server errors, invalid tokens, logins replaced
 * elsewhere and empty data.
 */
package com.zalvator.network.exception;

/**
 * 类描述：网络请求的统一异常，code 为错误码，message 为给用户看的提示
 */
public class ApiException extends Exception {
    /**
     * This message is a separate field from the Throwable message, and this constructor leaves it
     * null.
     */
    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * 服务端返回的业务错误
     */
    public static class ServerErrorException extends RuntimeException {
        public int code;
        public String message;

        public ServerErrorException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 令牌无效或已过期
     */
    public static class TokenInvalidException extends RuntimeException {
    }

    /**
     * 结果码表示登录已失效（账号在别处登录）
     */
    public static class ResultCodeException extends RuntimeException {
    }

    /**
     * 请求成功但没有数据
     */
    public static class EmptyDataException extends RuntimeException {
    }
}
