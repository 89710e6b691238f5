/*
 * Drives the Log tab of MainActivity under Robolectric. One test narrows the punch list to one
 * employee and a noon-to-two window through the filter panel. The other cuts the network before
 * the tab opens and expects the retry button. Both tests sign in and open MainActivity first.
 * pickTime relies on each time-field click opening a TimePickerDialog that ShadowDialog reports as
 * the latest dialog.
 */
package com.calvevia.payrolladmin;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.calvevia.payrolladmin.API.Model.BioLogFullDataModel;
import com.calvevia.payrolladmin.API.Model.BioLogFullModel;
import com.calvevia.payrolladmin.Adapter.BioLogAdapter;
import com.calvevia.payrolladmin.Common.Utilies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Log tab (BiologNewFragment) against the server stand-in's seeded punches. */
@RunWith(RobolectricTestRunner.class)
public class BiologTest extends ServerTestSupport {

    /**
     * Signs in, opens MainActivity and switches the bottom navigation to the Log tab, then settles
     * so the tab's load has finished before callers read its adapter.
     */
    private MainActivity openLogTab() {
        signInAdmin();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_log);
        settle();
        return main;
    }

    /**
     * Clicks the time field, sets the picker and presses OK; a ClassCastException here means the
     * click opened some other dialog.
     */
    private static void pickTime(MainActivity main, int viewId, int hour, int minute) {
        main.findViewById(viewId).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void filterByEmployeeAndTimeWindowShowsOnlyTheirPunchesInside() {
        MainActivity main = openLogTab();
        BioLogAdapter adapter = (BioLogAdapter) ((RecyclerView) main.findViewById(R.id.rvBioLog)).getAdapter();
        // Baseline taken before filtering, so the later size of exactly one shows the filter
        // really narrowed the list.
        assertTrue("default range lists several staff", adapter.bioLogModelList.size() > 1);

        main.findViewById(R.id.tvFilter).performClick();
        // the opened panel's department spinner selects "--Select--", which loads the employees
        settle();
        Spinner spEmployee = main.findViewById(R.id.spEmployee);
        // Stays -1 if the name is not in the spinner; the check below also rejects position 0.
        int priya = -1;
        for (int i = 0; i < spEmployee.getCount(); i++) {
            if ("Priya Raman".equals(spEmployee.getItemAtPosition(i))) {
                priya = i;
            }
        }
        assertTrue("employee list loaded", priya > 0);
        spEmployee.setSelection(priya);
        settle();
        pickTime(main, R.id.tvFromTime, 12, 0);
        pickTime(main, R.id.tvToTime, 14, 0);
        main.findViewById(R.id.tvSubmit).performClick();
        settle();

        // The adapter is read again because the filter may install a new adapter rather than
        // refill the old one.
        adapter = (BioLogAdapter) ((RecyclerView) main.findViewById(R.id.rvBioLog)).getAdapter();
        assertEquals(1, adapter.bioLogModelList.size());
        BioLogFullDataModel row = adapter.bioLogModelList.get(0);
        assertEquals("Priya Raman", row.getName());
        List<String> todays = new ArrayList<>();
        for (BioLogFullModel punch : row.getBioLogdata()) {
            // Times are compared as text, which orders zero-padded HH:mm:ss values correctly:
            // "13:02:30" is at least "12:00" and at most "14:00", while "14:00:00" counts as later
            // than "14:00".
            assertTrue(punch.getTime(), punch.getTime().compareTo("12:00") >= 0 && punch.getTime().compareTo("14:00") <= 0);
            // Only today's punches are collected, so punches on other days inside the range cannot
            // change the exact list checked below.
            if (punch.getDate().equals(Utilies.getCurrentDate())) {
                todays.add(punch.getTime());
            }
        }
        // her seeded punches today are 09:03:41 and 13:02:30
        assertEquals("[13:02:30]", todays.toString());
    }

    @Test
    public void offlineAtCreationShowsTheRetryLayout() {
        signInAdmin();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Clearing the active network after the activity exists but before the tab is selected
        // means the fragment finds no connection when it is created.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_log);
        settle();
        // Only the presence of the retry button is checked, not its visibility or behaviour.
        assertNotNull(main.findViewById(R.id.btTryagain));
    }
}
