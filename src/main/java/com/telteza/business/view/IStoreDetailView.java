package com.telteza.business.view;

/**
 * 功能：服务商信息详情页面回调
 */
public interface IStoreDetailView extends IBaseView ,IAuthorErrorView,ILoadingView{

    /**
     * qualificationStatus is an int code whose values the caller defines.
     */
    void showStoreInfo(String businessName, int qualificationStatus);

    void showStoreError();
}
