/*
 * Lets an admin draw a circle on a Google map, name it after the address at its centre, save it to
 * the server and, once the server accepts it, register it as a Play Services geofence. onCreate
 * builds the views and a GoogleApiClient and asks for the map; onMapReady hands the map to a
 * MapAreaManager whose callbacks copy each circle edit into lattest, lontest and radiustest and,
 * on create or move, into tvname as an address. The addgeo button sends that stored circle through
 * Retrofit, and a successful reply calls startGeoMonitor, which routes enter and exit transitions
 * to LocationAlertIntentService. The client connects in onStart and disconnects in onStop;
 * onConnected starts a short burst of location updates and marks the last known location. The text
 * "notset" in tvname means no named circle is pending.
 */
package com.calvevia.payrolladmin.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.Adapter.PopupAdapter;
import com.calvevia.payrolladmin.API.Interface.GeofenceInterface;
import com.calvevia.payrolladmin.API.Model.GeofenceListModel;
import com.calvevia.payrolladmin.API.Response.GeofenceInsertResponse;
import com.calvevia.payrolladmin.Common.GeofenceUtil.LocationAlertIntentService;
import com.calvevia.payrolladmin.Common.GeofenceUtil.MapAreaManager;
import com.calvevia.payrolladmin.Common.GeofenceUtil.MapAreaMeasure;
import com.calvevia.payrolladmin.Common.GeofenceUtil.MapAreaWrapper;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with the map, the Google API client and the marker and info window callbacks,
 * so state written in one callback is read by another through the fields below.
 */
