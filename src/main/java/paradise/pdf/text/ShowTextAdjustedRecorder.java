/*
 * A PDF content-stream operator for TJ. It does PDFBox's normal glyph showing, then passes each
 * string in the array to a TextPositionEngine, skipping the numeric spacing entries.
 */
package paradise.pdf.text;

import java.io.IOException;
import java.util.List;

import com.tom_roush.pdfbox.contentstream.PDFStreamEngine;
import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.contentstream.operator.text.ShowTextAdjusted;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSString;

import paradise.chartpdf.TextPositionEngine;

/**
 * TJ Show one or more text strings, allowing individual glyph
 * positioning.
 * Operand : array of strings and numbers
 */

public final class ShowTextAdjustedRecorder extends ShowTextAdjusted {

	 /**
     * {@inheritDoc}
     */
    @Override
    public final void process(Operator operator, List<COSBase> operands) throws IOException
    {
        // Runs first, so the engine hears of the strings after their glyphs were processed, the
        // reverse order from ShowTextRecorder.
        super.process( operator, operands);

        for (COSBase base : operands) {
            if (base instanceof COSArray) {
                COSArray array = (COSArray) base;

                for (COSBase elem : array) {
                    if (elem instanceof COSString) {
                        PDFStreamEngine engine = context;
                        // Other stream engines get only the standard behaviour.
                        if(engine instanceof TextPositionEngine) {
                            // The engine receives the COSString's getString text, not glyph codes
                            // mapped through the current font.
                            COSString cosString = (COSString) elem;
                            ((TextPositionEngine) context).onNamedOperator( cosString.getString());
                        }
                    }
                }
            }
        }

    }

}
