package com.telteza.business.event;

/**
 * 服务完成事件
 */
public class ServiceFinishEvent {
}
