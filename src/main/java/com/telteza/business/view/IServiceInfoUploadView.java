/*
 * Adds one upload-success callback to the message, author-error and loading callbacks.
 */
package com.telteza.business.view;

/**
 * 服务信息上传页面回调
 */
public interface IServiceInfoUploadView extends IBaseView ,IAuthorErrorView ,ILoadingView{
    void showUploadSuccess();
}
