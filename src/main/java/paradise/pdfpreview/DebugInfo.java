/*
 * Immutable result of PdfPageViewerDialog.renderPage: the grid's column and row counts, the number
 * of text positions and the number of images, which showLines puts on screen. Equality compares
 * all four ints.
 */
package paradise.pdfpreview;

import paradise.hashing.Hashes;

public final class DebugInfo {

    public final int width;
    public final int height;
    public final int symbols;
    public final int images;

    public DebugInfo(int width, int height, int symbols, int images) {
        this.width = width;
        this.height = height;
        this.symbols = symbols;
        this.images = images;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DebugInfo)) return false;
        final DebugInfo debugInfo = (DebugInfo) obj;
        if (this.width != debugInfo.width) return false;
        if (this.height != debugInfo.height) return false;
        if (this.symbols != debugInfo.symbols) return false;
        if (this.images != debugInfo.images) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Width, height and symbols are folded with 31 through Hashes.combine, and images is added
        // last without a multiplier.
        return Integer.hashCode(this.images) + Hashes.combine(this.symbols, Hashes.combine(this.height, Integer.hashCode(this.width) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("DebugInfo(width=").append(this.width).append(", height=").append(this.height).append(", symbols=");
        builder.append(this.symbols);
        builder.append(", images=");
        builder.append(this.images);
        builder.append(")");
        return builder.toString();
    }
}
