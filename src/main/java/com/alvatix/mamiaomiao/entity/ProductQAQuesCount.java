/*
 * Holds the three tallies of the user's questions, answers and likes, each kept as a string rather
 * than a number.
 */
package com.alvatix.mamiaomiao.entity;

/** 我的问答里提问、回答、点赞的数量。 */
public class ProductQAQuesCount {
    /**
     * Because they are strings, they stay null until set and must be parsed before any arithmetic.
     */
    private String questionCount, answerCount, likeCount;

    public String getQuestionCount() { return questionCount; }
    public void setQuestionCount(String questionCount) { this.questionCount = questionCount; }
    public String getAnswerCount() { return answerCount; }
    public void setAnswerCount(String answerCount) { this.answerCount = answerCount; }
    public String getLikeCount() { return likeCount; }
    public void setLikeCount(String likeCount) { this.likeCount = likeCount; }
}
