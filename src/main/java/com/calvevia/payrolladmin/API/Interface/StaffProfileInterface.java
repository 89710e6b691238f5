/*
 * Retrofit GET definitions behind the staff screens: the staff list, overtime details and
 * duration, the attendance, permission, advance and overtime registers, and an approval call. Each
 * method only builds a Call, which is sent when the caller runs execute or enqueue and may run
 * once unless cloned. Two methods share the attendance register path, and the dashboard variant
 * adds leaveTypeID. The registers take a date range plus filters such as branch, staff and
 * approval status, and every method here carries sessionID.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.AdvanceListResponse;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.OTDurationInHourResponse;
import com.calvevia.payrolladmin.API.Response.OTListResponse;
import com.calvevia.payrolladmin.API.Response.StaffAttendanceListResponse;
import com.calvevia.payrolladmin.API.Response.StaffListResponse;
import com.calvevia.payrolladmin.API.Response.StaffOTDetailsResponse;
import com.calvevia.payrolladmin.API.Response.StaffPermissionListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StaffProfileInterface {

    /**
     * isActive is sent as a string, and the parameter named desigantionID fills the designationID
     * key.
     */
    @GET("staff/getStaffProfileList")
    Call<com.calvevia.payrolladmin.API.Response.StaffListResponse> CallStaffList(@Query("branchID") String branchID,
                                                             @Query("deptID") String  deptID,
                                                             @Query("designationID") String  desigantionID,
                                                             @Query("staffID") String  staffID,
                                                             @Query("isActive") String isActive,
                                                             @Query("sessionID") String sessionID);
    /**
     * Looks up overtime details for one staffID on one date.
     */
    @GET("attendance/getStaffOtDetails")
    Call<StaffOTDetailsResponse> CallStaffOtDetails(@Query("staffID") String  staffID,
                                                    @Query("date") String  date,
                                                    @Query("sessionID") String sessionID);

    /**
     * The server works out the overtime duration in hours between timeFrom and timeTill, and no
     * time arithmetic happens in this interface.
     */
    @GET("attendance/getOTDurationInHour")
    Call<OTDurationInHourResponse> CallOTDurationinHourAPI(@Query("timeFrom") String  timeFrom,
                                                    @Query("timeTill") String  timeTill,
                                                    @Query("sessionID") String sessionID);

    /**
     * Sends nine query parameters in declaration order. Beyond the date range and the department,
     * designation, branch and staff filters, shiftID and approvalStatusID narrow the register
     * further.
     */
    @GET("attendance/getAttendanceRegisterList")
    Call<StaffAttendanceListResponse> CallStaffAttendanceList(@Query("attendanceFromDt") String attendanceFromDt,
                                                              @Query("attendanceTillDt") String attendanceTillDt,

                                                              @Query("deptID") String deptID,
                                                              @Query("designationID") String designationID,
                                                              @Query("branchID") String branchID,
                                                              @Query("staffID") String staffID,
                                                              @Query("shiftID") String shiftID,
                                                              @Query("approvalStatusID") String approvalStatusID,
                                                              @Query("sessionID") String sessionID
                                                              );

    /**
     * Uses the same path and response class as CallStaffAttendanceList, with leaveTypeID added
     * before sessionID. If leaveTypeID is null, Retrofit omits it, so the URL matches what
     * CallStaffAttendanceList builds from the same other values.
     */
    @GET("attendance/getAttendanceRegisterList")
    Call<StaffAttendanceListResponse> CallDashboardStaffAttendanceList(@Query("attendanceFromDt") String attendanceFromDt,
                                                              @Query("attendanceTillDt") String attendanceTillDt,

                                                              @Query("deptID") String deptID,
                                                              @Query("designationID") String designationID,
                                                              @Query("branchID") String branchID,
                                                              @Query("staffID") String staffID,
                                                              @Query("shiftID") String shiftID,
                                                              @Query("approvalStatusID") String approvalStatusID,
                                                              @Query("leaveTypeID") String leaveTypeID,
                                                              @Query("sessionID") String sessionID
    );

    /**
     * Filters the permission register by its own date keys, permissionFromDt and permissionTillDt,
     * plus permissionTypeID and approvalStatusID.
     */
    @GET("attendance/getPermissionRegisterList")
    Call<StaffPermissionListResponse> CallPermissionList(@Query("permissionFromDt") String permissionFromDt,
                                                         @Query("permissionTillDt") String permissionTillDt,
                                                         @Query("deptID") String deptID,
                                                         @Query("designationID") String designationID,
                                                         @Query("branchID") String branchID,
                                                         @Query("staffID") String staffID,
                                                         @Query("permissionTypeID") String permissionTypeID,
                                                         @Query("approvalStatusID") String approvalStatusID,
                                                         @Query("sessionID") String sessionID
);

    /**
     * Apart from sessionID, the monthly advance list takes only approval status and a date range.
     */
    @GET("attendance/getMonthlyAdvanceList")
    Call<AdvanceListResponse> CallAdvanceList(@Query("approvalStatusID") String approvalStatusID,
                                              @Query("dateFrom") String dateFrom,
                                              @Query("dateTill") String dateTill,
                                              @Query("sessionID") String sessionID
    );


    /**
     * Filters the overtime register by otFromDt to otTillDt, department, branch, staff and
     * approval status, and it has no designation filter.
     */
    @GET("attendance/getOTRegisterList")
    Call<OTListResponse> CallOTList(@Query("otFromDt") String otFromDt,
                                    @Query("otTillDt") String otTillDt,
                                    @Query("deptID") String deptID,
                                    @Query("branchID") String branchID,
                                    @Query("staffID") String staffID,
                                    @Query("approvalStatusID") String approvalStatusID,
                                    @Query("sessionID") String sessionID);

    /**
     * Sends typeID, tableID and statusID with the session and returns the outcome as
     * CommonStatusResponse. The argument named tabeID fills tableID, and statusId fills statusID.
     */
    @GET("attendance/approveData")
    Call<CommonStatusResponse> CallApproveData(@Query("typeID")String typeID,
                                               @Query("tableID") String tabeID,
                                               @Query("statusID") String statusId,
                                               @Query("sessionID") String sessionID);


}
