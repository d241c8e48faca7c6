/*
 * Applies a color lookup table to a bitmap with RenderScript's 3D LUT intrinsic. applyLut builds a
 * fresh 64x64x64 table from the LUT bitmap on each call, then maps every source pixel through it
 * into a new bitmap of the same size and config.
 */
package com.bramerel.basic.filter.lut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.Type;
import android.util.Log;

/* LUT Image Processing on RS */
@SuppressLint("NewApi")
public class LutFilter {

    /**
     * Static, so each new LutFilter replaces the context used by every instance.
     */
    private static RenderScript renderScript;

    /** required to set for RS filter */
    public LutFilter(Context context) {
        renderScript = RenderScript.create(context);
    }

    /** build allocation and store bitmap lut into it */
    private synchronized Allocation buildLutAllocation(RenderScript rsContext, Bitmap src) {
        final int dim = 64;
        Type.Builder intArrayBuilder = new Type.Builder(rsContext, Element.U8_4(rsContext));
        intArrayBuilder.setX(dim);
        intArrayBuilder.setY(dim);
        intArrayBuilder.setZ(dim);
        Allocation intArray = Allocation.createTyped(rsContext, intArrayBuilder.create());
        int width = src.getWidth(), height = src.getHeight();
        int[] src_pixels = new int[width * height];
        int[] currentPixel = new int[width * height];
        src.getPixels(currentPixel, 0, width, 0, 0, width, height);
        for (int blue = 0; blue < dim; blue++) {
            for (int green = 0; green < dim; green++) {
                for (int red = 0; red < dim; red++) {
                    try {
                        // Expects the LUT bitmap tiled as 64x64 squares, eight per row: blue picks
                        // the square (row blue/8, column blue%8), and green and red pick the row
                        // and column inside it. Example: blue 9, green 0, red 0 reads pixel (64,
                        // 64); the whole table needs a bitmap at least 512 by 512.
                        int black = currentPixel[blue / 8 * width * 64 + blue % 8 * 64 + green * width + red];
                        // Forces alpha to opaque and swaps the red and blue bytes of the ARGB
                        // pixel.
                        src_pixels[blue * dim * dim + green * dim + red] = 0xff000000 | (black >> 16 & 0xff) | ((black >> 8 & 0xff) << 8) | ((black & 0xff) << 16);
                    } catch (Exception e) {
                        // An index past the pixel array is logged, and that table cell stays zero.
                        Log.e("Exception", e + "");
                    }
                }
            }
        }
        try {
            // Any exception from the copy is discarded, and the allocation is returned as it
            // stands.
            intArray.copyFromUnchecked(src_pixels);
        } catch (Exception e) {
        }
        return intArray;
    }

    /** create lut script with bitmap */
    private ScriptIntrinsic3DLUT createLutScript(Bitmap pic) {
        ScriptIntrinsic3DLUT f = ScriptIntrinsic3DLUT.create(renderScript, Element.RGBA_8888(renderScript));
        Allocation lutTable = buildLutAllocation(renderScript, pic);
        f.setLUT(lutTable);
        return f;
    }

    /** apply lut to bitmap and return new bitmap*/
    public Bitmap applyLut(Bitmap source, Bitmap lutBmp) {
        Bitmap outB = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        ScriptIntrinsic3DLUT lutTable = createLutScript(lutBmp);
        Allocation arrImage = Allocation.createFromBitmap(renderScript, source);
        Allocation aOut = Allocation.createFromBitmap(renderScript, outB);
        // Runs the table over every pixel of the input allocation into aOut, which copyTo then
        // moves into outB.
        lutTable.forEach(arrImage, aOut);
        aOut.copyTo(outB);
        return outB;
    }
}
