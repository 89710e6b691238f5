/*
 * Retrofit GET definitions for biometric log data: one list filtered by date range, department,
 * staff and time window, and one that needs only the session.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.BioLogResponse;
import com.calvevia.payrolladmin.API.Response.BiologLastTendaysMainResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BioLogInterface {

    /**
     * Both the date window and the time window are passed as plain strings, and no format is
     * enforced in this interface.
     */
    @GET("attendance/getBioLogList")
    Call<BioLogResponse> CallBioLogList(@Query("datefromStr") String datefromStr,
                                        @Query("datetillStr") String datetillStr,
                                        @Query("departmentIdStr") String departmentIdStr,
                                        @Query("staffIdStr") String  staffIdStr,
                                        @Query("timefrom") String timefrom,
                                        @Query("timetill") String timetill,
                                        @Query("sessionID") String sessionID);


    /**
     * Reads from the dashboard path rather than attendance, and takes only sessionID.
     */
    @GET("dashboard/getLogList")
    Call<BiologLastTendaysMainResponse> CallLatestBioLogList(@Query("sessionID") String sessionID);

}
