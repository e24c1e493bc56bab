/*
 * Immutable notification record: the constructor sets every field once, and getters expose them,
 * with status as an int and time kept as the string passed in.
 */
package com.telteza.business.model;

import java.io.Serializable;

/**
 * 推送通知消息
 */
public class NotifyMessage implements Serializable {
    private int status;
    private String msg;
    private String userOrderId;
    private String businessOrderId;
    private String time;

    /**
     * Arguments are stored as given, so null strings stay null.
     */
    public NotifyMessage(int status, String msg, String userOrderId, String businessOrderId, String time) {
        this.status = status;
        this.msg = msg;
        this.userOrderId = userOrderId;
        this.businessOrderId = businessOrderId;
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public String getTime() {
        return time;
    }
}
