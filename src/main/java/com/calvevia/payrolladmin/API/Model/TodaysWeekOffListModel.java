/*
 * Declares an empty model class with no fields or methods.
 */
package com.calvevia.payrolladmin.API.Model;

public class TodaysWeekOffListModel {
}
