/*
 * Callback delivering status, worked hours, shift and id as strings.
 */
package com.calvevia.payrolladmin.Common;

public interface MarkAttendanceDataInterface {
    public void getMarkAttendanceData(String status, String workedhour, String shift, String id);
}
