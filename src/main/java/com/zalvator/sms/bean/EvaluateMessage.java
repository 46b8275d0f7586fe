package com.zalvator.sms.bean;

/**
 * 类描述:评价已提交的消息，不携带任何数据
 */
public class EvaluateMessage {
}
