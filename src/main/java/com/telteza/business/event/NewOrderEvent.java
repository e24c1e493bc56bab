package com.telteza.business.event;

/**
 * 新增订单事件
 */
public class NewOrderEvent {
}
