/*
 * Immutable pair; the constructor checks neither value, and reading the embedded stream is left to
 * whoever holds the file.
 */
package paradise.chartpdf;

import com.tom_roush.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;

/**
 * A pattern file embedded in a PDF (written from its callers: the design reader lists them, the
 * import shows their names): the file name and the embedded stream.
 */
public final class EmbeddedPattern {
    public final String name;
    public final PDEmbeddedFile file;

    public EmbeddedPattern(String name, PDEmbeddedFile file) {
        this.name = name;
        this.file = file;
    }
}
