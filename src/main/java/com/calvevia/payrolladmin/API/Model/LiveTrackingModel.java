/*
 * Holds one JSON object's name, location, lastKnowTime and coordinates as Strings read by Gson.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class LiveTrackingModel {

    @SerializedName("lastKnowTime")
    public String lastKnowTime;

    /**
     * latitude and longitude stay text, so building a map LatLng needs both parsed, which fails on
     * null or non-numeric values.
     */
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("location")
    public String location;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("name")
    public String name;

    public String getLastKnowTime() {
        return lastKnowTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
