/*
 * Compound view that stacks a filtered image over the source image and lets a seek bar set the
 * filtered layer's alpha, which acts as the blend strength. A horizontal list of filter thumbnails
 * calls back into onFilterSelected with each filtered bitmap. The apply button captures the
 * container's drawing cache and hands it to the hosting BasicActivity. setBitmap loads a new image
 * and starts LayoutAdjustTask, which waits for the container's measured size and then shrinks or
 * grows the container to the image's aspect ratio. An overlay shown on revert keeps the last
 * slider value so it can be restored.
 */
package com.bramerel.basic.preview;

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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.filter.thumbnail.FilterThumbAdapter;

public class ImagePreviewView extends FrameLayout implements FilterThumbAdapter.FilterSelectListener {
    private final Context context;
    SpinKitView loadingView;
    private Bitmap bitmap;
    private ImageView adjustedImage;
    private TextView progressLabel;
    /**
     * Slider value that callOnClick restores when it dismisses the overlay.
     */
    private int savedProgress = 100;
    private RecyclerView filterList;
    private View overlay;
    private ImageView sourceImage;
    private SeekBar seekBar;
    private ImageView previewImage;
    private FilterThumbAdapter filterAdapter;
    private int thumbX;
    private RelativeLayout container;
    /**
     * Stays 0 until the pre-draw listener in LayoutAdjustTask runs; width and height both 0 means
     * the container is not yet measured.
     */
    private int measuredHeight;
    private int measuredWidth;

