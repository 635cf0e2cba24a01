/*
 * Wraps one PDF page's content stream and draws filled rectangles, borders, text and images on it,
 * in millimetre coordinates measured from the top-left corner. Each drawing helper packages its
 * work as an action and runs it through withGraphicsState, which saves the graphics state, runs
 * the action and restores the state. Fonts loaded by name are cached per writer, with a NotoSans
 * font as the default.
 */
package paradise.organizer;

import java.io.IOException;
import java.util.HashMap;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import paradise.units.Units;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import paradise.font.FontLoader;

public final class PdfPageWriter {
    public final PDDocument document;
    public final PDPageContentStream stream;
    public final float widthMm;
    public final float heightMm;
    public final HashMap fonts;
    public final PDType0Font font;

    public PdfPageWriter(PDDocument document, PDPage page) throws IOException {
        this.document = document;
        this.stream = new PDPageContentStream(document, page);
        // Page size converted from PDF points (1/72 inch) to millimetres
        this.widthMm = (float) ((page.getMediaBox().getWidth() / 72.0d) * 25.4d);
        // Example: a page of 595 by 842 points gives about 209.9 by 297.0 mm.
        this.heightMm = (float) ((page.getMediaBox().getHeight() / 72.0d) * 25.4d);
        this.fonts = new HashMap();
        this.font = FontLoader.loadPDFont("NotoSans", document);
    }

    public static void drawText(PdfPageWriter pageWriter, String text, float x, float y, float fontSize, int color, float maxWidth, int mask) {
        int textColor;
        // Bit 0x10 of mask forces colour 0, and bit 64 forces width 0, overriding color and
        // maxWidth.
        if ((mask & 0x10) != 0) {
            textColor = 0;
        } else {
            textColor = color;
        }
        PDType0Font defaultFont = pageWriter.font;
        float textWidth = maxWidth;
        if ((mask & 64) != 0) {
            textWidth = 0.0f;
        }
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(defaultFont, "font");
        withGraphicsState(pageWriter, new TextLinesAction(pageWriter, textColor, defaultFont, fontSize, text, textWidth, x, y));
    }

    public static void drawTextWithFont(PdfPageWriter pageWriter, String text, float x, float y, float fontSize, int color, String fontName, int mask) {
        int textColor;
        PDFont font;
        if ((mask & 0x10) != 0) {
            textColor = 0;
        } else {
            textColor = color;
        }
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fontName, "fontName");
        HashMap fontCache = pageWriter.fonts;
        // Each font name is loaded once per writer. If loading returns null, that null stays
        // cached and the default font is used from then on, without retrying.
        if (!fontCache.containsKey(fontName)) {
            fontCache.put(fontName, FontLoader.loadPDFont(fontName, pageWriter.document));
        }
        PDFont cachedFont = (PDFont) fontCache.get(fontName);
        if (cachedFont == null) {
            font = pageWriter.font;
        } else {
            font = cachedFont;
        }
        Intrinsics.checkNotNullParameter(font, "font");
        withGraphicsState(pageWriter, new TextLinesAction(pageWriter, textColor, font, fontSize, text, 0.0f, x, y));
    }

    /**
     * The action receives the content stream. Any state it changes, such as colour or line width,
     * is undone by the restore once the action returns.
     */
    public static void withGraphicsState(PdfPageWriter pageWriter, Function1 action) {
        try {
            PDPageContentStream contentStream = pageWriter.stream;
            pageWriter.getClass();
            Intrinsics.checkNotNullParameter(contentStream, "receiver");
            contentStream.saveGraphicsState();
            action.invoke(contentStream);
            contentStream.restoreGraphicsState();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void drawBorder(float x, float y, float width, float height, int mask, PdfPageWriter pageWriter) {
        float lineWidth;
        // Bit 0x20 of mask gives a 0.1 line, otherwise the line is 0.6, so mask 32 draws thin and
        // mask 16 thick. The border colour is always 0.
        if ((mask & 0x20) != 0) {
            lineWidth = 0.1f;
        } else {
            lineWidth = 0.6f;
        }
        pageWriter.getClass();
        withGraphicsState(pageWriter, new BorderRectAction(pageWriter, 0, lineWidth, x, y, width, height));
    }

    public final void drawImage(byte[] image, float x, float y, float width, float height) throws IOException {
        Intrinsics.checkNotNullParameter(image, "image");
        // y is the image's top edge measured from the page top, so the PDF bottom edge is the page
        // height minus y minus height. For example, on a 297 mm page, y 10 and height 20 place the
        // image 267 mm up.
        this.stream.drawImage(PDImageXObject.createFromByteArray(this.document, image, "Image.png"), Units.toPoints(x), (Units.toPoints(this.heightMm) - Units.toPoints(y)) - Units.toPoints((double) height), Units.toPoints(width), Units.toPoints((double) height));
    }

    // Rethrows checked exceptions of the content stream without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
