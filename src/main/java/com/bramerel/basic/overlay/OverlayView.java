/*
 * Lets the user pick an overlay image from a horizontal asset list, shows it above a preview of
 * the given bitmap, and captures the combined drawing for the host BasicActivity. setBitmap stores
 * a copy of the bitmap and starts OverlayResizeTask. Once the task has run and a pre-draw listener
 * has recorded the container's measured size, fitPreview shrinks the container to the bitmap's
 * aspect ratio and fills the preview with a scaled copy. OverlayAdapter reports taps through
 * onOverlaySelected, which replaces the overlay image. The context must be an Activity.
 */
package com.bramerel.basic.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.overlay.list.OverlayAdapter;

public class OverlayView extends FrameLayout implements OverlayAdapter.OverlayListener {
    private final Context context;
    private Activity activity;

    private RelativeLayout contentLayout;
    private ImageView previewView, selectedView, topThumbnail;
    ImageView bottomThumbnail;
    private Bitmap sourceBitmap;
    private RecyclerView overlayList;
    /**
     * Container size recorded at the first pre-draw after a task starts; zero in either one means
     * it is unknown.
     */
    private int baseWidth, baseHeight;

    public OverlayView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(LayoutIds.overlayView, this, true);
        this.context = context;
        activity = (Activity) context;
        initViews();
    }

    /**
     * Captures preview and overlay together as a mutable ARGB_8888 copy, taken before the drawing
     * cache is turned off.
     */
    private Bitmap getBitmap() {
        contentLayout.setDrawingCacheEnabled(true);
        contentLayout.buildDrawingCache();
        Bitmap bitmap = contentLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        contentLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        ProgressBar progressBar = findViewById(ViewIds.progressBar);
        contentLayout = findViewById(ViewIds.contentLayout);
        previewView = findViewById(ViewIds.previewImage);
        topThumbnail = findViewById(ViewIds.topThumbnail);
        // Both thumbnails start with the shared placeholder bitmap.
        topThumbnail.setImageBitmap(DrawableIds2.placeholderBitmap);
        selectedView = findViewById(ViewIds.overlayImage);
        bottomThumbnail = findViewById(ViewIds.bottomThumbnail);
        bottomThumbnail.setImageBitmap(DrawableIds2.placeholderBitmap);
        overlayList = findViewById(ViewIds.overlayList);
        overlayList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter casts this view to its listener type, which this class implements.
        overlayList.setAdapter(new OverlayAdapter(context, this));
        ImageView confirm = findViewById(ViewIds.confirmButton);
        confirm.setOnClickListener(v -> onConfirmClicked(v));
    }

    private void onConfirmClicked(View v) {
        ((BasicActivity)this.context).resetPreview(captureResult());
    }

    @Override
    public void onOverlaySelected(int position, Bitmap bmp) {
        selectedView.setImageBitmap(bmp);
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * sourceBitmap must be set, and w and h must be positive, since Bitmap.createScaledBitmap
     * rejects zero sizes; the preview gets a filtered copy at exactly the container size.
     */
    public void setPreviewSize(int w, int h) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.width = w;
        lp.height = h;
        contentLayout.setLayoutParams(lp);
        previewView.setImageBitmap(Bitmap.createScaledBitmap(sourceBitmap, w, h, true));
    }

    public boolean isReady() {
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // Returns the container to the last measured full size, so the next pre-draw measures the
        // whole area rather than the previous fit.
        if (baseWidth != 0 || baseHeight != 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.width = baseWidth;
            lp.height = baseHeight;
            contentLayout.setLayoutParams(lp);
        }

        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // The fit uses the source bitmap's pixel size as its aspect ratio.
        OverlayResizeTask pasteTask = new OverlayResizeTask(contentLayout, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        pasteTask.execute();
    }

    public Bitmap captureResult() {
        isReady();
        return getBitmap();
    }

    public int[] computeFitSize(float xOffset, float yOffset, float w1, float h1) {
        int[] sizes = new int[2];
        float scaleX = (w1 - xOffset) / w1;
        float scaleY = (h1 - yOffset) / h1;
        float scale = scaleX > scaleY ? scaleX : scaleY;
        scale *= -1;
        scale += 1;
        float w2 = w1 * scale;
        float h2 = h1 * scale;

        sizes[0] = (int)w2;
        sizes[1] = (int)h2;
        return sizes;
    }

    /**
     * Does no background work; pendingFit records that onPostExecute ran before the size was
     * known, so the pre-draw listener performs the fit instead.
     */
    class OverlayResizeTask extends AsyncTask<Void, Void, Void> {
        RelativeLayout layout;
        int targetWidth, targetHeight;
        private ProgressDialog progressDialog;
        private boolean pendingFit;

        public OverlayResizeTask(RelativeLayout layout, int w, int h) {
            this.layout = layout;
            targetWidth = w;
            targetHeight = h;
            progressDialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void nothing) {
            super.onPostExecute(nothing);

            // Either dimension at zero counts as unmeasured; it would make computeFitSize return a
            // zero size, which the scaled preview cannot take.
            if (baseWidth == 0 || baseHeight == 0) {
                pendingFit = true;
                return;
            }
            fitPreview();
        }

        private void fitPreview() {
            // For a 1000 by 1200 container and a 2000 by 1000 bitmap the result is 1000 by 500.
            int[] sizes = computeFitSize(baseWidth, baseHeight, targetWidth, targetHeight);
            setPreviewSize(sizes[0], sizes[1]);

            // The dialog shown in onPreExecute closes only here, so it stays up until a fit
            // happens.
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Loading...");
            progressDialog.show();

            layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // One-shot: the listener removes itself, then stores the measured size.
                    layout.getViewTreeObserver().removeOnPreDrawListener(this);
                    baseWidth  = layout.getMeasuredWidth();
                    baseHeight = layout.getMeasuredHeight();
                    // Runs the fit deferred by onPostExecute; if onPostExecute has not run yet, it
                    // will find the size stored and fit by itself.
                    if (pendingFit) {
                        pendingFit = false;
                        fitPreview();
                    }
                    return true;
                }
            });
        }
    }
}
