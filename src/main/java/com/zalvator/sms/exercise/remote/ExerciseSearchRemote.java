/*
 * Sends a prepared SearchRequestBean directly as the body of the course search endpoint, with no
 * parameter map, and returns the matching entries as an Observable list.
 */
package com.zalvator.sms.exercise.remote;

import com.zalvator.network.TokenTenantNetworkApi;
import com.zalvator.sms.api.CourseApiService;
import com.zalvator.sms.bean.SearchRequestBean;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;
import com.zalvator.sms.exercise.view.ExerciseSearchModel;

import java.util.List;

import rx.Observable;

public class ExerciseSearchRemote implements ExerciseSearchModel {

    public Observable<List<ExerciseSettingSelectBean>> searchExercises(SearchRequestBean params) {
        return TokenTenantNetworkApi.getInstance()
                .request(TokenTenantNetworkApi.createService(CourseApiService.class).searchExerciseCourses(params));
    }
}
