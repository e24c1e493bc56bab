package com.telteza.business.event;

/**
 * 取消订单事件
 */
public class CancelOrderEvent {
}
