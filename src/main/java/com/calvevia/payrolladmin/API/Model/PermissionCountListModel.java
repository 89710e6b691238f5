/*
 * Carries one permission-count row from a Gson-parsed response: a type id and label, a count, and
 * three more text fields keyed "href", "refdt" and "details1". Every value, the count included, is
 * kept as a String, and each getter and setter simply reads or writes the matching public field.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class PermissionCountListModel {


    @SerializedName("typeIDStr")
    public String typeIDStr;

    @SerializedName("typeStr")
    public String typeStr;

    /**
     * The count is text, so parse it before doing arithmetic, and expect null when the key is
     * absent.
     */
    @SerializedName("count")
    public String count;

    @SerializedName("href")
    public String href;

    @SerializedName("refdt")
    public String refdt;

    @SerializedName("details1")
    public String details1;

    public String getTypeIDStr() {
        return typeIDStr;
    }

    public void setTypeIDStr(String typeIDStr) {
        this.typeIDStr = typeIDStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getRefdt() {
        return refdt;
    }

    public void setRefdt(String refdt) {
        this.refdt = refdt;
    }

    public String getDetails1() {
        return details1;
    }

    public void setDetails1(String details1) {
        this.details1 = details1;
    }
}
