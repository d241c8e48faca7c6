/*
 * Lets the user rotate and flip a copy of an image and returns the result. The rotation and scale
 * of transformedView hold the transform state: each button changes them by a 90-degree turn or a
 * sign flip, and buildTransformedBitmap reads them back into a Matrix applied to sourceBitmap to
 * refresh previewView. setBitmap must run before any button or export, because both read
 * sourceBitmap. The confirm button passes the exported bitmap to the hosting BasicActivity.
 */
package com.bramerel.basic.image.transform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.DrawableIds2;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class ImageTransformView extends FrameLayout {
    /**
     * Reused by every buildTransformedBitmap call and reset each time, so it carries nothing
     * between calls.
     */
    private Matrix matrix = new Matrix();

    private View transformedView;
    private ImageView previewView;
    ImageView resultView;

    private Bitmap sourceBitmap;

    private final Context context;

    public ImageTransformView(Context context) {
        super(context);

        Matrix left = new Matrix();

        LayoutInflater
                .from(context)
                .inflate(LayoutIds.imageTransform, this, true);

        this.context = context;
        Activity activity = (Activity) context;

        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        ProgressBar progressBar =
                this.findViewById(ViewIds.progressBar);

        transformedView = findViewById(ViewIds.transformContainer);
        previewView = findViewById(ViewIds.mainImage);

        resultView = findViewById(ViewIds.backgroundImage);

        // Shows the shared DrawableIds2.placeholderBitmap as it is when the view is built.
        resultView.setImageBitmap(DrawableIds2.placeholderBitmap);

        ImageView confirmButton =
                findViewById(ViewIds.doneButton);

        ImageView rotateLeftButton =
                findViewById(ViewIds.rotateLeftButton);

        ImageView rotateRightButton =
                findViewById(ViewIds.rotateRightButton);

        ImageView flipHorizontal =
                findViewById(ViewIds.flipHorizontalButton);

        ImageView flipVertical =
                findViewById(ViewIds.flipVerticalButton);

        // The context given to the constructor must be a BasicActivity, since onSaveClicked casts
        // it to one.
        confirmButton.setOnClickListener(v -> onSaveClicked(v));

        rotateLeftButton.setOnClickListener(v -> rotateLeft(v));

        rotateRightButton.setOnClickListener(v -> rotateRight(v));

        flipHorizontal.setOnClickListener(v -> flipHorizontal(v));

        flipVertical.setOnClickListener(v -> flipVertical(v));
    }

    private void onSaveClicked(View v) {
        ((BasicActivity)context).resetPreview(exportBitmap());
    }

    private void rotateLeft(View v) {

        // Rotation builds up without wrapping; for example, three left turns give -270, which
        // turns the bitmap the same way as +90.
        transformedView.setRotation(transformedView.getRotation() - 90);
        previewView.setImageBitmap(buildTransformedBitmap());

    }

    private Bitmap getBitmap() {
        Bitmap transformed =
                buildTransformedBitmap().copy(Bitmap.Config.ARGB_8888,true);

        return transformed;
    }

    private void rotateRight(View v) {
        transformedView.setRotation(transformedView.getRotation() + 90);
        previewView.setImageBitmap(buildTransformedBitmap());
    }

    private void flipHorizontal(View v) {
        // Multiplying by -1 toggles the mirror, so two horizontal flips bring scaleX back to its
        // starting value.
        transformedView.setScaleX(transformedView.getScaleX() * -1);
        previewView.setImageBitmap(buildTransformedBitmap());
    }

    private void flipVertical(View v) {
        transformedView.setScaleY(transformedView.getScaleY() * -1);
        previewView.setImageBitmap(buildTransformedBitmap());
    }

    private Bitmap buildTransformedBitmap() {
        // Scale is applied before rotation; with scaleX -1 and rotation 90, the bitmap is mirrored
        // left to right and then turned 90 degrees clockwise.
        matrix.reset();

        matrix.preScale(transformedView.getScaleX(), transformedView.getScaleY());
        matrix.postRotate(transformedView.getRotation());

        // The result is always rebuilt from the unchanged sourceBitmap, so repeated steps do not
        // stack resampling on earlier output.
        return Bitmap.createBitmap
                (sourceBitmap,
                        0,
                        0,
                        sourceBitmap.getWidth(),
                        sourceBitmap.getHeight(),
                        matrix,
                        true);
    }

    public boolean isReady() {
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // Keeps a mutable ARGB_8888 copy, so the transforms never draw from the caller's bitmap.
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        previewView.setImageBitmap(sourceBitmap);
    }

    public Bitmap exportBitmap() {
        boolean isReady = isReady();
        return getBitmap();
    }

    @Override
    public boolean callOnClick() {
        // Reports the click as handled without running any click listener set on this view.
        return true;
    }
}
