/*
 * Exercises geofences end to end with a shadowed Geocoder that returns one fixed address for any
 * point. The first test places a fence by tapping the map and resizes it by dragging the handle
 * marker. It then saves the fence, finds it third in the list, and sends an entry transition
 * through the registered PendingIntent into LocationAlertIntentService to get a notification.
 * Last, it deletes the fence. The second test updates fence 2 three ways: with no map change,
 * under an id that is not stored, and after a map tap. forgetFences removes every registered fence
 * from the shared GeofencingClient after each test, so a later test does not inherit them.
 */
package com.calvevia.payrolladmin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.Model.GeofenceListModel;
import com.calvevia.payrolladmin.Activity.GeofenceActivity;
import com.calvevia.payrolladmin.Activity.GeofenceListActivity;
import com.calvevia.payrolladmin.Activity.GeofenceUpdateActivity;
import com.calvevia.payrolladmin.Adapter.GeofenceListAdapter;
import com.calvevia.payrolladmin.Common.GeofenceUtil.LocationAlertIntentService;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Geofences placed on the map, saved, listed, deleted, updated, and their alerts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeofenceTest.Teynampet.class)
public class GeofenceTest extends ServerTestSupport {

    /**
     * Every geocoder lookup returns this line, so the saved location, the fence's request id and
     * the alert text can all be predicted.
     */
    private static final String ADDRESS = "Anna Salai, Teynampet, Chennai";

