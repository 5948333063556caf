/*
 * Holds two helpers: the same width count as GetLengthFromString, and a city list fetched over
 * HTTP into a shared static field. The fetch is asynchronous, so getPCRFromJson returns null on
 * the first call and keeps returning null until a response has been parsed.
 */
package com.alvatix.mamiaomiao.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.base.OkHttpManger;
import com.alvatix.mamiaomiao.entity.Nation;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetLengthOfText {
    public static int length(String name) {
        // 姓名的长度
        int lengthName = 0;
        for (int i = 0; i < name.length(); i++) {
            // 每次循环读取一个字符
            String b = name.substring(i, i + 1);
            if (b.matches("[\u0391-\uFFE5]")) {
                // 如果为中文，加2
                lengthName = lengthName + 2;
            } else {
                // 其他字符，加1
                lengthName = lengthName + 1;
            }
        }
        return lengthName;
    }

    /**
     * volatile so a value set on OkHttp's callback thread is seen by later callers on other
     * threads.
     */
    private static volatile Nation nation;
    public static Nation getPCRFromJson(Context context) {
        if (nation == null) {
            Request request = new Request.Builder().url(OkHttpManger.target("https://m.citydata.example/js/cities.js")).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Strips the JavaScript assignment prefix and every semicolon so the
                        // remaining text parses as a JSON array.
                        String s = response.body().string().replace("window.cityData=", "").replace(";", "");
                        List<Nation.DataBean> dataBeans = JSON.parseArray(s, Nation.DataBean.class);
                        Nation parsed = new Nation();
                        parsed.setData(dataBeans);
                        // Set only after parsing succeeds, so a failed request or parse leaves
                        // nation null and the next call sends the request again.
                        nation = parsed;
                    } catch (Exception e) {
                        LogUtils.e("initjson");
                    }
                }
            });
        }
        return nation;
    }
}
