// Stand-in for the Google Maps Android utility library (android-maps-utils): the real one draws
// on the real Google Maps, which needs the Google Play services app (not running here).
// Only what the app uses.
package com.google.maps.android.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView that is as high as it is wide (the larger of the two), its text centred.
 */
public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int dimension = Math.max(getMeasuredWidth(), getMeasuredHeight());
        int exactly = MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        super.onMeasure(exactly, exactly);
    }
}
