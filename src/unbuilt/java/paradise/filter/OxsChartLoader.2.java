// OxsChartLoader's R8-merged ad-SDK kinds wait here: the reader constructors (kinds 15 to 17) and applyTo, which
// write through the ad SDK's value sink and int visitor; the SDK can't be had and nothing built calls them. The
// built OxsChartLoader reads .oxs charts.
import paradise.ads4.Position;
import paradise.ads4.ValueReader;
import paradise.ads4.ValueWriter;
import paradise.visitors.StitchVisitor;

    // Passes the stored value to the target method matching this instance's type.
    public void applyTo(Object target) {
        // Types 15 and 16 come from the ValueReader constructors and type 11 targets a
        // StitchVisitor. Every other type, including 1, 13 and 17, uses the plain write.
        switch (this.type) {
            // For example, new OxsChartLoader(reader, 5, 0L) stores type 15 and value 5, so
            // applyTo calls writeTimed(5).
            case 15:
                ((ValueWriter)target).writeTimed(this.value);
                return;
            case 16:
                ((ValueWriter)target).writeUntimed(this.value);
                return;
            // Only type 11 needs a StitchVisitor target; a target of any other class throws
            // ClassCastException here.
            case 11:
                ((StitchVisitor)target).accept(this.value);
                return;
            default:
                ((ValueWriter)target).write(this.value);
                return;
        }
    }

    /**
     * The reader and the trailing arguments are not stored; only i and the type are kept.
     */
    public OxsChartLoader(ValueReader reader, int i, long j) {
        // value is i in every constructor, so loaders built from the same i differ only in type.
        this.type = 15;
        this.value = i;
    }

    public OxsChartLoader(ValueReader reader, int i) {
        this.type = 16;
        this.value = i;
    }

    /**
     * Type 17 has no case of its own, so first and second never reach applyTo, which makes the
     * plain write with i.
     */
    public OxsChartLoader(ValueReader reader, int i, Position first, Position second) {
        this.type = 17;
        this.value = i;
    }
