/*
 * Maps a stored integer code to its StitchType by a linear scan of the enum; kind is only stored.
 */
package paradise.shared;

import paradise.stitch2.StitchType;

/** Lookup of stitch types by their stored code. */
public final class Registry {
    public final int kind;

    public Registry(int kind) {
        this.kind = kind;
    }

    /** Unknown codes give StitchType.Unknown. */
    public final StitchType getStitchType(int code) {
        // The scan follows declaration order, so if two constants share a code the earlier one
        // wins.
        for (StitchType type : StitchType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return StitchType.Unknown;
    }
}
