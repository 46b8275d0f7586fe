/*
 * Supplies a single string value, such as a service address, on demand.
 */
package com.zalvator.network.common;

/**
 * 类描述：提供网络请求的服务地址
 */
public interface ValueProvider {
    String getValue();
}
