/*
 * The override is package-private, so it applies whichever wrapper carries the callback; the
 * wrapper class adds no behaviour of its own.
 */
package com.alvatix.mamiaomiao.base;

import okhttp3.Call;

/**
 * 与 OKHttpUICallback 相同, 但解析失败交给 onError(Throwable).
 */
public class OKHttpUICallback2 extends OKHttpUICallback {

    public OKHttpUICallback2(ResultCallback callback) {
        super(callback);
    }

    public abstract static class ResultCallback<T> extends OKHttpUICallback.ResultCallback<T> {

        public abstract void onError(Throwable e);

        @Override
        void onParseError(Call call, Exception e) {
            onError(e);
        }
    }
}
