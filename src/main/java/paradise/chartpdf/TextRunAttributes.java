/*
 * Mutable record of a text position with bold, underline, italic and strikeout flags.
 */
package paradise.chartpdf;

import org.apache.pdfbox.text.TextPosition;

public final class TextRunAttributes {

	public TextPosition position;

	public boolean bold;
	public boolean underline;
	public boolean italic;
	public boolean strikeout;

}
