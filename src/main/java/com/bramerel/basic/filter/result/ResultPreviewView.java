/*
 * Shows an image fitted to its content area together with a selectable frame image, and exports
 * the combined result. setBitmap keeps a copy of the image and starts ResultFitTask, which reads
 * the content layout's size on the next pre-draw pass, computes the largest box with the image's
 * aspect ratio that fits, and has resizeContent size the layout and scale the image into it.
 * FramePicker, shown as a horizontal list, reports picks through onFrameSelected, which sets the
 * frame image. Confirm snapshots the content layout and passes it to BasicActivity.resetPreview.
 */
package com.bramerel.basic.filter.result;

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
import com.bramerel.basic.frame.picker.FramePicker;

public class ResultPreviewView extends FrameLayout implements FramePicker.OnFrameSelectedListener {

    /**
     * Does no background work; the fit runs on the main thread once the task has finished and the
     * pre-draw listener has stored a size.
     */
    class ResultFitTask extends AsyncTask<Void, Void, Void> {

        RelativeLayout layout;
        int width;
        int height;

        public ResultFitTask(RelativeLayout layout, int width, int height) {
            this.layout = layout;
            this.width = width;
            this.height = height;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Uses the size the pre-draw listener last stored; before the first draw both values
            // are zero, and the listener fits the content once it has stored them.
            if (measuredWidth == 0 && measuredHeight == 0) {
                return;
            }
            int[] sizes = computeFitSize(measuredWidth, measuredHeight, width, height);
            resizeContent(sizes[0], sizes[1]);
            loadingView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            ViewTreeObserver vto = layout.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    layout.getViewTreeObserver().removeOnPreDrawListener(this);
                    measuredWidth = layout.getMeasuredWidth();
                    measuredHeight = layout.getMeasuredHeight();
                    // AsyncTask marks the task FINISHED only after onPostExecute returns, so this
                    // is true when that call already ran and returned early, and the fit is done
                    // here instead.
                    if (getStatus() == AsyncTask.Status.FINISHED) {
                        onPostExecute(null);
                    }
                    return true;
                }
            });
        }
    }

    ImageView placeholderImage;

    /**
     * Last measured content size; it persists across setBitmap calls and is zero until the first
     * pre-draw pass.
     */
    private int measuredWidth;
    private int measuredHeight;

    private Bitmap sourceBitmap;
    private RecyclerView filterList;
    private ImageView cropImage;
    private ImageView resultImage;
    private RelativeLayout contentLayout;
    private final Context context;
    SpinKitView loadingView;

    public ResultPreviewView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.resultPreview, this, true);
        this.context = context;
        Activity act = (Activity) context;
        initViews();
    }

    private Bitmap getBitmap() {
        contentLayout.setDrawingCacheEnabled(true);
        contentLayout.buildDrawingCache();
        // The cache is copied before being disabled, because disabling it discards the cached
        // bitmap.
        Bitmap bitmap = contentLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        contentLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        ProgressBar progressBar = findViewById(ViewIds.progressBar);
        contentLayout = findViewById(ViewIds.contentLayout);
        cropImage = findViewById(ViewIds.frameSourceImage);
        resultImage = findViewById(ViewIds.frameImage);
        filterList = findViewById(ViewIds.frameList);
        placeholderImage = findViewById(ViewIds.framePreviewImage);
        placeholderImage.setImageBitmap(DrawableIds2.placeholderBitmap);
        loadingView = findViewById(ViewIds.loadingView);
        filterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // This view receives frame picks through onFrameSelected.
        filterList.setAdapter(new FramePicker(context, this));
        ImageView confirmContentBtn = findViewById(ViewIds.confirmButton);
        confirmContentBtn.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        BasicActivity basicActivity = (BasicActivity) context;
        basicActivity.resetPreview(renderResultBitmap());
    }

    @Override
    public void onFrameSelected(int position, Bitmap resultBitmap) {
        // position is ignored; only the given bitmap is shown.
        resultImage.setImageBitmap(resultBitmap);
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public void resizeContent(int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.width = width;
        lp.height = height;
        contentLayout.setLayoutParams(lp);
        // Needs sourceBitmap, so setBitmap must run first; the image is stretched to exactly width
        // by height.
        Bitmap bitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
        cropImage.setImageBitmap(bitmap);
    }

    public boolean isReadyToExport() {
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // After the first fit, the layout is restored to the last full measured size, so the next
        // pre-draw pass measures the whole area rather than the previous fitted box.
        if (measuredWidth != 0 || measuredHeight != 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.width = measuredWidth;
            lp.height = measuredHeight;
            contentLayout.setLayoutParams(lp);
        }
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new ResultFitTask(contentLayout, sourceBitmap.getWidth(), sourceBitmap.getHeight()).execute();
    }

    public Bitmap renderResultBitmap() {
        // isReadyToExport always returns true, and both branches snapshot the content layout.
        if (isReadyToExport()) {
            return getBitmap();
        } else {
            return getBitmap();
        }
    }

    /**
     * Scales dst by min(srcWidth/dstWidth, srcheight/dstHeight), with the measured layout as src
     * and the bitmap as dst. Example: layout 900x900, bitmap 600x1200 gives pw -0.5, ph 0.25, max
     * 0.25, ratio 0.75 and a result of 450x900.
     */
    public int[] computeFitSize(float srcWidth, float srcheight, float dstWidth, float dstHeight) {
        int[] sizes = new int[2];
        float pw = (dstWidth - srcWidth) / dstWidth;
        float ph = (dstHeight - srcheight) / dstHeight;
        float ratio = Math.max(pw, ph);
        ratio = -1 * ratio + 1;
        float fHeight = dstHeight * ratio;
        float fWidth = dstWidth * ratio;
        float data1 = fWidth;
        sizes[0] = (int) data1;
        data1 = fHeight;
        sizes[1] = (int) data1;
        return sizes;
    }
}
