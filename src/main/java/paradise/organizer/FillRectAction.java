/*
 * Fills one rectangle on a PDF page in a given RGB colour. It is passed to
 * PdfPageWriter.withGraphicsState, which calls invoke with the page's content stream inside a
 * saved graphics state, so the fill colour does not carry over to later drawing.
 */
package paradise.organizer;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;

import paradise.units.Units;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FillRectAction implements Function1 {
    public final PdfPageWriter page;
    public final int color;
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public FillRectAction(float x, float y, float width, float height, int color, PdfPageWriter pageWriter) {
        this.page = pageWriter;
        this.color = color;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            PDPageContentStream contentStream = (PDPageContentStream) obj;
            Intrinsics.checkNotNullParameter(contentStream, "$this$runWithState");
            PdfPageWriter pageWriter = this.page;
            int rgb = this.color;
            // Unpacks 0xRRGGBB into channels from 0 to 1; for example, 0xFF8000 gives 1.0, about
            // 0.502 and 0.0. Bits above the lowest 24 are ignored. The colour is set on the
            // writer's own stream, which is the same stream withGraphicsState passes in.
            pageWriter.stream.setNonStrokingColor(((float) ((rgb >> 16) & 255)) / 255.0f, ((float) ((rgb >> 8) & 255)) / 255.0f, ((float) (rgb & 255)) / 255.0f);
            // y is measured from the page top, so it is flipped against the page height, and the
            // negative height makes the rectangle extend downward from that top edge.
            contentStream.addRect(Units.toPoints(this.x), Units.toPoints(pageWriter.heightMm) - Units.toPoints(this.y), Units.toPoints(this.width), -Units.toPoints(this.height));
            contentStream.fill();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions of the content stream without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
