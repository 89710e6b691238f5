/*
 * Retrofit GET definition that fetches the menu list for a product and a session, parsed as
 * DynamicMenuResponse.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.DynamicMenuResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DynamicMenuInterface {

    @GET("login/getMenuList")
    Call<DynamicMenuResponse> callDynamicMenu(@Query("productID") String productID,
                                              @Query("sessionID") String sessionID);


}
