package com.alvatix.mamiaomiao.permissions;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * 本应用的权限拦截器: 授权结果原样交给调用方的回调, 拒绝时的提示由各页面自己处理.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
}
