// Stand-in for InvokeParam of the TakePhoto library (com.jph.takephoto), which no registry serves.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * A TakePhoto call held back until permissions are answered: the proxy it was made on, the method
 * and its arguments.
 */
public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
