package com.telteza.business.event;

/**
 * 增加费用事件
 */
public class AddFeeEvent {
}
