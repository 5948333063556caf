/*
 * Mutable bean holding one server reply, filled through setters. Fields that are never set keep
 * Java defaults (false, null, 0), so a reply that sets no success flag makes isSuccess return
 * false.
 */
package com.alvatix.mamiaomiao.configure;

import java.util.Map;

/**
 * 服务器返回的统一结果, data 为指定类型 T.
 */
public class AppResult2<T> {

    private boolean success;
    private String message;
    private T data;
    private int resultID;
    /**
     * Values are typed Object, so callers must cast each entry they read.
     */
    private Map<String, Object> mapObject;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getResultID() {
        return resultID;
    }

    public void setResultID(int resultID) {
        this.resultID = resultID;
    }

    public Map<String, Object> getMapObject() {
        return mapObject;
    }

    public void setMapObject(Map<String, Object> mapObject) {
        this.mapObject = mapObject;
    }
}
