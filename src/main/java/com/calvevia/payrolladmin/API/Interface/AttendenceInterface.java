/*
 * Declares Retrofit request definitions that fetch attendance lists as GET requests with URL query
 * parameters. Each method only builds a Call, and nothing is sent until the caller runs execute or
 * enqueue on it.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.AttendanceListLatestResponse;
import com.calvevia.payrolladmin.API.Response.AttendenceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AttendenceInterface {

    /**
     * Sends nine filters as query parameters in declaration order. Retrofit leaves a null argument
     * out of the URL instead of sending an empty value, so a caller can pass null to skip a
     * filter.
     */
    @GET("attendance/getAttendanceList")
    Call<AttendenceResponse> CallAttendenceList(@Query("sessionID") String sessionID,
                                                @Query("staffID") String  staffID,
                                                @Query("branchID") String  branchID,
                                                @Query("designationID") String  designationID,
                                                @Query("deptID") String  deptID,
                                                @Query("typeIdStr") String  typeIdStr,
                                                @Query("attendanceFromDt") String attendanceFromDt,
                                                @Query("attendanceTillDt") String attendanceTillDt,
                                                @Query("attendanceID") String attendanceID);


    /**
     * Uses a separate endpoint with its own Str-suffixed keys and a different response class. The
     * userIdStr key is filled from the parameter named UserIdStr, because the key in the
     * annotation is what the server receives.
     */
    @GET("attendance/getAttendanceListVersion2")
    Call<AttendanceListLatestResponse> CallAttendenceListLatestVersion(@Query("userIdStr") String UserIdStr,
                                                              @Query("datefrmStr") String datefrmStr,
                                                              @Query("datetillStr") String datetillStr,
                                                              @Query("departmentIdStr") String  departmentIdStr,
                                                              @Query("typeIdStr") String  typeIdStr,
                                                              @Query("staffIdStr") String  staffIdStr,
                                                              @Query("branchIdStr") String branchIdStr);


}
