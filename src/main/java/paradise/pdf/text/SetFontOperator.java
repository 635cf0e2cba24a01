package paradise.pdf.text;

import java.io.IOException;
import java.util.List;

import android.util.Log;
import com.tom_roush.pdfbox.contentstream.operator.MissingOperandException;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.contentstream.operator.OperatorProcessor;
import com.tom_roush.pdfbox.contentstream.operator.text.SetFontAndSize;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;

/**
 * Tf	Set the text font, <cIndent>Font</cIndent> , to <cIndent>Font</cIndent> , and the text
 * font size, <cIndent>Size</cIndent> , to <cIndent>Size</cIndent> . <cIndent>Font</cIndent> is the name of a font resource in the Font
 * subdictionary of the current resource dictionary; <cIndent>Size</cIndent> is a number representing
 * a scale factor. There is no initial value for either <cIndent>Font</cIndent> or <cIndent>Size</cIndent> ; they
 * must be specified explicitly using <cIndent>Tf</cIndent> before any text is shown.
 * 
 * */

public final class SetFontOperator extends OperatorProcessor {

	/**
	 * The logger is keyed to the library's SetFontAndSize class, so warnings appear under that
	 * category rather than under this class.
	 */
	public static final String LOG = SetFontAndSize.class.getSimpleName();
	@Override
	public final String getName() {
		return "Tf";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void process(Operator operator, List<COSBase> arguments)
			throws IOException {
		// Fewer than two operands is a malformed Tf and aborts the operator; wrong operand types
		// below are skipped quietly instead.
		if (arguments.size() < 2) {
			throw new MissingOperandException(operator, arguments);
		}

		COSBase base0 = arguments.get(0);
		COSBase base1 = arguments.get(1);
		if (!(base0 instanceof COSName) || !(base1 instanceof COSNumber)) {
			return;
		}

		COSName key = (COSName) base0;
		float fontSize = ((COSNumber) base1).floatValue();

		// The size is applied before the font lookup, so an unknown font name still changes the
		// text size.
		context.getGraphicsState().getTextState().setFontSize(fontSize);

		PDFont font = context.getResources().getFont(key);
		if (font == null) {
			String message = "font '" + key.getName() + "' not found in resources";
			// A missing font is only logged; the null is then stored as the current font, so later
			// text operators see no font.
			Log.w(LOG, message);
		}

		context.getGraphicsState().getTextState().setFont(font);
	}

}
