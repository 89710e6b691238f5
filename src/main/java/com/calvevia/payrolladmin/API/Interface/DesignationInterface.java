/*
 * Retrofit GET definition that fetches the designation list through the shared master list path.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.DesignationListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DesignationInterface {

    /**
     * Only the typeID and isHead values set this request apart from the other master/getList calls
     * in the package. The reply is parsed as DesignationListResponse.
     */
    @GET("master/getList")
    Call<DesignationListResponse> CallDesignationList(@Query("typeID") String typeID,
                                                @Query("isHead") String  isHead,
                                                @Query("sessionID") String sessionID);
}
