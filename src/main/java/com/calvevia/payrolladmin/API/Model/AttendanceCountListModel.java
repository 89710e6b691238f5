/*
 * Gson model for one count entry: a type id and label, a count, an href, a refdt value and
 * details1. All six are Strings mapped by @SerializedName. A key missing from the JSON leaves its
 * field null. The fields are public, so the getters and setters are optional.
 */
package com.calvevia.payrolladmin.API.Model;

import com.google.gson.annotations.SerializedName;

public class AttendanceCountListModel {

    @SerializedName("typeIDStr")
    public String typeIDStr;

    @SerializedName("typeStr")
    public String typeStr;

    /**
     * Kept as text, so a caller must parse it before any arithmetic and handle null or non-numeric
     * values itself.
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
