/*
 * Holds one question row of a product's question list, with a preview answer, a name and a list of
 * avatar strings, all as plain settable fields.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 商品问答列表的一条提问。 */
public class ProductQuestion {
    private String questionId, question, answer, name;
    /**
     * num is an int that defaults to zero, and nothing here ties it to the size of avatars.
     */
    private int num;
    private List<String> avatars;

    public String getQuestionId() { return questionId; }
    public void setQuestionId(String questionId) { this.questionId = questionId; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public List<String> getAvatars() { return avatars; }
    public void setAvatars(List<String> avatars) { this.avatars = avatars; }
}
