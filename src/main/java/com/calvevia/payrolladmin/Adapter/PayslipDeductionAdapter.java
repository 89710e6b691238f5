/*
 * Feeds a payslip's deduction rows to PayslipRowAdapter, choosing the name and amount texts for
 * each row.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;

import com.calvevia.payrolladmin.API.Model.PayslipDaysDeductionModel;

import java.util.ArrayList;

/**
 * The deductions of one payslip, each with its name and value.
 */
public class PayslipDeductionAdapter extends PayslipRowAdapter<PayslipDaysDeductionModel> {

    public PayslipDeductionAdapter(Activity activity, ArrayList<PayslipDaysDeductionModel> models) {
        super(activity, models);
    }

    @Override
    String name(PayslipDaysDeductionModel model) {
        return model.getName();
    }

    /**
     * The value column shows the deducted amount text as the model holds it.
     */
    @Override
    String value(PayslipDaysDeductionModel model) {
        return model.getAmount();
    }
}