public class GeofenceActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    /**
     * Request code sent with the location permission request in CheckPermission.
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 101;
    View view;
    RelativeLayout rlForm;
    LinearLayout llView;
    ImageView ivBackWard, ivView;
    Spinner spBranch;
    Button btSubmit;
    String userID, strBranchID;
    ArrayList<GeofenceListModel> geofenceListModels = new ArrayList<>();
    /**
     * Latest fix from the location listener in startLocationMonitoring, stored as strings such as
     * "12.5".
     */
    public String updatelong, updatelat;
    ArrayAdapter branchAdapter;
    ArrayList<String> strBranchListModelList = new ArrayList<>();
    public static final String TAG = "GeofenceFragment";
    public TextView tvradius, tvname, tvlat, tvlon;

    public double currentLongitude;
    public double currentLatitude;
    /**
     * lattest, lontest and radiustest hold the pending circle; every MapAreaManager callback
     * overwrites them, so the last edit wins when addgeo sends them.
     */
    public double livelat, livelon, radiuslist, latlist, lonlist, lattest, lontest, radiustest;
    /**
     * Used as the geofence request id; it is set to the saved address text just before
     * startGeoMonitor builds the fence.
     */
    public String vehiname;
    TextView tvTitle, tvLocation;
    LocationRequest mLocationRequest;
    ImageButton startgeo, stopgeo, viewgeo;
    LatLng livelatlon;
    Address address;
    public MapAreaManager circleManager;
    /**
     * Null until onMapReady runs, so code that reaches the map earlier, such as onConnected,
     * throws into its own catch.
     */
    GoogleMap googleMap;
    Dialog dialog;
    RelativeLayout rlValue;
    ImageView btnGeofenceList;
    Button addgeo;
    SessionManager session;
    /**
     * Built in onCreate, reconnected in onStart and disconnected in onStop, so it is connected
     * only while the activity is visible.
     */
    private GoogleApiClient googleApiClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence);
        // Everything, including the API client that onStart reconnects, is created here, so it
        // must run before the first onStart.
        initUI();
    }

    private void initUI() {
        // The permission request is asynchronous and initUI carries on at once; later location
        // calls guard themselves with permission checks or SecurityException catches.
        CheckPermission();
        try {
            ivView = findViewById(R.id.ivView);
            rlForm = findViewById(R.id.rlForm);
            llView = findViewById(R.id.llView);
            spBranch = findViewById(R.id.spBranch);
            btSubmit = findViewById(R.id.btSubmit);
            tvname = findViewById(R.id.tvcountrycityname);
            addgeo = findViewById(R.id.addgeo);
            startgeo = findViewById(R.id.startgeo);
            stopgeo = findViewById(R.id.stopgeo);
            viewgeo = findViewById(R.id.geolist);
            tvradius = findViewById(R.id.radius);
            btnGeofenceList=findViewById(R.id.btnGeofenceList);
            // This marker value blocks addgeo until GeocoderView replaces it with a real address.
            tvname.setText("notset");
            tvlat = findViewById(R.id.lat);
            tvlon = findViewById(R.id.lon);
            rlValue = findViewById(R.id.rlValue);
            // The client is only built here; onConnected fires after onStart calls reconnect.
            createGoogleApi();
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // onMapReady arrives later on the main thread, and setupMap inside it creates the
            // circle editor.
            mapFragment.getMapAsync(this);


            btnGeofenceList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(GeofenceActivity.this,GeofenceListActivity.class);
                    startActivity(i);
                }
            });
            addgeo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compared case-insensitively, so a geocoded address that happened to read
                    // "NotSet" would also be refused.
                    if (tvname.getText().toString().equalsIgnoreCase("notset")) {
                        Toast.makeText(GeofenceActivity.this, "Please Set Geofence Circle", Toast.LENGTH_SHORT).show();

                    } else {
                        // The current field values are passed as arguments, so clearing the map
                        // just below cannot change what the pending request sends or what the
                        // callback later registers.
                        callGeofenceInsert(userID,lattest,lontest,radiustest,   tvname.getText().toString());
                        // The callback below shows the outcome once the reply arrives.
                      }
                    // Both branches reset the marker value and clear the map, so the user must
                    // draw a new circle before the next insert. The panel describing the cleared
                    // circle is hidden, so the marker value is never shown.
                    tvname.setText("notset");
                    rlValue.setVisibility(View.GONE);
                    if (googleMap != null) googleMap.clear();
                      }

                private void callGeofenceInsert(String userID, double latitude, double longitude, double radius, String text) {
                    // Coordinates and radius go over the wire as String.valueOf text, e.g. 250.0
                    // becomes "250.0", and the session id is read from stored preferences at call
                    // time.
                    Call<GeofenceInsertResponse> call = APIClient.getClient().create(GeofenceInterface.class).callGeofence(String.valueOf(latitude),String.valueOf(longitude),text,String.valueOf(radius),"", PreferenceManager.getUserModelData(GeofenceActivity.this).getSessionID());
                    // enqueue returns at once and Retrofit delivers onResponse or onFailure on the
                    // main thread, which is why the toasts and onBackPressed can run there.
                    call.enqueue(new Callback<GeofenceInsertResponse>() {
                        @Override
                        public void onResponse(Call<GeofenceInsertResponse> call, Response<GeofenceInsertResponse> response) {
                            try {
                                // Retrofit leaves body() null for a non-2xx reply, which is
                                // reported as a failed insert.
                                if (response.body() != null && response.body().isStatus()) {
                                    Toast.makeText(GeofenceActivity.this, " Geofence Added Successfully ", Toast.LENGTH_SHORT).show();
                                    // The saved fence is watched under its address.
                                    vehiname = text;
                                    // Registration uses the values captured as parameters, not the
                                    // fields, which a later circle edit may already have
                                    // overwritten.
                                    startGeoMonitor(latitude, longitude, radius);
                                    // Leaves the screen right after the geofence request is
                                    // queued; its result is only logged.
                                    onBackPressed();

                                } else {
                                    // A reply whose status flag is false is treated like a
                                    // transport failure, and nothing is registered.
                                    Toast.makeText(GeofenceActivity.this, "Not Added Successfully, Please try again", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(Call<GeofenceInsertResponse> call, Throwable t) {
                            // Network errors and conversion failures both land here.
                            Toast.makeText(GeofenceActivity.this, "Not Added Successfully, Please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            startgeo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // Only shows a message; a geofence is registered only after a successful insert.
                 Toast.makeText(GeofenceActivity.this, " Started Geofence Monitoring", Toast.LENGTH_SHORT).show();
                }
            });
            stopgeo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only shows a message; no geofence is removed here.
                    Toast.makeText(GeofenceActivity.this, "Tracking GeoFence Stopped", Toast.LENGTH_SHORT).show();
                }
            });
            viewgeo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // The adapter is built over strBranchListModelList itself, so entries added to that
            // list show up after notifyDataSetChanged; the list starts empty.
            branchAdapter = new ArrayAdapter(this, R.layout.spinner_item, strBranchListModelList);
            branchAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
            spBranch.setAdapter(branchAdapter);
            // ivView and btSubmit swap rlForm and llView, so exactly one of the two is shown after
            // either click.
            ivView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlForm.setVisibility(View.VISIBLE);
                    llView.setVisibility(View.GONE);
                }
            });

            btSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlForm.setVisibility(View.GONE);
                    llView.setVisibility(View.VISIBLE);
                }
            });


        } catch (Exception e) {
        }
    }

    /**
     * Asks only when neither fine nor coarse location is granted; holding either one skips the
     * request.
     */
    private void CheckPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION_CODE);
        }
    }

    /**
     * Any missing permission surfaces as a SecurityException from addGeofences, which the catch
     * below logs.
     */
    @SuppressLint("MissingPermission")
    private void startGeoMonitor(double latitude, double longitude, double radius) {
        Log.d(TAG, "StartMonitoring called press start button");
        try {
            // A fence added with a request id already in use replaces the older one, so two saves
            // with the same address text keep only the latest circle. The radius is cast to float,
            // e.g. 150.0 becomes 150.0f, and notification responsiveness is 20000 ms, i.e. 20 s.
            Geofence geofence = new Geofence.Builder().setRequestId(vehiname).setCircularRegion(latitude, longitude, (float) radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).setNotificationResponsiveness(20000)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setLoiteringDelay(300000).build();
            // With INITIAL_TRIGGER_ENTER, a device already inside the circle when it is added gets
            // an enter event straight away.
            GeofencingRequest geofencingRequest = new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofence(geofence).build();
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call,
            // so every fence added here reports to one LocationAlertIntentService.
            PendingIntent pendingIntent =
                    PendingIntent.getService(this, 0, new Intent(this, LocationAlertIntentService.class), PendingIntent.FLAG_UPDATE_CURRENT);
            // The call needs a connected googleApiClient; the callback reports the outcome
            // asynchronously and only logs it.
            LocationServices.GeofencingApi.addGeofences(googleApiClient, geofencingRequest,
                    pendingIntent).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    if (status.isSuccess()) {
                        Log.d(TAG, "Succesfully added geofence");
                    } else {
                        Log.d(TAG, "Failed to add geofence " + status.getStatus());
                    }
                }
            });
        } catch (SecurityException securityException) {

            Log.d(TAG, "SecurityException -- " + securityException.getMessage());
        }
    }

    /**
     * Asks only for the LocationServices API; connection results come back to onConnected and
     * onConnectionFailed on this activity.
     */
    private void createGoogleApi() {
        Log.d(TAG, "createGoogleApi()");
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the Play Services error dialog, with request code 1,
        // reappears each time the screen returns while services are unavailable.
        int response = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (response != ConnectionResult.SUCCESS) {
            Log.d(TAG, "Google Play Service Not Available");
            GoogleApiAvailability.getInstance().getErrorDialog(this, response, 1).show();
        } else {
            Log.d(TAG, "Google play service available");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // reconnect drops any existing connection and connects again, and onConnected follows once
        // the connection succeeds.
        googleApiClient.reconnect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so API calls made while the activity is stopped use a disconnected
        // client.
        googleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs after each successful connect, which happens on every onStart, so a new location
     * request and a new marker are added every time the screen becomes visible.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // Called before the permission check below; without permission it fails inside and
            // logs a SecurityException.
            startLocationMonitoring();
            Log.d(TAG, "Google Api Client Connected");
            // Location is optional: with neither permission granted it returns without a marker.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Returns the fused provider's cached fix, which is null when location is off or no
            // fix has been obtained yet.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (lastLocation == null) {
                Toast.makeText(this, "Please turn on your location", Toast.LENGTH_SHORT).show();
            } else {
                currentLatitude = lastLocation.getLatitude();
                currentLongitude = lastLocation.getLongitude();
                LatLng latLng = new LatLng(currentLatitude, currentLongitude);
                String addressLine = "";
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                try {
                    // An empty result makes get(0) throw; the outer catch swallows it, so no
                    // marker is placed and no camera move happens.
                    List<android.location.Address> addressList = geocoder.getFromLocation(currentLatitude, currentLongitude, 1);
                    android.location.Address address = addressList.get(0);
                    addressLine = address.getAddressLine(0) + "\n";
                    addressLine += address.getCountryName() + "\n";
                    addressLine += address.getCountryCode() + "\n";
                    addressLine += address.getAdminArea() + "\n";
                    addressLine += address.getPostalCode() + "\n";
                    addressLine += address.getSubAdminArea() + "\n";
                    addressLine += address.getLocality() + "\n";
                    addressLine += address.getSubThoroughfare() + "\n";
                    // If the map is not ready yet, googleMap is null and the outer catch swallows
                    // the exception in the same way.
                    Marker locationMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                            .title(address.getAddressLine(0))
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                    // Centres on the fix first, then animates to zoom 7 around it.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(7.0f));
                    // Marker info windows are drawn by PopupAdapter and clicks on them reach
                    // onInfoWindowClick.
                    googleMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
                    googleMap.setOnInfoWindowClickListener(this);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }catch (Exception c)
        {

        }

    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "Google Connection Suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        Log.e(TAG, "Connection Failed:" + connectionResult.getErrorMessage());
    }

    /**
     * The MissingPermission suppression covers map calls made here; this method does not request
     * permissions.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        try {
            // Starts at a fixed point at zoom 5 until onConnected moves the camera to the device
            // location.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10.7905, 78.7047),
                    5f));
            map.setTrafficEnabled(true);
            map.setBuildingsEnabled(true);
            map.setIndoorEnabled(true);

            // Keeps users from zooming out past level 1.
            map.setMinZoomPreference(1.0f);
            setupMap();
        } catch (Exception e) {
        }
    }

    private void setupMap() {
        try {
            // The listener below is the only path from circle editing back into this activity. The
            // fill colour has alpha 70 out of 255, about 27% opacity, so the map shows through the
            // circle.
            circleManager = new MapAreaManager(googleMap, 4, Color.BLUE,
                    Color.HSVToColor(70, new float[]{1, 1, 200}),
                    R.drawable.ic_loclarge, R.drawable.ic_loclarge, 0.5f, 0.5f, 0.5f, 0.5f, new MapAreaMeasure(100.0, MapAreaMeasure.Unit.pixels),
                    new MapAreaManager.CircleManagerListener() {
                        // A resize changes only the radius and centre labels and the stored
                        // values; tvname keeps the address from the last create or move.
                        @Override
                        public void onResizeCircleEnd(MapAreaWrapper circle) {
                            rlValue.setVisibility(View.VISIBLE);
                            tvradius.setText("Rad: " + String.valueOf(circle.getRadius()));
                            tvlat.setText("Lat: " + String.valueOf(circle.getCenter().latitude));
                            tvlon.setText("Lon: " + String.valueOf(circle.getCenter().longitude));
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            startGeofenceMonitoring(circle.getCenter().latitude, circle.getCenter().longitude, circle.getRadius());
                        }

                        // Geocoding the new centre is what turns tvname from "notset" into an
                        // address and so unlocks addgeo.
                        @Override
                        public void onCreateCircle(MapAreaWrapper circle) {
                            rlValue.setVisibility(View.VISIBLE);
                            tvradius.setText("Rad: " + String.valueOf(circle.getRadius()));
                            tvlat.setText("Lat: " + String.valueOf(circle.getCenter().latitude));
                            tvlon.setText("Lon: " + String.valueOf(circle.getCenter().longitude));
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            // Runs before the values are stored; if geocoding finds nothing,
                            // tvname keeps its previous text.
                            GeocoderView(circle.getCenter().latitude, circle.getCenter().longitude);
                            startGeofenceMonitoring(circle.getCenter().latitude, circle.getCenter().longitude, circle.getRadius());
                        }

                        // A move changes the centre, so the address is looked up again before the
                        // new values are stored.
                        @Override
                        public void onMoveCircleEnd(MapAreaWrapper circle) {
                            rlValue.setVisibility(View.VISIBLE);
                            tvradius.setText("Rad: " + String.valueOf(circle.getRadius()));
                            tvlat.setText("Lat: " + String.valueOf(circle.getCenter().latitude));
                            tvlon.setText("Lon: " + String.valueOf(circle.getCenter().longitude));
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            GeocoderView(circle.getCenter().latitude, circle.getCenter().longitude);
                            startGeofenceMonitoring(circle.getCenter().latitude, circle.getCenter().longitude, circle.getRadius());
                        }

                        // Also geocodes at the start of a drag, so the label updates twice per
                        // move: once here and once in onMoveCircleEnd.
                        @Override
                        public void onMoveCircleStart(MapAreaWrapper circle) {
                            rlValue.setVisibility(View.VISIBLE);
                            tvradius.setText("Rad: " + String.valueOf(circle.getRadius()));
                            tvlat.setText("Lat: " + String.valueOf(circle.getCenter().latitude));
                            tvlon.setText("Lon: " + String.valueOf(circle.getCenter().longitude));
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            GeocoderView(circle.getCenter().latitude, circle.getCenter().longitude);
                            startGeofenceMonitoring(circle.getCenter().latitude, circle.getCenter().longitude, circle.getRadius());
                        }

                        // Writes the values while the drag is still in progress; onResizeCircleEnd
                        // overwrites them with the final radius.
                        @Override
                        public void onResizeCircleStart(MapAreaWrapper circle) {
                            tvlat.setText("Lat: " + String.valueOf(circle.getCenter().latitude));
                            tvradius.setText("Rad: " + String.valueOf(circle.getRadius()));
                            tvlon.setText("Lon: " + String.valueOf(circle.getCenter().longitude));
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            rlValue.setVisibility(View.VISIBLE);
                            startGeofenceMonitoring(circle.getCenter().latitude, circle.getCenter().longitude, circle.getRadius());
                        }

                        // Called when a resize hits the manager's lower limit; it records the
                        // clamped circle like any other edit.
                        @Override
                        public void onMinRadius(MapAreaWrapper circle) {
                            tvlat.setText("Lat: " + String.valueOf(circle.getCenter().latitude));
                            tvradius.setText("Rad: " + String.valueOf(circle.getRadius()));
                            tvlon.setText("Lon: " + String.valueOf(circle.getCenter().longitude));
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            rlValue.setVisibility(View.VISIBLE);
                            startGeofenceMonitoring(circle.getCenter().latitude, circle.getCenter().longitude, circle.getRadius());
                        }

                        // Counterpart for the upper limit; the stored radius is whatever the
                        // manager reports at its cap.
                        @Override
                        public void onMaxRadius(MapAreaWrapper circle) {
                            tvradius.setText("Rad: " + String.valueOf(circle.getRadius()));
                            tvlat.setText("Lat: " + String.valueOf(circle.getCenter().latitude));
                            tvlon.setText("Lon: " + String.valueOf(circle.getCenter().longitude));
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            rlValue.setVisibility(View.VISIBLE);
                            startGeofenceMonitoring(circle.getCenter().latitude, circle.getCenter().longitude, circle.getRadius());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes synchronously on the calling thread and only writes tvname, which addgeo
     * later sends as the fence's name.
     */
    private void GeocoderView(double lat, double lon) {
        String addressLine = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one match; a null or empty list returns early and leaves tvname
            // unchanged.
            List<android.location.Address> addressList = geocoder.getFromLocation(lat, lon, 1);
            // No address known for this point (e.g. open sea)
            if (addressList == null || addressList.isEmpty()) {
                return;
            }
            android.location.Address address = addressList.get(0);
            addressLine = address.getAddressLine(0) + "\n";
            addressLine += address.getCountryName() + "\n";
            addressLine += address.getCountryCode() + "\n";
            addressLine += address.getAdminArea() + "\n";
            addressLine += address.getPostalCode() + "\n";
            addressLine += address.getSubAdminArea() + "\n";
            addressLine += address.getLocality() + "\n";
            addressLine += address.getSubThoroughfare() + "\n";
            String dt = address.getCountryName() + " & " + address.getAdminArea();
            // Only the first address line is shown and later saved; the other parts gathered above
            // are not displayed.
            tvname.setText(address.getAddressLine(0));
            tvname.setVisibility(View.VISIBLE);
        } catch (IOException e1) {
            // A lookup failure, for example with no network, is logged and tvname keeps its
            // previous text.
            e1.printStackTrace();
        }
    }

    /**
     * Writes only updatelat and updatelong; nothing in this class reads them back.
     */
    private void startLocationMonitoring() {
        Log.d(TAG, "startLocation called");
        try {
            // Updates arrive about every 10 s, never faster than every 5 s, and stop after 10
            // fixes, i.e. roughly 100 s at the normal interval.
            LocationRequest mLocationRequest = LocationRequest.create()
                    .setInterval(10000)
                    .setFastestInterval(5000)
                    .setNumUpdates(10)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // The listener is anonymous and never removed here; the request ends by itself after
            // the tenth update.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Log.d(TAG, "Location update lat/long" + location.getLatitude() + location.getLongitude());
                    // Each fix overwrites the previous one, so only the latest position is kept.
                    updatelat = String.valueOf(location.getLatitude());
                    updatelong = String.valueOf(location.getLongitude());
                    double speed = location.getSpeed();
                }
            });
        } catch (SecurityException securityException) {
            Log.d(TAG, "SecurityException -- " + securityException.getMessage());
        }
    }

    // Only stores the circle for a later insert; no geofence is registered here
    private void startGeofenceMonitoring(double latitude, double longitude, double radius) {
        // These values stay set after addgeo clears the map and are replaced by the next circle
        // callback.
        lattest = latitude;
        lontest = longitude;
        radiustest = radius;
    }

    /**
     * Collects the current request id, vehiname, into a one-element list and nothing more.
     */
    private void stopGeofenceMonitoring() {
        Log.d(TAG, "stopMonitoring called");
        ArrayList<String> geofence = new ArrayList<>();
        geofence.add(vehiname);
    }

    /**
     * Receives clicks on the info windows enabled in onConnected; no action is taken.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * When this is the map's marker click listener, returning true consumes the click, so the map
     * skips its default centring and info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }


}
