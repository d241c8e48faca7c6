/*
 * Builds a preview that shows a blurred copy of a bitmap in one image view and a sharpened version
 * in another, with a seek bar setting the sharpened layer's alpha. setBitmap creates both
 * versions, then starts BlurResizeTask. That task's pre-draw listener records the container's
 * measured size in baseWidth and baseHeight, and its onPostExecute shrinks the container to the
 * bitmap's aspect ratio within that size. Confirming snapshots the container's drawing and hands
 * it to the hosting BasicActivity. The context must be an Activity, and the base size fields are
 * shared by the view and every task it starts.
 */
package com.bramerel.basic.blur2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.smartblur.effects.Filters;
import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class BlurView extends FrameLayout {
    private final Context context;
    private Activity activity;

    private ImageView sourceView, resultView;
    private RelativeLayout container;
    private Bitmap originalBitmap, blurredBitmap, sharpenedBitmap;
    /**
     * baseWidth and baseHeight hold the container size measured at the first pre-draw after a task
     * starts, and both zero means it is not known yet; seekOffset is the label's pixel shift along
     * the track.
     */
    private int baseWidth, baseHeight, seekOffset;

    public BlurView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(LayoutIds.blurView, this, true);
        this.context = context;
        // The cast throws ClassCastException unless the view is built from an Activity, which the
        // progress dialogs use as their owner.
        activity = (Activity) context;
        initViews();
    }

    /**
     * Captures what the container currently draws, including both image views at their current
     * alpha.
     */
    private Bitmap getBitmap() {
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();
        // The copy is taken while the cache is enabled, because turning the cache off lets the
        // view drop the cached bitmap.
        Bitmap bitmap = container.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        container.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates, so 16 dp at 480 dpi gives 48
     * px.
     */
    private int dpToPx(float dp, Context context) {
        float px = dp * (context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
        return (int)px;
    }

    /**
     * Flattens both bitmaps into row-major ARGB int arrays, with stride equal to each width, then
     * rebuilds a bitmap of the original's size from the filter output, which must hold at least
     * width times height entries.
     */
    private Bitmap applySharpen(Bitmap blurred, Bitmap original) {
        int[] bluredPixels = new int[blurred.getWidth() * blurred.getHeight()];
        blurred.getPixels(bluredPixels, 0, blurred.getWidth(), 0, 0, blurred.getWidth(), blurred.getHeight());
        int[] originPixels = new int[original.getWidth() * original.getHeight()];
        original.getPixels(originPixels, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
        int[] res = Filters.applySharpening(bluredPixels, originPixels);
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        result.setPixels(res, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
        return result;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        container = findViewById(ViewIds.contentLayout);
        resultView = findViewById(ViewIds.resultImage);
        sourceView = findViewById(ViewIds.sourceImage);
        final ProgressBar progressBar = findViewById(ViewIds.progressBar);
        final TextView label = findViewById(ViewIds.valueLabel);
        final SeekBar seekBar = findViewById(ViewIds.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The spinner stays visible until the user lets go of the thumb.
                progressBar.setVisibility(View.VISIBLE);
                // Shows progress shifted down by 100, so progress 150 reads "50".
                label.setText(progress - 100 + "");
                // Usable track length: a 1000 px bar at 480 dpi with a 20 px thumb offset gives
                // 1000 - 48 - 40 = 912.
                int diff = seekBar.getWidth() - dpToPx(16, context) - seekBar.getThumbOffset()*2;

                // Integer math places the label in step with the thumb; progress 100 of max 200 on
                // that track gives 456.
                seekOffset = diff * progress / seekBar.getMax();
                label.setX(seekBar.getX() + seekOffset + seekBar.getThumbOffset()/2);
                // Progress 0 hides the sharpened layer and 100 makes it half transparent.
                float alpha = progress / 200f;
                resultView.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        ImageView confirm = findViewById(ViewIds.confirmButton);
        confirm.setOnClickListener(v -> onConfirmClicked(v));
    }

    /**
     * The host must be a BasicActivity; it receives a snapshot of the current blend.
     */
    private void onConfirmClicked(View v) {
        ((BasicActivity)this.context).resetPreview(captureResult());
    }

    /**
     * Reports the click as handled without running any click listener.
     */
    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * The cast holds only while the container's parent is a RelativeLayout.
     */
    public void setPreviewSize(int w, int h) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        lp.width = w;
        lp.height = h;
        container.setLayoutParams(lp);
    }

    public boolean isReady() {
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // Restores the full size measured last time, so the next pre-draw measures the whole area
        // and not the fit left by the earlier bitmap.
        if (baseWidth != 0 || baseHeight != 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
            lp.width = baseWidth;
            lp.height = baseHeight;
            container.setLayoutParams(lp);
        }

        // Each step works on its own copy, so the blur and sharpen inputs stay separate from the
        // kept original.
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        blurredBitmap = blurBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true), 5, context);
        sharpenedBitmap = applySharpen(blurredBitmap.copy(Bitmap.Config.ARGB_8888, true), originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        // resultView is the layer whose alpha the seek bar sets, and sourceView keeps the blurred
        // image at full opacity.
        resultView.setImageBitmap(sharpenedBitmap);
        sourceView.setImageBitmap(blurredBitmap);

        // The original's pixel size supplies the aspect ratio to fit inside the measured
        // container.
        BlurResizeTask pasteTask = new BlurResizeTask(container, originalBitmap.getWidth(), originalBitmap.getHeight());
        pasteTask.execute();
    }

    /**
     * isReady always returns true, so this only snapshots the container.
     */
    public Bitmap captureResult() {
        isReady();
        return getBitmap();
    }

    /**
     * Creates a new RenderScript context on every call. The U8_4 element matches ARGB_8888 pixels,
     * and the output bitmap starts as a copy of the input that the blur then overwrites.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int radius, Context context) {
        Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth()), Math.round(bitmap.getHeight()), false);
        Bitmap outputBitmap = Bitmap.createBitmap(finalBitmap);
        final RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation allocationIn = Allocation.createFromBitmap(renderScript, finalBitmap);
        Allocation allocationOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        // A radius of zero or below becomes 1; ScriptIntrinsicBlur rejects radii above 25.
        intrinsicBlur.setRadius(radius > 0 ? radius : 1);
        intrinsicBlur.setInput(allocationIn);
        intrinsicBlur.forEach(allocationOut);
        // forEach writes only into the allocation, so the result has to be copied back into the
        // bitmap.
        allocationOut.copyTo(outputBitmap);
        return outputBitmap;
    }

    /**
     * One minus max((w1 - x)/w1, (h1 - y)/h1) equals min(x/w1, y/h1), so w1 by h1 is scaled
     * uniformly to fit inside x by y. For a 1000 by 1200 container and a 2000 by 1000 bitmap,
     * scaleX is 0.5 and scaleY is -0.2, so scale becomes 0.5, giving 1000 by 500.
     */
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
     * Does no background work; it only runs onPreExecute and onPostExecute on the UI thread around
     * a trip through the executor, with the pre-draw listener as a second path to the fit.
     */
    class BlurResizeTask extends AsyncTask<Void, Void, Void> {
        RelativeLayout layout;
        int targetWidth, targetHeight;
        private ProgressDialog progressDialog;

        public BlurResizeTask(RelativeLayout layout, int w, int h) {
            this.layout = layout;
            targetWidth = w;
            targetHeight = h;
            // The loading dialog is dismissed only after a fit has been applied.
            progressDialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void nothing) {
            super.onPostExecute(nothing);
            // Before the pre-draw listener has stored the size, the listener fits the container.
            if (baseWidth == 0 && baseHeight == 0) {
                return;
            }
            // Fits the bitmap's aspect ratio inside the recorded container size.
            int[] sizes = computeFitSize(baseWidth, baseHeight, targetWidth, targetHeight);
            setPreviewSize(sizes[0], sizes[1]);

            if (progressDialog.isShowing()) progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // One-shot listener: it removes itself on the first pre-draw after the task starts.
            layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    layout.getViewTreeObserver().removeOnPreDrawListener(this);
                    baseWidth  = layout.getMeasuredWidth();
                    baseHeight = layout.getMeasuredHeight();
                    // AsyncTask sets FINISHED only after onPostExecute returns, so this reruns the
                    // fit with the fresh size whenever onPostExecute has already run, whether it
                    // returned early or not.
                    if (getStatus() == AsyncTask.Status.FINISHED) {
                        onPostExecute(null);
                    }
                    // Returning true lets the current frame draw.
                    return true;
                }
            });
        }
    }
}
