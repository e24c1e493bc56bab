package com.telteza.business.event;

/**
 * 修改订单事件
 */
public class ModifyOrderEvent {
}
