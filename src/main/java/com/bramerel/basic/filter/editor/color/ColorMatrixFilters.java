/*
 * Builds one ColorMatrixColorFilter from nine integer slider values. createColorFilter scales each
 * value into the range of one adjust method. Each method clamps its input, leaves the matrix alone
 * at zero, and otherwise post-concatenates its own matrix. The steps therefore apply in the order
 * they are called, with brightness first and tint last.
 */
package com.bramerel.basic.filter.editor.color;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorMatrixFilters {
    // Constants.
    private static final float WHITE_EXPOSURE = 0.285f;
    /**
     * Upper bound for the temperature factor and, through TINT_MAX, for tint. A slider value of
     * 100 / 350 gives about 0.2857, which is clamped to 0.285.
     */
    private static float TEMP_MAX = 0.285f;
    private static float TINT_MAX = WHITE_EXPOSURE;

    
    // Brightness.
    public static void adjustBrightness(ColorMatrix cm, float value) {
        // Adds the value to each colour channel on the 0 to 255 scale, limited to 100 either way.
        value = clamp(value, 100);
        if (value == 0) {
            return;
        }

        float[] mat = new float[] {
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    // Contrast.
    public static void adjustContrast(ColorMatrix cm, float value) {
        value = clamp(value, 0.5f);
        if (value == 0) {
            return;
        }
        ColorMatrix mat = new ColorMatrix();
        // The clamp of plus or minus 0.5 keeps the scale between 0.5 and 1.5. A slider value of
        // 100 / 200 reaches the limit. The offset keeps mid-grey (128) where it is.
        float scale = 1 + value;
        mat.setScale(scale, scale, scale, 1);
        float[] m = mat.getArray();
        // Each colour row's offset column is set.
        m[4] = m[9] = m[14] = 128 * (1 - scale);
        cm.postConcat(mat);
    }

    // Exposure.
    public static void adjustExposure(ColorMatrix cm, float value) {
        value = clamp(value, 1);
        if (value == 0) {
            return;
        }
        // Scales each channel by 2 to the value, so the clamp to plus or minus 1 keeps the factor
        // between 0.5 and 2.
        float factor = (float) Math.pow(2, value);
        float[] mat = new float[] {
                factor, 0, 0, 0, 0,
                0, factor, 0, 0, 0,
                0, 0, factor, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    // Saturation.
    public static void adjustSaturation(ColorMatrix cm, float value) {
        value = clamp(value, 1);
        if (value == 0) {
            return;
        }
        ColorMatrix mat = new ColorMatrix();
        // At 0 the result is greyscale, at 1 the original, and at 2 doubled saturation.
        mat.setSaturation(1 + value);
        cm.postConcat(mat);
    }

    // Super adjust in RGB color.
    // Red.
    public static void adjustRed(ColorMatrix cm, float value) {
        // Scales one channel by 1 + value, between 0 and 2. Green and blue below follow the same
        // pattern.
        value = clamp(value, 1);
        if (value == 0) {
            return;
        }
        float[] mat = new float[] {
                1 + value, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    // Green.
    public static void adjustGreen(ColorMatrix cm, float value) {
        value = clamp(value, 1);
        if (value == 0) {
            return;
        }
        float[] mat = new float[] {
                1, 0, 0, 0, 0,
                0, 1 + value, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    // Blue.
    public static void adjustBlue(ColorMatrix cm, float value) {
        value = clamp(value, 1);
        if (value == 0) {
            return;
        }
        float[] mat = new float[] {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1 + value, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    // Color tinting.
    // Temperature.
    public static void adjustTemperature(ColorMatrix cm, float value) {
        value = clamp(value, TEMP_MAX);
        if (value == 0) {
            return;
        }
        // After the sign flip, a positive input scales red and green up and blue down, e.g. 0.2
        // gives 1.2, 1.2 and 0.8. A negative input does the opposite.
        value *= -1;
        float[] mat = new float[] {
                1 - value, 0, 0, 0, 0,
                0, 1 - value, 0, 0, 0,
                0, 0, 1 + value, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    // Tint.
    public static void adjustTint(ColorMatrix cm, float value) {
        value = clamp(value, TINT_MAX);
        if (value == 0) {
            return;
        }
        // After the sign flip, a positive input raises red and blue and lowers green, and a
        // negative input raises green.
        value *= -1;
        float[] mat = new float[] {
                1 - value, 0, 0, 0, 0,
                0 , 1 + value, 0, 0, 0,
                0, 0, 1 - value, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        cm.postConcat(new ColorMatrix(mat));
    }

    // Clamping.
    private static float clamp(float value, float abs) {
        // Limits value to the range minus abs to abs.
        return Math.min(abs, Math.max(-abs, value));
    }


    

    public static ColorFilter createColorFilter(int brightness, int contrast, int exposure, int temperature, int saturation, int red, int green, int blue, int tint) {
        ColorMatrix matrix=new ColorMatrix();
        // brightness / 2 is integer division, so 101 becomes 50 and -3 becomes -1 before the float
        // conversion.
        adjustBrightness(matrix, brightness/2);
        adjustContrast(matrix, (float)contrast/(float)200);
        adjustExposure(matrix, (float)exposure/(float)100);
        adjustTemperature(matrix, (float)temperature/(float)350);
        adjustSaturation(matrix, (float)saturation/(float)100);
        adjustRed(matrix, (float)red/(float)100);
        adjustGreen(matrix, (float)green/(float)100);
        adjustBlue(matrix, (float)blue/(float)100);
        adjustTint(matrix, (float)tint/(float)350);
        ColorMatrixColorFilter lightingColorFilter = new ColorMatrixColorFilter(matrix);
        return lightingColorFilter;
    }

}
