/*
 * Holds a name and mob, three average values kept as text, and bioLogdata, a JSON array that Gson
 * turns into BioLogFullModel entries.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BioLogFullDataModel {

    @SerializedName("avgHour")
    public String avgHour;

    @SerializedName("avgInTime")
    public String avgInTime;

    @SerializedName("avgOutTime")
    public String avgOutTime;

    /**
     * Gson builds this list only when the key is present: an empty JSON array gives an empty list,
     * and a missing key leaves null.
     */
    @SerializedName("bioLogdata")
    public ArrayList<BioLogFullModel> bioLogdata;

    @SerializedName("mob")
    public String mob;

    @SerializedName("name")
    public String name;

    public String getAvgHour() {
        return avgHour;
    }

    public String getAvgInTime() {
        return avgInTime;
    }

    public String getAvgOutTime() {
        return avgOutTime;
    }

    public ArrayList<BioLogFullModel> getBioLogdata() {
        return bioLogdata;
    }

    public String getMob() {
        return mob;
    }

    public String getName() {
        return name;
    }
}
