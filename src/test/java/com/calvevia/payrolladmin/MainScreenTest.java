/*
 * Tests the main screen: the home menu loaded after sign-in, screens that only show a layout, the
 * help sheet and logout. tapMenu finds a menu row by its label among the list's laid-out children.
 * It returns the class name of the activity the row starts, or null when the row opens a dialog
 * instead. The logout test keeps the session id from before logout, waits for the login screen to
 * start, then checks that the branch-list call refuses the old session.
 */
package com.calvevia.payrolladmin;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.Activity.ApprovalActivity;
import com.calvevia.payrolladmin.Activity.GeofenceListActivity;
import com.calvevia.payrolladmin.Activity.OthersActivity;
import com.calvevia.payrolladmin.Connection.LoginActivity;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's home menu from the server, the help sheet and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTestSupport {

    /**
     * Signs in as admin and opens MainActivity with the intent that signIn returns.
     */
    private MainActivity signedIn() {
        return open(MainActivity.class, signIn("admin", "admin123"));
    }

    /** Taps the home menu row with this name and returns the screen it starts. */
    private static String tapMenu(MainActivity main, RecyclerView menu, String name) {
        // Only attached children are searched, so the list must be laid out tall enough for the
        // row to exist as a view.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.tvName);
            if (label.getText().toString().equals(name)) {
                menu.getChildAt(i).findViewById(R.id.llLayout).performClick();
                Intent started = shadowOf(main).getNextStartedActivity();
                // Null means the tap started no activity.
                return started == null ? null : started.getComponent().getClassName();
            }
        }
        throw new AssertionError("no menu row " + name);
    }

    @Test
    public void homeMenuComesFromTheServerAndEachRowOpensItsScreen() {
        MainActivity main = signedIn();
        main.findViewById(R.id.navigation_home).performClick();
        settle();
        RecyclerView menu = main.findViewById(R.id.rvMenuList);
        assertEquals(15, menu.getAdapter().getItemCount());
        // Laid out 5000 px high so all 15 rows become child views that tapMenu can find.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 5000);

        assertEquals(ApprovalActivity.class.getName(), tapMenu(main, menu, "Approval"));
        assertEquals(OthersActivity.class.getName(), tapMenu(main, menu, "Reports"));
        // With location permission granted, the Geofence row shows a dialog instead of starting an
        // activity, hence the null below.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(null, tapMenu(main, menu, "Geofence"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvViewGeofence).performClick();
        assertEquals(GeofenceListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plainScreensShowTheirLayout() {
        // Each screen is built through setup and must place exactly one root view in its content
        // frame.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(OthersActivity.class,
                com.calvevia.payrolladmin.Activity.BiologDetailActivity.class,
                com.calvevia.payrolladmin.Activity.EmployeeWorkHoursActivity.class)) {
            android.view.ViewGroup content = org.robolectric.Robolectric.buildActivity(screen).setup().get()
                    .findViewById(android.R.id.content);
            assertEquals(1, content.getChildCount());
        }
    }

    @Test
    public void helpSheetShowsTheCompanyAndDialsIt() {
        MainActivity main = signedIn();
        main.findViewById(R.id.ivHelp).performClick();
        settle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("12 Market Road, Chennai", ((TextView) sheet.findViewById(R.id.tvAddress)).getText().toString());
        // The call button must start a dial intent for the company's number.
        sheet.findViewById(R.id.btContactCall).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9840012345", dial.getData().toString());
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        MainActivity main = signedIn();
        String session = PreferenceManager.getUserModelData(main).getSessionID();
        main.findViewById(R.id.ivLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout call finishes asynchronously, so the test polls until an activity has been
        // started before reading it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The session saved before logout must now be refused.
        assertFalse(APIClient.getClient().create(BranchInterface.class).CallBranchList("6", "", session)
                .execute().body().isStatus());
    }
}
