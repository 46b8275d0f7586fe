/*
 * Callback that receives the adapter position of a tapped list item.
 */
package com.zalvator.baselibrary.base;

/**
 * 类描述：列表item点击回调
 */
public interface ItemClickListener {

    void onItemClick(int position);
}
