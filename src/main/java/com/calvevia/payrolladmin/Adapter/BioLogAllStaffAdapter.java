/*
 * Renders single log entries for one staff member: a reformatted date, the time, an address that
 * may be hidden, and an image that may be hidden, loaded with Picasso. BioLogAdapter creates it as
 * the nested list inside each row, passing that row's entry list.
 */
package com.calvevia.payrolladmin.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.calvevia.payrolladmin.API.Model.BioLogFullModel;
import com.calvevia.payrolladmin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BioLogAllStaffAdapter extends RecyclerView.Adapter<BioLogAllStaffAdapter.ViewHolder>{
    public ArrayList<BioLogFullModel> bioLogFullModels;
    Activity activity;

    public BioLogAllStaffAdapter(ArrayList<BioLogFullModel> bioLogFullModels, Activity activity) {
        this.bioLogFullModels = bioLogFullModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.bio_log_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final BioLogAllStaffAdapter.ViewHolder holder, final int position) {


        String oldstring = bioLogFullModels.get(position).getDate();
        // A new SimpleDateFormat is made per bind. The stored date must be day/month/year
        // separated by slashes to parse.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date date = inputFormat.parse(oldstring);
            // DateFormat.format follows the device locale, so month and weekday names are
            // localized. For example, 05/03 with a year becomes Mar 05 ,year, followed by the
            // short weekday name.
            String dayOfTheWeek = (String) DateFormat.format("EEE", date);
            String day          = (String) DateFormat.format("dd",   date);
            String monthString  = (String) DateFormat.format("MMM",  date);
            String month        = (String) DateFormat.format("MM",   date);
            String year         = (String) DateFormat.format("yyyy", date);
            holder.tvDate.setText(monthString + " "+ day + " ,"+ year +", " + dayOfTheWeek);
        } catch (ParseException e) {
            // If parsing fails, tvDate shows the stored date as it is.
            holder.tvDate.setText(oldstring);
            e.printStackTrace();
        }
        holder.tvTime.setText(bioLogFullModels.get(position).getTime());
        holder.tvAddress.setText(bioLogFullModels.get(position).getAddress());
        // A null address throws inside this try and hides the address.
        try {
            // An empty address also hides the view; any non-empty text shows it. Both branches set
            // visibility because a recycled holder may still carry the previous entry's state.
            if(bioLogFullModels.get(position).getAddress().equalsIgnoreCase("")){
                holder.tvAddress.setVisibility(View.GONE);
            }else {
                holder.tvAddress.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            holder.tvAddress.setVisibility(View.GONE);
        }

        try {
            // An empty or null doc path hides the image. Otherwise the path is appended to a fixed
            // base URL and Picasso loads it into the view asynchronously. Visibility is set in
            // every branch so a recycled holder does not keep an earlier entry's image state.
            if(bioLogFullModels.get(position).getDocPath().equalsIgnoreCase("")){
                holder.ivBiologImage.setVisibility(View.GONE);
            }else {
                holder.ivBiologImage.setVisibility(View.VISIBLE);
                Picasso.get().load("http://payroll.example/" + bioLogFullModels.get(position).getDocPath()).into(holder.ivBiologImage);
            }
        }catch (Exception ex){
            holder.ivBiologImage.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return bioLogFullModels.size();
    }


    /**
     * Finds the entry views once per holder so binding only sets text, visibility and the image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime,tvDate,tvAddress;
        ImageView ivBiologImage;
        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            ivBiologImage = itemView.findViewById(R.id.ivBiologImage);

        }
    }

}
