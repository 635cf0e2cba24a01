/*
 * Base for the items placed on a pattern. Subclasses supply a position and size in cell units plus
 * a hit test. This class holds the material, the selection flag and the completion state, and
 * passes completion changes to the material and, when one is set, to the selected material.
 */
package com.garrorel.crossstitch.data.stitch;

import android.graphics.PointF;
import android.graphics.RectF;

import com.garrorel.crossstitch.data.floss.Material;

public abstract class PatternElement {
    public Material material;
    protected boolean completed;
    public boolean selected = false;
    public StitchType type;
    abstract boolean contains(float x, float y);
    abstract float getRealX();
    abstract float getRealY();
    abstract float getRealSize();

    public int x;
    public int y;

    protected RectF rect;
    protected PointF point;
    public Material selectedMaterial;

    protected void shift(int dx, int dy){
        x += dx;
        y += dy;
    }

    /**
     * Built once from getRealX and getRealY; later shifts leave the cached point as it was.
     */
    public PointF getPointF(){
        if (point == null)
            point = new PointF(getRealX(), getRealY());
        return point;
    }

    public void setCompleted(boolean completed){
        this.completed = completed;
        // material must be set before this is called, or this line throws NullPointerException.
        material.updateCompleted(this);
        if (selectedMaterial != null)
            selectedMaterial.updateCompleted(this);
    }

    public boolean isCompleted(){
        return completed;
    }

    public void setSelectedMaterial(Material selectedMaterial) {
        this.selectedMaterial = selectedMaterial;
    }
}
