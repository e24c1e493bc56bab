package com.telteza.business.event;

/**
 * 登录事件
 */
public class LoginEvent {
}
