/*
 * Holds one JSON object's id, location, coordinates and radius, all as Strings filled by Gson.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class GeofenceListModel {

    @SerializedName("id")
    public String id;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("location")
    public String location;

    @SerializedName("longitude")
    public String longitude;

    /**
     * radius is text with no unit fixed here; it must be parsed before use and is null when the
     * key is absent.
     */
    @SerializedName("radius")
    public String radius;

    public String getId() {
        return id;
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

    public String getRadius() {
        return radius;
    }
}
