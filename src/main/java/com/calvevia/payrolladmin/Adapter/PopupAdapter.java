/*
 * Gives map markers a custom info window body. getInfoWindow returns null, so the map keeps its
 * default frame and calls getInfoContents, which fills one shared view with the marker's title and
 * snippet.
 */
package com.calvevia.payrolladmin.Adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.calvevia.payrolladmin.R;

public class PopupAdapter implements GoogleMap.InfoWindowAdapter {


    /**
     * Inflated on first use and then reused for every marker, with its two text views overwritten
     * on each call.
     */
    private View popup=null;
    public LayoutInflater inflater = null;
    public PopupAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return(null);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getInfoContents(Marker marker){

        if (popup == null) {
            popup = inflater.inflate(R.layout.custom_snippet_livetracking, null);
        }
        TextView tvTitle = ((TextView) this.popup
                .findViewById(R.id.tvTitleSnippet));
        TextView tvDescription = ((TextView) this.popup
                .findViewById(R.id.tvDescriptionSnippet));

        tvTitle.setText(marker.getTitle());
        tvDescription.setText(marker.getSnippet());
        return this.popup;
    }
}
