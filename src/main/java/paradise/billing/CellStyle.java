/*
 * Base for cell styles that draw one info cell onto a PDF page; subclasses supply only the two
 * font sizes. draw fills the background, writes the optional second label at the top or bottom
 * edge, and then writes the main text centred in the space that is left.
 */
package paradise.billing;

import paradise.organizer.CellPosition;
import paradise.organizer.FillRectAction;
import paradise.organizer.InfoCellParams;
import paradise.organizer.PdfPageWriter;

/**
 * Draws one organizer cell: the background, the main info in the middle and the second info as a
 * label at the cell's top or bottom edge. Font sizes are points, positions millimetres.
 */
public abstract class CellStyle {

    public CellStyle(int unused) {
    }

    public abstract float mainFontSize();

    public abstract float secondFontSize();

    public void add(InfoCellParams cell) {
        draw(cell);
    }

    public void draw(InfoCellParams cell) {
        PdfPageWriter page = cell.pdfPage;
        // No fill is drawn when the background colour equals 16777215.
        if (cell.backgroundColor != 16777215) {
            PdfPageWriter.withGraphicsState(page, new FillRectAction(cell.x, cell.y, cell.width, cell.height, cell.backgroundColor, page));
        }
        float centerX = cell.x + cell.width / 2.0f;
        float mainY = cell.y + cell.height / 2.0f;
        if (cell.secondInfo != null) {
            // The label takes one line of the second font at the given edge; the main info is
            // centred in the rest of the cell.
            float labelHeight = secondFontSize() / 72.0f * 25.4f * 1.5f;
            float labelY;
            if (cell.position == CellPosition.TOP) {
                labelY = cell.y + labelHeight / 2.0f;
                mainY += labelHeight / 2.0f;
            } else {
                labelY = cell.y + cell.height - labelHeight / 2.0f;
                mainY -= labelHeight / 2.0f;
            }
            PdfPageWriter.drawTextWithFont(page, cell.secondInfo, centerX, labelY, secondFontSize(), cell.mainColor, cell.secondFont, 0);
        }
        PdfPageWriter.drawTextWithFont(page, cell.mainInfo, centerX, mainY, mainFontSize(), cell.mainColor, cell.mainFont, 0);
    }
}
