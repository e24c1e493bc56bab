/*
 * Combines the message and author-error callbacks, and declares nothing of its own.
 */
package com.telteza.business.view;

public interface IUserCenterFragmentView extends IBaseView ,IAuthorErrorView{
}
