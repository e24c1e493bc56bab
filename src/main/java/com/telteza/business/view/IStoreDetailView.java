package com.telteza.business.view;

/**
 * 功能：服务商信息详情页面回调
 */
public interface IStoreDetailView extends IBaseView ,IAuthorErrorView,ILoadingView{

    /**
     * uploadType is the type the image was uploaded with: 1 store front, 2 store logo.
     */
    void onImageUploaded(String imgUrl, int uploadType);

    void onStoreSubmitted();
}
