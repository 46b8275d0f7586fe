/*
 * Marker model type for paper requests; it declares no methods.
 */
package com.zalvator.sms.exercise.view;

import com.zalvator.baselibrary.mvp.MvpModel;

public interface ExercisePaperModel extends MvpModel {
}
