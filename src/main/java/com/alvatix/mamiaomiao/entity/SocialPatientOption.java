/*
 * An empty outer class whose only content is a nested holder for a single titlePost string.
 */
package com.alvatix.mamiaomiao.entity;

/** 医生认证的可选项。 */
public class SocialPatientOption {

    public static class TitlePostsBean {
        private String titlePost;

        public String getTitlePost() { return titlePost; }
        public void setTitlePost(String titlePost) { this.titlePost = titlePost; }
    }
}
