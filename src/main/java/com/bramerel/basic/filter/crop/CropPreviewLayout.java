/*
 * Hosts a crop editor. setBitmap hands a copy of the image to the crop view, resets the content
 * view to its layout size, and starts LayoutFitTask, which waits for the next pre-draw pass to
 * read the measured size and then shrinks the content view to the image's aspect ratio inside it.
 * Buttons switch the crop shape between circle and rectangle, and confirm passes the crop view's
 * final bitmap to BasicActivity.resetPreview. The measured size is kept in fields on the outer
 * view, shared by the task's listener and its post-execute step.
 */
package com.bramerel.basic.filter.crop;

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

import com.github.ybq.android.spinkit.SpinKitView;
import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.tl.fo.v.FoV;

public class CropPreviewLayout extends FrameLayout {

    /**
     * Does no background work; it only uses AsyncTask's main-thread callbacks to run the fit once
     * both the task has posted its result and the view has been measured, whichever comes second.
     */
    class LayoutFitTask extends AsyncTask<Void, Void, Void> {

        View view;
        int width;
        int height;
        boolean measured;
        boolean finished;

        public LayoutFitTask(View view, int width, int height) {
            this.view = view;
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
            // measuredWidth and measuredHeight are only set by the pre-draw listener; if no frame
            // has been drawn yet the fit waits until the listener has captured them.
            finished = true;
            if (!measured) return;
            int[] sizes = computeFitSize(measuredWidth, measuredHeight, width, height);
            resizeContent(sizes[0], sizes[1]);
            if (loadingView.isShown()) loadingView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed before reading, so it fires only once per task and later draws do
                    // not refit.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    measuredWidth = view.getMeasuredWidth();
                    measuredHeight = view.getMeasuredHeight();
                    measured = true;
                    // If onPostExecute already ran and returned early for lack of a size, it is
                    // called again here to do the fit.
                    if (finished) onPostExecute(null);
                    return true;
                }
            });
        }
    }

    private FoV cropView;
    ImageView previewImage;
    private View contentView;
    SpinKitView loadingView;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Layout-param size read at inflate time and restored by each setBitmap, so measuring starts
     * from the original bounds rather than the last fitted size.
     */
    private int initialContentWidth;
    private int initialContentHeight;
    private Bitmap sourceBitmap;
    private final Context context;
    private ProgressBar progressBar;

    public CropPreviewLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.cropPreview, this, true);
        this.context = context;
        Activity act = (Activity) context;
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        progressBar = findViewById(ViewIds.progressBar);
        RelativeLayout contentLayout = findViewById(ViewIds.contentLayout);
        contentView = findViewById(ViewIds.cropContent);
        initialContentWidth = contentView.getLayoutParams().width;
        initialContentHeight = contentView.getLayoutParams().height;
        cropView = findViewById(ViewIds.cropView);
        previewImage = findViewById(ViewIds.cropPreviewImage);
        previewImage.setImageBitmap(DrawableIds2.placeholderBitmap);
        ImageView confirmContentBtn = findViewById(ViewIds.confirmButton);
        View circleContentBtn = findViewById(ViewIds.circleButton);
        View rectContentBtn = findViewById(ViewIds.rectButton);
        loadingView = findViewById(ViewIds.loadingView);
        confirmContentBtn.setOnClickListener(this::onConfirmClicked);
        circleContentBtn.setOnClickListener(this::onCircleClicked);
        rectContentBtn.setOnClickListener(this::onRectClicked);
    }

    private void onConfirmClicked(View view) {
        // The context must be a BasicActivity; any other Activity makes this cast throw.
        BasicActivity basicActivity = (BasicActivity) context;
        basicActivity.resetPreview(renderResultBitmap());
    }

    private void onCircleClicked(View view) {
        findViewById(ViewIds.circleSelectedMark).setVisibility(View.VISIBLE);
        findViewById(ViewIds.rectSelectedMark).setVisibility(View.INVISIBLE);
        // Only the circle mark is shown, and true is passed to the crop view's setCircle; the
        // rectangle handler mirrors this with setRect.
        cropView.setCircle(true);
    }

    private void onRectClicked(View view) {
        findViewById(ViewIds.circleSelectedMark).setVisibility(View.INVISIBLE);
        findViewById(ViewIds.rectSelectedMark).setVisibility(View.VISIBLE);
        cropView.setRect(true);
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public void resizeContent(int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        contentView.setLayoutParams(lp);
    }

    public boolean isReadyToExport() {
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // One copy is kept for its dimensions, and a second, separate copy goes to the crop view
        // together with the progress bar.
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        cropView.loadBitmap(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), progressBar);
        resizeContent(initialContentWidth, initialContentHeight);
        new LayoutFitTask(
                contentView,
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight()).execute();
    }

    private Bitmap getBitmap() {
        return cropView.getFinalBitmap();
    }

    private Bitmap renderResultBitmap() {
        // isReadyToExport always returns true, and both branches return the crop view's final
        // bitmap.
        if (isReadyToExport()) {
            return getBitmap();
        } else {
            return getBitmap();
        }
    }

    /**
     * Returns the dst size scaled by min(srcWidth/dstWidth, srcheight/dstHeight), because 1 -
     * max(1 - s/d) equals that minimum; callers pass the measured view as src and the bitmap as
     * dst. Example: measured 1000x800, bitmap 2000x1000 gives pw 0.5, ph 0.2, ratio 0.5 and a
     * result of 1000x500, which fits inside the view at the bitmap's 2:1 ratio.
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
        // The cast truncates toward zero, so 333.9 becomes 333.
        sizes[0] = (int) data1;
        data1 = fHeight;
        sizes[1] = (int) data1;
        return sizes;
    }
}
