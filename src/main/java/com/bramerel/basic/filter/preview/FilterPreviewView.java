/*
 * Shows a source bitmap and a filtered version of it in a sized preview container, with a
 * horizontal filter list whose adapter calls back into onFilterSelected. setBitmap copies the
 * source, clears the three cached effect results and starts PreviewSizeTask, which works with a
 * pre-draw listener to scale the container to the measured space. Each effect is built lazily from
 * sourceBitmap and shown in effectView, using a LUT helper, Canvas Porter-Duff blending, a
 * RenderScript blur and Filters.applySharpening. The apply button snapshots the rendered container
 * and hands it to the hosting BasicActivity. setBitmap must run before any effect is chosen,
 * because every effect reads sourceBitmap.
 */
package com.bramerel.basic.filter.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smartblur.effects.Filters;
import com.github.ybq.android.spinkit.SpinKitView;
import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.EffectTypes;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.filter.adapter.FilterAdapter;
import com.bramerel.basic.filter.lut.LutFilter;

public class FilterPreviewView extends FrameLayout implements FilterAdapter.OnFilterSelectedListener {


    private Bitmap sourceBitmap;
    private final Context context;

    private Bitmap screenBlendBitmap;
    private Bitmap darkenBitmap;
    private Bitmap softFocusBitmap;
    /**
     * Measured container size, written by the pre-draw listener; both are zero until the first
     * measurement, and PreviewSizeTask and setBitmap test for that.
     */
    private int targetWidth, targetHeight;

    private RelativeLayout previewContainer;
    private ImageView originalView, effectView;
    private ImageView logoView;
    private RecyclerView filterList;
    private LutFilter blurHelper;
    SpinKitView loadingView;

    /**
     * The context is cast to Activity here and to BasicActivity when Apply is clicked, so this
     * view works only inside a BasicActivity. The layout is inflated into this FrameLayout before
     * initViews, because every findViewById there searches that inflated tree.
     */
    public FilterPreviewView(Context context) {
        super(context);
        LayoutInflater mInflate = LayoutInflater.from(context);
        mInflate.inflate(LayoutIds.view_filter_preview, this, true);
        this.context = context;
        Activity activity = (Activity) context;
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        ProgressBar loadingPreview = this.findViewById(ViewIds.loading_progress);
        previewContainer = this.findViewById(ViewIds.preview_container);
        originalView = this.findViewById(ViewIds.original_image);
        logoView = this.findViewById(ViewIds.logo_image);
        logoView.setImageBitmap(DrawableIds2.placeholderBitmap);
        effectView = this.findViewById(ViewIds.effect_image);
        filterList = this.findViewById(ViewIds.filter_list);
        loadingView = this.findViewById(ViewIds.loading_spinner);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(layoutManager);
        // Passing this as the listener routes filter taps to onFilterSelected.
        FilterAdapter filterAdapter = new FilterAdapter(context, this);
        filterList.setAdapter(filterAdapter);

        ImageView applyButton = findViewById(ViewIds.apply_button);
        applyButton.setOnClickListener(this::onApplyClick);

    }

    /**
     * The result is the on-screen composite captured by getBitmap, not a re-render at the source's
     * resolution, so its size is that of previewContainer.
     */
    private void onApplyClick(View v) {
        BasicActivity basicActivity = (BasicActivity) context;
        Bitmap result = getResultBitmap();
        basicActivity.resetPreview(result);
    }


    @Override
    public void onFilterSelected(int type, boolean reset) {
        if (reset) {
            if (type == EffectTypes.effect_soft_focus) {
                showSoftFocus();
            } else if (type == EffectTypes.effect_screen) {
                showScreenBlend();
            } else if (type == EffectTypes.effect_darken) {
                showDarkenBlend();
            }
        } else {
            effectView.setImageBitmap(sourceBitmap);
        }
    }

    /**
     * Each effect is computed once per source and cached in its field; setBitmap clears these
     * caches, so a new source gets fresh results.
     */
    private void showSoftFocus() {
        // Alpha below 1 lets what is drawn under effectView show through. It is set on every call
        // because effectView is shared and showDarkenBlend puts it back to 1.
        effectView.setAlpha(0.78f);
        if (softFocusBitmap == null) {
            blurHelper = new LutFilter(context);
            Bitmap blend = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lut_soft_focus);
            // applyLut receives a mutable ARGB_8888 copy, so sourceBitmap itself is not the bitmap
            // handed to it.
            Bitmap s = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap res = blurHelper.applyLut(s, blend);
            softFocusBitmap = res;
        }

