/*
 * Retrofit GET definition that requests the company profile for a session and parses the reply as
 * LogoResponse.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.LogoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyLogoInterface {

    @GET("common/getCompanyProfile")
    Call<LogoResponse> CallCompanyLogo(@Query("sessionID") String sessionID);


}
