/*
 * An image crop panel that fits the source bitmap into the area its container takes up, then lets
 * the user crop it with free, square, source-shaped or adapter-supplied aspect ratios. setBitmap
 * keeps a copy and starts an ImageScaleTask. That task shows the spinner and records the
 * container's measured size on the next pre-draw. It then uses computeFitSize to scale the image
 * dimensions into that size, and resizeContainer shrinks the container and loads the scaled bitmap
 * into the crop view. The confirm button passes the cropped region to the activity.
 */
package com.bramerel.basic.crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.ratio.RatioAdapter;
import com.bramerel.basic.tl.cr.v.CropImageView;

/**
 * Crop panel. The context must be a BasicActivity for confirming, and DrawableIds2.placeholderBitmap is shown
 * in the preview at construction.
 */
public class CropView extends FrameLayout implements RatioAdapter.RatioListener {

    private CropImageView cropView;
    private CropImageView previewCropView;
    private RecyclerView recyclerView;

    private Bitmap bitmap;

    private final Context context;

    private RelativeLayout container;

    /**
     * Zero means the container has not been measured yet; the pre-draw listener in
     * ImageScaleTask.onPreExecute fills in both values, and they stay set for later calls to
     * setBitmap.
     */
    private int targetWidth = 0;

    private int targetHeight = 0;
    /**
     * Made visible when scaling starts and hidden once the container has been resized.
     */
    SpinKitView spinner;

    public CropView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(LayoutIds.cropPanel, this, true);
        this.context = context;
        // The cast throws ClassCastException if the context is not an Activity.
        Activity activity = (Activity) context;
        initViews();
    }

    private Bitmap getBitmap() {
        return cropView.getCroppedImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.progressBar);

        container = (RelativeLayout) findViewById(ViewIds.container);
        cropView = (CropImageView) findViewById(ViewIds.cropImageView);
        previewCropView = (CropImageView) findViewById(ViewIds.cropPreview);
        previewCropView.setImageBitmap(DrawableIds2.placeholderBitmap);
        recyclerView = (RecyclerView) findViewById(ViewIds.ratioList);
        spinner = (SpinKitView) findViewById(ViewIds.spinner);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // RatioAdapter receives this panel and calls onRatioSelected when a ratio is chosen.
        recyclerView.setAdapter(new RatioAdapter(context, this));

        ImageView confirmButton = (ImageView) findViewById(ViewIds.applyButton);

        confirmButton.setOnClickListener(v -> {
            onConfirmClicked(v);
        });
    }

    private void onConfirmClicked(View v) {
        BasicActivity activity = (BasicActivity) context;
        // The result comes from cropView.getCroppedImage(), which is the crop region of the scaled
        // bitmap that resizeContainer loaded.
        activity.resetPreview(getResultBitmap());
    }

    @Override
    public void onRatioSelected(int repeat, float x, float y) {
        if(repeat == 0){
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(bitmap.getWidth(), bitmap.getHeight());
        } else if (repeat == 1){
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(1, 1);
        } else if (repeat == 2){
            cropView.setFixedAspectRatio(false);
        } else {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(x, y);
        }
    }

    public boolean isReady() {
        return true;
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public void setBitmap(Bitmap sourceBitmap) {
        // After the first image, the container has been shrunk to the fitted size. Restoring the
        // full recorded size first means the next measurement and the next fit both use the whole
        // area again.
        if(targetWidth != 0 || targetHeight != 0){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)container.getLayoutParams();
            containerParams.width = targetWidth;
            containerParams.height = targetHeight;
            container.setLayoutParams(containerParams);
        }
        // This copy is replaced by a scaled version in resizeContainer; ImageScaleTask gets the
        // size of this copy.
        bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        ImageScaleTask imageScaleTask = new ImageScaleTask(container, bitmap.getWidth(), bitmap.getHeight());
        imageScaleTask.execute();
    }

    /**
     * The bitmap is scaled to exactly the container's new size, so the crop view's image matches
     * its box. Each call also sets the crop back to a free aspect ratio.
     */
    public void resizeContainer(int targetWidth, int targetHeight) {
        RelativeLayout.LayoutParams container_params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        container_params.width = targetWidth;
        container_params.height = targetHeight;
        container.setLayoutParams(container_params);
        bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        cropView.setGuidelines(2);
        cropView.setImageBitmap(bitmap);
        cropView.setFixedAspectRatio(false);
    }

    public Bitmap getResultBitmap() {
        isReady();
        return getBitmap();
    }

    /**
     * Returns the outer size scaled by min(innerWidth/outerWidth, innerHeight/outerHeight), so it
     * fits inside the inner size and keeps the outer aspect ratio. For example, inner 1000x800 and
     * outer 2000x1000 give diffs of 0.5 and 0.2, a ratio of 0.5 and a result of 1000x500. The
     * method also enlarges: inner 1000x800 and outer 500x400 give a ratio of 2. The int casts
     * truncate.
     */
    public int[] computeFitSize(float innerWidth, float innerHeight, float outerWidth, float outerHeight) {
        float diffX = (outerWidth - innerWidth) / outerWidth;
        float diffY = (outerHeight - innerHeight) / outerHeight;

        float diff = diffX > diffY ? diffX : diffY;
        float ratio = 1 - diff;

        int[] retVal = new int[2];
        retVal[0] = (int) (outerWidth * ratio);
        retVal[1] = (int) (outerHeight * ratio);

        return retVal;
    }

    /**
     * The background step does nothing, so the task only serves to run onPreExecute and then
     * onPostExecute, both on the main thread.
     */
    class ImageScaleTask extends AsyncTask<Void, Void, Void> {

        RelativeLayout container;
        int imageWidth;
        int imageHeight;

        public ImageScaleTask(RelativeLayout container, int imageWidth, int imageHeight) {
            this.container = container;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            // Wait for the container's first pre-draw when its size has not been recorded yet.
            if (targetWidth == 0 || targetHeight == 0) {
                container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Runs the same check again; if the size is still zero, it waits for
                        // another pre-draw. Returning true lets the current draw go ahead.
                        onPostExecute(param);
                        return true;
                    }
                });
                return;
            }
            // The recorded container size is the area to fit into, and the image dimensions are
            // what gets scaled, so the result never exceeds the container.
            int[] result = computeFitSize(targetWidth, targetHeight, imageWidth, imageHeight);

            resizeContainer(result[0], result[1]);
            if(spinner.isShown())
                spinner.setVisibility(INVISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            spinner.setVisibility(VISIBLE);

            // Record the container's measured size once, just before it is drawn.
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so each task records the size only once. On
                    // later calls the earlier size is already nonzero, so onPostExecute can use it
                    // at once.
                    container.getViewTreeObserver().removeOnPreDrawListener(this);

                    targetWidth = container.getMeasuredWidth();
                    targetHeight = container.getMeasuredHeight();
                    return true;
                }
            });
        }
    }
}
