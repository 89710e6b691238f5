/*
 * Retrofit GET definitions for the shift roster: reading roster entries over a date range, saving
 * one entry and fetching the shift master list. All three are GETs, and the save call returns
 * CommonStatusResponse.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.ShiftListResponse;
import com.calvevia.payrolladmin.API.Response.ShiftRoasterListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShiftRoasterInterface {

    /**
     * Parses the reply as ShiftRoasterListResponse, filtered by department, branch, staff,
     * designation and the dateFrom to dateTill range.
     */
    @GET("attendance/shiftRoasterSubmitAction")
    Call<ShiftRoasterListResponse> CallShiftRoasterList(@Query("deptID") String deptID,
                                                @Query("branchID") String  branchID,
                                                @Query("staffID") String staffID,
                                                @Query("designationID") String designationID,
                                                @Query("dateFrom") String dateFrom,
                                                @Query("dateTill") String dateTill,
                                                @Query("sessionID") String sessionID);


    /**
     * Sends one roster entry's id, staff, effective date, department and shift, each as a query
     * parameter alongside sessionID.
     */
    @GET("attendance/addShiftRoaster")
    Call<CommonStatusResponse> CallUpdateShiftRoaster(@Query("shiftRoasterIDStr") String shiftRoasterIDStr,
                                                @Query("staffIDStr") String staffIDStr,
                                                @Query("effectiveDtStr") String effectiveDtStr,
                                                @Query("deptIDStr") String deptIDStr,
                                                @Query("shiftIDStr") String shiftIDStr,
                                                @Query("sessionID") String sessionID);

    /**
     * Uses the shared master/getList path and parses the reply into ShiftListResponse.
     */
    @GET("master/getList")
    Call<ShiftListResponse> CallShiftList(@Query("typeID") String typeID,
                                          @Query("isHead") String  isHead,
                                          @Query("sessionID") String sessionID);

}
