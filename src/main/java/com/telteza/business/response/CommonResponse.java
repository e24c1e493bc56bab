/*
 * Shared code-and-message pair; code defaults to 0 and msg to null until they are set or
 * deserialised.
 */
package com.telteza.business.response;

import java.io.Serializable;

/**
 * 接口返回的公共字段
 */
public class CommonResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
