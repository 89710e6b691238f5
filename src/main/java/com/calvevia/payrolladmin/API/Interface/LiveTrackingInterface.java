/*
 * Retrofit GET definition that requests the live tracking view.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.LiveTrackingResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveTrackingInterface {

    /**
     * The query keys set each argument's meaning: dateStrStr is typeID, typeStr is userID,
     * sessionStr is deviceID and deviceIDStr is branchID.
     */
    @GET("tracking/liveView")
Call<LiveTrackingResponse> callEmployeeLiveTracking(@Query("typeID") String dateStrStr,
                                      @Query("userID") String typeStr,
                                      @Query("deviceID") String sessionStr,
                                      @Query("branchID") String deviceIDStr

);

}
