/*
 * Reports each uploaded file URL with its upload type, then overall upload success or failure.
 */
package com.telteza.business.view;

/**
 * 功能：服务资质信息添加界面的回调
 */
public interface IQualificationInfoView extends IBaseView, ILoadingView, IAuthorErrorView {

    void showUploadResult(String qualificationUrl, int uploadType);

    void showUploadSuccess();

    void showUploadFailure();
}
