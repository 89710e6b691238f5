/*
 * Retrofit GET definitions for marking attendance: fetching leave types, listing staff to mark and
 * inserting an attendance record. The two list methods share their parameters, and the second
 * calls a Version1 path and adds leaveTypeID. A record is added through a GET whose values all
 * travel in the query string.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.LeaveTypeResponse;
import com.calvevia.payrolladmin.API.Response.MarkAttendanceListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MarkAttendance {

    /**
     * Uses the shared master/getList path and parses the reply as LeaveTypeResponse. Apart from
     * the session, typeID and isHead are the only request inputs.
     */
    @GET("master/getList")
    Call<LeaveTypeResponse> CallLeaveType(@Query("typeID") String typeID,
                                          @Query("isHead") String  isHead,
                                          @Query("sessionID") String sessionID);

    /**
     * Argument names do not match their keys: dateStrStr fills branchIdStr, typeStr fills
     * staffIdStr and sessionStr fills dateStr.
     */
    @GET("attendance/getMarkAttendanceList")
    Call<MarkAttendanceListResponse> CallMarkList(@Query("userIdStr") String userIdStr,
                                                @Query("branchIdStr") String dateStrStr,
                                                @Query("staffIdStr") String typeStr,
                                                @Query("dateStr") String sessionStr);

    /**
     * Uses the same argument-to-key mapping as CallMarkList, adds leaveTypeID, and targets the
     * Version1 path.
     */
    @GET("attendance/getMarkAttendanceListVersion1")
    Call<MarkAttendanceListResponse> CallMarkListNewOne(@Query("userIdStr") String userIdStr,
                                                  @Query("branchIdStr") String dateStrStr,
                                                  @Query("staffIdStr") String typeStr,
                                                  @Query("dateStr") String sessionStr,
                                                  @Query("leaveTypeID") String leaveTypeID);


    /**
     * Sends the leave, date, staff, two session values, in and out times, shift and sessionID.
     * Retrofit URL-encodes each value into the query string.
     */
    @GET("attendance/addAttendance")
    Call<CommonStatusResponse> CallInsertMarkAttendance(@Query("leaveIdStr") String leaveIdStr,
                                                        @Query("leaveDtStr") String  leaveDtStr,
                                                        @Query("staffIdStr") String staffIdStr,
                                                        @Query("session1Str") String session1Str,
                                                        @Query("session2Str") String session2Str,
                                                        @Query("inTimeStr") String inTimeStr,
                                                        @Query("outTimeStr") String outTimeStr,
                                                        @Query("shiftIDStr") String shiftIDStr,
                                                        @Query("sessionID") String sessionID);
}
