/*
 * A LitePal record holding one posted request: the address it went to, the JSON parameters
 * submitted and the JSON response received. Extending DataSupport lets LitePal save and query
 * these three strings as table columns.
 */
package com.alvatix.mamiaomiao.cache;

import org.litepal.crud.DataSupport;

/**
 * 发布的数据支持保存到缓存里面
 */
public class PostCacheData extends DataSupport {

    private String address;//发布的地址
    private String parames;     //提交的json数据
    private String response;      //post反馈的json数据

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParames() {
        return parames;
    }

    public void setParames(String parames) {
        this.parames = parames;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
