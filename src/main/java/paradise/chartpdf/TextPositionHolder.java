/*
 * Wraps one PDFBox TextPosition that may be null; EMPTY is a shared instance holding null.
 */
package paradise.chartpdf;

import org.apache.pdfbox.text.TextPosition;

public final class TextPositionHolder {

	public static final TextPositionHolder EMPTY = new TextPositionHolder();

	public final TextPosition position;

	public TextPositionHolder() {
		this.position = null;
	}

	public TextPositionHolder(TextPosition position) {
		this.position = position;
	}

}
