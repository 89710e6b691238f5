/*
 * Holds one JSON object of eight String fields read by Gson, among them a latitude and longitude
 * pair and startdt and enddt values.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class EmployeeHistoryModel {

    /**
     * duration is taken as sent and is not computed from startdt and enddt.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("enddt")
    public String enddt;

    /**
     * Coordinates stay text, so using them as numbers needs Double.parseDouble, which throws on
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

    @SerializedName("refdt")
    public String refdt;

    @SerializedName("startdt")
    public String startdt;

    public String getDuration() {
        return duration;
    }

    public String getEnddt() {
        return enddt;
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

    public String getRefdt() {
        return refdt;
    }

    public String getStartdt() {
        return startdt;
    }
}
