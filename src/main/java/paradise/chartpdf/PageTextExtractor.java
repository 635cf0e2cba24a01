/*
 * Collects a page's text as one string by running its content stream through a PDFStreamEngine
 * that interprets only the operators registered in the constructor. Each glyph shown reaches
 * showGlyph, which maps its code through the glyph list and appends the result to the shared
 * output buffer. extractPageText resets that buffer, processes the page and returns what was
 * appended.
 */
package paradise.chartpdf;

import java.io.IOException;

import com.tom_roush.pdfbox.contentstream.PDFStreamEngine;
import com.tom_roush.pdfbox.contentstream.operator.DrawObject;
import com.tom_roush.pdfbox.contentstream.operator.state.Restore;
import com.tom_roush.pdfbox.contentstream.operator.state.Save;
import com.tom_roush.pdfbox.contentstream.operator.text.BeginText;
import com.tom_roush.pdfbox.contentstream.operator.text.EndText;
import com.tom_roush.pdfbox.contentstream.operator.text.NextLine;
import com.tom_roush.pdfbox.contentstream.operator.text.SetCharSpacing;
import com.tom_roush.pdfbox.contentstream.operator.text.SetFontAndSize;
import com.tom_roush.pdfbox.contentstream.operator.text.SetTextHorizontalScaling;
import com.tom_roush.pdfbox.contentstream.operator.text.SetTextLeading;
import com.tom_roush.pdfbox.contentstream.operator.text.ShowTextLine;
import com.tom_roush.pdfbox.contentstream.operator.text.ShowTextLineAndSpace;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDSimpleFont;
import com.tom_roush.pdfbox.pdmodel.font.encoding.GlyphList;
import com.tom_roush.pdfbox.util.Matrix;
import com.tom_roush.pdfbox.util.Vector;
import paradise.pdf.text.ShowTextAdjustedRecorder;
import paradise.pdf.text.ShowTextRecorder;
import paradise.util.StorageHelper;

public final class PageTextExtractor extends PDFStreamEngine {

	public final GlyphList glyphList;

	/**
	 * Set fresh by extractPageText before each page, and showGlyph appends to it, so pages must be
	 * processed through that method.
	 */
	public StringBuilder output;

	/**
	 * Operators not registered here are not interpreted, so other content in the stream adds
	 * nothing to the output.
	 */
	public PageTextExtractor() throws IOException {
		addOperator(new BeginText());
		addOperator(new DrawObject());
		addOperator(new EndText());
		addOperator(new Save());
		addOperator(new Restore());
		addOperator(new NextLine());
		addOperator(new SetCharSpacing());
		addOperator(new ShowTextRecorder());
		addOperator(new ShowTextAdjustedRecorder());
		addOperator(new SetTextLeading());
		addOperator(new SetTextHorizontalScaling());
		addOperator(new ShowTextLine());
		addOperator(new ShowTextLineAndSpace());
		addOperator(new SetFontAndSize());

		// Adobe's standard glyph list extended by the additional list read from StorageHelper.
		glyphList = new GlyphList(GlyphList.getAdobeGlyphList(), StorageHelper.getAdditionalGlyphListStream());
	}

	public final String extractPageText(PDDocument document, int pageNumber) throws IOException {
		output = new StringBuilder();
		// Page numbers are 1-based while getPage takes a 0-based index, so page 1 reads index 0.
		super.processPage(document.getPage(pageNumber - 1));
		return output.toString();
	}

	@Override
	public final void showGlyph(Matrix textRenderingMatrix, PDFont font, int code, String unicode,
			Vector displacement) throws IOException {
		String s = font.toUnicode(code, glyphList);
		// When there is no mapping, or the engine's own Unicode starts with a control character
		// below 32, the code is shifted by 0xFF, so code 0x41 becomes code point 0x140.
		if (s == null || (unicode != null && !unicode.isEmpty() && unicode.charAt(0) < 32)) {
			code += 0xFF;
			s = String.valueOf(Character.toChars(code));
		}
		if (s == null) {
			if (font instanceof PDSimpleFont) {
				char c = (char) code;
				s = new String(new char[] { c });
			} else {
				if (code <= 0x20) {
					code += 0x20;
				}
				s = String.valueOf(Character.toChars(code));
			}
		}
		// Spaces are dropped, so a run shown as "A B" appends "AB".
		output.append(s.replace(" ", ""));
	}

}
