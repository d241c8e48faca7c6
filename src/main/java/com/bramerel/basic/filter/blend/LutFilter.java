/*
 * Turns a tiled image of color slices into a 64x64x64 RenderScript 3D lookup table and passes
 * every pixel of a source bitmap through it. Each applyLut call rebuilds the table through
 * createLut and buildLutAllocation. It then maps the source into a new bitmap with the same size
 * and config.
 */
package com.bramerel.basic.filter.blend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsic3DLUT;
import android.renderscript.Type;
import android.util.Log;

@SuppressLint({"NewApi"})
public class LutFilter {
    // Static, so each new LutFilter replaces the RenderScript that every instance uses.
    private static RenderScript renderScript;

    public LutFilter(Context context) {
        renderScript = RenderScript.create(context);
    }

    private synchronized Allocation buildLutAllocation(RenderScript rs, Bitmap bitmap) {
        Allocation allocation;
        Type.Builder builder = new Type.Builder(rs, Element.U8_4(rs));
        builder.setX(64);
        builder.setY(64);
        builder.setZ(64);
        allocation = Allocation.createTyped(rs, builder.create());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For a 512x512 LUT image, size is 262144, which is exactly 64*64*64 table entries.
        int size = width * height;
        int[] lut = new int[size];
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The LUT image holds 64 slices of 64x64 pixels, laid out 8 slices per row
        for (int slice = 0; slice < 64; slice++) {
            for (int row = 0; row < 64; row++) {
                // The write index is slice*4096 + row*64 + column, so column runs along X, row
                // along Y and slice along Z.
                for (int column = 0; column < 64; column++) {
                    try {
                        // slice/8 selects the tile row and slice%8 the tile column; for example,
                        // slice 9 starts at pixel row 64, column 64. Reads past the pixel array
                        // are caught and logged, and that entry stays 0. The stored value turns
                        // 0x80112233 into 0xFF332211.
                        int pixel = pixels[((((slice / 8) * width) * 64) + ((slice % 8) * 64)) + (column + (row * width))];
                        // Swaps red and blue and forces full alpha
                        lut[((slice * 64) * 64) + (row * 64) + column] = ((pixel & 255) << 16) | (0xff000000 | ((pixel >> 16) & 255)) | (((pixel >> 8) & 255) << 8);
                    } catch (Exception e) {
                        Log.e("Exception", "" + e);
                    }
                }
            }
        }
        try {
            // Any failure while copying the int array into the byte-per-channel allocation is
            // ignored, and the allocation is returned as created.
            allocation.copyFromUnchecked(lut);
        } catch (Exception e) {
        }
        return allocation;
    }

    private ScriptIntrinsic3DLUT createLut(Bitmap bitmap) {
        ScriptIntrinsic3DLUT lut = ScriptIntrinsic3DLUT.create(renderScript, Element.RGBA_8888(renderScript));
        lut.setLUT(buildLutAllocation(renderScript, bitmap));
        return lut;
    }

    public Bitmap applyLut(Bitmap sourceBitmap, Bitmap lutBitmap) {
        Bitmap adjustBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        ScriptIntrinsic3DLUT lutScript = createLut(lutBitmap);
        Allocation scriptAlloc = Allocation.createFromBitmap(renderScript, sourceBitmap);
        Allocation destinationAlloc = Allocation.createFromBitmap(renderScript, adjustBitmap);
        // forEach looks up each source pixel in the table and writes the result to the output
        // allocation, which copyTo then moves into adjustBitmap.
        lutScript.forEach(scriptAlloc, destinationAlloc);
        destinationAlloc.copyTo(adjustBitmap);
        return adjustBitmap;
    }
}
