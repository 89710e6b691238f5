/*
 * Plain id and name pair for a month, with no Gson annotations, filled through its setters.
 */
package com.calvevia.payrolladmin.API.Model;

public class MonthModel {

    private String MonthId;

    public String getMonthId() {
        return MonthId;
    }

    public void setMonthId(String monthId) {
        this.MonthId = monthId;
    }

    public String getMonthName() {
        return MonthName;
    }

    public void setMonthName(String monthName) {
        this.MonthName = monthName;
    }

    private String MonthName;
}
