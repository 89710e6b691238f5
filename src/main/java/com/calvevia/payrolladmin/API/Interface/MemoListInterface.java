/*
 * Retrofit GET definitions for staff memos: a master list, a filtered memo list and a call to
 * staff/addStaffMemo. The master list reuses the shared master/getList path and parses into
 * BranchReponse, the same class the branch list uses.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.CommonStatusResponse;
import com.calvevia.payrolladmin.API.Response.MemoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MemoListInterface {

    /**
     * Only the typeID and isHead values separate this request from the other master/getList
     * callers.
     */
    @GET("master/getList")
    Call<BranchReponse> CallMemoMasterList(@Query("typeID") String typeID,
                                           @Query("isHead") String isHead,
                                           @Query("sessionID") String sessionID);


    /**
     * Filters by staff, branch, department and a dateFrom to dateTill range, all under sessionID.
     */
    @GET("staff/getStaffMemoList")
    Call<MemoListResponse> CallMemoList(@Query("staffID") String staffID,
                                                @Query("branchID") String branchID,
                                                @Query("departmentID") String departmentID,
                                                @Query("dateFrom") String dateFrom,
                                                @Query("dateTill") String dateTill,
                                                @Query("sessionID") String sessionID);


    /**
     * Sends ten query parameters, with staffMemoID naming the memo record. The free-text
     * employeeNotes, employerNotes and remarks are URL-encoded into the query string rather than
     * sent in a body.
     */
    @GET("staff/addStaffMemo")
    Call<CommonStatusResponse> CallUpdateStaffMemo(@Query("staffMemoID") String staffMemoID,
                                                @Query("memoTypeID") String memoTypeID,
                                                @Query("staffID") String staffID,
                                                @Query("refDt") String refDt,
                                                @Query("employeeNotes") String employeeNotes,
                                                @Query("employerNotes") String employerNotes,
                                                @Query("remarks") String remarks,
                                                @Query("points") String points,
                                                @Query("costOfClaim") String costOfClaim,
                                                @Query("sessionID") String sessionID);


}
