/*
 * Each public method builds a request body (JSON, form or multipart) and hands it to one private
 * post. post rewrites the host through target, adds the saved token header and enqueues the call
 * on a single shared client. Responses come back on the main thread through OKHttpUICallback,
 * parsed into the callback's generic type. JSON and form requests wrap the callback in
 * OKHttpUICallback2; uploads wrap it in OKHttpUICallback.
 */
package com.alvatix.mamiaomiao.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.utils.MySharedPreference;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求: JSON, 表单与文件上传的 POST, 每个请求带上登录 token; 设置了系统属性 mmm.server 时
 * 请求发往该地址 (保留路径与参数).
 */
public class OkHttpManger {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
    private static final OkHttpManger instance = new OkHttpManger();
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpManger getInstance() {
        return instance;
    }

    /** 以 JSON 提交参数, params 可为 null */
    public void postJsonRx(String url, OKHttpUICallback2.ResultCallback callback, Map<String, ?> params) {
        // Map values are serialised by fastjson, so nested maps and beans become nested JSON
        // objects.
        String json = params == null ? "{}" : JSON.toJSONString(params);
        post(url, RequestBody.create(JSON_TYPE, json), new OKHttpUICallback2(callback));
    }

    /** 以表单提交参数, params 可为 null */
    public void postRx(Context context, String url, OKHttpUICallback2.ResultCallback callback, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // Null values are dropped rather than sent as the text "null". Other values go
                // through String.valueOf, so 3 becomes "3".
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        post(url, form.build(), new OKHttpUICallback2(callback));
    }

    /** 上传一个文件 (字段名 fileKey) 和表单参数 */
    public void uploadFileAndParams(String fileKey, String url, File file, OKHttpUICallback.ResultCallback callback, Map<String, ?> params) {
        upload(url, new String[]{file.getPath()}, new String[]{fileKey}, callback, params);
    }

    /** 上传多个文件, paths[i] 的字段名为 keys[i], 空路径跳过 */
    public void uploadFileAndParams(String url, String[] paths, String[] keys, OKHttpUICallback.ResultCallback callback, Map<String, ?> params) {
        upload(url, paths, keys, callback, params);
    }

    /** 同上; compareType 不影响上传内容 */
    public void uploadFileAndParams(String url, int compareType, String[] paths, String[] keys, OKHttpUICallback.ResultCallback callback, Map<String, ?> params) {
        upload(url, paths, keys, callback, params);
    }

    /** 只上传一个文件 */
    public void uploadMultiFile(String fileKey, String url, File file, OKHttpUICallback.ResultCallback callback) {
        upload(url, new String[]{file.getPath()}, new String[]{fileKey}, callback, null);
    }

    private void upload(String url, String[] paths, String[] keys, OKHttpUICallback.ResultCallback callback, Map<String, ?> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        // Pairs paths and keys by index up to the shorter array, so extra entries in either are
        // ignored. For example, with paths {"a.jpg", ""} and keys {"p1", "p2"}, only a.jpg is
        // sent, under p1.
        for (int i = 0; i < Math.min(paths.length, keys.length); i++) {
            if (!TextUtils.isEmpty(paths[i])) {
                File file = new File(paths[i]);
                // The file part takes its file name from the path and uses the generic
                // octet-stream type, whatever the content is.
                body.addFormDataPart(keys[i], file.getName(), RequestBody.create(FILE_TYPE, file));
            }
        }
        post(url, body.build(), new OKHttpUICallback(callback));
    }

    /** 请求的实际地址: 设置了 mmm.server 时换成该地址的协议, 主机与端口 */
    public static HttpUrl target(String url) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("mmm.server");
        if (!TextUtils.isEmpty(server)) {
            HttpUrl s = HttpUrl.get(server);
            // For example, with the property set to a server using http on port 8080, a request
            // for /api/x?id=1 keeps that path and query but goes out over http to that server's
            // host on port 8080. If the property gives no port, HttpUrl supplies the scheme's
            // default.
            target = target.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
        }
        return target;
    }

    private void post(String url, RequestBody body, OKHttpUICallback callback) {
        // A missing token is sent as an empty header value.
        String token = MySharedPreference.get("token", "", MyApp.getInstance());
        Request request = new Request.Builder().url(target(url)).header("token", token).post(body).build();
        client.newCall(request).enqueue(callback);
    }
}
