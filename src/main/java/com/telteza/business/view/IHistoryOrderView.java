package com.telteza.business.view;

/**
 * 功能：历史订单页面的界面回调
 */
public interface IHistoryOrderView extends IBaseView ,IAuthorErrorView{

}
