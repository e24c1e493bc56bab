package com.telteza.business.event;

/**
 * 接单事件
 */
public class GetOrderEvent {
}
