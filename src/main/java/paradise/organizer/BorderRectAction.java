/*
 * Drawing step passed to the page writer's graphics-state helper: it receives the content stream
 * and outlines one rectangle. Positions and sizes are given from the top-left of the page and
 * converted to PDF points, with the y axis flipped.
 */
package paradise.organizer;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import paradise.units.Units;

// Strokes a rectangle outline in the given color and line width.
public final class BorderRectAction implements Function1 {
    /**
     * The canvas supplies the page height needed to flip the y axis. Its stream is also where the
     * stroke colour is set.
     */
    public final PdfPageWriter canvas;
    /**
     * Packed 0xRRGGBB colour. Only the low 24 bits are read.
     */
    public final int color;
    public final float lineWidth;
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public BorderRectAction(PdfPageWriter canvas, int color, float lineWidth, float x, float y, float width, float height) {
        this.canvas = canvas;
        this.color = color;
        this.lineWidth = lineWidth;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            PDPageContentStream stream = (PDPageContentStream) o;
            Intrinsics.checkNotNullParameter(stream, "$this$runWithState");
            PdfPageWriter canvas = this.canvas;
            int color = this.color;
            // The colour is split into channels scaled to 0–1. For example, 0x3366FF gives red
            // 51/255 = 0.2, green 102/255 = 0.4 and blue 1.0.
            canvas.stream.setStrokingColor(((color >> 16) & 255) / 255.0f, ((color >> 8) & 255) / 255.0f, (color & 255) / 255.0f);
            stream.setLineWidth(Units.toPoints(this.lineWidth));
            // PDF coordinates grow upward, so the top edge is the page height minus y. The
            // negative height then makes the rectangle extend downward from that edge, matching
            // the top-down layout used by callers.
            stream.addRect(Units.toPoints(this.x), Units.toPoints(canvas.heightMm) - Units.toPoints(this.y), Units.toPoints(this.width), -Units.toPoints(this.height));
            stream.stroke();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Declaring a RuntimeException return lets the line compile as a throw. The original
            // throwable, such as an IOException from the stream, propagates unchanged through
            // invoke, which cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
