/*
 * Feeds a payslip's day-count rows to PayslipRowAdapter, which does all inflating and binding.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;

import com.calvevia.payrolladmin.API.Model.PayslipDaysCountModel;

import java.util.ArrayList;

/**
 * The day counts of one payslip, each with its name and value.
 */
public class PayslipDaysCountAdapter extends PayslipRowAdapter<PayslipDaysCountModel> {

    /**
     * Unlike the allowance and deduction adapters, this constructor takes the list first and the
     * activity second.
     */
    public PayslipDaysCountAdapter(ArrayList<PayslipDaysCountModel> models, Activity activity) {
        super(activity, models);
    }

    @Override
    String name(PayslipDaysCountModel model) {
        return model.getName();
    }

    /**
     * The value column shows the day count text unchanged.
     */
    @Override
    String value(PayslipDaysCountModel model) {
        return model.getDays();
    }
}
