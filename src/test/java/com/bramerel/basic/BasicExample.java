package com.bramerel.basic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The photo-editor library as a caller uses it (README, "The photo-editor library"): the caller
 * puts the picture in DrawableIds2.defaultBitmap, starts BasicActivity for a result and, on
 * RESULT_OK, takes the edited picture from the same place. -Dbasic.tool=Rotate (a tool's label)
 * opens that tool and confirms it before saving. The screens and the result go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BasicExample {
    /**
     * A 600 x 400 picture: sky down to row 280, grass below it, a sun of radius 70 centred at
     * (450, 110), and a red block over x 120..260 and y 180..300 whose lower rows cover the grass.
     */
    static Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(135, 206, 235));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(255, 193, 7));
        canvas.drawCircle(450, 110, 70, paint);
        paint.setColor(Color.rgb(56, 142, 60));
        canvas.drawRect(0, 280, 600, 400, paint);
        paint.setColor(Color.rgb(183, 28, 28));
        canvas.drawRect(120, 180, 260, 300, paint);
        return picture;
    }

    @Test
    public void editAPicture() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DrawableIds2.defaultBitmap = picture();
        caller.startActivityForResult(new Intent(caller, BasicActivity.class), 7);

        // Robolectric records the started intent instead of starting it, so the editor is built
        // from that same intent.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        BasicActivity editor = Robolectric.buildActivity(BasicActivity.class, started).setup().get();
        Screens.settle(editor);
        Screens.capture(editor, "basic-1-tools");
        // An empty value, the default, skips the tool and saves the picture unchanged.
        String tool = System.getProperty("basic.tool", "");
        if (!tool.isEmpty()) {
            Screens.tool(editor, tool);
            Screens.capture(editor, "basic-2-" + tool);
            Screens.confirm(editor);
            Screens.capture(editor, "basic-3-confirmed");
        }
        editor.mainClick(null);
        // Robolectric does not pass an activity's result back on its own, so the editor's code and
        // data are handed to the caller here.
        shadowOf(caller).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // target/screens exists by now because the first capture always runs and creates it.
        File out = new File("target/screens", "basic-result.png");
        try (FileOutputStream png = new FileOutputStream(out)) {
            // The edited picture comes back through the same static field the input went in by.
            DrawableIds2.defaultBitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("result " + shadowOf(editor).getResultCode() + ": " + out);
    }
}
