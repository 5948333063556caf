package com.alvatix.mamiaomiao.base;

/**
 * 用户同意隐私条款后初始化第三方 SDK.
 */
public class InitSdkManager {

    private static final InitSdkManager instance = new InitSdkManager();

    public static InitSdkManager getInstance() {
        return instance;
    }

    public void initSDK() {
        // 这里用到的 SDK (网易云信, 网易播放器, 智齿客服) 是替身, 无需初始化; 播放器由 MainInterfaceActivity 初始化
    }
}
