// Stand-in for NimUIKit of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.InfoPkg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The UIKit's entry: login keeps the account in the IM client and reports success; a conversation
 * opened keeps its account and card (nobody answers); logout forgets the login.
 */
public class NimUIKit {

    private static String account;
    private static String sessionAccount;
    private static InfoPkg sessionData;

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        account = loginInfo.getAccount();
        NIMClient.setLoginInfo(loginInfo);
        if (callback != null) callback.onSuccess(loginInfo);
    }

    public static String getAccount() {
        return account;
    }

    public static void logout() {
        account = null;
        NIMClient.setLoginInfo(null);
    }

    public static void startP2PSession(Context context, String account, InfoPkg data) {
        sessionAccount = account;
        sessionData = data;
    }

    /** The account of the conversation opened last. */
    public static String getSessionAccount() {
        return sessionAccount;
    }

    /** The card handed to the conversation opened last. */
    public static InfoPkg getSessionData() {
        return sessionData;
    }
}
