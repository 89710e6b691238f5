/*
 * Holds a single duration String that Gson reads from one JSON object.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class OTDurationInHourModel {

    @SerializedName("duration")
    public String duration;

    public String getDuration() {
        return duration;
    }
}
