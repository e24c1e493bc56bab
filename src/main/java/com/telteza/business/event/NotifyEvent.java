/*
 * Wraps one notify message as an event; the message is final and set only by the constructor.
 */
package com.telteza.business.event;

import com.telteza.business.model.NotifyMessage;

/**
 * 通知事件
 */
public class NotifyEvent {
    private final NotifyMessage message;

    public NotifyEvent(NotifyMessage message) {
        this.message = message;
    }

    public NotifyMessage getMessage() {
        return message;
    }
}
