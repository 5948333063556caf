/*
 * Holds one entry of the user's own question-and-answer list as plain mutable fields, filled
 * through the setters and read back through the getters, with no checks and no derived values.
 */
package com.alvatix.mamiaomiao.entity;

/** 我的问答列表的一条。 */
public class ProductMyQABean {
    /**
     * The question and answer texts travel with their ids and with the product's name, picture and
     * creation time, all as strings that stay null until set.
     */
    private String questionId, question, answerId, answer, productName, productPicture, createTime;
    /**
     * Both counts default to zero when never set, and no method keeps them in step with any other
     * field.
     */
    private int answerCount, likeCount;

    public String getQuestionId() { return questionId; }
    public void setQuestionId(String questionId) { this.questionId = questionId; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getAnswerId() { return answerId; }
    public void setAnswerId(String answerId) { this.answerId = answerId; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductPicture() { return productPicture; }
    public void setProductPicture(String productPicture) { this.productPicture = productPicture; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public int getAnswerCount() { return answerCount; }
    public void setAnswerCount(int answerCount) { this.answerCount = answerCount; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
}
