package com.telteza.business.view;

public interface ISplashView extends IBaseView {

    /**
     * Normal finish and timeout are distinct endings, and each has its own callback.
     */
    void onSplashFinish();

    void onSplashTimeout();
}
