package com.zalvator.sms.util;

/**
 * 文字中关键词的点击回调
 */
public interface ClickListener {
    /**
     * @param index 被点击的关键词下标
     */
    void onItemClick(int index);
}
