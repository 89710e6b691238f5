/*
 * Holds eleven String fields that Gson reads from one JSON object, including intime, outtime,
 * duration, perhramt and amt.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class OTListModel {

    @SerializedName("id")
    public String id;

    /**
     * amt arrives as its own value; the class does not multiply duration by perhramt to get it, so
     * the three are not kept consistent here.
     */
    @SerializedName("amt")
    public String amt;

    @SerializedName("branch")
    public String branch;

    @SerializedName("dept")
    public String dept;

    /**
     * duration is text and is not derived from intime and outtime.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("intime")
    public String intime;

    @SerializedName("name")
    public String name;

    @SerializedName("outtime")
    public String outtime;

    @SerializedName("perhramt")
    public String perhramt;

    @SerializedName("refdt")
    public String refdt;

    /**
     * status is free text, and no allowed values are enforced here.
     */
    @SerializedName("status")
    public String status;

    public String getId() {
        return id;
    }

    public String getAmt() {
        return amt;
    }

    public String getBranch() {
        return branch;
    }

    public String getDept() {
        return dept;
    }

    public String getDuration() {
        return duration;
    }

    public String getIntime() {
        return intime;
    }

    public String getName() {
        return name;
    }

    public String getOuttime() {
        return outtime;
    }

    public String getPerhramt() {
        return perhramt;
    }

    public String getRefdt() {
        return refdt;
    }

    public String getStatus() {
        return status;
    }
}
