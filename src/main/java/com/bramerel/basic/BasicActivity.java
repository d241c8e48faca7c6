package com.bramerel.basic;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.tools.ToolAdapter;
import com.bramerel.basic.blur.BlurView;
import com.bramerel.basic.filter.preview.FilterPreviewView;
import com.bramerel.basic.preview.ImagePreviewView;
import com.bramerel.basic.image.transform.ImageTransformView;
import com.bramerel.basic.textedit.TextOverlayView;
import com.bramerel.basic.collage.CollageView;
import com.bramerel.basic.overlay.OverlayView;
import com.bramerel.basic.draw.EditorView;
import com.bramerel.basic.filter.result.ResultPreviewView;
import com.bramerel.basic.crop.CropView;
import com.bramerel.basic.filter.crop.CropPreviewLayout;
import com.bramerel.basic.filter.editor.AdjustPanel;
import com.bramerel.basic.zoom.ZoomView;
import com.bramerel.basic.vignette.VignetteView;

/**
 * Each tool puts an effect view into effectContainer, working on a mutable ARGB_8888 copy of
 * currentBitmap.
 */
public class BasicActivity extends AppCompatActivity implements
		ToolAdapter.OnToolSelectedListener {

	/**
	 * currentBitmap stays null when no image was supplied, and every effect then shows the toast
	 * instead.
	 */
	private Bitmap currentBitmap, previewBitmap;
	private ImageView sourceImageView, previewImageView;
	/**
	 * This is assigned only by applyEmbossEffect and stays null until that tool is chosen.
	 */
	public TextOverlayView embossEffectView;
	/**
	 * This is assigned only by applyGlowEffect and stays null until that tool is chosen.
	 */
	public CollageView glowEffectView;
	private FrameLayout effectContainer;
	private RecyclerView recyclerView;

	private void applyMosaicEffect() {
		if (this.currentBitmap != null) {
			OverlayView overlayView = new OverlayView(this);
			// Views are added, not replaced. Picking several tools stacks them, and back press or
			// resetPreview removes all of them.
			this.effectContainer.addView(overlayView);
			// The copy lets the effect view change its own pixels, leaving currentBitmap
			// untouched.
			overlayView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			// Only showing the container waits 200 ms; the view is already attached and has its
			// bitmap.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					BasicActivity.this.revealContainerDelayed();
				}
			}, 200L);
			return;
		}
		Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
	}

	private void applyBlurEffect() {
		if (this.currentBitmap != null) {
			Object blurView = new BlurView(this);
			this.effectContainer.addView((View) blurView);
			((BlurView) blurView)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			// 0x00000000 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applySketchEffect() {
		if (this.currentBitmap != null) {
			Object zoomView = new ZoomView(this);
			this.effectContainer.addView((View) zoomView);
			((ZoomView) zoomView).setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyGlowEffect() {
		if (this.currentBitmap != null) {
			this.glowEffectView = new CollageView(this);
			this.effectContainer.addView(this.glowEffectView);
			this.glowEffectView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyEmbossEffect() {
		if (this.currentBitmap != null) {
			this.embossEffectView = new TextOverlayView(this);
			this.effectContainer.addView(this.embossEffectView);
			this.embossEffectView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyVignetteEffect() {
		if (this.currentBitmap != null) {
			Object vignetteView = new VignetteView(this);
			this.effectContainer.addView((View) vignetteView);
			((VignetteView) vignetteView)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			// This tool alone waits 300 ms before the container becomes visible.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					BasicActivity.this.effectContainer
							.setVisibility(View.VISIBLE);
				}
			}, 300L);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	/**
	 * revealContainer, revealContainerLater and revealContainerDelayed all only show the
	 * container, each from a different delayed tool.
	 */
	private void revealContainer() {
		this.effectContainer.setVisibility(View.VISIBLE);
	}

	private void revealContainerLater() {
		this.effectContainer.setVisibility(View.VISIBLE);
	}

	private void revealContainerDelayed() {
		this.effectContainer.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		// The image comes from the shared static, so it is null unless another screen set it
		// before this activity started.
		this.currentBitmap = DrawableIds2.defaultBitmap;
		this.sourceImageView = (ImageView) findViewById(ViewIds.sourceImage);
		this.previewImageView = (ImageView) findViewById(ViewIds.previewImage);
		this.recyclerView = ((RecyclerView) findViewById(ViewIds.toolList));
		// 0 is LinearLayoutManager.HORIZONTAL; the last argument keeps the item order unreversed.
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 0,
				false));
		this.recyclerView.setAdapter(new ToolAdapter(this));
		this.previewImageView.setImageBitmap(this.previewBitmap);
		this.effectContainer = (FrameLayout) findViewById(ViewIds.effectContainer);
		this.sourceImageView.setImageBitmap(this.currentBitmap);
	}

	private void applySepiaEffect() {
		if (this.currentBitmap != null) {
			Object adjustPanel = new AdjustPanel(this);
			this.effectContainer.addView((View) adjustPanel);
			((AdjustPanel) adjustPanel)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyInvertEffect() {
		if (this.currentBitmap != null) {
			Object invertView = new com.bramerel.basic.blur2.BlurView(this);
			this.effectContainer.addView((View) invertView);
			((com.bramerel.basic.blur2.BlurView) invertView).setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyPixelateEffect() {
		if (this.currentBitmap != null) {
			Object cropView = new CropView(this);
			this.effectContainer.addView((View) cropView);
			((CropView) cropView).setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					BasicActivity.this.revealContainer();
				}
			}, 200L);
			return;
		}
		Toast.makeText(this, "Choose pic again!", 0x00000000).show();
	}

	private void applyMultiplyEffect() {
		Paint photoPaint = new Paint();
		photoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

		if (this.currentBitmap != null) {
			Object editorView = new EditorView(this);
			this.effectContainer.addView((View) editorView);
			((EditorView) editorView).setBitmap(this.currentBitmap.copy(
					Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyContrastEffect() {
		if (this.currentBitmap != null) {
			Object imagePreviewView = new ImagePreviewView(this);
			this.effectContainer.addView((View) imagePreviewView);
			((ImagePreviewView) imagePreviewView)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyBrightnessEffect() {
		if (this.currentBitmap != null) {
			Object filterPreviewView = new FilterPreviewView(this);
			this.effectContainer.addView((View) filterPreviewView);
			((FilterPreviewView) filterPreviewView)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applySaturationEffect() {
		if (this.currentBitmap != null) {
			Object cropPreviewLayout = new CropPreviewLayout(this);
			this.effectContainer.addView((View) cropPreviewLayout);
			((CropPreviewLayout) cropPreviewLayout)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyNoiseEffect() {
		if (this.currentBitmap != null) {
			Object resultPreviewView = new ResultPreviewView(this);
			this.effectContainer.addView((View) resultPreviewView);
			((ResultPreviewView) resultPreviewView)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					BasicActivity.this.revealContainerLater();
				}
			}, 200L);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyWarmthEffect() {
		if (this.currentBitmap != null) {
			Object warmthView = new com.bramerel.basic.text.overlay.TextOverlayView(this);
			this.effectContainer.addView((View) warmthView);
			((com.bramerel.basic.text.overlay.TextOverlayView) warmthView)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	private void applyCoolEffect() {
		if (this.currentBitmap != null) {
			Object imageTransformView = new ImageTransformView(this);
			this.effectContainer.addView((View) imageTransformView);
			((ImageTransformView) imageTransformView)
					.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
	
		} else {
			Toast.makeText(this, "Choose pic again!", 0x00000000).show();
		}
	}

	/**
	 * bitmap must be non-null. The activity keeps a mutable copy, shows the given bitmap, and
	 * closes any open effect views.
	 */
	public void resetPreview(Bitmap bitmap) {
		this.currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		this.sourceImageView.setImageBitmap(bitmap);
		this.effectContainer.removeAllViews();
		// INVISIBLE keeps the container's layout space, unlike GONE.
		this.effectContainer.setVisibility(View.INVISIBLE);
	}

	public void mainClick(View view) {
		// Without an image the activity stays open and sets no result.
		if (this.currentBitmap == null) {
			return;
		}
		// The edited picture goes back where the caller put the one to edit.
		DrawableIds2.defaultBitmap = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		// -1 is Activity.RESULT_OK.
		this.setResult(-1);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// Only the first child is consulted. callOnClick returns false when that view has no click
		// listener, so such a view keeps back from closing it.
		if (this.effectContainer.getChildCount() > 0) {
			// the open effect view's click handler decides whether it may be closed
			View view = this.effectContainer.getChildAt(0);
			if (!view.callOnClick())
				return;
			this.effectContainer.removeAllViews();
			this.effectContainer.setVisibility(View.INVISIBLE);
			return;
		}
		// 501 is the result code when the screen is left with no effect open.
		this.setResult(501);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 1024 is FLAG_FULLSCREEN, set in both value and mask.
		this.getWindow().setFlags(1024, 1024);
		// 1 is FLAG_ALLOW_LOCK_WHILE_SCREEN_ON.
		this.getWindow().addFlags(1);
		setContentView(LayoutIds.activityBasic);
		// This must follow setContentView, because initViews looks up views in that layout.
		this.initViews();
	}

	@Override
	public void onToolSelected(int toolType) {
		// An unmatched toolType does nothing. Each branch opens whatever view its apply method
		// constructs.
		if (toolType == EffectTypes.brightness) {
			this.applyBrightnessEffect();
		} else if (toolType == EffectTypes.contrast) {
			this.applyContrastEffect();
		} else if (toolType == EffectTypes.noise) {
			this.applyNoiseEffect();
		} else if (toolType == EffectTypes.glow) {
			this.applyGlowEffect();
		} else if (toolType == EffectTypes.mosaic) {
			this.applyMosaicEffect();
		} else if (toolType == EffectTypes.pixelate) {
			this.applyPixelateEffect();
		} else if (toolType == EffectTypes.sepia) {
			this.applySepiaEffect();
		} else if (toolType == EffectTypes.blur) {
			this.applyBlurEffect();
		} else if (toolType == EffectTypes.saturation) {
			this.applySaturationEffect();
		} else if (toolType == EffectTypes.vignette) {
			this.applyVignetteEffect();
		} else if (toolType == EffectTypes.cool) {
			this.applyCoolEffect();
		} else if (toolType == EffectTypes.sketch) {
			this.applySketchEffect();
		} else if (toolType == EffectTypes.multiply) {
			this.applyMultiplyEffect();
		} else if (toolType == EffectTypes.emboss) {
			this.applyEmbossEffect();
		} else if (toolType == EffectTypes.warmth) {
			this.applyWarmthEffect();
		} else if (toolType == EffectTypes.invert) {
			this.applyInvertEffect();
		}
	}
}
