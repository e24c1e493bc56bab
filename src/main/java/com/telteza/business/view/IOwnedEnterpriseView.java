package com.telteza.business.view;

/**
 * 所属企业界面回调
 */
public interface IOwnedEnterpriseView extends IBaseView {
}
