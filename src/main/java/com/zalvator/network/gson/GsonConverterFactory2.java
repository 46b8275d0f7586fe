/*
 * Retrofit converter factory that reuses the standard Gson converters but adds a result-code check
 * for BaseResponse replies. Replies of any other type pass through unchanged. A BaseResponse is
 * decoded first, then checkCode returns it only for code 200 with non-null data and throws a
 * matching ApiException subclass otherwise. Request bodies go to Gson unchanged.
 */
package com.zalvator.network.gson;

import com.zalvator.network.BaseResponse;
import com.zalvator.network.exception.ApiException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述：自定义的gson转换器，解析 BaseResponse 并按结果码抛出对应的 ApiException
 */
public class GsonConverterFactory2 extends Converter.Factory {
    /** 成功 */
    public static final int CODE_SUCCESS = 200;
    /** 令牌无效或已过期 */
    public static final int CODE_TOKEN_INVALID = 30004;
    /** 登录已失效（账号在别处登录） */
    public static final int CODE_LOGIN_INVALID = 30005;

    /**
     * Delegate that does the actual JSON reading and writing.
     */
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create();

    public static GsonConverterFactory2 create() {
        return new GsonConverterFactory2();
    }

    private GsonConverterFactory2() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter<ResponseBody, ?> converter = gsonFactory.responseBodyConverter(type, annotations, retrofit);
        if (!isBaseResponse(type)) {
            return converter;
        }
        // Wraps the Gson converter so every decoded BaseResponse passes through checkCode before
        // reaching the caller.
        return value -> checkCode((BaseResponse<?>) converter.convert(value));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    private static boolean isBaseResponse(Type type) {
        // Example: BaseResponse<User> is a ParameterizedType whose raw type is BaseResponse, so it
        // matches; a raw BaseResponse matches directly; a subclass of BaseResponse does not.
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw == BaseResponse.class;
    }

    private static BaseResponse<?> checkCode(BaseResponse<?> response) {
        switch (response.getCode()) {
            case CODE_SUCCESS:
                // A code of 200 without data is treated as an error, so callers never get a
                // successful reply with null data.
                if (response.getData() == null) {
                    throw new ApiException.EmptyDataException();
                }
                return response;
            case CODE_TOKEN_INVALID:
                // Codes 30004 and 30005 map to their own exceptions, so callers can handle an
                // expired token and a login replaced elsewhere apart from ordinary errors.
                throw new ApiException.TokenInvalidException();
            case CODE_LOGIN_INVALID:
                throw new ApiException.ResultCodeException();
            default:
                // Example: code 500 with a message becomes a ServerErrorException that carries
                // both.
                throw new ApiException.ServerErrorException(response.getCode(), response.getMessage());
        }
    }
}
