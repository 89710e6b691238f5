/*
 * Retrofit GET definition that fetches the leave request register, filtered by approval status,
 * branch and date range.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.LeaveRequetListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LeaveRequestInterface {

    /**
     * Each filter is a query parameter, and passing null leaves that key out of the URL.
     */
    @GET("attendance/getLeaveRequestRegisterList")
    Call<LeaveRequetListResponse> CallLeaveRequestList(
            @Query("approvalStatusID") String approvalStatusStr,
            @Query("branchID") String branchIDStr,
            @Query("dateFrom") String dateFromStr,
            @Query("dateTill") String dateTillStr,
            @Query("sessionID") String sessionIDStr);


}
