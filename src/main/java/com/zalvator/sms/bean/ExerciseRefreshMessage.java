package com.zalvator.sms.bean;

/**
 * Has no state, so an instance is meaningful only through its type.
 */
public class ExerciseRefreshMessage {
}
