package com.telteza.business.view;

/**
 * 功能：信息提交失败页面的回调
 */
public interface IInfoCommitFailView extends IBaseView{

}
