/*
 * Retrofit GET definition that fetches a master list and parses the reply into BranchReponse.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.BranchReponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BranchInterface {

    /**
     * Several interfaces in this package share the master/getList path. Here only typeID, isHead
     * and sessionID are sent, and the reply is parsed as BranchReponse.
     */
    @GET("master/getList")
    Call<BranchReponse> CallBranchList(@Query("typeID") String typeID,
                                                @Query("isHead") String  isHead,
                                                @Query("sessionID") String sessionID);
}
