package com.zalvator.sms.bean;

/**
 * 刷新数据事件
 */

public class RefreshDataMessage {
}
