/*
 * Supplies a payslip's allowance rows to PayslipRowAdapter, which inflates and binds them; this
 * subclass only picks the two texts each row shows.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;

import com.calvevia.payrolladmin.API.Model.PayslipDaysAllowanceModel;

import java.util.ArrayList;

/**
 * The allowances of one payslip, each with its name and value.
 */
public class PayslipAllowanceAdapter extends PayslipRowAdapter<PayslipDaysAllowanceModel> {

    public PayslipAllowanceAdapter(Activity activity, ArrayList<PayslipDaysAllowanceModel> models) {
        super(activity, models);
    }

    @Override
    String name(PayslipDaysAllowanceModel model) {
        return model.getName();
    }

    /**
     * The value column shows the earned text exactly as the model holds it, with no formatting.
     */
    @Override
    String value(PayslipDaysAllowanceModel model) {
        return model.getEarned();
    }
}
