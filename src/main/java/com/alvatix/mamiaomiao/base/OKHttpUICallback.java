/*
 * Bridges OkHttp's background callback to the main thread. A response is read in full and closed,
 * non-2xx codes are turned into failures, and the body is parsed into the type recorded by the
 * ResultCallback. Network failures, bad status codes and parse errors each end in the callback's
 * error methods, and every outcome is posted through one main-looper Handler.
 */
package com.alvatix.mamiaomiao.base;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp 回调: 把返回的 JSON 解析为 ResultCallback 的泛型类型, 在主线程交给 ResultCallback.
 */
public class OKHttpUICallback implements Callback {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final ResultCallback callback;

    public OKHttpUICallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response response) {
        String body;
        try {
            // The body is read before the status check so it is consumed either way. The finally
            // block closes the response even when the method returns early.
            body = response.body().string();
            if (!response.isSuccessful()) {
                // A non-2xx code such as 500 becomes an IOException with the message "HTTP 500"
                // and follows the same path as a network failure.
                throw new IOException("HTTP " + response.code());
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } finally {
            response.close();
        }
        try {
            final Object result = JSON.parseObject(body, callback.mType);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onParseError(call, e);
                }
            });
        }
    }

    /**
     * 界面回调, 返回结果按 T 解析.
     */
    public abstract static class ResultCallback<T> {

        /** T 的实际类型, 从匿名子类的泛型参数读出 */
        public Type mType;

        public ResultCallback() {
            Type type = getClass().getGenericSuperclass();
            // For new ResultCallback<Foo>() {}, the generic superclass is ResultCallback<Foo>, so
            // mType becomes Foo; a raw subclass falls back to Object.class.
            mType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        }

        public abstract void onSuccess(T result);

        public abstract void onError(Call call, Exception e);

        /** 返回内容无法解析时调用 */
        void onParseError(Call call, Exception e) {
            onError(call, e);
        }
    }
}
