/*
 * Marker model type for search requests; it declares no methods.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface ExerciseSearchModel extends MvpModel {
}
