package com.zalvator.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.zalvator.network.BaseResponse;
import com.zalvator.network.exception.ApiException;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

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

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static GsonConverterFactory2 create() {
        return new GsonConverterFactory2(new Gson());
    }

    private GsonConverterFactory2(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter<>(gson, adapter, isBaseResponse(type));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }

    private static boolean isBaseResponse(Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw == BaseResponse.class;
    }

    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        private final boolean checkCode;

        ResponseConverter(Gson gson, TypeAdapter<T> adapter, boolean checkCode) {
            this.gson = gson;
            this.adapter = adapter;
            this.checkCode = checkCode;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            T result;
            try {
                JsonReader jsonReader = gson.newJsonReader(value.charStream());
                result = adapter.read(jsonReader);
            } finally {
                value.close();
            }
            if (checkCode) {
                BaseResponse<?> response = (BaseResponse<?>) result;
                switch (response.getCode()) {
                    case CODE_SUCCESS:
                        if (response.getData() == null) {
                            throw new ApiException.EmptyDataException();
                        }
                        break;
                    case CODE_TOKEN_INVALID:
                        throw new ApiException.TokenInvalidException();
                    case CODE_LOGIN_INVALID:
                        throw new ApiException.ResultCodeException();
                    default:
                        throw new ApiException.ServerErrorException(response.getCode(), response.getMessage());
                }
            }
            return result;
        }
    }

    static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
