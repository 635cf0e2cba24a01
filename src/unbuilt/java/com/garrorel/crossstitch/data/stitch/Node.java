/*
 * Places a single point element whose stored x and y are halved to give its position in cells,
 * with a fixed size of one cell.
 */
package com.garrorel.crossstitch.data.stitch;

import android.graphics.RectF;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.PatternMakerFile;

public class Node extends PatternElement {
    public int rotation;

    public Node(PatternMakerFile.Node node, Material material) {
        this.x = node.x;
        this.y = node.y;
        this.type = node.type;
        this.rotation = node.rotation;
        this.material = material;
    }

    /**
     * The rectangle is built on the first call and reused afterwards, so a later shift does not
     * move it.
     */
    public RectF getRectF(){
        if (rect == null)
            rect = new RectF(getRealX(), getRealY(), getRealX() + getRealSize(), getRealY() + getRealSize());

        return rect;
    }

    @Override
    public float getRealX() {
        // E.g. x = 5 gives 2.5.
        return x / 2f;
    }

    @Override
    public float getRealY() {
        return y / 2f;
    }

    @Override
    public boolean contains(float x, float y) {
        return false;
    }

    @Override
    public float getRealSize() {
        return 1;
    }
}
