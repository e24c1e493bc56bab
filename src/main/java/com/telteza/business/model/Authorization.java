/*
 * Read-only pair of a numeric id and a token; with no setters, id stays 0 and token null unless
 * filled by deserialisation.
 */
package com.telteza.business.model;

import java.io.Serializable;

/**
 * 登录凭证
 */
public class Authorization implements Serializable {
    private long id;
    private String token;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
