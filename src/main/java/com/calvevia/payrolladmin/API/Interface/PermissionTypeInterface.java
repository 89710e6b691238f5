/*
 * Retrofit GET definition that fetches permission types through the shared master list path.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.PermissionTypeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PermissionTypeInterface {
    /**
     * Parses the reply as PermissionTypeResponse. Apart from sessionID, typeID and isHead are the
     * only values sent.
     */
    @GET("master/getList")
    Call<PermissionTypeResponse> CallPermissionList(@Query("typeID") String typeID,
                                                @Query("isHead") String  isHead,
                                                @Query("sessionID") String sessionID);
}
