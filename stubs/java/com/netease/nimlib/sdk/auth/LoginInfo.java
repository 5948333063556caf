// Stand-in for LoginInfo of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk.auth;

/**
 * An IM account and its token; no app key is set.
 */
public class LoginInfo {

    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getAppKey() {
        return null;
    }
}
