package com.telteza.business.event;

/**
 * 退出事件
 */
public class ExitEvent {
}
