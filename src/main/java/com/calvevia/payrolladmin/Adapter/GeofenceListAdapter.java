/*
 * Lists saved geofences, showing each one's radius, location and latitude–longitude pair, and lets
 * the user delete one from its row. A delete tap sends the geofence id and the stored session ID
 * to the server through Retrofit. Only a successful reply removes the row locally, animates the
 * removal and then tells the host through RefreshInterface. An unsuccessful reply shows a toast,
 * and a network failure shows nothing and changes nothing.
 */
package com.calvevia.payrolladmin.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.GeofenceListInterface;
import com.calvevia.payrolladmin.API.Interface.RefreshInterface;
import com.calvevia.payrolladmin.API.Model.GeofenceListModel;
import com.calvevia.payrolladmin.API.Response.GeofenceDeleteResponse;
import com.calvevia.payrolladmin.R;
import com.calvevia.payrolladmin.SharedPreference.PreferenceManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeofenceListAdapter extends RecyclerView.Adapter<GeofenceListAdapter.ViewHolder> {
    Activity activity;
    public ArrayList<GeofenceListModel> geofenceListModels;
    /**
     * Host callback, called after a successful delete once the local list has already been
     * updated.
     */
    RefreshInterface refreshInterface;
    public GeofenceListAdapter(Activity activity, ArrayList<GeofenceListModel> geofenceListModels, RefreshInterface refreshInterface) {
        this.activity = activity;
        this.geofenceListModels = geofenceListModels;
        this.refreshInterface = refreshInterface;
    }

    @NonNull
    @Override
    public GeofenceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_geofence, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GeofenceListAdapter.ViewHolder holder, final int position) {
        holder.tvRadius.setText(geofenceListModels.get(position).getRadius());
        holder.tvLocation.setText(geofenceListModels.get(position).getLocation());
        // Shows latitude then longitude joined by " - ", for example "12.9 - 80.2".
        holder.tvLatitudeLongitude.setText(geofenceListModels.get(position).getLatitude()+" - "+geofenceListModels.get(position).getLongitude());


        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is passed instead of the bound position, so the row's current
                // position can be read when the tap happens.
                CallGeofenceDeleteAPI(holder);
            }

            private void CallGeofenceDeleteAPI(ViewHolder viewHolder) {
                // A row being removed, or not bound again since a change, has no position.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The id comes from the row's position at tap time, and the session ID comes from
                // the saved user data. On Android, enqueue runs the request off the main thread
                // and delivers the callbacks on it.
                APIClient.getClient().create(GeofenceListInterface.class).callGeofenceDelete(geofenceListModels.get(viewHolder.getAdapterPosition()).getId(),PreferenceManager.getUserModelData(activity).getSessionID()).enqueue(new Callback<GeofenceDeleteResponse>() {
                    @Override
                    public void onResponse(Call<GeofenceDeleteResponse> call, Response<GeofenceDeleteResponse> response) {
                        // Retrofit's body() is null for a non-2xx reply, which is reported as a
                        // failed delete and leaves the list unchanged.
                        try {
                            // Any exception thrown inside this try is dropped without a toast.
                            if (response.body() != null && response.body().isStatus()){
                                Toast.makeText(activity, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                                // The position is read again here because rows may have moved
                                // while the request was pending. notifyItemRangeChanged then
                                // rebinds the rows from that point on, so the positions they
                                // captured at bind time match the shorter list.
                                int adapterPosition = viewHolder.getAdapterPosition();
                                geofenceListModels.remove(adapterPosition);
                                notifyItemRemoved(adapterPosition);
                                notifyItemRangeChanged(adapterPosition, geofenceListModels.size());
                                // Runs only after the row has been removed, with two empty strings
                                // as arguments.
                                refreshInterface.refreshmethod("","");
                            }else {
                                Toast.makeText(activity, "Failed to delete, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception ex){}
                    }

                    // A network error, or an error while building the request or reading the
                    // reply, leaves the list unchanged and shows no message.
                    @Override
                    public void onFailure(Call<GeofenceDeleteResponse> call, Throwable t) {

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return geofenceListModels.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRadius,tvLocation,tvLatitudeLongitude;
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRadius = itemView.findViewById(R.id.tvRadius);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvLatitudeLongitude = itemView.findViewById(R.id.tvLatitudeLongitude);

        }
    }
}
