/*
 * Retrofit GET definition that adds a geofence by sending its position, location label and radius
 * as query parameters.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.GeofenceInsertResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeofenceInterface {

    /**
     * The query keys decide what each argument means: dateStrStr carries latitude, typeStr
     * longitude, sessionStr location, deviceIDStr radius, deviceMsgStr geofenceID and usreIDStr
     * sessionID.
     */
    @GET("tracking/addGeoFence")
Call<GeofenceInsertResponse> callGeofence(@Query("latitude") String dateStrStr,
                          @Query("longitude") String typeStr,
                          @Query("location") String sessionStr,
                          @Query("radius") String deviceIDStr,
                          @Query("geofenceID") String deviceMsgStr,
                          @Query("sessionID") String usreIDStr
);

}
