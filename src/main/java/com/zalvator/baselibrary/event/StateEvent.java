/*
 * Immutable event that carries a single int state value between components.
 */
package com.zalvator.baselibrary.event;

/**
 * 类描述：状态事件，通过EventBus发送状态值
 */
public class StateEvent {

    private final int value;

    public StateEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
