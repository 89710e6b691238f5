/*
 * Exposes a fixed-size, shared list of salary status labels.
 */
package com.calvevia.payrolladmin.Common;

import java.util.Arrays;
import java.util.List;

public class AppConstant {
    public static final List<String> SALARY_STATUS = Arrays.asList("Monthly","Datewise");

}
