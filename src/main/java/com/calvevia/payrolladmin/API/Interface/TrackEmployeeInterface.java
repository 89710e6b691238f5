/*
 * Declares a single Retrofit GET for stoppage and playback data of one tracked user or device over
 * a date-and-time window, parsed into an EmployeeHistoryResponse.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.EmployeeHistoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrackEmployeeInterface {

    /**
     * Dates and times are separate String parameters, so the window runs from dateFrom plus
     * timeFrom to dateTill plus timeTill. Unlike the time sheet calls, it sends no sessionID.
     */
    @GET("tracking/stoppageView")
    Call<EmployeeHistoryResponse> CallPlaybackDetails(@Query("typeID") String typeID,
                                                      @Query("userID") String userID,
                                                      @Query("deviceID") String deviceID,
                                                      @Query("branchID") String branchID,
                                                      @Query("dateFrom") String dateFrom,
                                                      @Query("dateTill") String dateTill,
                                                      @Query("timeFrom") String timeFrom,
                                                      @Query("timeTill") String timeTill);

}
