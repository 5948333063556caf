// Stand-in for LocalAntiSpamResult of the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves; nobody is on the other side.
package com.netease.nimlib.sdk.msg.model;

/**
 * The outcome of checking a text against the local word list: the rule's operation (0: pass) and
 * the text.
 */
public class LocalAntiSpamResult {

    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
