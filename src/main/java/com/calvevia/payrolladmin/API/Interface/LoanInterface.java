/*
 * Retrofit GET definitions for two loan lists under salary/: loan requests and loan payments. Both
 * filter by branch, department, status and date range and carry sessionID. Only the payment list
 * adds a staff filter.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.LoanListResponse;
import com.calvevia.payrolladmin.API.Response.LoanRequestListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoanInterface {

    /**
     * The arguments map by name to their keys, and the reply is parsed into
     * LoanRequestListResponse.
     */
    @GET("salary/getLoanRequestList")
    Call<LoanRequestListResponse> callLoanRequestListAPI(@Query("branchID") String branchIDStr,
                                                         @Query("departmentID") String departmentIDStr,
                                                         @Query("statusID") String statusIDStr,
                                                         @Query("dateFrom") String dateFromStr,
                                                         @Query("dateTill") String dateTillStr,
                                                         @Query("sessionID") String sessionIDStr
                                                         );

    /**
     * The first argument, named userIdStr, fills staffID, and the second, named dateStrStr, fills
     * branchID. The remaining arguments match their keys.
     */
    @GET("salary/getLoanPaymentList")
    Call<LoanListResponse> CallLoanList(@Query("staffID") String userIdStr,
                                              @Query("branchID") String dateStrStr,
                                              @Query("departmentID") String departmentIDStr,
                                              @Query("statusID") String statusIDStr,
                                              @Query("dateFrom") String dateFromStr,
                                              @Query("dateTill") String dateTillStr,
                                              @Query("sessionID") String sessionIDStr
    );

}
