/*
 * Holds one JSON object as Gson parses it: each public field is filled from the key named in its
 * SerializedName annotation, and each getter returns its field unchanged.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class AdvanceListModel {

    /**
     * Every value, id included, is kept as text, and a key missing from the reply leaves its field
     * null.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("amt")
    public String amt;

    @SerializedName("branch")
    public String branch;

    @SerializedName("dept")
    public String dept;

    @SerializedName("name")
    public String name;

    @SerializedName("refdt")
    public String refdt;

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

    public String getName() {
        return name;
    }

    public String getRefdt() {
        return refdt;
    }

    public String getStatus() {
        return status;
    }
}
