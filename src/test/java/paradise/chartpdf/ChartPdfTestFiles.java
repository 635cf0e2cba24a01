package paradise.chartpdf;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.IOException;

/** Writes a small chart PDF for the tests: a grid of symbols drawn as text in grey-lined cells. */
final class ChartPdfTestFiles {
    static final float CELL = 12f;
    static final float LEFT = 100f;
    static final float TOP = 700f;

    private ChartPdfTestFiles() {
    }

    /** rows[i].charAt(j) is the symbol in row i, column j; a space leaves the cell empty. */
    static File write(File file, String[] rows) throws IOException {
        int rowCount = rows.length;
        int columnCount = rows[0].length();
        try (PDDocument document = new PDDocument()) {
            PDPage chart = new PDPage(PDRectangle.A4);
            document.addPage(chart);
            try (PDPageContentStream stream = new PDPageContentStream(document, chart)) {
                stream.setStrokingColor(0.5f, 0.5f, 0.5f);
                stream.setLineWidth(0.5f);
                for (int c = 0; c <= columnCount; c++) {
                    stream.moveTo(LEFT + c * CELL, TOP);
                    stream.lineTo(LEFT + c * CELL, TOP - rowCount * CELL);
                    stream.stroke();
                }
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
                        stream.newLineAtOffset(LEFT + c * CELL + 3f, TOP - (r + 1) * CELL + 3f);
                        stream.showText(String.valueOf(symbol));
                        stream.endText();
                    }
                }
            }
            document.save(file);
        }
        return file;
    }
}
