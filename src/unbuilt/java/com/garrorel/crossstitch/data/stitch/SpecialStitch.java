/*
 * Groups curves, back stitches and nodes read from one pattern file record into a single
 * selectable element anchored at the record's x and y. The constructor builds each child, moves it
 * by that anchor, then takes the union of the children's bounds. It pads that union by half a cell
 * on each side into p1 and p2, which getRectF and contains both read. Nodes are moved but don't
 * count toward the bounds.
 */
package com.garrorel.crossstitch.data.stitch;

import android.graphics.PointF;
import android.graphics.RectF;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.PatternMakerFile;

public class SpecialStitch  extends PatternElement{
    public CurvedStitch[] curvedStitches;
    public BackStitch[] backStitches;
    public Node[] nodes;

    public float minX = 100000;
    public float minY = 100000;
    public float maxX = -100000;
    public float maxY = -100000;

    public PointF p1;
    public PointF p2;

    public SpecialStitch(PatternMakerFile.SpecialStitch specialStitch, Material material) {
        this.x = specialStitch.x;
        this.y = specialStitch.y;
        this.material = material;
        this.type = StitchType.SpecialtyStitch;

        curvedStitches = new CurvedStitch[specialStitch.curvedStitches.size()];
        for (int i = 0; i < curvedStitches.length; i++) {
            curvedStitches[i] = new CurvedStitch(specialStitch.curvedStitches.get(i), material);
            // Shifting also makes the curve compute its own bounds, which updateMinMax below
            // reads.
            curvedStitches[i].shift(x, y);
        }

        backStitches = new BackStitch[specialStitch.backStitches.size()];
        for (int i = 0; i < backStitches.length; i++) {
            backStitches[i] = new BackStitch(specialStitch.backStitches.get(i), material);
            backStitches[i].shift(x, y);
        }

        nodes = new Node[specialStitch.nodes.size()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new Node(specialStitch.nodes.get(i), material);
            nodes[i].shift(x, y);
        }

        updateMinMax();
    }

    public RectF getRectF(){
        // Built once from p1 and p2 and reused afterwards.
        if (rect == null)
            rect = new RectF(p1.x, p1.y, p2.x, p2.y);

        return rect;
    }

    @Override
    public boolean contains(float x, float y) {
        // All edges count as inside; the parameters shadow the fields x and y.
        return x >= p1.x && y >= p1.y && x <= p2.x && y <= p2.y;
    }

    @Override
    float getRealX() {
        return 0;
    }

    @Override
    float getRealY() {
        return 0;
    }

    @Override
    float getRealSize() {
        return 0;
    }

    public void updateMinMax(){
        minX = 100000;
        minY = 100000;
        maxX = -100000;
        maxY = -100000;

        for (int i = 0; i < curvedStitches.length; i++) {
            minX = Math.min(minX, curvedStitches[i].minX);
            minY = Math.min(minY, curvedStitches[i].minY);
            maxX = Math.max(maxX, curvedStitches[i].maxX);
            maxY = Math.max(maxY, curvedStitches[i].maxY);
        }

        for (int i = 0; i < backStitches.length; i++) {
            minX = Math.min(minX, backStitches[i].minX);
            minY = Math.min(minY, backStitches[i].minY);
            maxX = Math.max(maxX, backStitches[i].maxX);
            maxY = Math.max(maxY, backStitches[i].maxY);
        }

        // E.g. children spanning x 1 to 3 give p1.x 0.5 and p2.x 3.5. With no curves or back
        // stitches the sentinels remain, p1 ends up past p2, and contains is false for every
        // point.
        p1 = new PointF(minX - 0.5f, minY - 0.5f);
        p2 = new PointF(maxX + 0.5f, maxY + 0.5f);
    }
}
