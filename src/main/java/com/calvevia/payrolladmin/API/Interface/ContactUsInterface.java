/*
 * Retrofit GET definition that fetches contact details, parsed as ContactResponse.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.ContactResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContactUsInterface {

    /**
     * The argument named sessionID is sent under the userIdStr query key.
     */
    @GET("payroll/getContactUs")
    Call<ContactResponse> callContactUs(@Query("userIdStr") String sessionID);


}
