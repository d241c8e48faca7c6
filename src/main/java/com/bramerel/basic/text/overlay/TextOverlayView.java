/*
 * Lets the user type two captions over an image and exports the combined result as a bitmap. Each
 * EditText copies its text into a plain TextView and an OutlineTextView caption, and touching
 * either view for a caption focuses the matching EditText and opens the keyboard. setBitmap copies
 * and shows the image, then starts a SizeAdjustTask. That task shrinks canvasLayout to the image's
 * aspect ratio inside the layout size that a one-shot pre-draw listener stores in targetWidth and
 * targetHeight. exportBitmap hides the keyboard and snapshots canvasLayout, and the confirm button
 * passes that snapshot to the hosting BasicActivity.
 */
package com.bramerel.basic.text.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.outlinetext.OutlineTextView;

public class TextOverlayView extends FrameLayout {
    private RelativeLayout canvasLayout;
    private ImageView previewImage;
    /**
     * Set only by focusEditText, so hideKeyboard does nothing until a caption has been touched.
     */
    private EditText activeEditText;

    private OutlineTextView primaryText;
    private OutlineTextView secondaryText;

    private Bitmap overlayBitmap;

    private final Context context;
    /**
     * Both stay 0 until the first pre-draw after a SizeAdjustTask starts; setBitmap and
     * onPostExecute read 0 in both as not measured yet.
     */
    private int targetWidth;
    private int targetHeight;
    private Activity activity;

    public TextOverlayView(Context context) {
        super(context);

        LayoutInflater
            .from(context).inflate(LayoutIds.textOverlay, this, true);

        this.context = context;
        activity = (Activity) context;

        initViews();
    }

    private Bitmap getBitmap() {
        // The drawing cache renders canvasLayout with the image and both captions as laid out on
        // screen; the copy is taken before caching is turned off, so the returned bitmap does not
        // depend on the cache.
        canvasLayout.setDrawingCacheEnabled(true);
        canvasLayout.buildDrawingCache();

        Bitmap cache = canvasLayout.getDrawingCache();
        Bitmap overlay = cache.copy(Bitmap.Config.ARGB_8888,true);

        canvasLayout.setDrawingCacheEnabled(false);

        return overlay;
    }

    private void focusEditText(EditText et) {
        // Moves the cursor to the end so typing adds to the existing caption.
        et.setSelection(et.getText().length());
        et.setFocusable(true);
        et.requestFocus();

        et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it. The EditText is kept so
        // hideKeyboard can later close the keyboard through its window token.
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        activeEditText = et;
    }

