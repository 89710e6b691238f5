/*
 * Retrofit GET definition that fetches the department list for a user, parsed into
 * DepartmentResponse.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.DepartmentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MasterInterface {
    @GET("attendance/getDepartmentList")
    Call<DepartmentResponse> CallDepartmentList(@Query("userIdStr") String userIdStr);

}
