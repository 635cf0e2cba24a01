/*
 * Drawing step that writes text inside one text object, centring every line horizontally on
 * centerX and the whole block vertically on centerY. Lines come from "\n" breaks. A single
 * over-wide line is split into words.
 */
package paradise.organizer;

import java.util.List;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import paradise.units.Units;

// Draws text centred on a point, one line per row.
public final class TextLinesAction implements Function1 {
    public final PdfPageWriter canvas;
    public final int color;
    public final PDFont font;
    public final float fontSize;
    public final String text;
    public final float maxWidth;
    public final float centerX;
    public final float centerY;

    public TextLinesAction(PdfPageWriter canvas, int color, PDFont font, float fontSize, String text, float maxWidth, float centerX, float centerY) {
        this.canvas = canvas;
        this.color = color;
        this.font = font;
        this.fontSize = fontSize;
        this.text = text;
        this.maxWidth = maxWidth;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            float centerX = this.centerX;
            float centerY = this.centerY;
            PDPageContentStream stream = (PDPageContentStream) o;
            Intrinsics.checkNotNullParameter(stream, "$this$runWithState");
            PdfPageWriter canvas = this.canvas;
            int color = this.color;
            // Sets the fill colour from the 0xRRGGBB value, because text uses the fill colour, not
            // the stroke colour.
            canvas.stream.setNonStrokingColor(((color >> 16) & 255) / 255.0f, ((color >> 8) & 255) / 255.0f, (color & 255) / 255.0f);
            stream.beginText();
            PDFont font = this.font;
            float fontSize = this.fontSize;
            stream.setFont(font, fontSize);
            String text = this.text;
            // Splitting on "\n" yields one line when there is no break, and an empty string for
            // empty text.
            List lines = StringsKt.split(text, new String[]{"\n"}, false, 0);
            // A single line that is too wide is broken at its spaces.
            if (lines.size() == 1) {
                float maxWidth = this.maxWidth;
                // PDFBox string widths are in thousandths of the font size, so width / 1000 ·
                // fontSize is in points. The split happens only when maxWidth is positive, a space
                // exists and the line reaches the limit. After it, every word gets its own line.
                if (maxWidth > 0.0f && StringsKt.contains((CharSequence) lines.get(0), " ", false)
                        && font.getStringWidth((String) lines.get(0)) / 1000 * fontSize >= Units.toPoints(maxWidth)) {
                    lines = StringsKt.split(text, new String[]{" "}, false, 0);
                }
            }
            // Shifts the first line up by half the block height. With 3 lines at size 10, the
            // offset is −10, so the lines sit 10 above, at, and 10 below the centre.
            float firstLineOffset = -fontSize * (lines.size() - 1) / 2.0f;
            int index = 0;
            for (Object item : lines) {
                int next = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String line = (String) item;
                try {
                    // Each line is measured separately, so lines of different length all centre on
                    // centerX.
                    float lineWidth = font.getStringWidth(line) / 1000 * fontSize;
                    float left = Units.toPoints((double) centerX) - lineWidth / 2.0f;
                    // Adding fontSize / 3 moves the baseline down so glyphs look vertically
                    // centred on the point. index · fontSize gives a line height equal to the font
                    // size.
                    float lineOffset = index * fontSize + (fontSize / 3.0f + Units.toPoints(centerY)) + firstLineOffset;
                    double x = left;
                    double height = canvas.heightMm;
                    double y = (double) Units.toPoints(height) - lineOffset;
                    stream.setTextTranslation(x, y);
                    stream.showText(line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index = next;
            }
            stream.endText();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
