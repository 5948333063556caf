// Stand-in for RequestCallback of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk;

/**
 * Told how an IM request ended: success with its result, a failure code, or an exception.
 */
public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
