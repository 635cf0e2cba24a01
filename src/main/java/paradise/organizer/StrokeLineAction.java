package paradise.organizer;

import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import paradise.units.Units;

// Draws a thin black line from (x1, y1) to (x2, y2) on the canvas.
public final class StrokeLineAction implements Function1 {
    public final PdfPageWriter canvas;
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public StrokeLineAction(PdfPageWriter canvas, float x1, float y1, float x2, float y2) {
        this.canvas = canvas;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            PDPageContentStream stream = (PDPageContentStream) o;
            Intrinsics.checkNotNullParameter(stream, "$this$runWithState");
            PdfPageWriter canvas = this.canvas;
            // The colour is set on the canvas stream to pure black, with all three channels at 0.
            canvas.stream.setStrokingColor(0 / 255.0f, 0 / 255.0f, 0 / 255.0f);
            // The width is set inside the graphics-state helper, so it should not leak into later
            // drawing.
            stream.setLineWidth(Units.toPoints(0.1f));
            float startX = Units.toPoints(this.x1);
            double height = canvas.heightMm;
            // Each y is measured down from the top. The page height in points minus the y in
            // points gives PDF's upward coordinate.
            stream.moveTo(startX, Units.toPoints(height) - Units.toPoints(this.y1));
            stream.lineTo(Units.toPoints(this.x2), Units.toPoints(height) - Units.toPoints(this.y2));
            stream.stroke();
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
