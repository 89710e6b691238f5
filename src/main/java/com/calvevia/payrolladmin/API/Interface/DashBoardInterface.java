/*
 * Retrofit GET definitions that feed the dashboard: a daily status view, several count lists and a
 * daily dashboard. Two methods target the same attendance/getDailyStatus path with identical
 * parameters, and they differ only in the class the JSON is parsed into, so the caller chooses the
 * shape it needs. The count endpoints under dashboard/ are keyed by sessionID, and some also take
 * a reference date.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.ApprovalCountlistResponse;
import com.calvevia.payrolladmin.API.Response.AttendanceCountListResponse;
import com.calvevia.payrolladmin.API.Response.BirthdayCountListResponse;
import com.calvevia.payrolladmin.API.Response.DashBoardFullResponse;
import com.calvevia.payrolladmin.API.Response.DashBoardResponse;
import com.calvevia.payrolladmin.API.Response.HRCountListResponse;
import com.calvevia.payrolladmin.API.Response.NewDashboardResponse;
import com.calvevia.payrolladmin.API.Response.PermissionCountListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DashBoardInterface {
    /**
     * Parses the daily status reply into DashBoardResponse. The parameters named dateStrStr and
     * typeStr fill the dateStr and type keys.
     */
    @GET("attendance/getDailyStatus")
    Call<com.calvevia.payrolladmin.API.Response.DashBoardResponse> CallDashBoardList(@Query("userIdStr") String userIdStr,
                                                                                   @Query("dateStr") String dateStrStr,
                                                                                   @Query("type") String typeStr);


    /**
     * Sends the same request as CallDashBoardList but parses it into DashBoardFullResponse
     * instead.
     */
    @GET("attendance/getDailyStatus")
    Call<DashBoardFullResponse> callDashBoardFullResponse(@Query("userIdStr") String userIdStr,
                                                              @Query("dateStr") String dateStrStr,
                                                              @Query("type") String typeStr);

    /**
     * The parameter named userIdStr carries the refdt query value, so the reference date goes in
     * the first position.
     */
    @GET("dashboard/getAttendanceCountList")
    Call<AttendanceCountListResponse> CallAttendanceCountAPI(@Query("refdt") String userIdStr,
                                                             @Query("shiftID") String shiftIDStr,
                                                             @Query("sessionID") String sessionIDStr);

    /**
     * As in the attendance count call, refdt is sent through the parameter named userIdStr.
     */
    @GET("dashboard/getPermissionCountList")
    Call<PermissionCountListResponse>CallPermissionCountAPI(@Query("refdt") String userIdStr,
                                                            @Query("sessionID") String sessionIDStr);

    /**
     * The approval, HR and birthday counts that follow take only sessionID.
     */
    @GET("dashboard/getApprovalCountList")
    Call<ApprovalCountlistResponse> CallApprovalCountAPI(@Query("sessionID") String sessionIDStr);

    @GET("dashboard/getHRCountList")
    Call<HRCountListResponse>CallHRCountAPI(@Query("sessionID") String sessionIDStr);

    @GET("dashboard/getBirthdayList")
    Call<BirthdayCountListResponse>CallBirthdayCountAPI(@Query("sessionID") String sessionIDStr);

    /**
     * Takes shiftID and shiftDt along with userIdStr, unlike the getDailyStatus calls, and targets
     * a different path.
     */
    @GET("attendance/getDailyDashboard")
    Call<NewDashboardResponse> callDashBoardList(@Query("userIdStr") String UserIdStr,
                                                 @Query("shiftID") String shiftID,
                                                 @Query("shiftDt") String shiftDt);
}
