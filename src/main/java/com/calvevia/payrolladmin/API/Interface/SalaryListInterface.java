/*
 * Retrofit GET definition that fetches payslips for a month and year, filtered by staff, branch,
 * department and designation.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.PayslipListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SalaryListInterface {

    /**
     * Month and year are separate string parameters. Retrofit drops a null filter from the query
     * string, so the server receives no key at all for it.
     */
    @GET("salary/getPayslipList")
    Call<PayslipListResponse> CallSalaryList(@Query("staffID") String staffID,
                                                @Query("branchID") String branchID,
                                                @Query("departmentID") String departmentID,
                                                @Query("designationID") String designationID,
                                                @Query("month") String month,
                                                @Query("year") String year,
                                                @Query("sessionID") String sessionID);
}
