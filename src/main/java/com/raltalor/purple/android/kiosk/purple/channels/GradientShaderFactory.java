/*
 * Gives a ShapeDrawable a vertical two-color gradient rebuilt for each size. colorFrom at the
 * bottom edge fades to colorTo at fraction maxPosition of the height toward the top, mirrored
 * beyond the gradient line.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    private final int[] colors;

    private final float[] positions;

    public GradientShaderFactory(int colorFrom, int colorTo, float maxPosition) {
        colors = new int[] {colorFrom, colorTo};
        positions = new float[] {0, maxPosition};
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0, height, 0, 0, colors, positions, Shader.TileMode.MIRROR);
    }
}
