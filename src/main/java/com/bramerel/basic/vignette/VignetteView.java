/*
 * Hosts a vignette editor built from an inflated layout: a container holding a ViV image, a seek
 * bar whose progress minus 100 sets the vignette intensity, and a value label that follows the
 * thumb. setBitmap copies the image and starts ResizeTask, which does no background work. Its
 * pre-draw listener records the container's measured size, and whichever of that listener and
 * onPostExecute runs second calls applySize, which fits the image through computeFitSize and
 * setImageSize. Saving captures the container's drawing cache and passes it to BasicActivity.
 */
package com.bramerel.basic.vignette;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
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

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.tl.vi.v.ViV;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class VignetteView extends FrameLayout {

    private final Context context;
    private RelativeLayout container;
    private ViV zoomImage;
    private SeekBar seekBar;
    private TextView valueLabel;
    private Bitmap sourceBitmap;
    private Activity activity;
    private int sourceWidth, sourceHeight;
    private int labelX;

    public VignetteView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.view_vignette, this, true);
        this.context = context;
        // The context must be an Activity, and for saving it must also be a BasicActivity.
        activity = (Activity) this.context;
        initViews();
    }

    private Bitmap getBitmap() {
        // Leaves edit mode before the container is rendered into its drawing cache; the cache is
        // copied to a mutable ARGB_8888 bitmap before caching is switched off.
        zoomImage.setEditMode(false);
        // get bitmap from view
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();
        Bitmap bitmap = container.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        container.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private int dpToPx(float dp, Context context){
        // densityDpi / 160 is the density scale, so 16 dp at 480 dpi gives 48 px, truncated toward
        // zero.
        return (int)(dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    ImageView previewImage;

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        container = findViewById(ViewIds.container);
        zoomImage = findViewById(ViewIds.vignette_image);
        zoomImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
        ProgressBar progressBar = findViewById(ViewIds.progress_bar);
        valueLabel = findViewById(ViewIds.value_text);
        seekBar = findViewById(ViewIds.seek_bar);
        previewImage = findViewById(ViewIds.preview_image);
        previewImage.setImageBitmap(DrawableIds2.placeholderBitmap);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is offset by 100 so the midpoint reads 0; progress 150 shows 50.
                valueLabel.setText("" + (i - 100));
                // Integer arithmetic spreads the label over the track width minus 16 dp and twice
                // the thumb offset: with 400 px left and a max of 200, progress 150 puts it 300 px
                // along.
                labelX = i * (seekBar.getWidth() - dpToPx(16, context) - 2 * seekBar.getThumbOffset()) / seekBar.getMax();
                valueLabel.setX(seekBar.getX() + labelX + seekBar.getThumbOffset() / 2);
                zoomImage.setVignetteIntensity(i - 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressBar.setVisibility(INVISIBLE);
            }
        });
        findViewById(ViewIds.done_button).setOnClickListener(this::onSaveClicked);
    }

    private void onSaveClicked(View v) {
        ((BasicActivity) context).resetPreview(getResultBitmap());
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public void setImageSize(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        container.setLayoutParams(layoutParams);
        RectF orgBitmapRect = new RectF(0, 0, w, h);
        zoomImage.setRect(orgBitmapRect);
        zoomImage.setImageBitmap(sourceBitmap);
        zoomImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Progress 150 means intensity 50; the label text and position are also set here because
        // setProgress to an unchanged value fires no change callback.
        seekBar.setProgress(100 + 50);
        valueLabel.setText("50");
        labelX = (seekBar.getWidth() - dpToPx(16, context) - 2 * seekBar.getThumbOffset()) * 150 / seekBar.getMax();
        valueLabel.setX(seekBar.getX() + labelX + seekBar.getThumbOffset() / 2);
        valueLabel.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
    }

    public boolean canSave() {
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // Once the area has been measured, the container is set back to that size before the new
        // image is fitted into it.
        if (sourceWidth != 0 || sourceHeight != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = sourceWidth;
            layoutParams.height = sourceHeight;
            container.setLayoutParams(layoutParams);
        }
        // Works on a mutable copy, so the caller's bitmap is not the one handed to the image view.
        this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new ResizeTask(container, sourceBitmap.getWidth(), sourceBitmap.getHeight()).execute();
    }

    public Bitmap getResultBitmap() {
        canSave();
        return getBitmap();
    }

    class ResizeTask extends AsyncTask<Void, Void, Void> {
        RelativeLayout container;
        int targetWidth, targetHeight;
        private ProgressDialog progressDialog;

        public ResizeTask(RelativeLayout containe, int targetWidth, int targetHeight) {
            this.container = containe;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            progressDialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (sourceWidth == 0 && sourceHeight == 0) {
                // the area size is not known yet, so the pre-draw listener sizes the container
                return;
            }
            applySize();
        }

        private void applySize() {
            // The measured container size is the space to fit into, and the bitmap size is the
            // size being scaled.
            int[] resizeSize = computeFitSize(sourceWidth, sourceHeight, targetWidth, targetHeight);
            setImageSize(resizeSize[0], resizeSize[1]);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // remember the container's measured size once it has been laid out
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    sourceWidth = container.getMeasuredWidth();
                    sourceHeight = container.getMeasuredHeight();
                    // The status becomes FINISHED only after onPostExecute has run, which covers
                    // the case where the size was still 0 at that point.
                    if (getStatus() == AsyncTask.Status.FINISHED) {
                        applySize();
                    }
                    return true;
                }
            });
        }
    }

    // scales the output size so that it fits into the input size, keeping its aspect ratio
    public int[] computeFitSize(float inputWidth, float inputHeight, float outputMwidth, float outputHeight) {
        float ratioW, ratioH;
        float ratio;
        int resultW, resultH;
        int[] result = new int[2];
        // With an area of 1000x800 and a bitmap of 2000x1000, ratioW is 0.5 and ratioH 0.2, and
        // the larger, 0.5, gives 1000x500. With a 500x200 bitmap, ratioW is -1 and ratioH -3, so
        // ratio -1 doubles it to 1000x400.
        ratioW = (outputMwidth - inputWidth) / outputMwidth;
        ratioH = (outputHeight - inputHeight) / outputHeight;
        if (ratioW > ratioH) {
            ratio = ratioW;
        } else {
            ratio = ratioH;
        }
        resultW = (int) (outputMwidth * (-1 * ratio + 1));
        resultH = (int) (outputHeight * (-1 * ratio + 1));
        result[0] = resultW;
        result[1] = resultH;
        return result;
    }
}
