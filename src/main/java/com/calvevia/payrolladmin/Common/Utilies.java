/*
 * Static helpers for formatting the current date and time, showing a fixed toast, and hiding the
 * soft keyboard. Each date helper builds a new SimpleDateFormat with the default locale and
 * formats the current time in the default time zone.
 */
package com.calvevia.payrolladmin.Common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utilies {

    public static   String getCurrentYear(){
        Date date = Calendar.getInstance().getTime();
        // Four-digit year as a string.
        return new SimpleDateFormat("yyyy").format(date);
    }

    public static   String getCurrentMonth(){
        Date date = Calendar.getInstance().getTime();
        // Two-digit month number, zero-padded, from 01 to 12.
        return new SimpleDateFormat("MM").format(date);
    }
    public static   String getCurrentDate(){
        Date date = Calendar.getInstance().getTime();
        // Day and month padded to two digits, then a four-digit year, separated by slashes.
        return new SimpleDateFormat("dd/MM/yyyy").format(date);
    }



    public static String getCurrentMonthOnly() {
        Date date = Calendar.getInstance().getTime();
        // Short month name in the default locale, for example "Mar" in English.
        return new SimpleDateFormat("MMM").format(date);

    }
    public static  String getCurrentTime() {
        // 24-hour clock, so 2:05 pm becomes "14:05".
        return new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());

    }
    public static  String getCurrentTimeWithSeconds() {
        final Calendar c = Calendar.getInstance();
        return new SimpleDateFormat("HH:mm:ss").format(c.getTime());
    }

    public static void toastMessage(Context paramContext) {
        // Always shows the same fixed text for the long duration, whatever the caller's context.
        Toast.makeText(paramContext, "No records Found", Toast.LENGTH_LONG).show();
    }
    /**
     * Needs an Activity as the context. Any exception, including a failed cast from another kind
     * of Context, is caught and ignored.
     */
    public static void hideKeyboard(Context ctx) {
        try {
            InputMethodManager inputManager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = ((Activity) ctx).getWindow().getCurrentFocus();
            // With no focused view there is no window token to use, so it returns without doing
            // anything.
            if (v == null)
                return;

            inputManager.hideSoftInputFromWindow(
                    ((Activity) ctx).getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
        } catch (Exception e) {
        }
    }



}
