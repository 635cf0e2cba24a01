/*
 * Checks LineExtractor against generated PDFs. From a ChartPdfFiles chart, it must recover the
 * grid's size, return only the drawn symbols and map a symbol's centre back into its cell. From
 * filled rectangles, it must keep cell-sized colour blocks as Quad shapes holding their ARGB
 * colours and drop a thin bar. PDFBox resources are set up before each test with the Robolectric
 * application.
 */
package paradise.chartpdf;

import static org.junit.Assert.assertEquals;



import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineExtractorTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void init() {
        // PdfBox-Android needs its resource loader set up with a Context before it loads documents
        // or fonts.
        PDFBoxResourceLoader.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void chartPageGivesGridSizeAndSymbolsInCells() throws Exception {
        // 15 cells, of which 4 are spaces, so 11 symbols are drawn: 4, then 2, then 5.
        String[] rows = {"XXOO ", "X O  ", "OOXX+"};
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), rows);
        try (PDDocument document = PDDocument.load(file)) {
            LineExtractor extractor = new LineExtractor(new PdfParserSettings());
            List<TextPosition> symbols = new ArrayList<>(extractor.extractLines(document, 1));
            assertEquals(5, extractor.columns);
            assertEquals(3, extractor.rows);
            assertEquals(11, symbols.size());
            // The symbol drawn in row 2, column 4 falls into that grid cell.
            TextPosition plus = null;
            // The last match wins, and the chart holds only one plus.
            for (TextPosition position : symbols) {
                if (position.getUnicode().equals("+")) {
                    plus = position;
                }
            }
            // The centre is half a glyph width to the right and half a glyph height above the text
            // position. It must land in column 4, row 2, where the plus was drawn.
            android.graphics.PointF cell = extractor.toGridPoint(new android.graphics.PointF(plus.getX() + plus.getWidth() / 2, plus.getY() - plus.getHeight() / 2));
            assertEquals(4, (int) cell.x);
            assertEquals(2, (int) cell.y);
        }
    }

    @Test
    public void colourBlocksBecomeShapesWithTheirColours() throws Exception {
        File file = new File(temp.getRoot(), "blocks.pdf");
        try (PDDocument document = new PDDocument()) {
            com.tom_roush.pdfbox.pdmodel.PDPage page = new com.tom_roush.pdfbox.pdmodel.PDPage();
            document.addPage(page);
            try (com.tom_roush.pdfbox.pdmodel.PDPageContentStream stream = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(document, page)) {
                stream.setNonStrokingColor(1f, 0f, 0f);
                // Two 12-point squares, matching the cell size of ChartPdfFiles, placed side by
                // side: red, then blue.
                stream.addRect(100f, 600f, 12f, 12f);
                stream.fill();
                stream.setNonStrokingColor(0f, 0f, 1f);
                stream.addRect(112f, 600f, 12f, 12f);
                stream.fill();
                // A long thin bar is not a cell block.
                stream.addRect(100f, 550f, 60f, 2f);
                stream.fill();
            }
            document.save(file);
        }
        try (PDDocument document = PDDocument.load(file)) {
            LineExtractor extractor = new LineExtractor(new PdfParserSettings());
            extractor.extractLines(document, 1);
            assertEquals(2, extractor.shapes.size());
            // A Quad's index holds the fill colour as ARGB with full alpha, and the shapes come in
            // drawing order.
            assertEquals(0xFFFF0000, ((Quad) extractor.shapes.get(0)).index);
            assertEquals(0xFF0000FF, ((Quad) extractor.shapes.get(1)).index);
        }
    }
}
