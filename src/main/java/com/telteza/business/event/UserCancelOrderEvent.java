package com.telteza.business.event;

/**
 * 客户取消订单事件
 */
public class UserCancelOrderEvent {
}