    /** The platform geocoder (which has no backend here) answering one address for every point. */
    @Implements(Geocoder.class)
    public static class Teynampet {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, ADDRESS);
            address.setSubAdminArea("Chennai");
            return Collections.singletonList(address);
        }
    }

    @After
    public void forgetFences() {
        GeofencingClient client = LocationServices.getGeofencingClient(RuntimeEnvironment.getApplication());
        List<String> ids = new ArrayList<>();
        for (Geofence fence : client.getGeofences()) {
            ids.add(fence.getRequestId());
        }
        client.removeGeofences(ids);
    }

    @Test
    public void placedFenceIsSavedListedAlertedAndDeleted() throws Exception {
        signInAdmin();
        MainActivity main = TrackingTest.tapMenu("Geofence");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAddGeofence).performClick();
        GeofenceActivity add = open(GeofenceActivity.class, shadowOf(main).getNextStartedActivity());
        GoogleMap map = TrackingTest.mapOf(add);
        // The map tap sets the fence centre; the marker at index 1 is then used as the resize
        // handle.
        map.getOnMapClickListener().onMapClick(new LatLng(13.0418, 80.2506));
        // drag the circle's resize handle about 1 km east of the centre
        Marker handle = map.getMarkers().get(1);
        // 0.0092 degrees of longitude at latitude 13 is about 0.0092 × 111.3 km × cos 13° ≈ 1 km;
        // the exact radius is read back from the circle rather than computed here.
        handle.setPosition(new LatLng(13.0418, 80.2598));
        // The drag callbacks are called directly because the test map receives no touch drags; the
        // circle and label are read after the drag end.
        map.getOnMarkerDragListener().onMarkerDragStart(handle);
        map.getOnMarkerDragListener().onMarkerDragEnd(handle);
        String radius = String.valueOf(map.getCircles().get(0).getRadius());
        // The label must carry the same double text that the circle reports as its radius.
        assertEquals("Rad: " + radius, ((TextView) add.findViewById(R.id.radius)).getText().toString());
        assertEquals(ADDRESS, ((TextView) add.findViewById(R.id.tvcountrycityname)).getText().toString());
        add.findViewById(R.id.addgeo).performClick();
        settle();
        // The activity finishing shows the save call completed.
        assertTrue(add.isFinishing());

        GeofenceListActivity list = open(GeofenceListActivity.class, new Intent());
        GeofenceListAdapter rows = (GeofenceListAdapter) ((RecyclerView) list.findViewById(R.id.rvGeoList)).getAdapter();
        // Two fences were already stored, so the new one is the third row, at index 2.
        assertEquals(3, rows.getItemCount());
        GeofenceListModel saved = rows.geofenceListModels.get(2);
        assertEquals(ADDRESS + " " + radius + " 13.0418 80.2506",
                saved.getLocation() + " " + saved.getRadius() + " " + saved.getLatitude() + " " + saved.getLongitude());

        // registered for LocationAlertIntentService: an entry into it posts an alert
        PendingIntent alerts = LocationServices.getGeofencingClient(list).getPendingIntent();
        Intent transition = new Intent().putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, new ArrayList<>(Collections.singletonList(ADDRESS)));
        // The extras imitate a platform transition; Robolectric records the started service
        // instead of running it, so it is fetched and handled by hand.
        alerts.send(list, 0, transition);
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(LocationAlertIntentService.class, delivered).create().handleIntent();
        NotificationManager manager = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is safe only because this is the sole notification posted in the test.
        Notification alert = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Entered geofence " + ADDRESS, alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        RecyclerView rv = list.findViewById(R.id.rvGeoList);
        // Measured and laid out at a phone size so position 2 has a view holder to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View deleted = rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivDelete);
        deleted.performClick();
        settle();
        assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
        // The same view is tapped again after its row was removed; the count of 2 afterwards shows
        // only one fence was deleted.
        deleted.performClick(); // a second tap on the row on its way out
        settle();
        assertEquals(2, rows.getItemCount());
        for (GeofenceListModel fence : rows.geofenceListModels) {
            assertNotEquals(ADDRESS, fence.getLocation());
        }
    }

    @Test
    public void updateSavesTheNewCircleOfTheFenceItWasGiven() {
        signInAdmin();
        // Every extra, coordinates and radius included, is passed as a string, as the update
        // screen reads them.
        Intent intent = new Intent().putExtra("id", "2").putExtra("location", "Factory, 22 Mill Road, Hosur")
                .putExtra("latitude", "12.7409").putExtra("longitude", "77.8253").putExtra("radius", "500");
        // tapped before the map has loaded, the update keeps the fence it was given
        Robolectric.buildActivity(GeofenceUpdateActivity.class, intent).create().start().resume().get()
                .findViewById(R.id.btUpdatGeofence).performClick();
        settle();
        // The radius comes back as a double, so "500" is stored and read as 500.0.
        assertEquals("2 12.7409 77.8253 500.0", storedFence());
        // a fence no longer stored is refused, and the screen says so
        GeofenceUpdateActivity gone = open(GeofenceUpdateActivity.class, new Intent(intent).putExtra("id", "9"));
        gone.findViewById(R.id.btUpdatGeofence).performClick();
        settle();
        assertEquals("Not Updated Successfully, Please try again", ShadowToast.getTextOfLatestToast());

        GeofenceUpdateActivity update = open(GeofenceUpdateActivity.class, intent);
        GoogleMap map = TrackingTest.mapOf(update);
        // The screen marks the given fence with a marker titled with its location at its
        // coordinates.
        assertEquals("Factory, 22 Mill Road, Hosur", map.getMarkers().get(0).getTitle());
        assertEquals(new LatLng(12.7409, 77.8253), map.getMarkers().get(0).getPosition());
        // A map tap moves the centre to 12.75, 77.83; the radius is whatever circle the screen
        // then draws.
        map.getOnMapClickListener().onMapClick(new LatLng(12.7500, 77.8300));
        String radius = String.valueOf(map.getCircles().get(0).getRadius());
        update.findViewById(R.id.btUpdatGeofence).performClick();
        settle();
        assertEquals("Successfully inserted", ShadowToast.getTextOfLatestToast());
        // Coordinates print as doubles, so 12.7500 reads back as 12.75.
        assertEquals("2 12.75 77.83 " + radius, storedFence());
    }

    /** The second fence of the list, as "id latitude longitude radius". */
    private static String storedFence() {
        // A fresh list screen is opened on each call so it shows the server's current data; index
        // 1 is the fence with id 2 here.
        GeofenceListActivity list = open(GeofenceListActivity.class, new Intent());
        GeofenceListModel fence = ((GeofenceListAdapter) ((RecyclerView) list.findViewById(R.id.rvGeoList)).getAdapter())
                .geofenceListModels.get(1);
        return fence.getId() + " " + fence.getLatitude() + " " + fence.getLongitude() + " " + fence.getRadius();
    }
}
