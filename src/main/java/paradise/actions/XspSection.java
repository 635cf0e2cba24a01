/*
 * Holds one section record: a fixed kind plus five untyped slots that are filled after
 * construction.
 */
package paradise.actions;

/** One section record of an .xsp file (`fragments/XspPattern`), typed as the reader casts it. */
public final class XspSection {
    public final int kind;
    public Object firstCodes;
    public Object secondCodes;
    public Object labels;
    public Object values;
    public Object extraValues;

    public XspSection(int kind) {
        this.kind = kind;
    }
}
