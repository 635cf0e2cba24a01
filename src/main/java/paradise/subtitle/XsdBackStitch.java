package paradise.subtitle;

import paradise.stitch2.StitchType;

/**
 * One subtitle event: layer, time range, horizontal margins and effect.
 */
public final class XsdBackStitch {
    public int layer;
    public int startTime, endTime;
    public int marginLeft, marginRight;
    public StitchType effect;

    public XsdBackStitch(int layer, int startTime, int endTime, int marginLeft, int marginRight, StitchType effect) {
        this.layer = layer;
        this.startTime = startTime;
        this.endTime = endTime;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.effect = effect;
    }

    /**
     * Leaves all fields zero or null for the caller to fill.
     */
    public XsdBackStitch() {}
}
