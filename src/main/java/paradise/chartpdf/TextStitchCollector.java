/*
 * Turns the stripper's text output into lines: each word it writes is queued with a copy of its
 * glyph positions, and each line break or page end turns the queue into one entry in lines. Glyph
 * colours travel in the font size slot, and pages are filtered by this class's own counters rather
 * than the stripper's.
 */
package paradise.chartpdf;

import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the palette (key) pages as text lines for PdfChartParser: each line is a TextSegment[]
 * (one segment per word, or one per line without useWordSeparator), with the glyph positions of
 * every segment, so symbols in the key can be matched to chart materials.
 */
public final class TextStitchCollector extends PDFTextStripper {
    public final PdfParserSettings settings;
    public boolean collectAll;
    public boolean useWordSeparator = true;
    public int startPage = 1;
    public int endPage = Integer.MAX_VALUE;
    public int currentPageNo;
    public int startBookmarkPageNumber = -1;
    public int endBookmarkPageNumber = -1;
    public ArrayList articles;
    public final ArrayList lines = new ArrayList();
    public final ArrayList pendingText = new ArrayList();
    public Writer output;

    public TextStitchCollector(PdfParserSettings settings) throws IOException {
        this.settings = settings;
        this.articles = this.charactersByArticle;
        // Sorting by position orders glyphs by where they sit on the page instead of by content
        // stream order, which keeps the words of each row together.
        setSortByPosition(true);
        // The page range is checked here against this collector's own page counter.
        super.setStartPage(0);
    }

    @Override
    public void processPage(PDPage page) throws IOException {
        if (this.currentPageNo < this.startPage || this.currentPageNo > this.endPage
                || (this.startBookmarkPageNumber != -1 && this.currentPageNo < this.startBookmarkPageNumber)
                || (this.endBookmarkPageNumber != -1 && this.currentPageNo > this.endBookmarkPageNumber)) {
            return;
        }
        // The stripper writes to its own output field, so this collector's writer is copied into
        // that field before each page.
        super.output = this.output;
        super.processPage(page);
        // Flushing at the end of the page keeps a page's last line from joining the first line of
        // the next page.
        flushLine();
    }

    /**
     * Like TextPositionEngine, the glyph's fill colour (RGB) is kept in the font-size-in-points
     * slot, where the parser compares key symbols with chart symbols.
     */
    @Override
    protected void processTextPosition(TextPosition text) {
        int color;
        try {
            color = getGraphicsState().getNonStrokingColor().toRGB();
        } catch (IOException | RuntimeException e) {
            // When the colour cannot be read, 0 takes its place and the glyph is still kept.
            color = 0;
        }
        // Only the first individual width carries over into the new position.
        super.processTextPosition(new TextPosition(text.getRotation(), text.getPageWidth(), text.getPageHeight(),
                text.getTextMatrix(), text.getEndX(), text.getEndY(), text.getHeight(), text.getIndividualWidths()[0],
                text.getWidthOfSpace(), text.getUnicode(), text.getCharacterCodes(), text.getFont(), text.getFontSize(), color));
    }

    @Override
    protected void writeString(String text, List<TextPosition> textPositions) throws IOException {
        TextSegment segment = new TextSegment();
        segment.text = text;
        // The positions are copied, so later changes the stripper makes to its own list don't
        // reach the queued segment.
        segment.fragments = new ArrayList(textPositions);
        this.pendingText.add(segment);
        super.writeString(text, textPositions);
    }

    @Override
    protected void writeLineSeparator() throws IOException {
        flushLine();
        super.writeLineSeparator();
    }

    private void flushLine() {
        if (this.pendingText.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        ArrayList positions = new ArrayList();
        for (Object item : this.pendingText) {
            TextSegment segment = (TextSegment) item;
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(segment.text);
            positions.addAll(segment.fragments);
        }
        // Segments are joined with one space, so 310 and Black give 310 Black; a blank line is
        // dropped unless collectAll is set.
        if (this.collectAll || text.toString().trim().length() > 0) {
            if (this.useWordSeparator) {
                // toArray makes a new array, so clearing pendingText below leaves the stored line
                // intact.
                this.lines.add(this.pendingText.toArray(new TextSegment[0]));
            } else {
                TextSegment line = new TextSegment();
                line.text = text.toString();
                line.fragments = positions;
                this.lines.add(new TextSegment[]{line});
            }
        }
        // The queue is cleared even when the line was dropped.
        this.pendingText.clear();
    }
}
