/*
 * Describes a stitching session that carries a stitch limit, a time limit and a rule for counting
 * stitches, all stored as JSON. totalStitches picks the counting rule by calcType, and
 * isLimitReached compares that count and the elapsed time against the limits.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Goal extends StitchingSession {

    @JsonField()
    public long time;
    @JsonField()
    public long timeLimit = 0;
    @JsonField()
    public int stitchesLimit = 0;
    @JsonField()
    public String name;
    @JsonField()
    public boolean createNext = true;
    @JsonField()
    public boolean autoFinish = true;
    @JsonField()
    public int calcType = 0;
    /** Shown on the viewer's pinned goals card. */
    @JsonField()
    public boolean pinned;
    public Goal() {}
    /**
     * Copies only the settings; time, pinned and the inherited session fields keep their defaults.
     */
    public Goal(Goal g) {
        timeLimit = g.timeLimit;
        stitchesLimit = g.stitchesLimit;
        name = g.name;
        createNext = g.createNext;
        calcType = g.calcType;
        autoFinish = g.autoFinish;
    }

    @Override
    public final int totalStitches() {
        // calcType 0 uses the session's own count, 1 counts half, quarter and back stitches as
        // half, and any other value gives 0. For example, 3 full and 3 half stitches give 3 + 1.5
        // = 4.5, which rounds to 5.
        switch (calcType) {
            case 0: return super.totalStitches();
            case 1: {
                float r = 0;
                r += fullStitches;
                r += halfStitches /2.0f;
                r += petitStitches;
                r += quarterStitches /2.0f;
                r += backStitchCount /2.0f;
                r += specialCount;
                r += frenchKnotCount;
                r += beadCount;
                return Math.round(r);
            }
        }
        return 0;
    }

    /**
     * An endTime of zero means the goal is still running; isActive is the exact opposite.
     */
    public final boolean isFinished() {
        return endTime != 0;
    }

    public final boolean isActive() {
        return endTime == 0;
    }

    public final boolean isLimitReached() {
        // A limit of zero or less turns its check off. Elapsed time is currentTimeMillis minus
        // startTime, so the time limit is in milliseconds.
        if (stitchesLimit > 0 && totalStitches() >= stitchesLimit) return true;
        if (timeLimit > 0 && (System.currentTimeMillis() - startTime) >= timeLimit) return true;
        return false;
    }
}
