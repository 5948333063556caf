/*
 * Both values are set only in the constructor and no setters exist, so they are fixed once built;
 * only the message can be read back.
 */
package com.alvatix.mamiaomiao.entity;

/**
 * RxBus 上传递的消息: 内容 (如 "refresh") 与发出的页面.
 */
public class RxbusMessage {

    private String message;
    private String from;

    public RxbusMessage(String message, String from) {
        this.message = message;
        this.from = from;
    }

    public String getMessage() {
        return message;
    }
}
