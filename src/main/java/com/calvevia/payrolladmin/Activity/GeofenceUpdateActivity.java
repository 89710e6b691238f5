/*
 * Lets the user edit one stored geofence on a Google map and send the edit to the server. The
 * Intent supplies the fence's id, location name, center and radius, and three fields hold this as
 * the current circle. Once the map is ready, a MapAreaManager lets the user draw, move and resize
 * a circle. Each of its listener events copies the circle's center and radius into the same three
 * fields and refreshes the coordinate labels; create and move events also start a reverse-geocode
 * lookup for a place label. The update button posts the held values through Retrofit with the
 * original id and name, then shows a toast with the outcome.
 */
package com.calvevia.payrolladmin.Activity;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.GeofenceListInterface;
import com.calvevia.payrolladmin.API.Model.GeofenceListModel;
import com.calvevia.payrolladmin.API.Response.GeofenceInsertResponse;
import com.calvevia.payrolladmin.Common.GeofenceUtil.MapAreaManager;
import com.calvevia.payrolladmin.Common.GeofenceUtil.MapAreaMeasure;
import com.calvevia.payrolladmin.Common.GeofenceUtil.MapAreaWrapper;
import com.calvevia.payrolladmin.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeofenceUpdateActivity extends AppCompatActivity implements OnMapReadyCallback {

private GoogleMap mMap;
private GoogleApiClient googleApiClient = null;

    private GeofencingClient mGeofencingClient;
    /**
     * Kept as the raw extras; latitude, longitude and radius are parsed with Double.parseDouble in
     * onCreate and again in onMapReady, so a missing extra throws NullPointerException and a
     * non-numeric one NumberFormatException.
     */
    String strGeoId,strLocation,strLatitude,strLongitude,strRadius;


    ArrayList<GeofenceListModel> geofenceListModels=new ArrayList<>();

    public MapAreaManager circleManager;
    public TextView tvradius;
    public TextView tvlat;
    public TextView tvlon;
    public TextView tvname;
    /**
     * lattest, lontest and radiustest hold the current circle; startGeofenceMonitoring is the only
     * code shown that writes them, and the button handler reads them.
     */
    public double lattest;
    public double lontest;
    public double radiustest;
    public  String vehiname;
    public  double latlist;
    public  double lonlist;
    public  double radiuslist;
    Button btUpdatGeofence;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_update);

        // All five extras are read as strings; id and location are forwarded unchanged to the
        // update call, and the others place the fence on the map and are what an update sends
        // until a new circle is drawn.
        strGeoId=getIntent().getStringExtra("id");
        strLocation=getIntent().getStringExtra("location");
        strLatitude=getIntent().getStringExtra("latitude");
        strLongitude=getIntent().getStringExtra("longitude");
        strRadius=getIntent().getStringExtra("radius");
        // Runs before any view or map exists, so the held circle already equals the stored fence
        // if the button is pressed before any drawing; a parse failure here ends onCreate.
        startGeofenceMonitoring(Double.parseDouble(strLatitude), Double.parseDouble(strLongitude), Double.parseDouble(strRadius));

        tvradius=findViewById(R.id.radius);
        tvlat=findViewById(R.id.lat);
        tvlon=findViewById(R.id.lon);
        tvname=findViewById(R.id.tvcountrycityname);
        btUpdatGeofence=findViewById(R.id.btUpdatGeofence);




        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, and circle editing is set up only then,
        // so until that point the fields keep the values from the Intent.
        mapFragment.getMapAsync(this);

        mGeofencingClient = LocationServices.getGeofencingClient(this);

        btUpdatGeofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the circle last drawn, or the stored fence while none is drawn.
                CallUpdateGeofence(strGeoId,String.valueOf(lattest),String.valueOf(lontest),strLocation,String.valueOf(radiustest));
            }
        });

    }

    /**
     * The parameters arrive in the order id, latitude, longitude, location, radius but are passed
     * to callGeofenceUpdate as id, latitude, longitude, radius, location after a fixed first
     * argument, so the two orders must be kept in step.
     */
    private void CallUpdateGeofence(String strGeoId, String strLatitude, String strLongitude, String strLocation, String strRadius) {

        GeofenceListInterface geofenceListInterface = APIClient.getClientUpdate().create(GeofenceListInterface.class);
        Call<GeofenceInsertResponse> yearlyCall =
                geofenceListInterface.callGeofenceUpdate("4",strGeoId,strLatitude,strLongitude,strRadius,strLocation);
        // enqueue returns at once; on Android, Retrofit delivers both callbacks on the main
        // thread, which is why the toasts can be shown directly from them.
        yearlyCall.enqueue(new Callback<GeofenceInsertResponse>() {
            @Override
            public void onResponse(Call<GeofenceInsertResponse> call, Response<GeofenceInsertResponse> response) {
                try {
                    // Retrofit gives a null body for a non-2xx reply, which is reported as a
                    // failed update.
                    if (response.body() != null && response.body().isStatus()) {
                        Toast.makeText(GeofenceUpdateActivity.this, "Successfully inserted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GeofenceUpdateActivity.this, "Not Updated Successfully, Please try again", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(Call<GeofenceInsertResponse> call, Throwable t) {
                // Reached on a network or conversion failure, and shows the same message as a
                // reply whose status is false, so the user cannot tell the two apart.
                Toast.makeText(GeofenceUpdateActivity.this, "Not Updated Successfully, Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The camera and marker start at the fence received in the Intent, which onCreate
        // stored as the current circle until a new one is drawn.
        LatLng sydney = new LatLng(Double.parseDouble(strLatitude), Double.parseDouble(strLongitude));
        // The marker is not kept in a field, so it stays at the stored position while the editable
        // circle moves away from it.
        mMap.addMarker(new MarkerOptions().position(sydney).title(strLocation));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));

        // Needs mMap, so it must follow the assignment above; a MapAreaManager built with a null
        // map would have nothing to draw on.
        setupMap();

    }
    private void setupMap()
    {
        try
        {
            // The colour built with alpha 70 out of 255 is translucent. Any exception from this
            // constructor is only printed, which leaves the map with its marker but without circle
            // editing, so the held values stay as the Intent gave them.
            circleManager = new MapAreaManager(
                    this.mMap,
                    4,
                    Color.BLUE,
                    Color.HSVToColor(70, new float[] { 1, 1, 200 }),
                    R.drawable.ic_loclarge,
                    R.drawable.ic_loclarge,
                    0.5f,
                    0.5f,
                    0.5f,
                    0.5f,
                    new MapAreaMeasure(100, MapAreaMeasure.Unit.pixels),
                    new MapAreaManager.CircleManagerListener()
                    {
                        @Override
                        public void onCreateCircle(MapAreaWrapper areaWrapper) {
                            tvradius.setText("Rad: " + areaWrapper.getRadius());
                            tvlat.setText("Lat: " + areaWrapper.getCenter().latitude);
                            tvlon.setText("Lon: " + areaWrapper.getCenter().longitude);

                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            // Only create and move events start a lookup; resize and radius-bound
                            // events leave the place label with its last text.
                            GeocoderView(areaWrapper.getCenter().latitude, areaWrapper.getCenter().longitude);
                            // Overwrites the held circle, so the next button press sends this
                            // newly created circle instead of the stored fence.
                            startGeofenceMonitoring(areaWrapper.getCenter().latitude,areaWrapper.getCenter().longitude,areaWrapper.getRadius());

                        }

                        @Override
                        public void onResizeCircleEnd(MapAreaWrapper areaWrapper) {
                            tvradius.setText("Rad: " + areaWrapper.getRadius());
                            tvlat.setText("Lat: " + areaWrapper.getCenter().latitude);
                            tvlon.setText("Lon: " + areaWrapper.getCenter().longitude);

                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            startGeofenceMonitoring(areaWrapper.getCenter().latitude,areaWrapper.getCenter().longitude,areaWrapper.getRadius());
                        }

                        @Override
                        public void onResizeCircleStart(MapAreaWrapper areaWrapper) {
                            tvlat.setText("Lat: " + areaWrapper.getCenter().latitude);
                            tvradius.setText("Rad: " + areaWrapper.getRadius());
                            tvlon.setText("Lon: " + areaWrapper.getCenter().longitude);
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            startGeofenceMonitoring(areaWrapper.getCenter().latitude,areaWrapper.getCenter().longitude,areaWrapper.getRadius());

                        }

                        @Override
                        public void onMoveCircleEnd(MapAreaWrapper areaWrapper) {
                            tvradius.setText("Rad: " + areaWrapper.getRadius());
                            tvlat.setText("Lat: " + areaWrapper.getCenter().latitude);
                            tvlon.setText("Lon: " + areaWrapper.getCenter().longitude);

                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            GeocoderView(areaWrapper.getCenter().latitude, areaWrapper.getCenter().longitude);
                            startGeofenceMonitoring(areaWrapper.getCenter().latitude,areaWrapper.getCenter().longitude,areaWrapper.getRadius());
                        }

                        @Override
                        public void onMoveCircleStart(MapAreaWrapper areaWrapper) {
                            tvradius.setText("Rad: " + areaWrapper.getRadius());
                            tvlat.setText("Lat: " + areaWrapper.getCenter().latitude);
                            tvlon.setText("Lon: " + areaWrapper.getCenter().longitude);

                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            GeocoderView(areaWrapper.getCenter().latitude, areaWrapper.getCenter().longitude);
                            startGeofenceMonitoring(areaWrapper.getCenter().latitude,areaWrapper.getCenter().longitude,areaWrapper.getRadius());
                        }

                        @Override
                        public void onMaxRadius(MapAreaWrapper areaWrapper) {
                            tvradius.setText("Rad: " + areaWrapper.getRadius());
                            tvlat.setText("Lat: " + areaWrapper.getCenter().latitude);
                            tvlon.setText("Lon: " + areaWrapper.getCenter().longitude);

                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            startGeofenceMonitoring(areaWrapper.getCenter().latitude,areaWrapper.getCenter().longitude,areaWrapper.getRadius());
                        }

                        @Override
                        public void onMinRadius(MapAreaWrapper areaWrapper) {
                            tvlat.setText("Lat: " + areaWrapper.getCenter().latitude);
                            tvradius.setText("Rad: " + areaWrapper.getRadius());
                            tvlon.setText("Lon: " + areaWrapper.getCenter().longitude);
                            tvlon.setVisibility(View.VISIBLE);
                            tvradius.setVisibility(View.VISIBLE);
                            tvlat.setVisibility(View.VISIBLE);
                            startGeofenceMonitoring(areaWrapper.getCenter().latitude,areaWrapper.getCenter().longitude,areaWrapper.getRadius());
                        }
                    }
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Only stores the currently selected circle; no geofence is registered here.
    private void startGeofenceMonitoring(double areaWrapper, double areaWrapper1, double radius) {


        // Every caller passes the center latitude first and the longitude second, despite the
        // parameter names.
        lattest= areaWrapper;
        lontest= areaWrapper1;
        radiustest= radius;


    }





    /**
     * Fills tvname with the sub-admin area of the first address found for the point. The lookup
     * runs on its own thread and the label is set on the main thread. With no result or an
     * IOException the label keeps its previous text and visibility.
     */
    private void GeocoderView(final double latitude, final double logitude) {
        // Created on the main thread but used only inside the worker thread below.
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // Each call starts a new thread, so several quick events can overlap, and whichever lookup
        // finishes last sets the label.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = "";
                // Only IOException is caught; Geocoder throws IllegalArgumentException for a
                // latitude outside -90 to 90 or a longitude outside -180 to 180, and that would
                // end this thread uncaught.
                try {
                    List<Address> listAddresses = null;
                    // Requests at most one address; this call blocks this thread until the
                    // geocoder answers.
                    listAddresses = geocoder.getFromLocation(latitude, logitude, 1);
                    // A null or empty result changes nothing on screen.
                    if(null!=listAddresses&&listAddresses.size()>0){
                        final Address address = listAddresses.get(0);
                        str=listAddresses.get(0).getAddressLine(0)+"\n";
                        str+= listAddresses.get(0).getCountryName()+"\n";
                        str+=listAddresses.get(0).getCountryCode()+"\n";
                        str+=listAddresses.get(0).getAdminArea()+"\n";
                        str+=listAddresses.get(0).getPostalCode()+"\n";
                        str+=listAddresses.get(0).getSubAdminArea()+"\n";
                        str+=listAddresses.get(0).getLocality()+"\n";
                        str+=listAddresses.get(0).getSubThoroughfare()+"\n";
                        String mobilestate=""+listAddresses.get(0).getCountryName()+" & "+listAddresses.get(0).getAdminArea();
                        // TextView may only be changed on the main thread, so the label update is
                        // posted there; address is final so the posted Runnable can read it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvname.setText(address.getSubAdminArea());
                                tvname.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
