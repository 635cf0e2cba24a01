/*
 * Draws one information cell onto a PDF page from InfoCellParams. The main text goes in an inner
 * box, and the optional second text goes beside or above it. verticalSplit chooses whether the
 * cell is divided along its height or its width. Font sizes are fixed at 18 and 15, matching what
 * mainFontSize and secondFontSize report.
 */
package paradise.organizer;

import android.graphics.RectF;

import paradise.billing.CellStyle;
import kotlin.text.StringsKt;

public final class OrganizerRenderer extends CellStyle {
    public final boolean verticalSplit;

    public OrganizerRenderer(boolean verticalSplit) {
        super(0);
        this.verticalSplit = verticalSplit;
    }

    @Override
    public final void draw(InfoCellParams infoCellParams) {
        RectF quad;
        String mainInfo = infoCellParams.mainInfo;
        float width = infoCellParams.width;
        float height = infoCellParams.height;
        float y = infoCellParams.y;
        float x = infoCellParams.x;
        PdfPageWriter pdfPageWriter = infoCellParams.pdfPage;
        String secondInfo = infoCellParams.secondInfo;
        boolean vertical = this.verticalSplit;
        // Main info takes half of the cell, or the middle third when there is second info
        if (secondInfo == null) {
            if (vertical) {
                quad = new RectF(x, y, x + width, y + height / 2);
            } else {
                quad = new RectF(x, y, x + width / 2, y + height);
            }
        } else if (vertical) {
            // Example: y 0 and height 12 give a main box from 4 to 8, the middle third. In the
            // horizontal case, width 30 gives x from 10 to 20.
            quad = new RectF(x, (height / 3.0f) + y, x + width, (height / 3.0f) + y + height / 3);
        } else {
            float thirdWidth = width / 3;
            quad = new RectF(thirdWidth + x, y, thirdWidth + x + thirdWidth, y + height);
        }
        // The second text centres in the first third. With width 30 and no vertical split, secondX
        // is x plus 5 and secondY is the cell's vertical middle. With a vertical split, secondY is
        // y plus a sixth of the height.
        float secondX = (!vertical ? width / 3.0f : width) / 2.0f + x;
        float secondY = (vertical ? height / 3.0f : height) / 2.0f + y;
        int backgroundColor = infoCellParams.backgroundColor;
        // 16777215 is white, which draws no fill.
        if (backgroundColor != 16777215) {
            PdfPageWriter.withGraphicsState(pdfPageWriter, new FillRectAction(quad.left, quad.top, quad.width(), quad.height(), backgroundColor, pdfPageWriter));
        }
        // Mask 32 sets bit 0x20, so the inner box border is thin at 0.1; the outer border later
        // uses mask 16 and gets 0.6.
        PdfPageWriter.drawBorder(quad.left, quad.top, quad.width(), quad.height(), 32, pdfPageWriter);
        boolean multiline = StringsKt.contains(mainInfo, "\n", false);
        float reducedScale = 0.7f;
        // Text of one line and under three characters draws at full size, otherwise at 70 percent,
        // so 18 becomes 12.6 and 15 becomes 10.5.
        float mainScale = !multiline && mainInfo.length() < 3 ? 1.0f : 0.7f;
        float centerX = quad.centerX();
        float centerY = quad.centerY();
        PdfPageWriter.drawTextWithFont(pdfPageWriter, infoCellParams.mainInfo, centerX, centerY, 18.0f * mainScale, infoCellParams.mainColor, infoCellParams.mainFont, 64);
        if (secondInfo != null) {
            float secondScale = !StringsKt.contains(secondInfo, "\n", false) && secondInfo.length() < 3 ? 1.0f : reducedScale;
            // Mask 80 includes bit 0x10, so the second text is always drawn in colour 0.
            PdfPageWriter.drawTextWithFont(pdfPageWriter, infoCellParams.secondInfo, secondX, secondY, 15.0f * secondScale, 0, infoCellParams.secondFont, 80);
        }
        // The outer border is drawn last, so it sits on top of the fill and the inner border.
        PdfPageWriter.drawBorder(infoCellParams.x, infoCellParams.y, infoCellParams.width, infoCellParams.height, 16, pdfPageWriter);
    }

    @Override
    public final float mainFontSize() {
        return 18.0f;
    }

    @Override
    public final float secondFontSize() {
        return 15.0f;
    }
}
