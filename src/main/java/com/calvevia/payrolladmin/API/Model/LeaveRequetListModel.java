/*
 * Holds one JSON object of fourteen String fields read by Gson; the getters return them unchanged,
 * and no field is parsed, defaulted or checked, so any of them may be null.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class LeaveRequetListModel {

    /**
     * id stays text and is not checked for presence.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("branch")
    public String branch;

    /**
     * dateFrom and dateTill are kept as separate strings, and the class does not check that one
     * comes before the other.
     */
    @SerializedName("dateFrom")
    public String dateFrom;

    @SerializedName("dateTill")
    public String dateTill;

    @SerializedName("dept")
    public String dept;

    /**
     * efrom, etill, mfrom and mtill are four more strings read beside the date range, and no
     * relation between them is checked here.
     */
    @SerializedName("efrom")
    public String efrom;

    @SerializedName("etill")
    public String etill;

    @SerializedName("leaveType")
    public String leaveType;

    @SerializedName("mfrom")
    public String mfrom;

    @SerializedName("mtill")
    public String mtill;

    @SerializedName("name")
    public String name;

    @SerializedName("reason")
    public String reason;

    @SerializedName("refdt")
    public String refdt;

    @SerializedName("status")
    public String status;

    public String getId() {
        return id;
    }

    public String getBranch() {
        return branch;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTill() {
        return dateTill;
    }

    public String getDept() {
        return dept;
    }

    public String getEfrom() {
        return efrom;
    }

    public String getEtill() {
        return etill;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getMfrom() {
        return mfrom;
    }

    public String getMtill() {
        return mtill;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getRefdt() {
        return refdt;
    }

    public String getStatus() {
        return status;
    }
}
