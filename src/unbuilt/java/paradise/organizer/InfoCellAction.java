/*
 * Draws a labelled cell when run through PdfPageWriter.withGraphicsState: an optional background
 * fill, a thin border, and 8-point text at the cell centre whose colour contrasts with the fill.
 */
package paradise.organizer;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

import paradise.a5.ActionHandler;
import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.util.AppUtils;
import paradise.of.Unit;

public final class InfoCellAction implements Function1 {
    public final int color;
    public final PdfPageWriter page;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final String text;
    public final float maxWidth;

    public InfoCellAction(int color, PdfPageWriter pageWriter, float x, float y, float width, float height, ActionHandler actionHandler, String text, float maxWidth) {
        this.color = color;
        this.page = pageWriter;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        int textColor;
        PDPageContentStream contentStream = (PDPageContentStream) obj;
        Intrinsics.checkNotNullParameter(contentStream, "$this$runWithState");
        int fillColor = this.color;
        // 16777215 (white) means no background fill
        if (fillColor != 16777215) {
            PdfPageWriter.withGraphicsState(this.page, new FillRectAction(this.x, this.y, this.width, this.height, fillColor, this.page));
            // Dark fills get white text (16777215); light fills and no fill get colour 0.
            if (AppUtils.isDarkColor(fillColor)) {
                textColor = 16777215;
            } else {
                textColor = 0;
            }
        } else {
            textColor = 0;
        }
        // Mask 32 sets bit 0x20, which gives the 0.1 border.
        PdfPageWriter.drawBorder(this.x, this.y, this.width, this.height, 32, this.page);
        PdfPageWriter pageWriter = this.page;
        String text = this.text;
        float cellWidth = this.width;
        float divisor = (float) 2;
        // The text is anchored at the cell centre. Mask 32 leaves bits 0x10 and 64 clear, so
        // drawText keeps textColor and maxWidth.
        PdfPageWriter.drawText(pageWriter, text, (cellWidth / divisor) + this.x, (this.height / divisor) + this.y, 8.0f, textColor, this.maxWidth, 32);
        return Unit.INSTANCE;
    }
}
