/*
 * Plain bean that fastjson fills through these setters. Fields absent from the response keep Java
 * defaults, so success is false, resultID is 0 and the rest are null.
 */
package com.alvatix.mamiaomiao.configure;

import java.util.Map;

/**
 * 服务器返回的统一结果: success, message, data, resultID, mapObject.
 */
public class AppResult {

    private boolean success;
    private String message;
    /**
     * Holds whatever JSON sits under data, so callers must cast or re-parse it into the type they
     * expect.
     */
    private Object data;
    private int resultID;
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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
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
