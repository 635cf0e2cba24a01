/*
 * Reads the translation and horizontal scale out of an android.graphics.Matrix's nine values and
 * keeps only those three numbers for rendering.
 */
package com.garrorel.crossstitch.renderer;

import android.graphics.Matrix;

public class RenderParams {

    public float tx;
    public float ty;
    public float scale;

    public RenderParams(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        this.tx = values[Matrix.MTRANS_X];
        this.ty = values[Matrix.MTRANS_Y];
        this.scale = values[Matrix.MSCALE_X];
    }
}
