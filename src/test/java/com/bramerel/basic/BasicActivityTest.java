/*
 * Robolectric tests that drive BasicActivity through the Screens helpers. One checks the tool
 * labels in order, rotates the 600x400 sample and checks that saving places the edited picture in
 * DrawableIds2.defaultBitmap with RESULT_OK. One opens the editor with no picture and expects a
 * toast and a 501 result on back. One checks that back first closes a tool's slider, then the
 * tool, and leaves the editor open.
 */
package com.bramerel.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes bitmaps hold real drawn pixels for getPixel. The qualifiers fix a
 * 360x640 dp screen at xhdpi density.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BasicActivityTest {
    @Test
    public void aToolEditsThePictureAndSaveHandsItToTheCaller() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        RecyclerView tools = editor.findViewById(ViewIds.toolList);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            // Each position is bound into a fresh holder of view type 0, so labels are read
            // without the list's own layout.
            RecyclerView.ViewHolder row = tools.getAdapter().createViewHolder(tools, 0);
            tools.getAdapter().bindViewHolder(row, i);
            labels.add(((TextView) row.itemView.findViewById(ViewIds.toolLabel)).getText().toString());
        }
        // List equality checks order as well as content, for all 16 labels.
        assertEquals(List.of("Effects", "Filters", "Frames", "Stickers", "Overlay", "Crop", "Adjust", "Blur", "Focus",
                "Vignette", "Rotate", "Splash", "Draw", "Text", "Caption", "Sharpen"), labels);

        View rotate = Screens.tool(editor, "Rotate");
        assertEquals(View.VISIBLE, editor.findViewById(ViewIds.effectContainer).getVisibility());
        rotate.findViewById(ViewIds.rotateRightButton).performClick();
        Screens.confirm(editor);
        assertEquals(View.INVISIBLE, editor.findViewById(ViewIds.effectContainer).getVisibility());
        Bitmap edited = Screens.shown(editor);
        // One right turn swaps the sample's 600x400 to 400x600.
        assertEquals(400, edited.getWidth());
        assertEquals(600, edited.getHeight());

        // mainClick saves: the result is RESULT_OK and defaultBitmap becomes the edited picture,
        // checked by width and by the pixel at (10, 10).
        editor.mainClick(null);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(400, DrawableIds2.defaultBitmap.getWidth());
        assertEquals(edited.getPixel(10, 10), DrawableIds2.defaultBitmap.getPixel(10, 10));
    }

    @Test
    public void withoutAPictureToolsAskForOneAndBackReturns501() throws Exception {
        // A null picture starts the editor with nothing to edit.
        BasicActivity editor = Screens.open(null);
        RecyclerView tools = editor.findViewById(ViewIds.toolList);
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Choose pic again!", ShadowToast.getTextOfLatestToast());
        // No tool view was added to the container.
        assertEquals(0, ((android.view.ViewGroup) editor.findViewById(ViewIds.effectContainer)).getChildCount());
        editor.mainClick(null);
        // Saving without a picture leaves the editor open.
        assertTrue(!editor.isFinishing());
        editor.onBackPressed();
        assertEquals(501, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backClosesAnOpenToolUnlessItClosesItsOwnPopupFirst() throws Exception {
        BasicActivity editor = Screens.open(BasicExample.picture());
        View adjust = Screens.tool(editor, "Adjust");
        // Choosing row 0 of Adjust's list opens its slider panel.
        Screens.row(editor, adjust, ViewIds.filterList, 0);
        assertEquals(View.VISIBLE, adjust.findViewById(ViewIds.controlsPanel).getVisibility());
        editor.onBackPressed();
        assertEquals("the slider closes first", View.INVISIBLE, adjust.findViewById(ViewIds.controlsPanel).getVisibility());
        // The first back hides only the slider; the tool view is still in the container.
        assertEquals(1, ((android.view.ViewGroup) editor.findViewById(ViewIds.effectContainer)).getChildCount());
        editor.onBackPressed();
        assertEquals(0, ((android.view.ViewGroup) editor.findViewById(ViewIds.effectContainer)).getChildCount());
        // The second back removes the tool but sets no result and does not finish.
        assertNull("the editor stays open", shadowOf(editor).getResultIntent());
        assertTrue(!editor.isFinishing());
    }
}
