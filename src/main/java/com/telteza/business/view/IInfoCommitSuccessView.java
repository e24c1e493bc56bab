package com.telteza.business.view;

/**
 * 功能：信息提交成功页面的回调
 */
public interface IInfoCommitSuccessView extends IBaseView ,IAuthorErrorView,ILoadingView{

}
