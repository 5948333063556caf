/*
 * Stores an account's names, ids, role text, a list of roles, an int type and a forbidQuota flag,
 * and can be written with Java serialization. It only holds values.
 */
package com.alvatix.mamiaomiao.entity.user;

import java.io.Serializable;
import java.util.List;

/** 子账号（采购、财务）。 */
public class Account implements Serializable {
    /**
     * isLock is a String rather than a boolean, so any check on it compares text, and nothing here
     * limits what text it holds.
     */
    private String name, userId, userName, itemRole, companyStype, isLock;
    /**
     * Serialization writes this list too, so the list object stored here must itself be
     * serializable. Otherwise writing the Account throws NotSerializableException.
     */
    private List<String> roles;
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Changing fields
     * or methods can change that value and make older serialized copies fail to read with
     * InvalidClassException.
     */
    private int type;
    private boolean forbidQuota;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getItemRole() { return itemRole; }
    public void setItemRole(String itemRole) { this.itemRole = itemRole; }
    public String getCompanyStype() { return companyStype; }
    public void setCompanyStype(String companyStype) { this.companyStype = companyStype; }
    public String getIsLock() { return isLock; }
    public void setIsLock(String isLock) { this.isLock = isLock; }
    public List<String> getRoles() { return roles; }
    public void setRoles(List<String> roles) { this.roles = roles; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isForbidQuota() { return forbidQuota; }
    public void setForbidQuota(boolean forbidQuota) { this.forbidQuota = forbidQuota; }
}
