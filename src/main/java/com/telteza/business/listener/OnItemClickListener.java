/*
 * Generic callback that receives the clicked list item's value as its only argument.
 */
package com.telteza.business.listener;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener<T> {

    void onItemClick(T t);
}