        effectView.setImageBitmap(softFocusBitmap);
    }

    private void showScreenBlend() {
        effectView.setAlpha(0.78f);
        if (screenBlendBitmap == null) {
            Bitmap resultBackgroundBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBackgroundBitmap);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

            // Draw source image as is on the canvas
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);
            // Set the Transfer mode to be SCREEN and draw the image again on the canvas
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            // Screen gives 1-(1-a)(1-a) per channel, so drawing the image over itself brightens
            // it: a channel at 0.5 becomes 0.75, while 0 and 1 stay unchanged.
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);

            screenBlendBitmap = resultBackgroundBitmap;
        }

        effectView.setImageBitmap(screenBlendBitmap);
    }

    private void showDarkenBlend() {
        // Full opacity, unlike the other two effects, so the result fully covers what lies
        // beneath.
        effectView.setAlpha(1.0f);
        if (darkenBitmap == null) {
            Bitmap darkSource = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // A copy is blurred with radius 5, and the blurred image and the source are combined
            // through Filters.applySharpening. That step is repeated with the first result in
            // place of the source, then the source is drawn over it in DARKEN mode. Every input is
            // a fresh copy, so neither blurred nor sourceBitmap is passed on directly.
            Bitmap blurred = blurBitmap(darkSource, 5, context);
            Bitmap shar1 = sharpen(blurred.copy(Bitmap.Config.ARGB_8888, true), sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
            Bitmap shar2 = sharpen(blurred.copy(Bitmap.Config.ARGB_8888, true), shar1.copy(Bitmap.Config.ARGB_8888, true));
            Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(shar2, 0, 0, paint);
            // For opaque pixels, DARKEN keeps the darker value of each channel from the sharpened
            // image and the source.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);
            darkenBitmap = result;
        }

        effectView.setImageBitmap(darkenBitmap);
    }

    /**
     * Both bitmaps are read as packed ARGB ints, row by row with a stride equal to their width.
     * The output takes source's dimensions, so the two inputs are expected to be the same size.
     */
    private Bitmap sharpen(Bitmap blurred, Bitmap source) {
        int[] pixels = new int[blurred.getWidth() * blurred.getHeight()];
        blurred.getPixels(pixels, 0, blurred.getWidth(), 0, 0, blurred.getWidth(), blurred.getHeight());

        int[] srcPixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(srcPixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());

        int[] result = Filters.applySharpening(pixels, srcPixels);
        Bitmap b = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        b.setPixels(result, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return b;
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public void setPreviewSize(int w, int h) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
        params.width = w;
        params.height = h;
        previewContainer.setLayoutParams(params);
    }



    /**
     * doInBackground does nothing, so the task only orders work on the UI thread: onPreExecute
     * shows the spinner and registers the listener, and onPostExecute follows after a background
     * hop.
     */
    class PreviewSizeTask extends AsyncTask<Void, Void, Void> {
        RelativeLayout container;
        int viewWidth, viewHeight;

        public PreviewSizeTask(RelativeLayout container, int vw, int vh) {
            this.container = container;
            this.viewWidth = vw;
            this.viewHeight = vh;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sizes the container once the pre-draw listener has stored its measured size in
            // targetWidth/targetHeight; if that has not happened yet, the listener does it.
            if (targetWidth == 0 && targetHeight == 0) {
                return;
            }
            int[] resultSize = computeFitSize(targetWidth, targetHeight, viewWidth, viewHeight);
            setPreviewSize(resultSize[0], resultSize[1]);
            if (loadingView.isShown()) {
                loadingView.setVisibility(INVISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(VISIBLE);
            ViewTreeObserver observer = container.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener is removed at once, so it runs only on the first pre-draw after
                    // this task starts.
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    targetWidth = container.getMeasuredWidth();
                    targetHeight = container.getMeasuredHeight();
                    if (getStatus() == AsyncTask.Status.FINISHED) {
                        onPostExecute(null);
                    }
                    return true;
                }
            });
        }
    }

    public boolean isReady() {
        return true;
    }


    public void setBitmap(Bitmap bitmap) {

        // When a size was measured before, the container is set back to that full measured size.
        // The new image's fit is then computed against the same area instead of the previous
        // image's reduced size.
        if (targetWidth != 0 || targetHeight != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
            params.width = targetWidth;
            params.height = targetHeight;
            previewContainer.setLayoutParams(params);
        }

        // The mutable ARGB_8888 copy is independent of the caller's bitmap, and both image views
        // start out showing it.
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        softFocusBitmap = null;
        screenBlendBitmap = null;
        darkenBitmap = null;
        originalView.setImageBitmap(sourceBitmap);
        effectView.setImageBitmap(sourceBitmap);

        // The fit size is computed from the source's pixel dimensions, not from the size of the
        // views.
        PreviewSizeTask task = new PreviewSizeTask(previewContainer, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        task.execute();
    }

    public Bitmap getResultBitmap() {
        isReady();
        return getBitmap();
    }

    private Bitmap getBitmap() {
        // The drawing cache captures the container as rendered, including effectView's alpha and
        // every child view. It is copied before the cache is disabled, because disabling it
        // discards the cached bitmap.
        previewContainer.setDrawingCacheEnabled(true);
        previewContainer.buildDrawingCache();
        Bitmap bitmap = previewContainer.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        previewContainer.setDrawingCacheEnabled(false);
        return bitmap;
    }


    public Bitmap blurBitmap(Bitmap bitmap, int radius, Context c) {

        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth()), Math.round(bitmap.getHeight()), false);
        Bitmap bmOut = Bitmap.createBitmap(small);

        // The intrinsic works on U8_4 allocations, matching ARGB_8888 bitmaps. bmOut starts as a
        // copy of the input and receives the blurred pixels through copyTo.
        RenderScript rs = RenderScript.create(c);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, small);
        Allocation tmpOut = Allocation.createFromBitmap(rs, bmOut);

        // Radii below 1 are raised to 1; the only caller here passes 5.
        radius

                = radius < 1 ? 1 : radius;
        theIntrinsic.setRadius(radius

        );
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(bmOut);

        return bmOut;
    }

    // Scales the image size by one common factor so that it fits into the measured container
    public int[] computeFitSize(float viewWidth, float viewHeight, float pvW, float pvH) {
        int[] result = new int[2];
        float vr = (pvW - viewWidth) / pvW;
        float hr = (pvH - viewHeight) / pvH;
        float shot = vr > hr ? vr : hr;
        float ratio = 1 - shot;
        pvW = ratio * pvW;
        pvH = ratio * pvH;
        result[0] = (int) pvW;
        result[1] = (int) pvH;
        return result;
    }
}
