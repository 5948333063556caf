/*
 * Wraps a version check reply: an isSuccess flag, plus a DataBean with the version string, an
 * Android download URL and a list of message lines.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 版本检查的回复。 */
public class NewVersionBean {
    private boolean isSuccess;
    private DataBean data;

    /**
     * The accessor is named isIsSuccess because the field name already begins with "is".
     */
    public boolean isIsSuccess() { return isSuccess; }
    public void setIsSuccess(boolean isSuccess) { this.isSuccess = isSuccess; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String version, androidUrl;
        /**
         * One string per line of text; null when the reply has none.
         */
        private List<String> msg;

        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
        public String getAndroidUrl() { return androidUrl; }
        public void setAndroidUrl(String androidUrl) { this.androidUrl = androidUrl; }
        public List<String> getMsg() { return msg; }
        public void setMsg(List<String> msg) { this.msg = msg; }
    }
}
