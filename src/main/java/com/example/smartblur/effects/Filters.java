package com.example.smartblur.effects;

/** Pixel filters over packed ARGB ints. */
public class Filters {

    /**
     * Unsharp masking: each channel moves away from its blurred value by as much again,
     * original + (original - blurred), kept within 0..255. The alpha of the original stays.
     */
    public static int[] applySharpening(int[] blurredPixels, int[] originalPixels) {
        int[] result = new int[originalPixels.length];
        for (int i = 0; i < originalPixels.length; i++) {
            int original = originalPixels[i];
            int blurred = blurredPixels[i];
            int pixel = original & 0xff000000;
            // Shifts 0, 8 and 16 cover blue, green and red; alpha was copied above.
            for (int shift = 0; shift <= 16; shift += 8) {
                // For example, original 200 with blurred 150 gives 250, and with blurred 100 gives
                // 300, which is clamped to 255. blurredPixels needs at least as many entries as
                // originalPixels.
                int value = 2 * (original >> shift & 0xff) - (blurred >> shift & 0xff);
                pixel |= Math.max(0, Math.min(255, value)) << shift;
            }
            result[i] = pixel;
        }
        return result;
    }
}
