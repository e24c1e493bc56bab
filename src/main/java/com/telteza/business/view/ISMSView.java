package com.telteza.business.view;

public interface ISMSView {

    /**
     * The time left is given in seconds; the view formats it for display.
     */
    void showCountdown(long seconds);

    void onCodeSent();

    void onCountdownFinished();
}
