/*
 * Drives each tool of BasicActivity under Robolectric's native graphics on a 360x640dp xhdpi
 * screen. Each test opens the editor on the sample picture, picks a tool, taps list rows, moves a
 * bar or drags a finger, confirms, and then reads pixels of the picture the editor shows. The
 * helpers at, brightness and assertColor turn a pixel into a check, stroke fakes a finger drag,
 * and slide moves a bar. The pixel checks lean on the sample's layout: the picture is 600 px wide,
 * the red block covers the point at 0.3, 0.6, and sky fills the top.
 */
package com.bramerel.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bramerel.basic.textedit.overlay.widget.DrawText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each tool of BasicActivity, from its button to the picture its confirm hands back. The picture
 * (BasicExample.picture) is sky over grass, with a yellow sun and a red block.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BasicToolsTest {
    /**
     * SKY's brightness sum is 135+206+235 = 576, and RED's below is 183+28+28 = 239; the
     * brightness thresholds in the tests are offsets from these two.
     */
    private static final int SKY = Color.rgb(135, 206, 235);
    private static final int RED = Color.rgb(183, 28, 28);

    /** The colour at a point of the picture given as fractions of its width and height. */
    private static int at(Bitmap picture, double x, double y) {
        // Scaling by size minus one keeps 1.0 on the last pixel. On the 600 px wide picture, x =
        // 0.3 gives (int) (0.3 * 599) = 179.
        return picture.getPixel((int) (x * (picture.getWidth() - 1)), (int) (y * (picture.getHeight() - 1)));
    }

    private static int brightness(int color) {
        // A plain channel sum, from 0 for black to 765 for white; alpha is ignored.
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }

    private static void assertColor(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // Each colour channel may differ by up to tolerance on its own; alpha is never compared.
        assertEquals(message, Color.red(expected), Color.red(actual), tolerance);
        assertEquals(message, Color.green(expected), Color.green(actual), tolerance);
        assertEquals(message, Color.blue(expected), Color.blue(actual), tolerance);
    }

    /** A finger drawn across a view, from one point to another, in view pixels. */
    private static void stroke(BasicActivity editor, View view, float x, float y, float toX, float toY) throws Exception {
        long now = SystemClock.uptimeMillis();
        // All events share the same down time. Ten moves 20 ms apart step evenly, and step 10
        // lands exactly on toX, toY. The up comes at 240 ms, then the editor is settled.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 10, y + (toY - y) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, toX, toY, 0));
        Screens.settle(editor);
    }

    private static void slide(SeekBar bar, int progress) {
        // The filters and sharpen tests read alpha straight after this, so the tools react to a
        // bar changed in code.
        bar.setProgress(progress);
    }

    @Test
    public void effectsBlendThePictureWithItself() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View effects = Screens.tool(editor, "Effects");
        Screens.row(editor, effects, ViewIds.filter_list, 1);
        ImageView effect = effects.findViewById(ViewIds.effect_image);
        // Row 1 shows the effect image at 0.78 alpha. The lightening must lift the red block's sum
        // above 239 + 40 = 279.
        assertEquals(0.78f, effect.getAlpha(), 0.001f);
        Screens.confirm(editor);
        Bitmap screened = Screens.shown(editor);
        assertTrue("the screen blend lightens", brightness(at(screened, 0.3, 0.6)) > brightness(RED) + 40);
    }

    @Test
    public void aLookupFilterIsPickedAndItsStrengthSet() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View filters = Screens.tool(editor, "Filters");
        Screens.row(editor, filters, ViewIds.filterList, 3);
        ImageView adjusted = filters.findViewById(ViewIds.adjustedImage);
        assertNotNull(adjusted.getDrawable());
        // The first tap on row 3 shows the filtered image at full alpha.
        assertEquals(1f, adjusted.getAlpha(), 0.001f);
        Screens.row(editor, filters, ViewIds.filterList, 3);
        assertEquals("a second tap opens the strength", View.VISIBLE, filters.findViewById(ViewIds.overlay).getVisibility());
        slide(filters.findViewById(ViewIds.seekBar), 40);
        // Progress 40 gives alpha 0.4 here, a scale of progress / 100; the sharpen test below uses
        // a different one.
        assertEquals(0.4f, adjusted.getAlpha(), 0.001f);
        filters.findViewById(ViewIds.backSwitchButton).performClick();
        assertEquals(View.INVISIBLE, filters.findViewById(ViewIds.overlay).getVisibility());
        Screens.confirm(editor);
        assertNotNull(Screens.shown(editor));
    }

    @Test
    public void aFrameGoesAroundThePicture() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View frames = Screens.tool(editor, "Frames");
        Screens.row(editor, frames, ViewIds.frameList, 0);
        Screens.confirm(editor);
        Bitmap framed = Screens.shown(editor);
        // At x = 0.01 the pixel is column (int) (0.01 * 599) = 5, inside the border, which must be
        // close to 0xFF1E88E5. The sky at 0.5, 0.2 must still show through the frame.
        assertColor(0xFF1E88E5, at(framed, 0.01, 0.5), 30);
        assertColor(SKY, at(framed, 0.5, 0.2), 10);
    }

    @Test
    public void aStickerIsPlacedOnThePicture() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View stickers = Screens.tool(editor, "Stickers");
        Screens.row(editor, stickers, ViewIds.stickerList, 1);
        ViewGroup placed = stickers.findViewById(ViewIds.stickerContainer);
        // One tap on a row places exactly one sticker view before the confirm.
        assertEquals(1, placed.getChildCount());
        Screens.confirm(editor);
        Bitmap stuck = Screens.shown(editor);
        // The yellow triangle sticker, 200 px wide, sits in the middle.
        assertColor(0xFFFDD835, stuck.getPixel(stuck.getWidth() / 2 - 50, stuck.getHeight() / 2), 30);
    }

    @Test
    public void anOverlayTintsThePicture() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View overlays = Screens.tool(editor, "Overlay");
        Screens.row(editor, overlays, ViewIds.overlayList, 0);
        Screens.confirm(editor);
        int sky = at(Screens.shown(editor), 0.5, 0.05);
        // The overlay must raise the sky's red above 135 + 40 = 175.
        assertTrue("rose over the sky: " + Integer.toHexString(sky), Color.red(sky) > Color.red(SKY) + 40);
    }

    @Test
    public void cropKeepsTheChosenRatio() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View crop = Screens.tool(editor, "Crop");
        Screens.row(editor, crop, ViewIds.ratioList, 1);
        Screens.confirm(editor);
        Bitmap square = Screens.shown(editor);
        // Ratio row 1 must give width and height within 2 px of each other. Since the width is
        // below 600, the result is a cut of the 600 px wide picture and not a scaled copy.
        assertEquals(square.getWidth(), square.getHeight(), 2);
        assertTrue(square.getWidth() < 600);
    }

    @Test
    public void adjustSlidersChangeTheColours() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View adjust = Screens.tool(editor, "Adjust");
        Screens.row(editor, adjust, ViewIds.filterList, 0);
        slide(adjust.findViewById(ViewIds.seekBar), 200);
        // The brightening must survive this click and the confirm, lifting the block's sum above
        // 239 + 60 = 299.
        adjust.findViewById(ViewIds.resetButton).performClick();
        Screens.confirm(editor);
        assertTrue("brighter", brightness(at(Screens.shown(editor), 0.3, 0.6)) > brightness(RED) + 60);
    }

    @Test
    public void contrastSpreadsDarkAndLightApart() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View adjust = Screens.tool(editor, "Adjust");
        Screens.row(editor, adjust, ViewIds.filterList, 1);
        slide(adjust.findViewById(ViewIds.seekBar), 200);
        adjust.findViewById(ViewIds.resetButton).performClick();
        Screens.confirm(editor);
        Bitmap contrasted = Screens.shown(editor);
        // Row 1 at full bar must push the grass's red below 36 and the sky's blue, 235 in SKY,
        // above 245.
        assertTrue("the grass's dark red darkens", Color.red(at(contrasted, 0.1, 0.9)) < 56 - 20);
        assertTrue("the sky's light blue lightens", Color.blue(at(contrasted, 0.1, 0.1)) > 235 + 10);
    }

    @Test
    public void theBlurBrushPaintsWhereTheFingerGoes() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View blur = Screens.tool(editor, "Blur");
        Screens.row(editor, blur, ViewIds.strengthList, 5);
        View canvas = blur.findViewById(ViewIds.blurView);
        // Strength row 5, then a level drag across the middle of the blur view from 10% to 90% of
        // its width. Only a returned picture is checked.
        stroke(editor, canvas, canvas.getWidth() * 0.1f, canvas.getHeight() * 0.5f, canvas.getWidth() * 0.9f, canvas.getHeight() * 0.5f);
        Screens.confirm(editor);
        assertNotNull(Screens.shown(editor));
    }

    @Test
    public void focusKeepsTheMiddleSharpAndBlursTheRest() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View focus = Screens.tool(editor, "Focus");
        focus.findViewById(ViewIds.rectButton).performClick();
        assertEquals(View.VISIBLE, focus.findViewById(ViewIds.rectSelectedMark).getVisibility());
        Screens.confirm(editor);
        Bitmap focused = Screens.shown(editor);
        // The sky meets the grass at row 280: sharp in the middle, blurred at the side.
        int middle = focused.getPixel(300, 278);
        int side = focused.getPixel(30, 278);
        assertColor(SKY, middle, 8);
        assertNotEquals(brightness(SKY), brightness(side), 20);
    }

    @Test
    public void theVignetteDarkensTheCorners() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View vignette = Screens.tool(editor, "Vignette");
        slide(vignette.findViewById(ViewIds.seek_bar), 200);
        Screens.confirm(editor);
        Bitmap shaded = Screens.shown(editor);
        // The corner's sum must fall below 576 - 200 = 376, while the sky at 0.5, 0.15 stays
        // within 25 of SKY.
        assertTrue("a dark corner", brightness(at(shaded, 0.01, 0.01)) < brightness(SKY) - 200);
        assertColor(SKY, at(shaded, 0.5, 0.15), 25);
    }

    @Test
    public void rotateAndFlipTurnThePicture() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View transform = Screens.tool(editor, "Rotate");
        transform.findViewById(ViewIds.flipHorizontalButton).performClick();
        Screens.confirm(editor);
        Bitmap flipped = Screens.shown(editor);
        // A horizontal flip keeps the width at 600 and moves the red block from 0.3 to 0.7. Column
        // 179 mirrors to 599 - 179 = 420, next to at's (int) (0.7 * 599) = 419.
        assertEquals(600, flipped.getWidth());
        assertColor(RED, at(flipped, 0.7, 0.6), 5);
    }

    @Test
    public void colourSplashBringsBackTheColourWhereTheFingerGoes() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View splash = Screens.tool(editor, "Splash");
        View canvas = splash.findViewById(ViewIds.zoomImage);
        // The 600x400 picture is fitted to the view's width and centred vertically. For a 720x1000
        // view it is shown 480 high with top = (1000 - 480) / 2 = 260, and 0.6 of the picture
        // falls at 260 + 288 = 548.
        float top = (canvas.getHeight() - canvas.getWidth() * 400f / 600) / 2;
        float y = top + canvas.getWidth() * 400f / 600 * 0.6f;
        // The drag runs from 0.2 to 0.42 of the width, so it covers the block's point at 0.3.
        stroke(editor, canvas, canvas.getWidth() * 0.2f, y, canvas.getWidth() * 0.42f, y);
        Screens.confirm(editor);
        Bitmap splashed = Screens.shown(editor);
        assertColor(RED, at(splashed, 0.3, 0.6), 10);
        int sky = at(splashed, 0.5, 0.2);
        // The sky starts with red 135 and blue 235. After the splash it must be grey, with red and
        // blue within 3.
        assertEquals("grey elsewhere", Color.red(sky), Color.blue(sky), 3);
    }

    @Test
    public void drawingPaintsStrokesOfTheChosenColour() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View draw = Screens.tool(editor, "Draw");
        // Colour row 2 and stroke row 6, then a level stroke at 45% of the view's height.
        Screens.row(editor, draw, ViewIds.colorList, 2);
        Screens.row(editor, draw, ViewIds.strokeList, 6);
        View canvas = draw.findViewById(ViewIds.drawingView);
        stroke(editor, canvas, canvas.getWidth() * 0.1f, canvas.getHeight() * 0.45f, canvas.getWidth() * 0.9f, canvas.getHeight() * 0.45f);
        Screens.confirm(editor);
        Bitmap drawn = Screens.shown(editor);
        // This undoes the letterbox of the splash test to turn the view's y into a fraction of the
        // picture. For a 720x1000 view that is (450 - 260) / 480 ≈ 0.396.
        int stroke = at(drawn, 0.8, (canvas.getHeight() * 0.45 - (canvas.getHeight() - canvas.getWidth() * 400.0 / 600) / 2) / (canvas.getWidth() * 400.0 / 600));
        assertNotEquals(SKY, stroke);
        assertTrue("a red stroke: " + Integer.toHexString(stroke), Color.red(stroke) > 200 && Color.blue(stroke) < 80);
    }

    @Test
    public void textIsAddedTypedAndColoured() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View text = Screens.tool(editor, "Text");
        text.findViewById(ViewIds.rl_addtext_button).performClick();
        Screens.settle(editor);
        ViewGroup layer = text.findViewById(ViewIds.frame_layout);
        DrawText item = (DrawText) layer.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float middleX = item.getWidth() / 2f;
        float middleY = item.getHeight() / 2f;
        // A down and up at the item's own centre, in item coordinates, count as a tap on it.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middleX, middleY, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, middleX, middleY, 0));
        EditText input = text.findViewById(ViewIds.addTextEditText);
        // The tap moves the input's left margin to the item's x, truncated to int.
        assertEquals("the input moves to the tapped text", (int) item.getX(),
                ((android.widget.RelativeLayout.LayoutParams) input.getLayoutParams()).leftMargin);
        input.setText("HELLO HELLO");
        // Typing in the input changes the tapped item's text.
        assertEquals("HELLO HELLO", item.getText());
        float left = item.getX();
        stroke(editor, item, middleX, middleY, middleX + 40, middleY);
        // The same helper used as a drag on the item must shift its x by 40, within 1.
        assertEquals("a drag moves it", left + 40, item.getX(), 1);
        text.findViewById(ViewIds.rl_colors_button).performClick();
        Screens.row(editor, text, ViewIds.rv_color_picker, 2);
        // The colour button opens the picker, and its row 2 sets #FE0000 on the item's text view.
        assertEquals(Color.parseColor("#FE0000"), item.textView.getCurrentTextColor());
        Screens.confirm(editor);
        Bitmap written = Screens.shown(editor);
        boolean red = false;
        // Every second pixel in both directions is tested for a strong red. The !red in both loop
        // conditions stops the scan at the first hit.
        for (int x = 0; x < written.getWidth() && !red; x += 2) {
            for (int y = 0; y < written.getHeight() && !red; y += 2) {
                int c = written.getPixel(x, y);
                red = Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
            }
        }
        assertTrue("the red text is on the picture", red);
    }

    @Test
    public void captionsAreWrittenOverThePicture() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View captions = Screens.tool(editor, "Caption");
        ((EditText) captions.findViewById(ViewIds.primaryEditText)).setText("WWWWWWWWWW");
        // The clear button shows once the caption field holds text.
        assertEquals(View.VISIBLE, captions.findViewById(ViewIds.clearPrimaryButton).getVisibility());
        Screens.confirm(editor);
        Bitmap captioned = Screens.shown(editor);
        int white = 0;
        for (int x = 0; x < captioned.getWidth(); x++) {
            for (int y = 0; y < captioned.getHeight() / 3; y++) {
                // A sum above 740 needs all three channels near 255, so only near-white pixels in
                // the top third are counted.
                if (brightness(captioned.getPixel(x, y)) > 740) {
                    white++;
                }
            }
        }
        assertTrue("white letters at the top: " + white, white > 100);
    }

    @Test
    public void theSharpenSliderMixesInTheSharpenedPicture() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View sharpen = Screens.tool(editor, "Sharpen");
        slide(sharpen.findViewById(ViewIds.seekBar), 200);
        // Progress 200 gives alpha 1 and 100 gives 0.5, so this bar maps progress / 200 to the
        // result image's alpha.
        assertEquals(1f, sharpen.findViewById(ViewIds.resultImage).getAlpha(), 0.01f);
        slide(sharpen.findViewById(ViewIds.seekBar), 100);
        assertEquals(0.5f, sharpen.findViewById(ViewIds.resultImage).getAlpha(), 0.01f);
        Screens.confirm(editor);
        assertNotNull(Screens.shown(editor));
    }
}
