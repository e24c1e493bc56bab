package com.telteza.business.view;

public interface ISMSView {

    /**
     * The time is given in milliseconds; the view formats it for display.
     */
    void showCountdown(long millis);

    void onCodeSent();

    void onCodeError();
}
