/*
 * Carries one product question with the answers given to it. The outer object holds the product
 * and question data, and each nested answer object holds one reply with its author and like state.
 * Both are plain holders with no logic, so any ordering or filtering of answers happens wherever
 * the list is built.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 一个商品提问及其回答。 */
public class ProductQADetail {
    /**
     * Two product ids are held side by side, productId and searchProductId, and nothing here
     * relates one to the other.
     */
    private String productId, searchProductId, productName, productPicture, question, createTime;
    /**
     * Defaults to false, so an object whose flag was never set reads as not answerable.
     */
    private boolean canAnswer;
    /**
     * The setter stores the list reference as given and the getter returns that same list, so
     * changes made to it show through; it is null until set.
     */
    private List<AnswersBean> answers;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getSearchProductId() { return searchProductId; }
    public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductPicture() { return productPicture; }
    public void setProductPicture(String productPicture) { this.productPicture = productPicture; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public boolean isCanAnswer() { return canAnswer; }
    public void setCanAnswer(boolean canAnswer) { this.canAnswer = canAnswer; }
    public List<AnswersBean> getAnswers() { return answers; }
    public void setAnswers(List<AnswersBean> answers) { this.answers = answers; }

    public static class AnswersBean {
        private String answerId, answer, avatar, createTime, name, userId;
        private int likeCount;
        /**
         * These flags default to false, and their accessors repeat the is prefix, as in
         * isIsAnonymous and setIsAnonymous, so both names of each pair must change together.
         */
        private boolean isAnonymous, isLike, isOfficial;

        public String getAnswerId() { return answerId; }
        public void setAnswerId(String answerId) { this.answerId = answerId; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public int getLikeCount() { return likeCount; }
        public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
        public boolean isIsAnonymous() { return isAnonymous; }
        public void setIsAnonymous(boolean isAnonymous) { this.isAnonymous = isAnonymous; }
        public boolean isIsLike() { return isLike; }
        public void setIsLike(boolean isLike) { this.isLike = isLike; }
        public boolean isIsOfficial() { return isOfficial; }
        public void setIsOfficial(boolean isOfficial) { this.isOfficial = isOfficial; }
    }
}
