/*
 * Drawing step that outlines a block of cells plus its margin with a dashed line. It widens the
 * block's grid by borderX and borderY on every side before handing the box to drawBorder.
 */
package paradise.organizer;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import paradise.units.Units;

// Draws a dashed frame around a block of cells including its borders.
public final class DashedLineAction implements Function1 {
    public final PdfPageWriter canvas;
    public final float startX;
    public final OrganizerParams params;
    public final float startY;

    public DashedLineAction(PdfPageWriter canvas, float startX, OrganizerParams params, float startY) {
        this.canvas = canvas;
        this.startX = startX;
        this.params = params;
        this.startY = startY;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            PDPageContentStream stream = (PDPageContentStream) o;
            Intrinsics.checkNotNullParameter(stream, "$this$runWithState");
            // The pattern is 3 on and 2 off, converted to points, with the phase starting at the
            // dash. It changes the stream's line style, so it must run inside the graphics-state
            // helper to stay local to this frame.
            stream.setLineDashPattern(new float[]{Units.toPoints(3), Units.toPoints(2)}, 0.0f);
            // The box starts one border left and above the cells and grows by two borders. For
            // example, with borderX 5 and totalCellWidth 100, it spans from startX − 5 with a
            // width of 110.
            PdfPageWriter.drawBorder(this.startX - this.params.borderX, this.startY - this.params.borderY, (this.params.borderX * 2) + this.params.totalCellWidth, (this.params.borderY * 2) + this.params.totalCellHeight, 32, this.canvas);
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
