/*
 * Login response that adds an Authorization and a Business to CommonResponse. Being Serializable,
 * its fixed serialVersionUID keeps stored or passed copies readable as long as the fields stay
 * compatible.
 */
package com.telteza.business.response;

import com.telteza.business.model.Authorization;
import com.telteza.business.model.Business;

import java.io.Serializable;

/**
 * 登录接口
 */
public class LoginResponse extends CommonResponse implements Serializable {
    private static final long serialVersionUID = -3119573431315956998L;

    private Authorization authorization;

    private Business business;

    public Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }
}
