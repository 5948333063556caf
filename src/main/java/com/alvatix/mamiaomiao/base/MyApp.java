/*
 * Registers itself as a static instance in onCreate, sets the launch-ad image path, and starts the
 * SDKs only when the saved consent flag is true. The counters and flags kept here live in memory
 * only, so they reset when the process restarts.
 */
package com.alvatix.mamiaomiao.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvatix.mamiaomiao.configure.Constant;

/**
 * 应用入口: 保存全局状态 (购物车数量, 认证状态, 用户电话等).
 */
public class MyApp extends Application {

    private static MyApp instance;

    /** 推送注册 id, 退出登录时作为 deviceId 上传 */
    public static String RegistrationId = "";
    /** 为 true 时 WbViewManager 清除网页缓存 */
    public static boolean isClearWebCach = false;

    private int carCount;
    private boolean auth;
    private boolean launchHome;
    private String userPhone;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because InitSdkManager.initSDK reads this instance; assigning it after
        // that call would hand the SDKs a null context.
        instance = this;
        // The image file sits in app-private storage under getFilesDir.
        Constant.aimFilePath = getFilesDir() + "/launch_ads.jpg";
        // 已同意隐私条款的后续启动也初始化第三方 SDK (首次由 MainActivity 在同意后初始化)
        if (getSharedPreferences("mmmAdv", MODE_PRIVATE).getBoolean("AGREE", false)) {
            InitSdkManager.getInstance().initSDK();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Returns false if there is no ConnectivityManager, no active network, or an active
        // network that is not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public boolean isLaunchHome() {
        return launchHome;
    }

    public void setLaunchHome(boolean launchHome) {
        this.launchHome = launchHome;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
