/*
 * Tests the location screens against the server and the maps library used in tests. The first test
 * checks the latest position of each employee on the live map, the branch filter, and that the
 * filter survives the 30-second refresh; it then checks Main2Activity's plain markers. The second
 * test narrows an employee's stoppage history to a time window and compares markers, the polyline
 * and list rows. The third checks the extras TrackEmployeeActivity passes to its map screen.
 * Helpers reach screens through MainActivity's Home menu, fetch a screen's GoogleMap, and drive
 * date and time pickers.
 */
package com.calvevia.payrolladmin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvevia.payrolladmin.Activity.EmployeeHistoryActivity;
import com.calvevia.payrolladmin.Activity.LiveTrackingActivity;
import com.calvevia.payrolladmin.Activity.Main2Activity;
import com.calvevia.payrolladmin.Activity.TrackEmployeeActivity;
import com.calvevia.payrolladmin.Activity.TrackEmployeeMapActivity;
import com.calvevia.payrolladmin.Adapter.EmployeeHistoryAdapter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Live tracking and the employees' stoppage history on the maps stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends ServerTestSupport {

    /**
     * The latest recorded position per employee is the marker position each live map is expected
     * to show.
     */
    private static final LatLng ARUN_LATEST = new LatLng(13.0569, 80.2425);
    private static final LatLng PRIYA_LATEST = new LatLng(11.9416, 79.8083);
    private static final LatLng SURESH_LATEST = new LatLng(12.7409, 77.8253);
    private static final LatLng DIVYA_LATEST = new LatLng(17.3850, 78.4867);

    @Test
    public void liveMapsShowEachEmployeeAtTheLatestPositionAndTheFilterKeepsOnRefresh() {
        signInAdmin();
        LiveTrackingActivity live = open(LiveTrackingActivity.class, fromMenu("LiveTracking"));
        GoogleMap map = mapOf(live);
        // A TreeMap keyed by title makes the comparison independent of marker order.
        Map<String, LatLng> all = new TreeMap<>();
        all.put("Arun Kumar", ARUN_LATEST);
        all.put("Divya Mohan", DIVYA_LATEST);
        all.put("Priya Raman", PRIYA_LATEST);
        all.put("Suresh Babu", SURESH_LATEST);
        assertEquals(all, positions(map));
        // `get()` throws if no marker carries that title.
        Marker arun = map.getMarkers().stream().filter(m -> "Arun Kumar".equals(m.getTitle())).findFirst().get();
        View popup = map.getInfoWindowAdapter().getInfoContents(arun);
        // The info window's snippet puts the location and the timestamp on separate lines.
        assertEquals("Client office, Nungambakkam, Chennai,\n06/03/2024 11:20",
                ((TextView) popup.findViewById(R.id.tvDescriptionSnippet)).getText().toString());

        // the filter dialog: Priya of Head Office first, then branch Factory (after "--Select--",
        // Head Office), whose staff list starts again at All Staffs
        live.findViewById(R.id.ivFilter).performClick();
        settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.spBranch)).setSelection(1);
        // Each selection can reload the next spinner's data, so every step is settled before the
        // next selection.
        settle();
        ((Spinner) filter.findViewById(R.id.spStaff)).setSelection(2);
        settle();
        ((Spinner) filter.findViewById(R.id.spBranch)).setSelection(2);
        // Switching the branch after picking Priya reloads the staff spinner back to All Staffs,
        // so the submit covers the whole Factory branch.
        settle();
        filter.findViewById(R.id.btSubmit).performClick();
        settle();
        Map<String, LatLng> factory = new TreeMap<>();
        factory.put("Divya Mohan", DIVYA_LATEST);
        factory.put("Suresh Babu", SURESH_LATEST);
        assertEquals(factory, positions(map));
        // the 30 s refresh reloads with the same filter
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals(factory, positions(map));

        // Main2Activity: the same feed as plain markers, refreshed without piling up
        Main2Activity plain = open(Main2Activity.class, new Intent());
        // The first refresh runs here so that the marker count checks refreshed markers are
        // replaced, not added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        // `positions()` collapses markers with the same title, so the count is checked separately
        // to catch duplicates.
        assertEquals(4, mapOf(plain).getMarkers().size());
        assertEquals(all, positions(mapOf(plain)));
    }

    @Test
    public void historyForATimeWindowHasOneMarkerPerStopJoinedByAPolyline() {
        signInAdmin();
        EmployeeHistoryActivity history = open(EmployeeHistoryActivity.class, fromMenu("EmployeeHistory"));
        // On opening, the screen queries today, which has no stops in the seed, so the toast
        // appears.
        assertEquals("No Results Found", ShadowToast.getTextOfLatestToast()); // today, Arun: none
        // 05/03/2024 with the dialog's own times: the whole day, all five stops
        Dialog filter = filterOnArunsDay(history);
        // Submitting with the dialog's default times covers the whole day and yields all five
        // stops.
        filter.findViewById(R.id.btSubmit).performClick();
        settle();
        assertEquals(5, mapOf(history).getMarkers().size());

        filter = filterOnArunsDay(history);
        // From 10:45 to 15:00 keeps three of the day's five stops.
        pickTime(filter, R.id.tvTimeFrom, 10, 45);
        pickTime(filter, R.id.tvTimeTill, 15, 0);
        filter.findViewById(R.id.btSubmit).performClick();
        settle();

        // 05/03/2024 10:45-15:00: the stops starting 11:00, 13:00 and 14:30 of the five that day
        List<LatLng> stops = Arrays.asList(new LatLng(13.0067, 80.2206), new LatLng(13.0418, 80.2341),
                new LatLng(13.1143, 80.1548));
        GoogleMap map = mapOf(history);
        List<LatLng> markers = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            markers.add(marker.getPosition());
            assertEquals("Arun Kumar", marker.getTitle());
        }
        // Marker order must match the stops' time order.
        assertEquals(stops, markers);
        assertEquals(1, map.getPolylines().size());
        // One polyline joins the same points in the same order as the markers.
        assertEquals(stops, map.getPolylines().get(0).getPoints());
        RecyclerView list = history.findViewById(R.id.rvMapList);
        EmployeeHistoryAdapter rows = (EmployeeHistoryAdapter) list.getAdapter();
        assertEquals(3, rows.getItemCount());
        assertEquals("Vendor, T Nagar, Chennai", rows.employeeHistoryModelArrayList.get(1).getLocation());
        // The duration comes back as text, "40" for the second stop.
        assertEquals("40", rows.employeeHistoryModelArrayList.get(1).getDuration());
    }

    @Test
    public void trackEmployeeHandsItsUnpaddedPickerValuesToTheMap() {
        signInAdmin();
        TrackEmployeeActivity track = open(TrackEmployeeActivity.class, new Intent());
        // The first employee is preselected, so only date and times need picking.
        assertEquals("Arun Kumar", ((Spinner) track.findViewById(R.id.spEmployee)).getSelectedItem());
        track.findViewById(R.id.tvDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, because DatePicker months start at zero.
        date.updateDate(2024, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(track.findViewById(R.id.tvTimeFrom), 9, 5);
        pickTime(track.findViewById(R.id.tvTimeto), 13, 0);
        track.findViewById(R.id.btSubmit).performClick();

        Intent intent = shadowOf(track).getNextStartedActivity();
        // The extras are not zero-padded: 5 March becomes "5/3/2024", 9:05 becomes "9:5", and
        // 13:00 becomes "13:0".
        assertEquals("5/3/2024 9:5 13:0", intent.getStringExtra("DATE") + " " + intent.getStringExtra("TIME_FROM")
                + " " + intent.getStringExtra("TIME_TO"));
        TrackEmployeeMapActivity route = open(TrackEmployeeMapActivity.class, intent);
        // Three stops fall between 9:05 and 13:00, in time order.
        List<LatLng> stops = Arrays.asList(new LatLng(13.0827, 80.2707), new LatLng(13.0067, 80.2206),
                new LatLng(13.0418, 80.2341));
        GoogleMap map = mapOf(route);
        List<LatLng> markers = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            markers.add(marker.getPosition());
        }
        assertEquals(stops, markers);
        assertEquals(stops, map.getPolylines().get(0).getPoints());
    }

    /** Opens the main screen and taps the menu entry; returns what it started. */
    static Intent fromMenu(String name) {
        // `tapMenu` returns MainActivity, whose next started intent is the screen the menu entry
        // opened.
        return shadowOf(tapMenu(name)).getNextStartedActivity();
    }

    /** Opens the main screen, shows its Home menu and taps the entry. */
    static MainActivity tapMenu(String name) {
        // Settling after the Home tap lets the menu list load before it is laid out.
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.navigation_home).performClick();
        settle();
        RecyclerView menu = main.findViewById(R.id.rvMenuList);
        // A 10000-pixel height lays out every menu row as a child, so `getChildCount` covers the
        // whole menu.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 10000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) {
                // Every row whose label matches is tapped; if none match, nothing starts and
                // `fromMenu` returns null.
                row.findViewById(R.id.llLayout).performClick();
            }
        }
        settle();
        return main;
    }

    /** The map the screen's SupportMapFragment hands out. */
    static GoogleMap mapOf(AppCompatActivity activity) {
        // A one-element array lets the lambda store the map; the idle run below delivers the
        // callback, and null is returned if it never comes.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static Map<String, LatLng> positions(GoogleMap map) {
        // Markers with the same title overwrite each other here, so the result holds at most one
        // position per title.
        Map<String, LatLng> positions = new TreeMap<>();
        for (Marker marker : map.getMarkers()) {
            positions.put(marker.getTitle(), marker.getPosition());
        }
        return positions;
    }

    /** 5 March 2024 through the field's date picker. */
    /** Opens EmployeeHistoryActivity's filter with Arun and 05/03/2024 picked. */
    private static Dialog filterOnArunsDay(EmployeeHistoryActivity history) {
        history.findViewById(R.id.ivFilter).performClick();
        // Opening the filter loads its spinners, and they must land before an employee is chosen.
        settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.spEmployee)).setSelection(1);
        // The employee choice may load data, so it lands before the dates are picked.
        settle();
        pickDate(filter, R.id.tvDateFrom);
        // Both ends of the range are the same day, 5 March 2024.
        pickDate(filter, R.id.tvDateTo);
        return filter;
    }

    private static void pickDate(Dialog filter, int field) {
        filter.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // (2024, 2, 5) is 5 March 2024, because months start at zero.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers the button click through its handler, so idling the looper writes
        // the date into the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(Dialog filter, int field, int hour, int minute) {
        pickTime(filter.findViewById(field), hour, minute);
    }

    static void pickTime(View field, int hour, int minute) {
        field.performClick();
        // `updateTime` takes a 24-hour hour, so 15 means 3 pm.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
