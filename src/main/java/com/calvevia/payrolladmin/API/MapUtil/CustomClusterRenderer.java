/*
 * Draws clustered markers on a Google Map. A group holding two or more items gets a round numbered
 * icon, and a single item gets a flat pin from R.drawable.ic_loclarge. The constructor builds one
 * IconGenerator around a padded SquareTextView and a two-layer circle background.
 * onBeforeClusterRendered tints the inner circle, renders the label to a bitmap and caches it per
 * size bucket, so clusters in the same bucket reuse one BitmapDescriptor. The cache and the
 * tintable drawable are instance state, shared across every render by this renderer.
 */
package com.calvevia.payrolladmin.API.MapUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;
import com.calvevia.payrolladmin.R;

public class CustomClusterRenderer extends DefaultClusterRenderer<ClusterItemModel> {

    private Context mContext;
    private final IconGenerator mIconGenerator;
    /**
     * Inner layer of the cluster background. It is created in makeClusterBackground and recoloured
     * in onBeforeClusterRendered just before each new icon is drawn.
     */
    private ShapeDrawable mColoredCircleBackground;
    private final float mDensity;

    /**
     * Icon cache keyed by bucket. Entries are never evicted, and their count is limited only by
     * the number of distinct buckets.
     */
    private SparseArray<BitmapDescriptor> mIcons = new SparseArray<BitmapDescriptor>();

    /**
     * Order matters: mContext and mDensity must be set before makeSquareTextView and
     * makeClusterBackground run, because both convert dp to pixels with mDensity and the
     * background reads colours through mContext.
     */
    public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterItemModel> clusterManager) {
        super(context, map, clusterManager);
        mContext=context;
        mDensity = context.getResources().getDisplayMetrics().density;
        mIconGenerator = new IconGenerator(context);
        mIconGenerator.setContentView(makeSquareTextView(context));
        mIconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance);
        mIconGenerator.setBackground(makeClusterBackground());
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<ClusterItemModel> cluster, MarkerOptions markerOptions) {
        final int color = mContext.getResources().getColor(R.color.colorPrimary);

        // getBucket maps the cluster size to a bucket, so clusters of different sizes in one
        // bucket share a label and icon.
        int bucket = getBucket(cluster);
        BitmapDescriptor descriptor = mIcons.get(bucket);
        if (descriptor == null) {
            // The tint is applied only on a cache miss. Icons already cached keep the colour that
            // was set when they were drawn.
            mColoredCircleBackground.getPaint().setColor(color);
            descriptor = BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon(getClusterText(bucket)));
            mIcons.put(bucket, descriptor);
        }
        markerOptions.icon(descriptor);
    }
    private SquareTextView makeSquareTextView(Context context) {
        SquareTextView squareTextView = new SquareTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        squareTextView.setLayoutParams(layoutParams);
        squareTextView.setId(R.id.amu_text);
        // 12 dp in pixels, truncated. For example, density 2.0 gives 24 px of padding on each
        // side.
        int twelveDpi = (int) (12 * mDensity);
        squareTextView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
        return squareTextView;
    }
    @Override
    protected void onBeforeClusterItemRendered(ClusterItemModel item, MarkerOptions markerOptions) {
        // Every single item gets the same resource icon, and flat(true) keeps the pin flat against
        // the map.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_loclarge)).flat(true);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<ClusterItemModel> cluster) {
        // Render as a cluster only when it holds more than one item.
        return cluster.getSize() > 1;
    }

    /**
     * Builds the cluster icon background: an outlined circle with an inset, tintable inner circle.
     */
    private LayerDrawable makeClusterBackground() {
        int color = mContext.getResources().getColor(R.color.colorBlack);
        // A sweep of 360 degrees fills the whole oval, so the 500 start angle has no visible
        // effect.
        mColoredCircleBackground = new ShapeDrawable(new ArcShape(500, 360));
        ShapeDrawable outline = new ShapeDrawable(new OvalShape());
        outline.getPaint().setColor(color);
        LayerDrawable background = new LayerDrawable(new Drawable[]{outline, mColoredCircleBackground});
        int strokeWidth = (int) (mDensity * 3);
        // Insets only layer 1, the coloured disc, so the black oval stays visible as a ring. At
        // density 2.0 the ring is 6 px wide.
        background.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        return background;
    }

}
