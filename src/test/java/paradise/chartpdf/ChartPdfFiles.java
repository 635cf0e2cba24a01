/*
 * Builds test PDFs with PdfBox. Each chart page draws a grey grid of CELL-point squares whose
 * top-left corner sits at (LEFT, TOP), with one Helvetica character in every non-space cell, and a
 * key page can follow. addText appends a line to a page of an existing file. All grid geometry
 * comes from the three constants, in PDF coordinates where y grows upward.
 */
package paradise.chartpdf;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.IOException;

/** Writes a small chart PDF for the tests: a grid of symbols drawn as text in grey-lined cells. */
public final class ChartPdfFiles {
    /**
     * Side of one grid cell in points; text and lines are both placed from it.
     */
    static final float CELL = 12f;
    /**
     * Left edge and top edge of the grid on the page; rows go downward from TOP.
     */
    static final float LEFT = 100f;
    static final float TOP = 700f;

    /**
     * Only static helpers; no instances.
     */
    private ChartPdfFiles() {
    }

    /** rows[i].charAt(j) is the symbol in row i, column j; a space leaves the cell empty. */
    public static File write(File file, String[] rows) throws IOException {
        // Without a key, the document holds just one chart page.
        return write(file, rows, null);
    }

    /**
     * With key lines ("X 310 Black"), a second page holds the symbol key in the chart's font and
     * size, one line each.
     */
    public static File write(File file, String[] rows, String[] key) throws IOException {
        return write(file, rows, key, 1);
    }

    /** The same chart on chartPages pages, then the key page. */
    public static File write(File file, String[] rows, String[] key, int chartPages) throws IOException {
        // The column count is taken from the first row. Every row needs at least that many
        // characters or charAt throws, and an empty rows array throws at once.
        int rowCount = rows.length;
        int columnCount = rows[0].length();
        try (PDDocument document = new PDDocument()) {
          // Every chart page repeats the same grid and symbols. With chartPages at 0, only the key
          // page is written, or an empty document if there is no key either.
          for (int p = 0; p < chartPages; p++) {
            PDPage chart = new PDPage(PDRectangle.A4);
            document.addPage(chart);
            try (PDPageContentStream stream = new PDPageContentStream(document, chart)) {
                stream.setStrokingColor(0.5f, 0.5f, 0.5f);
                stream.setLineWidth(0.5f);
                // columnCount + 1 vertical lines close both sides of the grid. For 5 columns and 3
                // rows, the lines run at x 100 to 160 from y 700 down to 664.
                for (int c = 0; c <= columnCount; c++) {
                    stream.moveTo(LEFT + c * CELL, TOP);
                    stream.lineTo(LEFT + c * CELL, TOP - rowCount * CELL);
                    stream.stroke();
                }
                // rowCount + 1 horizontal lines, from TOP down to the grid's bottom edge.
                for (int r = 0; r <= rowCount; r++) {
                    stream.moveTo(LEFT, TOP - r * CELL);
                    stream.lineTo(LEFT + columnCount * CELL, TOP - r * CELL);
                    stream.stroke();
                }
                stream.setNonStrokingColor(0f, 0f, 0f);
                for (int r = 0; r < rowCount; r++) {
                    for (int c = 0; c < columnCount; c++) {
                        char symbol = rows[r].charAt(c);
                        if (symbol == ' ') {
                            continue;
                        }
                        stream.beginText();
                        stream.setFont(PDType1Font.HELVETICA, 8f);
                        // The baseline sits 3 points right of and 3 points above the cell's
                        // bottom-left corner, so the glyph stays inside the cell. Row 2, column 4
                        // gives x = 100 + 48 + 3 = 151 and y = 700 - 36 + 3 = 667.
                        stream.newLineAtOffset(LEFT + c * CELL + 3f, TOP - (r + 1) * CELL + 3f);
                        stream.showText(String.valueOf(symbol));
                        stream.endText();
                    }
                }
            }
          }
            if (key != null) {
                PDPage keyPage = new PDPage(PDRectangle.A4);
                document.addPage(keyPage);
                try (PDPageContentStream stream = new PDPageContentStream(document, keyPage)) {
                    stream.setNonStrokingColor(0f, 0f, 0f);
                    for (int i = 0; i < key.length; i++) {
                        stream.beginText();
                        stream.setFont(PDType1Font.HELVETICA, 8f);
                        // Key lines go down from TOP, two cells (24 points) apart.
                        stream.newLineAtOffset(LEFT, TOP - i * 2 * CELL);
                        stream.showText(key[i]);
                        stream.endText();
                    }
                }
            }
            document.save(file);
        }
        return file;
    }

    /** Adds a line of text at the top of page pageIndex (0-based), as a design's header or footer. */
    public static void addText(File file, int pageIndex, String text) throws IOException {
        try (PDDocument document = PDDocument.load(file)) {
            PDPage page = document.getPage(pageIndex);
            // APPEND mode keeps the page's existing content and adds this stream after it; the
            // false turns off compression of the new stream.
            try (PDPageContentStream stream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, false)) {
                stream.beginText();
                stream.setFont(PDType1Font.HELVETICA, 8f);
                // y = 800 lies above the grid, whose top edge is at 700.
                stream.newLineAtOffset(LEFT, 800f);
                stream.showText(text);
                stream.endText();
            }
            document.save(file);
        }
    }
}
