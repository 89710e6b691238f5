/*
 * Retrofit GET definitions for listing, updating and deleting geofences. Listing and deleting sit
 * under tracking/ and identify the caller by sessionID. The update call sits under geoFence/ and
 * identifies the user by userIdStr instead.
 */
package com.calvevia.payrolladmin.API.Interface;

import com.calvevia.payrolladmin.API.Response.GeofenceDeleteResponse;
import com.calvevia.payrolladmin.API.Response.GeofenceInsertResponse;
import com.calvevia.payrolladmin.API.Response.GeofenceListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeofenceListInterface {

    /**
     * The argument named deviceTokenStr is sent as sessionID.
     */
    @GET("tracking/geoFenceList")
Call<GeofenceListResponse> callGeofenceList(@Query("sessionID") String deviceTokenStr);

    /**
     * Reuses GeofenceInsertResponse for the update result. The geofence to change is named by
     * geoFenceID.
     */
    @GET("geoFence/updateGeoFence")
    Call<GeofenceInsertResponse> callGeofenceUpdate(@Query("userIdStr") String user_id,
                                                    @Query("geoFenceID") String geofence_id,
                                                    @Query("latitude") String latitude,
                                                    @Query("longitude") String longitude,
                                                    @Query("radius") String radius,
                                                    @Query("location") String location);

    /**
     * Removes the geofence named by geoFenceID, with deviceTokenStr again carrying sessionID.
     */
    @GET("tracking/deleteGeoFence")
    Call<GeofenceDeleteResponse> callGeofenceDelete(@Query("geoFenceID") String geofence_id,
                                                    @Query("sessionID") String deviceTokenStr);
}
