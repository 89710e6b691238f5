/*
 * Declares the Retrofit GET endpoints behind the time sheet screens: department and staff lookups,
 * staff profiles, and the time sheet report. Each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it. Every query value is a String and goes out under the
 * name in its @Query annotation. Retrofit leaves out a query parameter whose value is null. Every
 * method here sends a sessionID.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.DepartmentResponse;
import com.calvevia.payrolladmin.API.Response.EmployeeResponse;
import com.calvevia.payrolladmin.API.Response.StaffProfileResponse;
import com.calvevia.payrolladmin.API.Response.TimeSheetResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TimeSheetInterface {
    /**
     * Relative path, so it resolves against the Retrofit base URL. typeID picks which master list
     * comes back, and the result is parsed into a DepartmentResponse.
     */
    @GET("master/getList")
    Call<DepartmentResponse> CallDepartmentList(@Query("typeID") String typeID,
                                                @Query("isHead") String isHead,
                                                @Query("sessionID") String sessionID);

    /**
     * Filters go out exactly as given; this interface does no defaulting or validation of the IDs
     * or flags.
     */
    @GET("master/getStaffList")
    Call<EmployeeResponse> CallEmployeeList(
            @Query("branchID") String branchID,
            @Query("departmentID") String departmentID,
            @Query("designationID") String designationID,
            @Query("isOTStaff") String isOTStaff,
            @Query("isHead") String isHead,
            @Query("sessionID") String sessionID);

    /**
     * Sends the department as deptID, while CallEmployeeList names the same filter departmentID;
     * each key must match what its endpoint reads.
     */
    @GET("staff/getStaffProfileList")
    Call<StaffProfileResponse> CallStaffProfileList(
            @Query("branchID") String branchID,
            @Query("deptID") String deptID,
            @Query("designationID") String designationID,
            @Query("staffID") String staffID,
            @Query("isActive") String isActive,
            @Query("sessionID") String sessionID);

    /**
     * The date range is two plain strings, so the caller must format dateFrom and dateTill the way
     * the server expects.
     */
    @GET("report/getTimeSheetReport")
    Call<TimeSheetResponse> CallTimeSheetList(
            @Query("typeID") String typeID,
            @Query("staffID") String staffID,
            @Query("branchID") String branchID,
            @Query("departmentID") String departmentID,
            @Query("designationID") String designationID,
            @Query("dateFrom") String dateFrom,
            @Query("dateTill") String dateTill,
            @Query("sessionID") String sessionID);

    /**
     * Same path and the same eight query names in the same order as CallTimeSheetList, so both
     * methods send identical requests for identical arguments.
     */
    @GET("report/getTimeSheetReport")
    Call<TimeSheetResponse> CallTimeSheetListVersionOne(
            @Query("typeID") String typeID,
            @Query("staffID") String staffID,
            @Query("branchID") String branchID,
            @Query("departmentID") String departmentID,
            @Query("designationID") String designationID,
            @Query("dateFrom") String dateFrom,
            @Query("dateTill") String dateTill,
            @Query("sessionID") String sessionID);

}
