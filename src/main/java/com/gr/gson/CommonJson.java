/*
 * Holds a server response whose status, info and data fields Gson fills. fromJson builds the type
 * CommonJson<clazz> at runtime, which tells Gson what class to use for data, since the T of a
 * generic call is not known when the program runs.
 */
package com.gr.gson;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 通用的服务器响应: {"status":..,"info":..,"data":{..}}, data 解析为 T
 */
public class CommonJson<T> {

    private String status;
    private String info;
    private T data;

    public static <T> CommonJson<T> fromJson(String json, Class<T> clazz) {
        // A new Gson is created on every call. Fields missing from the JSON stay null.
        return new Gson().fromJson(json, type(CommonJson.class, clazz));
    }

    /** The type Owner<arg> that Gson reads the response as. */
    static ParameterizedType type(final Class raw, final Type arg) {
        // Only the raw class and its single type argument matter to Gson here. The owner is null
        // because neither class is nested.
        return new ParameterizedType() {
            public Type[] getActualTypeArguments() {
                return new Type[]{arg};
            }

            public Type getRawType() {
                return raw;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
