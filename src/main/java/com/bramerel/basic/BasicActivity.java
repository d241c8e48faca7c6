/*
 * An editing screen that loads its picture from DrawableIds2.defaultBitmap and shows it in
 * sourceImageView. It also lists tools in a horizontal RecyclerView backed by ToolAdapter, which
 * reports picks to onToolSelected. Each pick adds one tool view to effectContainer, passes it a
 * mutable ARGB_8888 copy of currentBitmap and then shows the container. resetPreview swaps in a
 * new working image and closes the tools. mainClick stores that image back in DrawableIds2 and
 * finishes with RESULT_OK, while back first closes an open tool and otherwise finishes with result
 * 501.
 */
package com.bramerel.basic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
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

public class BasicActivity extends AppCompatActivity implements
		ToolAdapter.OnToolSelectedListener {

	/**
	 * currentBitmap is the working image that every tool copies from; it is set only in initViews
	 * and resetPreview, and while it is null every open method shows a toast instead of a tool.
	 */
	private Bitmap currentBitmap, previewBitmap;
	private ImageView sourceImageView, previewImageView;
	/**
	 * This is assigned only by openText and stays null until that tool is chosen.
	 */
	public TextOverlayView textOverlayView;
	/**
	 * This is assigned only by openStickers and stays null until that tool is chosen.
	 */
	public CollageView collageView;
	/**
	 * Holds the views of opened tools; onBackPressed treats its first child as the tool to close,
	 * and resetPreview and back leave it empty and INVISIBLE.
	 */
	private FrameLayout effectContainer;
	private RecyclerView recyclerView;

	/**
	 * Every open method follows this pattern: it attaches the view first, then hands it its own
	 * mutable copy so the tool can draw without touching currentBitmap. The copy is made from
	 * currentBitmap as it is when the tool opens.
	 */
	private void openOverlay() {
		if (this.currentBitmap != null) {
			OverlayView overlayView = new OverlayView(this);
			this.effectContainer.addView(overlayView);
			overlayView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			// Here the container is shown 200 ms after the view is attached, not at once; the
			// no-argument Handler posts to the looper of the calling thread, which is the main
			// thread for a tool pick.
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

	private void openBlur() {
		if (this.currentBitmap != null) {
			BlurView blurView = new BlurView(this);
			this.effectContainer.addView(blurView);
			blurView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openSplash() {
		if (this.currentBitmap != null) {
			ZoomView zoomView = new ZoomView(this);
			this.effectContainer.addView(zoomView);
			zoomView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openStickers() {
		if (this.currentBitmap != null) {
			this.collageView = new CollageView(this);
			this.effectContainer.addView(this.collageView);
			this.collageView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openText() {
		if (this.currentBitmap != null) {
			this.textOverlayView = new TextOverlayView(this);
			this.effectContainer.addView(this.textOverlayView);
			this.textOverlayView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openVignette() {
		if (this.currentBitmap != null) {
			VignetteView vignetteView = new VignetteView(this);
			this.effectContainer.addView(vignetteView);
			vignetteView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			// Same delayed reveal as openOverlay, but after 300 ms and done inline instead of
			// through a reveal helper.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					BasicActivity.this.effectContainer
							.setVisibility(View.VISIBLE);
				}
			}, 300L);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * revealContainer, revealContainerLater and revealContainerDelayed have the same body;
	 * openCrop, openFrames and openOverlay each call one of them from a delayed Runnable.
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

	/**
	 * Runs once from onCreate after setContentView, so every findViewById here resolves against
	 * the activity_basic layout; tool picks can only arrive after this has set effectContainer.
	 */
	private void initViews() {
		// Takes whatever bitmap the caller left in the shared static field; if none was left,
		// currentBitmap is null and every tool shows the toast.
		this.currentBitmap = DrawableIds2.defaultBitmap;
		this.sourceImageView = findViewById(ViewIds.sourceImage);
		this.previewImageView = findViewById(ViewIds.previewImage);
		this.recyclerView = findViewById(ViewIds.toolList);
		// The last argument keeps the item order unreversed.
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
				false));
		this.recyclerView.setAdapter(new ToolAdapter(this));
		// previewBitmap is never assigned in this class, so this passes null to previewImageView.
		this.previewImageView.setImageBitmap(this.previewBitmap);
		this.effectContainer = findViewById(ViewIds.effectContainer);
		this.sourceImageView.setImageBitmap(this.currentBitmap);
	}

	private void openAdjust() {
		if (this.currentBitmap != null) {
			AdjustPanel adjustPanel = new AdjustPanel(this);
			this.effectContainer.addView(adjustPanel);
			adjustPanel.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openSharpen() {
		if (this.currentBitmap != null) {
			// A different BlurView class from the one openBlur uses, from the blur2 package, is
			// opened for the sharpen tool.
			com.bramerel.basic.blur2.BlurView sharpenView = new com.bramerel.basic.blur2.BlurView(this);
			this.effectContainer.addView(sharpenView);
			sharpenView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openCrop() {
		if (this.currentBitmap != null) {
			CropView cropView = new CropView(this);
			this.effectContainer.addView(cropView);
			cropView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888,
					true));
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					BasicActivity.this.revealContainer();
				}
			}, 200L);
			return;
		}
		Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
	}

	private void openDraw() {
		if (this.currentBitmap != null) {
			EditorView editorView = new EditorView(this);
			this.effectContainer.addView(editorView);
			editorView.setBitmap(this.currentBitmap.copy(
					Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openFilters() {
		if (this.currentBitmap != null) {
			ImagePreviewView imagePreviewView = new ImagePreviewView(this);
			this.effectContainer.addView(imagePreviewView);
			imagePreviewView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openEffects() {
		if (this.currentBitmap != null) {
			FilterPreviewView filterPreviewView = new FilterPreviewView(this);
			this.effectContainer.addView(filterPreviewView);
			filterPreviewView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openFocus() {
		if (this.currentBitmap != null) {
			CropPreviewLayout cropPreviewLayout = new CropPreviewLayout(this);
			this.effectContainer.addView(cropPreviewLayout);
			cropPreviewLayout.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openFrames() {
		if (this.currentBitmap != null) {
			ResultPreviewView resultPreviewView = new ResultPreviewView(this);
			this.effectContainer.addView(resultPreviewView);
			resultPreviewView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					BasicActivity.this.revealContainerLater();
				}
			}, 200L);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openCaption() {
		if (this.currentBitmap != null) {
			// Uses the TextOverlayView from text.overlay, not the textedit one held in the public
			// field, so that field is left unchanged here.
			com.bramerel.basic.text.overlay.TextOverlayView captionView = new com.bramerel.basic.text.overlay.TextOverlayView(this);
			this.effectContainer.addView(captionView);
			captionView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void openRotate() {
		if (this.currentBitmap != null) {
			ImageTransformView imageTransformView = new ImageTransformView(this);
			this.effectContainer.addView(imageTransformView);
			imageTransformView.setBitmap(this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
			this.effectContainer.setVisibility(View.VISIBLE);
	
		} else {
			Toast.makeText(this, "Choose pic again!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Keeps a mutable ARGB_8888 copy as the new working image but displays the passed bitmap
	 * itself. Removing every child and hiding the container closes the open tool, so later tools
	 * start from the new image. A null argument fails on the copy call.
	 */
	public void resetPreview(Bitmap bitmap) {
		this.currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		this.sourceImageView.setImageBitmap(bitmap);
		this.effectContainer.removeAllViews();
		this.effectContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Does nothing while no image is loaded, so the activity then neither sets a result nor
	 * finishes.
	 */
	public void mainClick(View view) {
		if (this.currentBitmap == null) {
			return;
		}
		// The edited picture goes back where the caller put the one to edit.
		DrawableIds2.defaultBitmap = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		this.setResult(RESULT_OK);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// When a tool is open, back is routed to that tool instead of leaving the screen.
		if (this.effectContainer.getChildCount() > 0) {
			// the open effect view's click handler decides whether it may be closed
			View view = this.effectContainer.getChildAt(0);
			// callOnClick returns false when the view has no OnClickListener, so back does nothing
			// then; with a listener, the listener runs and the tool is then removed.
			if (!view.callOnClick())
				return;
			this.effectContainer.removeAllViews();
			this.effectContainer.setVisibility(View.INVISIBLE);
			return;
		}
		// Result 501 lets the caller tell a back-out apart from a save, which returns RESULT_OK
		// (-1).
		this.setResult(501);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing FLAG_FULLSCREEN as both value and mask turns fullscreen on and leaves the other
		// window flags as they are.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Sets FLAG_ALLOW_LOCK_WHILE_SCREEN_ON on the window as well, before the content view is
		// set.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		setContentView(LayoutIds.activityBasic);
		this.initViews();
	}

	@Override
	public void onToolSelected(int toolType) {
		if (toolType == EffectTypes.effects) {
			this.openEffects();
		} else if (toolType == EffectTypes.filters) {
			this.openFilters();
		} else if (toolType == EffectTypes.frames) {
			this.openFrames();
		} else if (toolType == EffectTypes.stickers) {
			this.openStickers();
		} else if (toolType == EffectTypes.overlay) {
			this.openOverlay();
		} else if (toolType == EffectTypes.crop) {
			this.openCrop();
		} else if (toolType == EffectTypes.adjust) {
			this.openAdjust();
		} else if (toolType == EffectTypes.blur) {
			this.openBlur();
		} else if (toolType == EffectTypes.focus) {
			this.openFocus();
		} else if (toolType == EffectTypes.vignette) {
			this.openVignette();
		} else if (toolType == EffectTypes.rotate) {
			this.openRotate();
		} else if (toolType == EffectTypes.splash) {
			this.openSplash();
		} else if (toolType == EffectTypes.draw) {
			this.openDraw();
		} else if (toolType == EffectTypes.text) {
			this.openText();
		} else if (toolType == EffectTypes.caption) {
			this.openCaption();
		} else if (toolType == EffectTypes.sharpen) {
			this.openSharpen();
		}
	}
}
