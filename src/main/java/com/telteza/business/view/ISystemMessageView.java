/*
 * Receives the list of notify messages to display, plus plain showMessage text.
 */
package com.telteza.business.view;

import com.telteza.business.model.NotifyMessage;

import java.util.List;

/**
 * 功能：系统消息页面回调
 */
public interface ISystemMessageView extends IBaseView {

    void showMessages(List<NotifyMessage> messages);
}
