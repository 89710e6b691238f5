// Stand-in for Google Maps (play-services-maps): the real one needs the Google Play services app,
// which does not run here. Only what the app uses.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image: a bitmap, a drawable resource or the default pin in a hue. Made by
 * BitmapDescriptorFactory.
 */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
