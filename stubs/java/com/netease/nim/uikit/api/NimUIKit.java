// Stand-in for NimUIKit of the NetEase IM UIKit (com.netease.nim.uikit), which no registry serves; nobody is on the other side.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.InfoPkg;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The UIKit's entry: login keeps the account in the IM client and reports success; a conversation
 * opened keeps its account and card, the card sent as a custom message read through the IM client
 * (nobody answers); the message list shows a message with the item holder registered for its
 * attachment's class; logout forgets the login.
 */
public class NimUIKit {

    private static String account;
    private static String sessionAccount;
    private static InfoPkg sessionData;
    private static IMMessage sessionMessage;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends RecyclerViewHolder>> itemHolders = new HashMap<>();

    /** Starts the UIKit; nothing to set up with nobody on the other side. */
    public static void init(Context context) {
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends RecyclerViewHolder> viewHolder) {
        itemHolders.put(attach, viewHolder);
    }

    /** The item holder the message list binds the message with: the one registered for its attachment's class. */
    @SuppressWarnings("unchecked")
    public static RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> msgItemViewHolder(BaseMultiItemFetchLoadAdapter adapter, IMMessage message) throws ReflectiveOperationException {
        return itemHolders.get(message.getAttachment().getClass()).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(adapter);
    }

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
        sessionMessage = data == null ? null : NIMClient.customMessage(data.toJson());
    }

    /** The account of the conversation opened last. */
    public static String getSessionAccount() {
        return sessionAccount;
    }

    /** The card handed to the conversation opened last. */
    public static InfoPkg getSessionData() {
        return sessionData;
    }

    /** The card message sent in the conversation opened last. */
    public static IMMessage getSessionMessage() {
        return sessionMessage;
    }
}