    public ImagePreviewView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.viewImagePreview, this, true);
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        initViews();
    }

    private Bitmap getBitmap() {
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();
        // The copy is taken before the cache is disabled, because disabling it discards the cached
        // bitmap.
        Bitmap resultBitmap = container.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        container.setDrawingCacheEnabled(false);
        return resultBitmap;
    }

    private int dpToPx(float dp, Context context) {
        // Android treats 160 dpi as 1 px per dp; for example, 16 dp at 480 dpi is 48 px.
        return (int) (dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f));
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initViews() {
        ProgressBar progressBar = findViewById(ViewIds.progressBar);
        container = findViewById(ViewIds.imageContainer);
        previewImage = findViewById(ViewIds.previewImage);
        adjustedImage = findViewById(ViewIds.adjustedImage);
        sourceImage = findViewById(ViewIds.sourceImage);
        sourceImage.setImageBitmap(DrawableIds2.placeholderBitmap);
        progressLabel = findViewById(ViewIds.progressLabel);
        overlay = findViewById(ViewIds.overlay);
        seekBar = findViewById(ViewIds.seekBar);
        loadingView = findViewById(ViewIds.loadingView);
        filterList = findViewById(ViewIds.filterList);
        filterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterThumbAdapter(context, this);
        filterList.setAdapter(filterAdapter);
        findViewById(ViewIds.applyButton).setOnClickListener(view -> onApplyClick(view));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressLabel.setText(progress + "");
                // The usable track is the seek bar width minus 16 dp and both thumb offsets,
                // scaled by progress/max. For example, width 600, 16 dp = 32 px, offset 20 and
                // progress 50 of 100 give (600-32-40)*50/100 = 264.
                thumbX = ((seekBar.getWidth() - dpToPx(16, context)) - (seekBar.getThumbOffset() * 2)) * progress / seekBar.getMax();
                progressLabel.setX(seekBar.getX() + ((float) thumbX) + ((float) (seekBar.getThumbOffset() / 2)));
                adjustedImage.setAlpha(((float) progress) / 100.0f);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ImageView helpSwitchButton = findViewById(ViewIds.helpSwitchButton);
        ImageView backSwitchButton = findViewById(ViewIds.backSwitchButton);
        helpSwitchButton.setOnClickListener(view -> onPreviewClick(view));
        backSwitchButton.setOnClickListener(view -> onHideOverlay(view));
    }

    /**
     * The context must be a BasicActivity to receive the captured result.
     */
    private void onApplyClick(View view) {
        ((BasicActivity) context).resetPreview(getResultBitmap());
    }

    private void onPreviewClick(View view) {
        callOnClick();
    }

    private void onHideOverlay(View view) {
        overlay.setVisibility(View.INVISIBLE);
        // Keeps the current strength so a later callOnClick can restore it.
        savedProgress = seekBar.getProgress();
    }

    private void setProgressValue(int progress) {
        adjustedImage.setAlpha(((float) progress) / 100.0f);
        seekBar.setProgress(progress);
        progressLabel.setText(progress + "");
        // Same placement math as the slider listener, so a value set in code positions the label
        // the same way as dragging does.
        thumbX = ((seekBar.getWidth() - dpToPx(16, context)) - (seekBar.getThumbOffset() * 2)) * progress / seekBar.getMax();
        progressLabel.setX(seekBar.getX() + ((float) thumbX) + ((float) (seekBar.getThumbOffset() / 2)));
    }

    /**
     * A normal selection shows the filtered bitmap at full strength. A revert at any position
     * except 0 only shows the overlay.
     */
    public void onFilterSelected(int position, Bitmap bitmap, boolean isRevert) {
        if (!isRevert) {
            adjustedImage.setImageBitmap(bitmap);
            setProgressValue(100);
            savedProgress = 100;
        } else if (position != 0) {
            overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when the click was used up by hiding the overlay and restoring savedProgress,
     * and true when the overlay was not showing.
     */
    public boolean callOnClick() {
        if (overlay.getVisibility() == View.VISIBLE) {
            overlay.setVisibility(View.INVISIBLE);
            setProgressValue(savedProgress);
            return false;
        }
        return true;
    }

    public void setContainerSize(int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }

    public boolean isReady() {
        return true;
    }

    public void setBitmap(final Bitmap sourceBitmap) {
        // When a size is already known, the container is first reset to that full measured size
        // before the task refits it to the new image.
        if (!(measuredWidth == 0 && measuredHeight == 0)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = measuredWidth;
            layoutParams.height = measuredHeight;
            container.setLayoutParams(layoutParams);
        }
        // The preview, the adjusted layer and the adapter each get their own mutable ARGB_8888
        // copy, so none of them shares a bitmap with another.
        bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        previewImage.setImageBitmap(bitmap);
        adjustedImage.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        if (filterAdapter != null) {
            filterAdapter.setSourceBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
        LayoutAdjustTask fitImageTask = new LayoutAdjustTask(container, bitmap.getWidth(), bitmap.getHeight());
        Void[] arrVoid = new Void[0];
        fitImageTask.execute(arrVoid);
    }

    public Bitmap getResultBitmap() {
        isReady();
        return getBitmap();
    }

    public int[] computeFitSize(float insideWidth, float insideHeight, float outsideWidth, float outsideHeight) {
        float widthRatio = (outsideWidth - insideWidth) / outsideWidth;
        float heightRatio = (outsideHeight - insideHeight) / outsideHeight;
        // The axis with the larger relative overshoot sets the scale, which is 1 minus that ratio.
        // For example, container 1000x800 and image 2000x1000 give ratios 0.5 and 0.2, so the
        // scale is 0.5 and the size 1000x500. An image 500x500 gives ratios -1 and -0.6, so the
        // scale is 1.6 and the size 800x800.
        float result = (widthRatio > heightRatio ? widthRatio : heightRatio) * -1.0f + 1.0f;
        return new int[]{(int) (outsideWidth * result), (int) (outsideHeight * result)};
    }

    class LayoutAdjustTask extends AsyncTask<Void, Void, Void> {
        int targetHeight;
        int targetWidth;
        RelativeLayout target;

        public LayoutAdjustTask(RelativeLayout relativeLayout, int width, int height) {
            target = relativeLayout;
            targetWidth = width;
            targetHeight = height;
        }

        /**
         * No background work is done; the task only orders onPreExecute and onPostExecute on the
         * main thread.
         */
        protected Void doInBackground(Void... voids) {
            return null;
        }

        /**
         * Runs after the pre-draw listener has usually stored the container size; if it has not,
         * the listener fits the container once it has.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no measured size yet, fitting is left to the pre-draw listener.
            if (measuredWidth == 0 && measuredHeight == 0) {
                return;
            }
            int[] newSize = computeFitSize(measuredWidth, measuredHeight, targetWidth, targetHeight);
            setContainerSize(newSize[0], newSize[1]);
            // The spinner is hidden only after a fit has been applied.
            if (loadingView.isShown()) {
                loadingView.setVisibility(View.INVISIBLE);
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    // The listener removes itself first so it runs once, and it returns true so
                    // the current draw still goes ahead.
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    measuredWidth = target.getMeasuredWidth();
                    measuredHeight = target.getMeasuredHeight();
                    if (getStatus() == AsyncTask.Status.FINISHED) {
                        onPostExecute(null);
                    }
                    return true;
                }
            });
        }
    }
}
