/*
 * Retrofit GET definitions that insert overtime and permission entries, both returning
 * CommonStatusResponse. Every value, including amounts and times, is passed as a string query
 * parameter, and this interface does no formatting or numeric checks on them.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MarkAttendanceInterface {
    /**
     * The caller supplies duration, factor, perHrAmt and amt as strings, and this interface
     * derives none of them from timeFrom and timeTill.
     */
    @GET(" attendance/addOT")
    Call<CommonStatusResponse> CallOtInsert(@Query("otID") String OtIDStr,
                                         @Query("otDt") String otDtstr,
                                         @Query("staffID") String staffIDStr,
                                         @Query("timeFrom") String timeFromStr,
                                         @Query("timeTill") String timeTillStr,
                                         @Query("duration") String durationStr,
                                         @Query("factor") String factorStr,
                                         @Query("perHrAmt") String perHrAmtStr,
                                         @Query("amt") String amtStr,
                                         @Query("sessionID") String getSessionIdStr);


    /**
     * Sends a permission entry keyed by permissionID and permissionTypeID, with the date, time
     * window and reason as query values.
     */
    @GET("attendance/addPermission")
    Call<CommonStatusResponse>CallPermissionInsert(@Query("permissionID") String permissionIDStr,
                                                                    @Query("permissionTypeID") String permissionTypeIDStr,
                                                                    @Query("staffID") String staffIDStr,
                                                                    @Query("permissionDt") String permissionDtStr,
                                                                    @Query("timeFrom") String timeFromStr,
                                                                    @Query("timeTill") String timeTillStr,
                                                                    @Query("reason") String reasonStr,
                                                                    @Query("sessionID") String sessionIDStr);

}
