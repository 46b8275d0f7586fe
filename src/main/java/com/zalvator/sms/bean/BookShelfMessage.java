package com.zalvator.sms.bean;

/**
 * 类描述:书架消息，不携带任何数据
 */
public class BookShelfMessage {
}
