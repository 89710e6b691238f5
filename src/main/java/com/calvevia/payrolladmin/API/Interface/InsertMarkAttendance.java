/*
 * Callback interface with a single no-argument method for implementers to run.
 */
package com.calvevia.payrolladmin.API.Interface;

public interface InsertMarkAttendance {
    public void InsertMarkAttendance();
}