    private void hideKeyboard() {
        if (activeEditText != null) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activeEditText.getWindowToken(), 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        ProgressBar progressBar =
                findViewById(ViewIds.progressBar);

        canvasLayout = findViewById(ViewIds.canvasLayout);
        previewImage = findViewById(ViewIds.mainImage);
        // Tapping the image only closes the keyboard; it does not export.
        previewImage.setOnClickListener(v -> onDoneClicked(v));

        Resources resources =
                context.getApplicationContext().getResources();

        DisplayMetrics metrics =
                resources.getDisplayMetrics();

        // Loads the font from the assets folder; if the file is missing there, createFromAsset
        // throws and construction fails.
        Typeface typeface =
                Typeface.createFromAsset(context.getAssets(),
                        "LeagueGothic-Regular.otf");

        TextView tv1 = findViewById(ViewIds.primaryTextView);
        TextView tv2 = findViewById(ViewIds.secondaryTextView);
        ImageView clearTv1Btn
                = findViewById(ViewIds.clearPrimaryButton);
        ImageView clearTv2Btn
                = findViewById(ViewIds.clearSecondaryButton);

        EditText editText1
                = findViewById(ViewIds.primaryEditText);
        EditText editText2
                = findViewById(ViewIds.secondaryEditText);

        primaryText =
                (OutlineTextView) findViewById(ViewIds.primaryCaption);

        secondaryText =
                (OutlineTextView) findViewById(ViewIds.secondaryCaption);

        primaryText.setTypeface(typeface);
        secondaryText.setTypeface(typeface);

        primaryText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusEditText(editText1);
                // Returning false leaves the touch unconsumed, so the caption still gets its
                // normal touch handling after the EditText is focused.
                return false;
            }
        });

        secondaryText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusEditText(editText2);
                return false;
            }
        });

        tv1.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusEditText(editText1);
                return false;
            }
        });

        tv2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusEditText(editText2);
                return false;
            }
        });

        // Clearing the text also fires the TextWatcher below, which empties both views for this
        // caption.
        clearTv1Btn.setOnClickListener((v) -> {
            editText1.setText("");
            clearTv1Btn.setVisibility(INVISIBLE);
        });

        clearTv2Btn.setOnClickListener((v) -> {
            editText2.setText("");
            clearTv2Btn.setVisibility(INVISIBLE);
        });

        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field holds text, so an empty caption
                // offers nothing to clear.
                clearTv1Btn.setVisibility(s.toString().length() > 0
                        ? VISIBLE
                        : INVISIBLE);

                // The TextView and the caption are both updated on every change, which keeps all
                // three views in step with the EditText.
                tv1.setText(s.toString());
                primaryText.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearTv2Btn.setVisibility(s.toString().length() > 0
                        ? VISIBLE
                        : INVISIBLE);

                tv2.setText(s.toString());
                secondaryText.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        ImageView confirmButton =
                findViewById(ViewIds.doneButton);
        // The context must be a BasicActivity, because onConfirmClicked casts it to one.
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    private void onDoneClicked(View v) {
        hideKeyboard();
    }

    private void onConfirmClicked(View v) {
        ((BasicActivity)context).resetPreview(exportBitmap());
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * Sets the canvas to the given pixel size and scales both captions to its height.
     */
    public void resize(int p_width, int p_height) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) canvasLayout.getLayoutParams();
        params.width = p_width;
        params.height = p_height;
        canvasLayout.setLayoutParams(params);

        // Text size is height / 7.5; for example, a canvas 750 pixels high gives a size of 100.
        primaryText.setTextSize(p_height / 2.5f / 3f);
        secondaryText.setTextSize(p_height / 2.5f / 3f);
    }

    public boolean dismissKeyboard() {
        hideKeyboard();
        return true;
    }

    /**
     * Fits canvasLayout to the source image's aspect ratio. The background step does nothing, so
     * all the work runs on the UI thread in onPreExecute and onPostExecute, while a loading dialog
     * is shown.
     */
    class SizeAdjustTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog;
        RelativeLayout layout;
        int sourceWidth, sourceHeight;
        /**
         * Set when the task finishes before the layout has been measured, which tells the pre-draw
         * listener to do the fit itself.
         */
        private boolean fitPending;

        public SizeAdjustTask(RelativeLayout layout, int sourceWidth, int sourceHeight) {
            progressDialog = new ProgressDialog(activity);// Will show a loading dialog till i am done with the work
            this.layout = layout;
            this.sourceWidth = sourceWidth;
            this.sourceHeight = sourceHeight;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Relies on targetWidth and targetHeight having been set by the pre-draw listener; if
            // they are still 0, the fit is left to the pre-draw listener.
            if (targetWidth != 0 || targetHeight != 0) {
                int[] fitSize = computeFitSize(targetWidth, targetHeight, sourceWidth, sourceHeight);
                resize(fitSize[0], fitSize[1]);
            } else {
                fitPending = true;
            }
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // Records the measured size of the layout once, before it is drawn
            layout.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing itself first makes the listener run only once per task.
                            layout.getViewTreeObserver().removeOnPreDrawListener(this);
                            targetWidth = layout.getMeasuredWidth();
                            targetHeight = layout.getMeasuredHeight();

                            if (fitPending) {
                                fitPending = false;
                                int[] fitSize = computeFitSize(targetWidth, targetHeight,
                                        sourceWidth, sourceHeight);
                                resize(fitSize[0], fitSize[1]);
                            }

                            // Returning true lets the current draw go ahead.
                            return true;
                        }
                    });
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // When the layout size is already known, the canvas is reset to the full size before the
        // task fits it to the new image.
        if(targetWidth != 0 || targetHeight != 0) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) canvasLayout.getLayoutParams();
            params.width = targetWidth;
            params.height = targetHeight;
            canvasLayout.setLayoutParams(params);
        }

        overlayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        previewImage.setImageBitmap(overlayBitmap);

        // Passes the copy's pixel size, so the fit follows the new image's aspect ratio.
        new SizeAdjustTask(canvasLayout, overlayBitmap.getWidth(), overlayBitmap.getHeight()).execute();
    }

    public Bitmap exportBitmap() {

        // Closes the keyboard before the snapshot is taken.
        dismissKeyboard();

        Bitmap bitmap = getBitmap();
        return bitmap;

    }

    // Scales the content uniformly by the smaller container/content ratio so it fits the container
    public int[] computeFitSize(float containerWidth, float containerHeight, float contentWidth, float contentHeight) {
        // The steps below give scale = min(containerWidth / contentWidth, containerHeight /
        // contentHeight). For a 1080x1500 container and 2000x1000 content, widthDiff = 920 / 2000
        // = 0.46 and heightDiff = -500 / 1000 = -0.5. The larger is 0.46, so scale = 0.54 and the
        // result is 1080x540. Content smaller than the container gets a scale above 1 and is
        // enlarged.
        int[] fitSize = new int[2];

        float widthDiff = contentWidth - containerWidth;
        float heightDiff = contentHeight - containerHeight;

        widthDiff /= contentWidth;
        heightDiff /= contentHeight;
        float scale = (widthDiff > heightDiff ? widthDiff : heightDiff);
        scale *= -1f;
        scale += 1f;

        contentWidth *= scale;
        contentHeight *= scale;

        // The cast truncates, so each fitted side can be up to one pixel short of the exact
        // product.
        fitSize[0] = (int) contentWidth;
        fitSize[1] = (int) contentHeight;

        return fitSize;
    }
}
