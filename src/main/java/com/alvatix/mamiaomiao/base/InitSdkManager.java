/*
 * Runs SDK setup in one fixed order: the NIM client, then its UI kit, then the custom attachment
 * parser and the view holder for CustomAttachment messages, then the Sobot SDK. Every step uses
 * the application context taken from MyApp.
 */
package com.alvatix.mamiaomiao.base;

import android.content.Context;

import com.netease.nim.uikit.BigItemViewHolder;
import com.netease.nim.uikit.CustomAttachParser;
import com.netease.nim.uikit.CustomAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sobot.chat.SobotApi;

/**
 * 用户同意隐私条款后初始化第三方 SDK.
 */
public class InitSdkManager {

    private static final InitSdkManager instance = new InitSdkManager();

    public static InitSdkManager getInstance() {
        return instance;
    }

    public void initSDK() {
        // MyApp.getInstance must already be set; MyApp.onCreate assigns it before it calls here.
        Context context = MyApp.getInstance();
        // 网易云信: 不自动登录 (由 checkSocialLogin 登录); 注册卡片消息 (病例, 转让, 商品, 页面) 的解析与显示
        NIMClient.init(context, null, null);
        NimUIKit.init(context);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, BigItemViewHolder.class);
        // 智齿客服; 播放器由 MainInterfaceActivity 初始化
        SobotApi.initSobotSDK(context, "SOBOT_APP_KEY_PLACEHOLDER", "");
    }
}
