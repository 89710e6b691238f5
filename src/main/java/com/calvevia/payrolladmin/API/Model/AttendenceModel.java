/*
 * Gson fills the five String fields from one JSON object; nothing is parsed or checked, so the
 * date and times keep the server's own format.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class AttendenceModel {

    @SerializedName("date")
    public String date;

    @SerializedName("intime")
    public String intime;

    @SerializedName("name")
    public String name;

    @SerializedName("outtime")
    public String outtime;

    /**
     * staffid stays text, so comparing it with other ids needs string equality.
     */
    @SerializedName("staffid")
    public String staffid;

    public String getDate() {
        return date;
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

    public String getStaffid() {
        return staffid;
    }
}
