/*
 * Holds a label for one special-stitch kind; kind is fixed at construction and label is filled in
 * later.
 */
package paradise.stitches;

/** A special-stitch record of an .xsp file (`fragments/XspPattern`); only its label is kept. */
public final class SpecialStitch {
    public final int kind;
    public String label;

    public SpecialStitch(int kind) {
        this.kind = kind;
    }
}
