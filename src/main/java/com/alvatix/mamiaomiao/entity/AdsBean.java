/*
 * Holds four text values for an ad (an address, a version, a link and an enable flag), read and
 * written through plain accessors with no checks.
 */
package com.alvatix.mamiaomiao.entity;

public class AdsBean {

    private String adUrl;
    private String adVersion;
    private String adLink;
    /**
     * Stored as text, not a boolean, so any value is kept exactly as given.
     */
    private String isEnable;

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdVersion() {
        return adVersion;
    }

    public void setAdVersion(String adVersion) {
        this.adVersion = adVersion;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }
}
