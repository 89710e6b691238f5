/*
 * Builds the home screen: a menu list fetched from the server, the logged-in company's logo, and a
 * button that asks for location permission and then opens a choice between adding a geofence and
 * viewing the geofence list. When offline at view creation, a retry layout is shown instead.
 * initUI enqueues the menu request, then attaches an adapter over an initially empty list. The
 * request's callback replaces the adapter's list and refreshes it.
 */
package com.calvevia.payrolladmin.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.DynamicMenuInterface;
import com.calvevia.payrolladmin.API.Model.DynamicMenuModel;
import com.calvevia.payrolladmin.API.Response.DynamicMenuResponse;
import com.calvevia.payrolladmin.Activity.GeofenceActivity;
import com.calvevia.payrolladmin.Activity.GeofenceListActivity;
import com.calvevia.payrolladmin.Adapter.DynamicMenuAdapter;
import com.calvevia.payrolladmin.Common.ConnectionDetector;
import com.calvevia.payrolladmin.MainActivity;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDynamicFragment extends Fragment{

    /**
     * Passed with the location permission request; because the request goes through the activity,
     * the result is delivered to the activity.
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 101;
    RecyclerView rvMenuList;
    LinearLayout btnSalaryReport;
    DynamicMenuAdapter dynamicMenuAdapter;
    /**
     * Given to the adapter while still empty; a non-empty menu reply replaces both this field and
     * the adapter's list with the response list.
     */
    ArrayList<DynamicMenuModel> dynamicMenuModels = new ArrayList<>();
    ImageView ivCompanyLogo;
    String strCmpyLogo;
    ConnectionDetector connectionDetector;


    /**
     * geofenceDialog is replaced by a new dialog on every tap of the button.
     */
    Dialog markattendanceDialog,geofenceDialog;
    TextView tvAddGeofence,tvViewGeofence;


    Button btTryagain;
    View view;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        connectionDetector = new ConnectionDetector(getActivity().getApplicationContext());
        // Connectivity is checked once, at view creation, to choose between the home layout and
        // the retry layout.
        boolean isconnect = connectionDetector.isConnectingToInternet();
        if (isconnect)
        {
            view =  inflater.inflate(R.layout.fragment_home_dynamic, container, false);
            initUI(view);
        }
        else
        {
            view = inflater.inflate(R.layout.nointernetconnnection, container, false);
            initElse(view);
        }

        return view;
    }


    private void initElse(View view) {

        btTryagain = view.findViewById(R.id.btTryagain);
        btTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the connection is back, MainActivity is started; this view itself keeps the
                // retry layout.
                if (connectionDetector.isConnectingToInternet()) {
                    Intent intent = new Intent(getActivity(),MainActivity.class);
                    startActivity(intent);
                }
                else {

                    android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());

                    // Setting Dialog Title
                    alertDialogBuilder.setTitle("Message");
                    // Setting Dialog Message
                    alertDialogBuilder.setMessage("Please Check Your Internet Connection");
                    // Setting Icon to Dialog
                    alertDialogBuilder.setIcon(R.drawable.ic_nonet);
                    // Setting Cancelable
                    alertDialogBuilder.setCancelable(false);
                    // Setting OK Button
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    android.support.v7.app.AlertDialog dialog = alertDialogBuilder.create();
                    // Showing Alert Message
                    dialog.show();
                }

            }
        });
    }

    private void initUI(View view) {

        rvMenuList = view.findViewById(R.id.rvMenuList);
        btnSalaryReport = view.findViewById(R.id.btnSalaryReport);
        ivCompanyLogo = view.findViewById(R.id.ivCompanyLogo);

        // The request is enqueued before the adapter exists. Retrofit runs its callbacks on the
        // main thread, which cannot happen until this method returns, so dynamicMenuAdapter is set
        // by the time onResponse uses it.
        CallMenuListAPI();
        btnSalaryReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request does not wait for the user's answer, so the dialog opens
                // at once whatever the outcome.
                CheckPermission();
                CallSelectGeofencelistDialog();
            }
        });
        dynamicMenuAdapter = new DynamicMenuAdapter(getActivity(),dynamicMenuModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        rvMenuList.setLayoutManager(layoutManager);
        rvMenuList.setAdapter(dynamicMenuAdapter);
        rvMenuList.setNestedScrollingEnabled(false);

        try
        {
            // Uses the first company's logo path. An empty company list or a null path throws, and
            // the catch leaves the image defined by the layout.
            strCmpyLogo = PreferenceManager.getUserModelData(getActivity()).getLoginCompanyModels().get(0).getLogoPath();
            // An empty path falls back to the bundled logo.
            if(strCmpyLogo.equalsIgnoreCase(""))
            {
                ivCompanyLogo.setImageResource(R.drawable.logo);
            }
            else
            {
                    // The stored relative path is appended to a fixed server base, and Picasso
                    // loads the image asynchronously into the view.
                    Picasso.get().load("http://company-portal.example/" + strCmpyLogo).into(ivCompanyLogo);
            }
        }
        catch (Exception e)
        {
        }
    }


    /**
     * A true status with entries replaces the adapter's list and refreshes it. A true status with
     * none shows a toast and empties the list. Any exception, such as a null body, is swallowed,
     * and a failure changes nothing.
     */
    private void CallMenuListAPI() {
        APIClient.getClient().create(DynamicMenuInterface.class)
                .callDynamicMenu("11", PreferenceManager.getUserModelData(getActivity()).getSessionID())
                .enqueue(new Callback<DynamicMenuResponse>() {
                    @Override
                    public void onResponse(Call<DynamicMenuResponse> call, Response<DynamicMenuResponse> response) {
                        try
                        {
                                if (response.body().isStatus())
                                {
                                    if (response.body().getData().size()>0)
                                    {
                                        dynamicMenuModels = response.body().getData();
                                        // The adapter's public list field is replaced directly, so
                                        // notifyDataSetChanged is needed for the list to redraw.
                                        dynamicMenuAdapter.dynamicMenuModels = response.body().getData();
                                        dynamicMenuAdapter.notifyDataSetChanged();
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(), "No Results Found..", Toast.LENGTH_SHORT).show();
                                        dynamicMenuAdapter.dynamicMenuModels.clear();
                                        dynamicMenuAdapter.notifyDataSetChanged();
                                    }
                                }
                        }
                        catch (Exception ex)
                        {
                        }
                    }

                    @Override
                    public void onFailure(Call<DynamicMenuResponse> call, Throwable t) {

                    }
                });
    }


    /**
     * Asks for both location permissions only when neither fine nor coarse is granted; if either
     * one is held, no request is made. Exceptions are swallowed.
     */
    private void CheckPermission()
    {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},REQUEST_LOCATION_PERMISSION_CODE);
            }
        }catch (Exception ex)
        {

        }
    }

    /**
     * The dialog is rebuilt on each call, and its views are looked up only after setContentView.
     * Each option dismisses the dialog before starting its activity, so the dialog is not still
     * open on return.
     */
    private void CallSelectGeofencelistDialog() {

        geofenceDialog = new Dialog(getContext());
        geofenceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        geofenceDialog.setContentView(R.layout.geofence_selected_dialog);
        geofenceDialog.show();

        tvAddGeofence = geofenceDialog.findViewById(R.id.tvAddGeofence);
        tvViewGeofence = geofenceDialog.findViewById(R.id.tvViewGeofence);

        tvAddGeofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                geofenceDialog.dismiss();
                Intent intent = new Intent(getActivity(), GeofenceActivity.class);
                startActivity(intent);

            }
        });

        tvViewGeofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                geofenceDialog.dismiss();
                Intent intent = new Intent(getActivity(), GeofenceListActivity.class);
                startActivity(intent);
            }
        });


    }
}
