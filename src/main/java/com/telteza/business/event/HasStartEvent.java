package com.telteza.business.event;

/**
 * 开始服务事件
 */
public class HasStartEvent {
}
