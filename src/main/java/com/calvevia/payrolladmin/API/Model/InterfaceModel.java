/*
 * Plain holder for four String values: Mid, Mname, Mtime and MStatus. With no Gson annotations it
 * is filled through its setters. MStatus is declared below its accessors, which changes nothing.
 */
package com.calvevia.payrolladmin.API.Model;

public class InterfaceModel {

    private String Mid;
    private String Mname;
    private String Mtime;

    public String getMStatus() {
        return MStatus;
    }

    public void setMStatus(String MStatus) {
        this.MStatus = MStatus;
    }

    private String MStatus;

    public String getMid() {
        return Mid;
    }

    public void setMid(String mid) {
        this.Mid = mid;
    }

    public String getMname() {
        return Mname;
    }

    public void setMname(String mname) {
        this.Mname = mname;
    }

    public String getMtime() {
        return Mtime;
    }

    public void setMtime(String mtime) {
        this.Mtime = mtime;
    }
}
