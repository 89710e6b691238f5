package com.calvevia.payrolladmin.API.Model;

/**
 * No member of this class is read by the app yet, so Gson discards every key of the JSON object.
 */
public class TrackEmployeeLocationModel {
}
