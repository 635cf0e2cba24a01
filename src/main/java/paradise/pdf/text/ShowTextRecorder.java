/*
 * A Tj operator that reports its string operand to a TextPositionEngine before PDFBox's normal
 * processing shows the glyphs.
 */
package paradise.pdf.text;

import java.io.IOException;
import java.util.List;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.contentstream.operator.text.ShowText;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSString;

import paradise.chartpdf.TextPositionEngine;

/**
 * Tj	Show a text string.
 * Operand : string
 */

public final class ShowTextRecorder extends ShowText {

	
	/**
     * {@inheritDoc}
     */
    @Override
    public final void process(Operator operator, List<COSBase> arguments) throws IOException
    {
        for (COSBase base : arguments) {
            if (base instanceof COSString) {
                // Engines that are not a TextPositionEngine get only the standard behaviour.
                if (context instanceof TextPositionEngine) {
                    COSString cosString = (COSString) base;
                    String string = cosString.getString();
                    ((TextPositionEngine) context).onNamedOperator( string);
                }
            }
        }
        // Runs after the callback, so the engine hears of the string even if the standard
        // processing then fails.
        super.process( operator, arguments);
    }

}
