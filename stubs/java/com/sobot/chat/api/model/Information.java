// Stand-in for Information of the Sobot customer-chat SDK (com.sobot.chat), which no registry serves.
package com.sobot.chat.api.model;

/**
 * Who opens a customer chat.
 */
public class Information {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
