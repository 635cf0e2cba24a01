/*
 * Converts a PDF cross-stitch chart into a PatternDocument. parse2 loads the file, has
 * processPages turn each chart page's grid into full, half, quarter and diagonal stitches, back
 * stitches and french knots, and then reads palette pages to give floss colours to the materials
 * the chart produced. Materials are found or created on demand by findOrAddMaterial for coloured
 * blocks and by findOrAddSymbolMaterial for text glyphs, and each new one gets a small rendered
 * bitmap of its page area as its icon. matchColors maps palette text onto entries of the colors
 * array. After that the materials are ranked, renumbered and given fonts before PatternFinisher
 * completes the document, while progress goes to the import view model's state flow and the
 * cancelled flag stops the page loops.
 */
package paradise.chartpdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Pair;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.text.TextPosition;
import com.tom_roush.pdfbox.util.Matrix;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.helpers.PdfParsingCallback;
import paradise.color.PixelDrawable;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.color2.PdfGlyph;
import paradise.color2.Strands;
import paradise.font.FontLoader;
import paradise.loading.PatternFinisher;
import paradise.math.MathUtils;
import paradise.pattern.PatternDocument;
import paradise.pdfconvert.PdfImportState;
import paradise.pdfconvert.PdfImportViewModel;
import paradise.pdfconvert.ResultUiState;
import paradise.pdftext.PdfTextHelpers;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;
import paradise.util.StorageHelper;

public final class PdfChartParser {
    /**
     * Receives every material, stitch, back stitch and knot found. Its materials array is never
     * grown in place: each new material replaces it with a copy one element longer, and a
     * material's id is kept equal to its position in that array.
     */
    public final PatternDocument chartData;
    public final PdfParserSettings settings;
    public final PdfParsingCallback callback;
    /**
     * Counters and sets filled while parsing. primaryRatio rises for each material created.
     * savedPrimaryRatio is reset to the number of used materials and falls for each palette match.
     * secondaryRatio counts blends. samples and filtered collect the pages where stitches
     * conflicted or fell outside the grid, settings is the text log, and secondary collects
     * unknown font names. parse2 returns this object.
     */
    public final SampleBuffer stats;
    /**
     * Created by parse2 for the same file and document, and read through getRenderer, which throws
     * until then; its page index is always the one-based page number minus one.
     */
    public PdfPageRenderer renderer;
    /**
     * Symbol code given to the PdfGlyph of each block material made by findOrAddMaterial. It
     * counts up from 34 and, on reaching 255, wraps back to 34 while colorNamePrefix changes, so
     * each prefix covers codes 34 to 254 (221 materials).
     */
    public int nextColorId = 34;
    public String colorNamePrefix = "CrossStitch3";
    /**
     * Order counter handed out to palette entries as they are read. After the palette it decides
     * material ranking when sortByCodes is off, and it is reset to 0 before palette pages start.
     */
    public int nextOrder;
    public final Floss[] colors;
    /**
     * Polled at the top of each chart and palette page and before each text symbol on chart pages.
     * parse2 sets it to false at its start, so a cancel only counts once a parse is running.
     */
    public boolean cancelled;
    public PDDocument document;
    /**
     * Floss put in place of codes "32" and "032" when dmc032isKreinik is set. If this lookup gives
     * null, those matches are left unchanged.
     */
    public final Floss whiteColor = PaletteRegistry.findColor(19, "032");
    /**
     * The five caches are static, so every parser instance shares them. parse2 clears all of them
     * at its start and logs their sizes at its end. Within this class only symbolPositionCache is
     * written, mapping a font-and-glyph key to the symbol code chosen by findOrAddSymbolMaterial.
     */
    public static final LinkedHashMap matchedFontCache = new LinkedHashMap();
    public static final LinkedHashMap sameFontCache = new LinkedHashMap();
    public static final LinkedHashMap symbolIdCache = new LinkedHashMap();
    public static final LinkedHashMap symbolPositionCache = new LinkedHashMap();
    public static final LinkedHashMap fontNamesCache = new LinkedHashMap();

    /**
     * settings is dereferenced right away for its file path, so it must be non-null like the two
     * checked arguments. The PDF document and the renderer stay unset until parse2 runs.
     */
    public PdfChartParser(PdfParserSettings settings, PdfParsingCallback parsingCallback, Floss[] colors) {
        Intrinsics.checkNotNullParameter(parsingCallback, "parsingCallback");
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.settings = settings;
        this.callback = parsingCallback;
        this.colors = colors;
        this.chartData = new PatternDocument(settings.filePath);
        this.stats = new SampleBuffer(this.chartData);
    }

    /**
     * Plain Euclidean distance from the glyph's reported x and y to the block centre. For example,
     * a glyph at (13, 14) and a centre at (10, 10) give 5. parse2 uses it to find the colour block
     * nearest a palette symbol.
     */
    public static float distanceTo(TextPosition textPosition, Quad quad) {
        float lX = textPosition.getX() - quad.center.x;
        float lY = textPosition.getY() - quad.center.y;
        return (float) Math.sqrt((lY * lY) + (lX * lX));
    }

    /**
     * Drops each character from a '(' through the next ')', both included, with no nesting count.
     * "a(b(c)d)e" becomes "ade" because the first ')' ends the skip. An unclosed '(' drops the
     * rest of the string, and a stray ')' is dropped on its own.
     */
    public static String stripBrackets(String str) {
        int i = 0;
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        boolean z = false;
        while (i < length) {
            if (str.charAt(i) == '(') {
                z = true;
            }
            if (str.charAt(i) == ')') {
                z = false;
            } else if (!z) {
                sb.append(str.charAt(i));
            }
            i++;
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /**
     * Finds which flosses are named in a palette text line. colors must already be in the
     * longest-code-first order set up by parse2, so that a long code claims its text before a
     * shorter code contained in it can. Each hit is stored as (index of the code in the line,
     * floss). z asks for every hit, in text order, for a blend; otherwise only the earliest hit is
     * returned.
     */
    public final Floss[] matchColors(Floss[] colors, String line, boolean z) {
        Pair[] pairArr = new Pair[0];
        int length = colors.length;
        int i = 0;
        while (i < length) {
            String lowerCase = colors[i].colorCode.toLowerCase(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // Code "0" is never matched. With addZeroToSingleCode, a one-character code such as
            // "5" is searched as "05".
            if (!lowerCase.equals("0")) {
                if (lowerCase.length() == 1 && this.settings.addZeroToSingleCode) {
                    lowerCase = "0".concat(lowerCase);
                }
                // The two-character test runs after the zero padding, so with both options on, a
                // padded single code is skipped as well. "white" is skipped only when ignoreWhite
                // is set.
                if ((lowerCase.length() != 2 || !this.settings.ignore2SymbolsDMC) && (!lowerCase.equalsIgnoreCase("white") || !this.settings.ignoreWhite)) {
                    // This is a plain substring search, so "310" would also be found inside
                    // "3100". The longest-first order avoids that when "3100" is in colors,
                    // because "3100" is tried and masked first.
                    int indexOf2 = line.indexOf(lowerCase);
                    if (indexOf2 >= 0) {
                        pairArr = (Pair[]) ArraysKt.plus(pairArr, new Pair(Integer.valueOf(indexOf2), colors[i]));
                        // Mask the matched code so shorter codes do not match inside it
                        line = line.replace(lowerCase, "******");
                    }
                    // Once only stars and whitespace remain, no further code can match, so the
                    // scan stops. Example: in "310 3865", "3865" is masked first, giving "310
                    // ******", then "310", leaving "****** ******". Positions of later hits are
                    // measured in the line as masked at that time.
                    if (StringsKt.isBlank(line.replace("*", ""))) {
                        break;
                    }
                }
            }
            i++;
        }
        // The substitution keeps each pair's position, so the order of the result is unchanged.
        if (this.settings.dmc032isKreinik) {
            int length4 = pairArr.length;
            for (int i2 = 0; i2 < length4; i2++) {
                if (Intrinsics.areEqual(((Floss) pairArr[i2].second).colorCode, "32") || Intrinsics.areEqual(((Floss) pairArr[i2].second).colorCode, "032")) {
                    Floss floss = this.whiteColor;
                    if (floss != null) {
                        pairArr[i2] = new Pair(pairArr[i2].first, floss);
                    }
                }
            }
        }
        if (pairArr.length == 0) {
            return new Floss[0];
        }
        // For a blend every match is returned, ordered by its position in the line; otherwise only
        // the first match in the line. An empty result means nothing matched.
        if (z) {
            // Sorting by position keeps the colours in printed order. For "3865 + 310" the result
            // is [3865, 310], even though 310 may have been found first. Callers use the first two
            // entries.
            List iterableSortedWith = ArraysKt.sortedWith(pairArr, (a, b) -> Integer.compare((Integer) a.first, (Integer) b.first));
            ArrayList arrayList = new ArrayList(iterableSortedWith.size());
            for (Pair pair2 : (Iterable<Pair>) iterableSortedWith) {
                arrayList.add((Floss) pair2.second);
            }
            return (Floss[]) arrayList.toArray(new Floss[0]);
        }
        // The earliest hit in the text wins, not the first one found. For "310 3865" this returns
        // 310, although 3865 was matched first because it is longer.
        return new Floss[]{(Floss) ((Pair) ArraysKt.sortedWith(pairArr, (a, b) -> Integer.compare((Integer) a.first, (Integer) b.first)).get(0)).second};
    }

    /**
     * The document is assigned only inside parse2. Any earlier call throws an
     * uninitialized-property error naming "doc".
     */
    public final PDDocument getDocument() {
        PDDocument pDDocument = this.document;
        if (pDDocument != null) {
            return pDDocument;
        }
        Intrinsics.throwUninitializedPropertyAccessException("doc");
        throw null;
    }

    /**
     * i is the one-based page number; the renderer receives i - 1. The first material of any kind
     * whose color equals quad.index (the block's colour) is reused. Otherwise the block area is
     * rendered as the icon and a new material is appended with id and index both equal to the old
     * array length, which keeps id equal to array position.
     */
    public final Material findOrAddMaterial(int i, Quad quad) {
        PatternDocument patternDocument = this.chartData;
        int length = patternDocument.materials.length;
        for (int i2 = 0; i2 < length; i2++) {
            Material material = patternDocument.materials[i2];
            if (material.color == quad.index) {
                return material;
            }
        }
        this.stats.primaryRatio++;
        int length1 = patternDocument.materials.length;
        Bitmap bitmapRenderPage = getRenderer().renderPage(i - 1, quad);
        Material material2 = new Material(length1, length1, quad.index, new PdfGlyph(this.nextColorId++, 0, null, new PixelDrawable(bitmapRenderPage), 1022), 251, this.colorNamePrefix, "Unknown color", PdfTextHelpers.toHexColor(quad.index), new Strands(2, 1));
        material2.symbols.argbColor = quad.index;
        patternDocument.materials = (Material[]) ArraysKt.plus(patternDocument.materials, material2);
        // After code 254 is used, the counter reaches 255, so the next block material starts again
        // at 34 under the second prefix.
        if (this.nextColorId == 255) {
            this.colorNamePrefix = "CrossStitch4";
            this.nextColorId = 34;
        }
        return material2;
    }

    /**
     * Returns the first material whose font, char code and colour key match this glyph. The colour
     * key is ignored when combineOverlapSymbols is set. If nothing matches, it renders the glyph
     * area and appends a new material. i is the one-based page number. list holds the page's
     * coloured blocks, which are searched for the symbol's colour when detectColorsFromRects is
     * set.
     */
    public final Material findOrAddSymbolMaterial(TextPosition textPosition, int i, List<Quad> list) {
        PdfParserSettings pdfParserSettings = this.settings;
        String fontName = PdfTextHelpers.getFontName(textPosition, pdfParserSettings.lookAlternativeFont);
        PatternDocument patternDocument = this.chartData;
        for (Material material : patternDocument.materials) {
            // The glyph's fill colour (kept by the text engine in the font-size-in-points slot)
            // with an opaque alpha byte is the key separating symbol colours. Symbols then match
            // only in the same colour unless combineOverlapSymbols is set.
            int fontSize = (int) textPosition.getFontSizeInPt() & 0xffffff;
            int iRgbToInt = Color.rgb(255, 0, 255) << 24 | fontSize;
            if (PdfTextHelpers.fontMatches(material.fontName, fontName, pdfParserSettings.sameCrossStitchFonts, pdfParserSettings.replaceCrossStitch2) && material.symbols.index == PdfTextHelpers.getCharCode(textPosition, pdfParserSettings.symbolIdCharCode) && (material.symbols.argbColor == iRgbToInt || pdfParserSettings.combineOverlapSymbols)) {
                return material;
            }
        }
        // Size of the square rendered as the icon. The width is raised to at least 5 and then
        // padded by 2. For width 3, height 8 and font size 10, the height stays 8 because 8 > 6
        // but not > 10; paddedWidth is 7, so size is 8.
        float width = textPosition.getWidth();
        float f = 2;
        float paddedWidth = (width < 5.0f ? 5.0f : width) + f;
        float height;
        // A glyph taller than twice its width and taller than its font size has its height
        // replaced by half the font size. This keeps tall glyph boxes from stretching the render
        // square.
        if (textPosition.getHeight() > textPosition.getWidth() * f && textPosition.getHeight() > textPosition.getFontSize()) {
            height = textPosition.getFontSize() / 2.0f;
        } else {
            height = textPosition.getHeight();
        }
        float size = Math.max(paddedWidth, height) * 1.0f;
        PdfPageRenderer renderer = getRenderer();
        float x = textPosition.getX();
        // left and top centre the square on (x + width/2, y - height/2). processPages uses this
        // same point to place the symbol in a cell.
        float left = textPosition.getWidth() / f + x - size / 2.0f;
        float top = textPosition.getY() - height / f - size / f;
        Bitmap bitmapRenderPage = renderer.renderPage(i - 1, new Quad(left, top, size, size));
        this.stats.primaryRatio++;
        int length = patternDocument.materials.length;
        Quad quad;
        // Takes the first block whose bounds strictly contain the glyph centre and that is
        // narrower than five glyph widths. For a glyph 4 wide, blocks under 20 wide qualify, so
        // large frames around the chart are passed over.
        if (pdfParserSettings.detectColorsFromRects) {
            float x2 = textPosition.getX();
            float f3 = textPosition.getWidth() / f + x2;
            float y = textPosition.getY();
            float f4 = y - textPosition.getHeight() / f;
            quad = null;
            Iterator<Quad> it = list.iterator();
            while (it.hasNext()) {
                Quad next = it.next();
                if (f3 > next.minX && f3 < next.maxX && f4 > next.minY && f4 < next.maxY && next.width < textPosition.getWidth() * 5) {
                    quad = next;
                    break;
                }
            }
        } else {
            quad = null;
        }
        int i3;
        if (quad != null) {
            i3 = quad.index;
        } else {
            // No colored block around the symbol: derive a stable color from the glyph
            int hashCode = textPosition.getUnicode().hashCode();
            int squared = textPosition.getUnicode().hashCode() * hashCode;
            // Cubes the hash, keeps the low 24 bits and adds a full alpha byte: Color.rgb(255, 0,
            // 255) is 0xFFFF00FF, and shifting it left by 24 leaves 0xFF000000. The same glyph
            // text therefore always gets the same colour.
            i3 = textPosition.getUnicode().hashCode() * squared & 0xffffff | Color.rgb(255, 0, 255) << 24;
        }
        // The display code is cached under the full font name plus the glyph text plus either a
        // hash of the char codes or the text hash, so a repeated glyph reuses the first code
        // chosen for it.
        boolean useCharCodes = pdfParserSettings.symbolPositionCharCode;
        int offset = pdfParserSettings.webdingsFontCodeShift;
        String string = PdfTextHelpers.getFontName(textPosition, true) + textPosition.getUnicode()
                + (useCharCodes ? textPosition.getCharacterCodes().hashCode() : textPosition.getUnicode().hashCode());
        LinkedHashMap linkedHashMap = symbolPositionCache;
        Number number = (Integer) linkedHashMap.get(string);
        int i4;
        if (number != null) {
            i4 = number.intValue();
        } else if (StringsKt.contains(PdfTextHelpers.getFontName(textPosition, true), "Wingdings", true)) {
            i4 = (textPosition.getUnicode().charAt(0) & 255) + offset;
            linkedHashMap.put(string, i4);
        } else if (StringsKt.contains(PdfTextHelpers.getFontName(textPosition, true), "Webdings", true)) {
            i4 = (textPosition.getUnicode().charAt(0) & 255) + offset;
            linkedHashMap.put(string, i4);
        } else if (StringsKt.contains(PdfTextHelpers.getFontName(textPosition, true), "Arial", true)) {
            i4 = textPosition.getUnicode().charAt(0) & 255;
            linkedHashMap.put(string, i4);
        } else {
            int code;
            if (useCharCodes) {
                code = textPosition.getCharacterCodes()[0];
            } else {
                code = textPosition.getUnicode().charAt(0);
            }
            // Codes above 255 keep only the low byte; for example 0x263A (9786) becomes 0x3A (58).
            // A space, code 32, becomes 134.
            if (code > 255) {
                code &= 255;
            }
            // Control characters and space are moved to printable codes
            i4 = code <= 32 ? code + 102 : code;
            linkedHashMap.put(string, i4);
        }
        // Two codes are kept. charCode is what later lookups compare against symbols.index, and i4
        // is the display code. The value 254 is passed on unchanged.
        int charCode = PdfTextHelpers.getCharCode(textPosition, pdfParserSettings.symbolIdCharCode);
        PixelDrawable pixelDrawable = new PixelDrawable(bitmapRenderPage);
        PdfGlyph pdfGlyph = new PdfGlyph(i4, charCode, textPosition, pixelDrawable, 254);
        String hexColor = PdfTextHelpers.toHexColor(i3);
        Strands strands = new Strands(2, 1);
        Material material2 = new Material(length, length, i3, pdfGlyph, 251, fontName, "Unknown color", hexColor, strands);
        // color holds the block colour or the hash colour for display. argbColor instead holds the
        // colour key taken from the font-size slot with full alpha, which is what findSymbolIndex
        // and the lookup above compare.
        material2.symbols.argbColor = (int) textPosition.getFontSizeInPt() & 0xffffff | Color.rgb(255, 0, 255) << 24;
        patternDocument.materials = (Material[]) ArraysKt.plus(patternDocument.materials, material2);
        return material2;
    }

    /**
     * Returns the first material with the same char code, a matching font and, unless
     * combineOverlapSymbols is set, the same colour key; returns -1 when none match.
     */
    public final int findSymbolIndex(TextPosition textPosition) {
        PatternDocument patternDocument = this.chartData;
        int length = patternDocument.materials.length;
        for (int i = 0; i < length; i++) {
            int iRgbToInt = (int) textPosition.getFontSizeInPt() & 0xffffff | Color.rgb(255, 0, 255) << 24;
            PdfParserSettings pdfParserSettings = this.settings;
            // The returned value is an array position. parse2 uses it directly to index materials
            // and as a TextRun position, which relies on ids matching positions.
            if (PdfTextHelpers.getCharCode(textPosition, pdfParserSettings.symbolIdCharCode) == patternDocument.materials[i].symbols.index && PdfTextHelpers.fontMatches(PdfTextHelpers.getFontName(textPosition, pdfParserSettings.lookAlternativeFont), patternDocument.materials[i].fontName, pdfParserSettings.sameCrossStitchFonts, pdfParserSettings.replaceCrossStitch2) && (patternDocument.materials[i].symbols.argbColor == iRgbToInt || pdfParserSettings.combineOverlapSymbols)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Throws an uninitialized-property error named "renderer" until parse2 has created the
     * renderer.
     */
    public final PdfPageRenderer getRenderer() {
        PdfPageRenderer pageRenderer = this.renderer;
        if (pageRenderer != null) {
            return pageRenderer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("renderer");
        throw null;
    }

    /**
     * Steps run in a fixed order: reset caches and counters, load the PDF, run processPages over
     * the chart pages, sort colors, drop unused materials, match palette pages, rank and finish
     * the materials. The result is stats, or null when a palette loop sees cancelled. A cancel
     * during chart pages only shortens processPages, so parsing still finishes if no palette pages
     * are set.
     */
    public final SampleBuffer parse2() throws IOException {
        // The caches are static, so clearing them here keeps entries from an earlier file or
        // parser from being reused.
        LinkedHashMap linkedHashMap = matchedFontCache;
        linkedHashMap.clear();
        LinkedHashMap linkedHashMap2 = sameFontCache;
        linkedHashMap2.clear();
        LinkedHashMap linkedHashMap3 = symbolIdCache;
        linkedHashMap3.clear();
        LinkedHashMap linkedHashMap4 = symbolPositionCache;
        linkedHashMap4.clear();
        LinkedHashMap linkedHashMap5 = fontNamesCache;
        linkedHashMap5.clear();
        this.cancelled = false;
        PdfParserSettings pdfParserSettings = this.settings;
        boolean z = pdfParserSettings.nextFoundIsBlend;
        boolean z2 = pdfParserSettings.getColorFromNearestBlock;
        String str = pdfParserSettings.filePath;
        // Opened with the password from settings. The load happens before the try block, so a load
        // failure throws before the finally block is entered and nothing needs closing.
        PDDocument pDDocumentLoad = PDDocument.load(new File(str), pdfParserSettings.pass);
        Intrinsics.checkNotNullExpressionValue(pDDocumentLoad, "load(...)");
        this.document = pDDocumentLoad;
        try {
        PDDocument document = getDocument();
        this.renderer = new PdfPageRenderer(str, document);
        PdfParsingCallback parsingCallback = this.callback;
        // Standard compare-and-set loop: it reads the current state, builds a copy carrying the
        // "processing chart pages" message, and retries if another writer changed the state in
        // between, so no concurrent update is lost. The trailing integers are passed on unchanged.
        MutableStateFlow stateFlow = ((PdfImportViewModel) parsingCallback.delegate).stateFlow;
        Object previous;
        PdfImportState state;
        ResultUiState progress;
        do {
            previous = stateFlow.getValue();
            state = (PdfImportState) previous;
            progress = state.resultUiState;
        } while (!stateFlow.compareAndSet(previous,
                PdfImportState.copy(state, null, null, null,
                ResultUiState.copy(progress, 0, null, null, 0.0F, null, MyApp.getContext().getString(R.string.processing_chart_pages), "", true,
                false, 30), false, null, 119)));
        PatternDocument patternDocument = this.chartData;
        // Unlocks the document and stamps the converter as creator before any stitch is added.
        patternDocument.locked = false;
        patternDocument.extraSettings.creator = "Cross Stitch Paradise PDF converter";
        // Resets the id counter and prefix so every parse numbers block materials from 34 under
        // the first prefix, whatever an earlier run left.
        this.nextColorId = 34;
        this.colorNamePrefix = "CrossStitch3";
        // Chart pages must come first, because the palette step prunes and colours the materials
        // the chart created.
        String strProcessPages = processPages(pdfParserSettings.firstChartPage, pdfParserSettings.lastChartPage, pdfParserSettings.pagesInRow, pdfParserSettings.overlap);
        SampleBuffer sampleBuffer = this.stats;
        StringBuilder log = (StringBuilder) sampleBuffer.settings;
        Set unknownFonts = (LinkedHashSet) sampleBuffer.secondary;
        log.append(strProcessPages);
        Floss[] colors = this.colors;
        // Orders colors for matchColors: longer codes first, equal lengths in descending text
        // order, and "white" last. Example: ["310", "3865", "white", "5200"] becomes ["5200",
        // "3865", "310", "white"].
        Arrays.sort(colors, (item1, item2) -> {
            // "white" sorts after every other floss; a longer code sorts first, equal lengths in
            // reverse text order.
            int result = 1;
            if (!StringsKt.equals(item1.colorCode, "white", true)) {
                if (StringsKt.equals(item2.colorCode, "white", true)
                        || item1.colorCode.length() > item2.colorCode.length()) {
                    result = -1;
                } else if (item1.colorCode.length() >= item2.colorCode.length()) {
                    result = item2.colorCode.compareTo(item1.colorCode);
                }
            }
            return result;
        });
        // Normalises the palette range. If first exceeds last, last becomes first (5 and 3 give 5
        // and 5). A first page of 0 or less becomes 0, and last is capped at the page count. The
        // palette is read only when both ends are positive.
        int firstPage = pdfParserSettings.firstPalettePage;
        int lastPage = pdfParserSettings.lastPalettePage;
        if (firstPage > lastPage) {
            lastPage = firstPage;
        }
        if (firstPage <= 0) {
            firstPage = 0;
        }
        int numberOfPages = getDocument().getNumberOfPages();
        if (numberOfPages <= lastPage) {
            lastPage = numberOfPages;
        }
        // Keep only the materials that are used by at least one stitch, back stitch or french knot
        ArrayList usedMaterials = new ArrayList();
        for (Material material : patternDocument.materials) {
            boolean used = false;
            for (PartStitch stitch : patternDocument.stitches) {
                if (stitch.material == material) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                for (LineStitch backStitch : patternDocument.backStitches) {
                    if (backStitch.material == material) {
                        used = true;
                        break;
                    }
                }
            }
            if (!used) {
                for (Ellipse knot : patternDocument.frenchKnots) {
                    if (knot.material == material) {
                        used = true;
                        break;
                    }
                }
            }
            if (used) {
                usedMaterials.add(material);
            }
        }
        // From here on, materials holds only used materials, and each id is reset to its array
        // position.
        Material[] materials = (Material[]) usedMaterials.toArray(new Material[0]);
        patternDocument.materials = materials;
        // Both counters start at the number of used materials. Each palette match then lowers
        // savedPrimaryRatio, while primaryRatio keeps rising with every material created
        // afterwards.
        sampleBuffer.savedPrimaryRatio = sampleBuffer.primaryRatio = materials.length;
        int materialCount = materials.length;
        for (int i = 0; i < materialCount; i++) {
            // index -1 marks a material as not yet reached in the palette. When ranking by index
            // later, such materials sort ahead of every palette-ordered one.
            patternDocument.materials[i].index = -1;
            patternDocument.materials[i].id = i;
        }
        if (firstPage > 0 && lastPage > 0) {
            this.nextOrder = 0;
            // Block palette: each coloured block on the page is paired with its label text, and
            // that text is matched to a floss for the material of the same colour.
            if (pdfParserSettings.useRects) {
                if (firstPage <= lastPage) {
                    int startPage = firstPage;
                    while (true) {
                        if (this.cancelled) {
                            return null;
                        }
                        LineExtractor lineExtractor = new LineExtractor(pdfParserSettings);
                        lineExtractor.extractLines(getDocument(), firstPage);
                        boolean detectBlends = pdfParserSettings.detectBlends;
                        StringBuilder pageLog = new StringBuilder();
                        Iterator iterator = lineExtractor.shapes.iterator();
                        while (iterator.hasNext()) {
                            Quad quad = (Quad) iterator.next();
                            ArrayList arrayList = new ArrayList();
                            // May create a material for a palette block whose colour never
                            // appeared in the chart. Its id is the array length, so the lookup by
                            // id below still lands on it.
                            int materialId = findOrAddMaterial(firstPage, quad).id;
                            String label = quad.label;
                            arrayList.add(new TextRun(materialId, label));
                            Iterator runIterator = arrayList.iterator();
                            while (runIterator.hasNext()) {
                                TextRun textRun = (TextRun) runIterator.next();
                                int i9 = textRun.position;
                                if (pdfParserSettings.ignoreParenthesesData) {
                                    textRun.text = stripBrackets(textRun.text);
                                }
                                Material material = patternDocument.materials[i9];
                                int brandCode = material.brandCode;
                                // New materials are created with brand code 251. Any other value
                                // means this material was handled earlier, so it is only logged.
                                if (brandCode != 251) {
                                    StorageHelper.logInfo("PDF", "Already found in ", textRun.text, material.colorCode, brandCode);
                                    pageLog.append("Found before (");
                                    pageLog.append(textRun.text.trim());
                                    pageLog.append(") as ");
                                    pageLog.append(patternDocument.materials[i9].colorCode);
                                    pageLog.append("\n");
                                    continue;
                                }
                                // Texts of two characters or fewer are skipped and leave the
                                // material's index at -1. Longer texts receive an order number
                                // whether or not a floss matches.
                                if (textRun.text.length() > 2) {
                                    Floss[] flossArrMatchColors = matchColors(colors, textRun.text, detectBlends);
                                    if (flossArrMatchColors.length == 0) {
                                        StorageHelper.logInfo("PDF", "Mat not found", quad.label, patternDocument.materials[i9].id);
                                    }
                                    Material material1 = patternDocument.materials[i9];
                                    material1.index = this.nextOrder++;
                                    if (flossArrMatchColors.length == 1) {
                                        StorageHelper.logInfo("PDF", "Mat", quad.label, material1.id, "set as solid", flossArrMatchColors[0].colorCode);
                                        pageLog.append(textRun.text);
                                        pageLog.append(" -> ");
                                        pageLog.append(flossArrMatchColors[0].colorCode);
                                        pageLog.append("\n");
                                        patternDocument.materials[i9].setFloss(flossArrMatchColors[0]);
                                        sampleBuffer.savedPrimaryRatio--;
                                    } else if (flossArrMatchColors.length > 1) {
                                        StorageHelper.logInfo("PDF", "Mat", material1.id, "set as blend",
                                                flossArrMatchColors[0].colorCode + "+" + flossArrMatchColors[1].colorCode);
                                        pageLog.append(textRun.text.trim());
                                        pageLog.append(" -> ");
                                        pageLog.append(flossArrMatchColors[0].colorCode);
                                        pageLog.append(" + ");
                                        pageLog.append(flossArrMatchColors[1].colorCode);
                                        pageLog.append("\n");
                                        // Only the first two matches are used for a blend; any
                                        // further codes in the text are ignored.
                                        patternDocument.materials[i9].applyBlend(flossArrMatchColors[0], flossArrMatchColors[1]);
                                        sampleBuffer.secondaryRatio++;
                                        sampleBuffer.savedPrimaryRatio--;
                                    }
                                }
                            }
                        }
                        log.append(pageLog.toString());
                        // Progress is counted within the palette range; for palette pages 4 to 6,
                        // page 5 reports 2 of 3.
                        parsingCallback.updatePaletteProgress(firstPage - startPage + 1, lastPage - startPage + 1);
                        if (firstPage == lastPage) {
                            break;
                        }
                        firstPage++;
                    }
                }
            } else if (pdfParserSettings.processPalette) {
                // Text palette: lines of text are split at glyphs that match known symbol
                // materials, and the text after each symbol is matched to floss codes.
                TextStitchCollector textStitchCollector = new TextStitchCollector(pdfParserSettings);
                textStitchCollector.collectAll = true;
                textStitchCollector.useWordSeparator = pdfParserSettings.useWordSeparator;
                if (firstPage <= lastPage) {
                    int startPage = firstPage;
                    while (true) {
                        if (this.cancelled) {
                            return null;
                        }
                        PDDocument pageDocument = getDocument();
                        // The collector is reused for every page, so its page window, counters,
                        // article and line lists and output are reset before each pass.
                        textStitchCollector.startPage = firstPage;
                        textStitchCollector.endPage = firstPage;
                        StringWriter writer = new StringWriter();
                        textStitchCollector.currentPageNo = 0;
                        ArrayList articles = textStitchCollector.articles;
                        if (articles != null) {
                            articles.clear();
                        }
                        ArrayList lines = textStitchCollector.lines;
                        lines.clear();
                        textStitchCollector.pendingText.clear();
                        textStitchCollector.output = writer;
                        PDPageTree pages = pageDocument.getPages();
                        textStitchCollector.startBookmarkPageNumber = -1;
                        textStitchCollector.endBookmarkPageNumber = -1;
                        // Every page is counted, including pages without contents, so
                        // currentPageNo stays aligned with document page numbers; only pages with
                        // contents are processed.
                        for (PDPage page : pages) {
                            textStitchCollector.currentPageNo++;
                            if (page.hasContents()) {
                                textStitchCollector.processPage(page);
                            }
                        }
                        // The plain text written to the writer is not used; only the collected
                        // lines are read below.
                        writer.toString();
                        Quad[] quadArr;
                        // Blocks are extracted only for getColorFromNearestBlock; otherwise the
                        // array stays empty and the nearest-block step is skipped.
                        if (z2) {
                            LineExtractor lineExtractor = new LineExtractor(pdfParserSettings);
                            lineExtractor.extractLines(getDocument(), firstPage);
                            quadArr = (Quad[]) lineExtractor.shapes.toArray(new Quad[0]);
                        } else {
                            quadArr = new Quad[0];
                        }
                        boolean detectBlends = pdfParserSettings.detectBlends;
                        StringBuilder pageLog = new StringBuilder();
                        // Resolves the blend options. When both prevFoundIsBlend and
                        // nextFoundIsBlend are set, only the combined mode is active and the
                        // single-sided flags are cleared; otherwise nextFoundIsBlend follows the
                        // setting and the combined mode is off.
                        boolean prevFoundIsBlend = pdfParserSettings.prevFoundIsBlend;
                        boolean nextFoundIsBlend;
                        boolean prevAndNextBlend;
                        if (prevFoundIsBlend && z) {
                            prevAndNextBlend = true;
                            prevFoundIsBlend = false;
                            nextFoundIsBlend = false;
                        } else {
                            nextFoundIsBlend = z;
                            prevAndNextBlend = false;
                        }
                        // A space glyph appended after every text segment of a line
                        Matrix matrix = new Matrix();
                        int[] codes = new int[1];
                        byte[] bytes = " ".getBytes(Charsets.UTF_8);
                        codes[0] = bytes[0];
                        PDType1Font font = PDType1Font.SYMBOL;
                        // A single separator instance with a space as its text. It is added after
                        // each segment so that positions stay in step with the spaces in lineText,
                        // and so that the space checks in detectOnlySingleSymbols see it.
                        TextPosition separator = new TextPosition(0, 0.0F, 0.0F, matrix, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                                " ", codes, font, 0.0F, 0);
                        Iterator iterator = lines.iterator();
                        // State carried across the lines of one page. prevUnknownFloss is a floss
                        // read from a line with no symbol that is waiting for a material.
                        // lastFoundFloss is the first match of the last coloured run. lastMaterial
                        // is the material most recently given a colour, or still waiting for one.
                        // All three start empty on each page.
                        Floss prevUnknownFloss = null;
                        Floss lastFoundFloss = null;
                        Material lastMaterial = null;
                        while (iterator.hasNext()) {
                            TextSegment[] segments = (TextSegment[]) iterator.next();
                            StringBuilder lineText = new StringBuilder();
                            ArrayList linePositions = new ArrayList();
                            // Each position index is later used as an index into string. This
                            // requires one character per text position, plus the separator's space
                            // after each segment.
                            for (TextSegment segment : segments) {
                                String text = segment.text;
                                String lowerCase = text.toLowerCase(Locale.getDefault());
                                lineText.append(lowerCase);
                                lineText.append(" ");
                                linePositions.addAll(segment.fragments);
                                linePositions.add(separator);
                            }
                            ArrayList runs = new ArrayList();
                            String string = lineText.toString();
                            int size = linePositions.size();
                            int textStart = 0;
                            int currentIndex = -1;
                            for (int i18 = 0; i18 < size; i18++) {
                                int symbolIndex;
                                // With detectOnlySingleSymbols, a position counts as a symbol only
                                // if it is the first on the line or has a space on both sides. The
                                // last position never counts unless it is also the first.
                                if (pdfParserSettings.detectOnlySingleSymbols) {
                                    if (i18 != 0 && (i18 >= linePositions.size() - 1
                                            || (!StringsKt.equals(((TextPosition) linePositions.get(i18 + 1)).getUnicode(), " ", true)
                                            || !StringsKt.equals(((TextPosition) linePositions.get(i18 - 1)).getUnicode(), " ", true)))) {
                                        symbolIndex = -1;
                                    } else {
                                        symbolIndex = findSymbolIndex((TextPosition) linePositions.get(i18));
                                    }
                                } else {
                                    symbolIndex = findSymbolIndex((TextPosition) linePositions.get(i18));
                                }
                                if (symbolIndex != -1) {
                                    // For materials where isSpecialBrand holds, the colour is
                                    // taken from the block whose centre is nearest the glyph; ties
                                    // keep the earlier block.
                                    if (z2 && quadArr.length != 0 && patternDocument.materials[symbolIndex].isSpecialBrand()) {
                                        // Take the color of the nearest colored block
                                        Quad nearest;
                                        if (quadArr.length == 0) {
                                            nearest = null;
                                        } else {
                                            nearest = quadArr[0];
                                            int last = quadArr.length - 1;
                                            if (last != 0) {
                                                float minDistance = distanceTo((TextPosition) linePositions.get(i18), nearest);
                                                if (1 <= last) {
                                                    int q = 1;
                                                    while (true) {
                                                        Quad candidate = quadArr[q];
                                                        float distance = distanceTo((TextPosition) linePositions.get(i18), candidate);
                                                        if (Float.compare(minDistance, distance) > 0) {
                                                            minDistance = distance;
                                                            nearest = candidate;
                                                        }
                                                        if (q == last) {
                                                            break;
                                                        }
                                                        q++;
                                                    }
                                                }
                                            }
                                        }
                                        if (nearest != null) {
                                            int blockColor = nearest.index;
                                            // A nearest block of opaque black (0xFF000000) leaves
                                            // the material's colour unchanged.
                                            if (blockColor != -16777216) {
                                                patternDocument.materials[symbolIndex].color = blockColor;
                                            }
                                        }
                                    }
                                    // Each symbol closes the previous symbol's run; the text
                                    // between the two belongs to the earlier symbol. For "# 310 *
                                    // 3865", the run for # is " 310 " and the text after * is
                                    // handled at the line's end.
                                    if (currentIndex != -1) {
                                        String strSubstring = string.substring(textStart, i18);
                                        runs.add(new TextRun(currentIndex, strSubstring));
                                    }
                                    textStart = i18 + 1;
                                    currentIndex = symbolIndex;
                                }
                                // At the last position, leftover text after the final symbol
                                // becomes its run. If there is no text but a floss is pending,
                                // that symbol's material gets an order number and becomes
                                // lastMaterial, ready to take the pending floss from a later line.
                                if (i18 == linePositions.size() - 1 && currentIndex != -1 && (textStart < i18 || prevUnknownFloss != null)) {
                                    if (textStart < i18) {
                                        String strSubstring2 = string.substring(textStart, i18 + 1);
                                        runs.add(new TextRun(currentIndex, strSubstring2));
                                    } else {
                                        lastMaterial = patternDocument.materials[currentIndex];
                                        lastMaterial.index = this.nextOrder++;
                                        StorageHelper.logInfo("PDF", "Material without colors " + lastMaterial);
                                    }
                                }
                            }
                            // A line with no symbol runs is matched as a whole, and only its first
                            // match is used. It can complete a blend for lastMaterial: combined
                            // mode pairs the pending floss with this one, prev mode does the same,
                            // and next mode pairs lastFoundFloss with this one. If none of these
                            // apply, this floss becomes pending.
                            if (runs.isEmpty()) {
                                String lowerCase2 = string.toLowerCase(Locale.getDefault());
                                Floss[] flossArrMatchColors2 = matchColors(colors, lowerCase2, false);
                                pageLog.append("Not found: ");
                                pageLog.append(string.trim());
                                pageLog.append("\n");
                                if (flossArrMatchColors2.length == 0) {
                                    // A line with no code clears a pending floss only when no
                                    // material is waiting for one.
                                    if (lastMaterial == null) {
                                        prevUnknownFloss = null;
                                    }
                                } else if (prevUnknownFloss == null || !detectBlends || lastMaterial == null || !prevAndNextBlend) {
                                    if (prevUnknownFloss == null || !detectBlends || lastMaterial == null || !prevFoundIsBlend) {
                                        if (lastFoundFloss != null && detectBlends && lastMaterial != null && nextFoundIsBlend) {
                                            lastMaterial.applyBlend(lastFoundFloss, flossArrMatchColors2[0]);
                                            pageLog.append(string.trim());
                                            pageLog.append(" -> ");
                                            pageLog.append(lastFoundFloss.colorCode);
                                            pageLog.append(" + ");
                                            pageLog.append(flossArrMatchColors2[0].colorCode);
                                            pageLog.append("\n");
                                            sampleBuffer.secondaryRatio++;
                                            prevUnknownFloss = null;
                                            lastMaterial = null;
                                        } else {
                                            prevUnknownFloss = flossArrMatchColors2[0];
                                            StorageHelper.logInfo("PDF", "PrevUnknownFloss set", prevUnknownFloss.colorCode);
                                        }
                                    } else {
                                        lastMaterial.applyBlend(prevUnknownFloss, flossArrMatchColors2[0]);
                                        pageLog.append(string.trim());
                                        pageLog.append(" -> ");
                                        pageLog.append(prevUnknownFloss.colorCode);
                                        pageLog.append(" + ");
                                        pageLog.append(flossArrMatchColors2[0].colorCode);
                                        pageLog.append("\n");
                                        sampleBuffer.secondaryRatio++;
                                        prevUnknownFloss = null;
                                        lastMaterial = null;
                                    }
                                } else {
                                    lastMaterial.applyBlend(prevUnknownFloss, flossArrMatchColors2[0]);
                                    StorageHelper.logInfo("PDF", "Mat", lastMaterial.id,
                                            "set as prev and next blend " + prevUnknownFloss.colorCode + "+" + flossArrMatchColors2[0].colorCode);
                                    pageLog.append(string.trim());
                                    pageLog.append(" -> ");
                                    pageLog.append(prevUnknownFloss.colorCode);
                                    pageLog.append(" + ");
                                    pageLog.append(flossArrMatchColors2[0].colorCode);
                                    pageLog.append("\n");
                                    sampleBuffer.secondaryRatio++;
                                    prevUnknownFloss = null;
                                    lastMaterial = null;
                                }
                            }
                            // Runs are matched in line order. Each match updates lastFoundFloss
                            // and lastMaterial, which a following symbol-less line may use to
                            // complete a blend.
                            Iterator runIterator = runs.iterator();
                            while (runIterator.hasNext()) {
                                TextRun textRun = (TextRun) runIterator.next();
                                int i21 = textRun.position;
                                if (pdfParserSettings.ignoreParenthesesData) {
                                    textRun.text = stripBrackets(textRun.text);
                                }
                                // A material coloured earlier clears both pending flosses, so a
                                // symbol-less line that follows cannot blend into the wrong
                                // material.
                                if (patternDocument.materials[i21].brandCode != 251) {
                                    pageLog.append("Found before (");
                                    pageLog.append(textRun.text.trim());
                                    pageLog.append(") as ");
                                    pageLog.append(patternDocument.materials[i21].colorCode);
                                    pageLog.append("\n");
                                    prevUnknownFloss = null;
                                    lastFoundFloss = null;
                                } else if (textRun.text.length() > 2) {
                                    Floss[] flossArrMatchColors3 = matchColors(colors, textRun.text, detectBlends);
                                    if (flossArrMatchColors3.length == 0) {
                                        // A run with no match clears lastFoundFloss but keeps any
                                        // pending prevUnknownFloss.
                                        lastFoundFloss = null;
                                    } else {
                                        lastFoundFloss = flossArrMatchColors3[0];
                                        prevUnknownFloss = null;
                                    }
                                    Material material1 = patternDocument.materials[i21];
                                    material1.index = this.nextOrder++;
                                    if (flossArrMatchColors3.length == 1) {
                                        pageLog.append(textRun.text);
                                        pageLog.append(" -> ");
                                        pageLog.append(flossArrMatchColors3[0].colorCode);
                                        pageLog.append("\n");
                                        patternDocument.materials[i21].setFloss(flossArrMatchColors3[0]);
                                        lastMaterial = patternDocument.materials[i21];
                                        sampleBuffer.savedPrimaryRatio--;
                                    } else if (flossArrMatchColors3.length > 1) {
                                        pageLog.append(textRun.text.trim());
                                        pageLog.append(" -> ");
                                        pageLog.append(flossArrMatchColors3[0].colorCode);
                                        pageLog.append(" + ");
                                        pageLog.append(flossArrMatchColors3[1].colorCode);
                                        pageLog.append("\n");
                                        patternDocument.materials[i21].applyBlend(flossArrMatchColors3[0], flossArrMatchColors3[1]);
                                        lastMaterial = patternDocument.materials[i21];
                                        sampleBuffer.secondaryRatio++;
                                        sampleBuffer.savedPrimaryRatio--;
                                    }
                                }
                            }
                        }
                        log.append(pageLog.toString());
                        // Same one-based progress within the palette range as in the block branch.
                        parsingCallback.updatePaletteProgress(firstPage - startPage + 1, lastPage - startPage + 1);
                        if (firstPage == lastPage) {
                            break;
                        }
                        firstPage++;
                    }
                }
            }
        }
        // All page rendering is done at this point, so the renderer is released before fonts are
        // loaded.
        getRenderer().close();
        Material[] materialArr = patternDocument.materials;
        Material[] materialArrCopyOf = Arrays.copyOf(materialArr, materialArr.length);
        // Ranks a copy of the array: by code length and then case-insensitively ("310" before
        // "3865"), or by palette order. Arrays.sort on objects is stable, so ties keep array
        // order. Only the index fields change; the array itself keeps its order.
        if (pdfParserSettings.sortByCodes) {
            Arrays.sort(materialArrCopyOf, (first, second) -> first.colorCode.length() != second.colorCode.length()
                    ? Integer.compare(first.colorCode.length(), second.colorCode.length())
                    : first.colorCode.compareToIgnoreCase(second.colorCode));
        } else {
            Arrays.sort(materialArrCopyOf, (first, second) -> Integer.compare(first.index, second.index));
        }
        int sortedCount = materialArrCopyOf.length;
        for (int i26 = 0; i26 < sortedCount; i26++) {
            materialArrCopyOf[i26].index = i26;
        }
        int length4 = patternDocument.materials.length;
        // Ids are reset to array positions. Font names are then normalised, or replaced by the
        // default font, before FontLoader loads each one. Materials whose load sets
        // defaultTypeface have their font name reported as unknown.
        for (int i27 = 0; i27 < length4; i27++) {
            Material material2 = patternDocument.materials[i27];
            material2.id = i27;
            material2.fontName = PdfTextHelpers.normalizeFontName(material2.fontName, pdfParserSettings.replaceCrossStitch2);
            if (pdfParserSettings.replaceWithDefaultFont) {
                patternDocument.materials[i27].fontName = pdfParserSettings.defaultFont;
            }
            FontLoader.loadFont(patternDocument.materials[i27]);
            Material material3 = patternDocument.materials[i27];
            if (material3.defaultTypeface) {
                unknownFonts.add(material3.fontName);
            }
            PdfGlyph symbols = patternDocument.materials[i27].symbols;
            // An argbColor with all bits set (-1) is stored as -16777216 (0xFF000000) instead.
            if (symbols.argbColor == -1) {
                symbols.argbColor = -16777216;
            }
        }
        // The document is finished only after all materials have fonts and colours; the
        // unknown-font list goes at the end of the log.
        PatternFinisher.finishLoad(patternDocument);
        log.append("Unknown fonts:\n").append(String.join("\n", unknownFonts));
        StorageHelper.logInfo("PDF", "symbolIdCache", linkedHashMap3.size());
        StorageHelper.logInfo("PDF", "symbolPositionCache", linkedHashMap4.size());
        StorageHelper.logInfo("PDF", "matchedFontCache", linkedHashMap.size());
        StorageHelper.logInfo("PDF", "sameFontCache", linkedHashMap2.size());
        StorageHelper.logInfo("PDF", "fontNamesCache", linkedHashMap5.size());
        return sampleBuffer;
        } finally {
            if (this.renderer != null) {
                getRenderer().close();
            }
            // The PDF is closed only after the native renderer; on a cancel or an error both are
            // closed here.
            getDocument().close();
        }
    }

    /**
     * Builds stitches from pages min(start, end) through max(start, end), where the lower end is
     * floored at 0 and the upper end capped at the page count. For example, 7 and 3 give pages 3
     * to 7. Pages are laid out left to right in rows. The method returns a per-page log, and it
     * returns early on cancel before any stitch is committed.
     */
    public final String processPages(int startPage, int endPage, int pagesInRow, int overlap) throws IOException {
        int firstPage = startPage > endPage ? endPage : startPage;
        if (firstPage <= 0) {
            firstPage = 0;
        }
        int numberOfPages = getDocument().getNumberOfPages();
        if (startPage < endPage) {
            startPage = endPage;
        }
        if (numberOfPages > startPage) {
            numberOfPages = startPage;
        }
        PdfParserSettings pdfParserSettings = this.settings;
        LineExtractor lineExtractor = new LineExtractor(pdfParserSettings);
        StringBuilder sb = new StringBuilder();
        ArrayList arrayList = new ArrayList();
        long jCurrentTimeMillis = System.currentTimeMillis();
        PatternDocument patternDocument = this.chartData;
        int chartWidth;
        int rowOffset;
        int colOffset;
        int chartHeight;
        if (firstPage <= numberOfPages) {
            int pageNumber = firstPage;
            rowOffset = 0;
            colOffset = 0;
            int overlapped = 0;
            int rowColumns = 0;
            int rowHeight = 0;
            chartWidth = 0;
            chartHeight = 0;
            // After this, numberOfPages holds the last page to process, not the document length.
            while (true) {
                if (this.cancelled) {
                    return sb.toString();
                }
                StorageHelper.logInfo("PDF", "Processing page " + pageNumber);
                Object[] objArr = new Object[3];
                objArr[0] = "Detected chart Lines ";
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // Besides returning the glyphs, extractLines sets the extractor's columns, rows,
                // bounds, shapes, path segments and filled regions for this page. Everything below
                // reads those fields.
                ArrayList listExtractLines = lineExtractor.extractLines(getDocument(), pageNumber);
                objArr[1] = lineExtractor.columns + ":" + lineExtractor.rows;
                objArr[2] = System.currentTimeMillis() - jCurrentTimeMillis2;
                StorageHelper.logInfo("PDF", objArr);
                // Pages after the first row/column repeat `overlap` cells of their neighbours
                int topOverlap = rowOffset == 0 ? 0 : overlap;
                int leftOverlap = colOffset == 0 ? 0 : overlap;
                // The cell table is rebuilt for every page, sized columns + 1 by rows + 1.
                // Conflicts are therefore seen only within one page, while overlap cells shared
                // with neighbours are dropped by the offsets.
                int gridColumns = lineExtractor.columns + 1;
                PartStitch[][] partStitchArr = new PartStitch[gridColumns][];
                for (int c = 0; c < gridColumns; c++) {
                    partStitchArr[c] = new PartStitch[lineExtractor.rows + 1];
                }
                boolean useRects = pdfParserSettings.useRects;
                StitchType full = StitchType.Full;
                StitchType halfBottom = StitchType.HalfBottom;
                SampleBuffer stats = this.stats;
                ArrayList shapes = lineExtractor.shapes;
                int pageStitches;
                if (useRects) {
                    Iterator iterator = shapes.iterator();
                    pageStitches = 0;
                    while (iterator.hasNext()) {
                        Quad quad = (Quad) iterator.next();
                        PointF center = quad.center;
                        float centerX = center.x;
                        PointF minBound = lineExtractor.minBound;
                        float minX = minBound.x;
                        // A block centre counts when it lies inside the grid bounds, with one unit
                        // of slack past the maximum edge.
                        if (centerX >= minX) {
                            PointF maxBound = lineExtractor.maxBound;
                            float f2 = 1;
                            if (centerX < maxBound.x + f2) {
                                float centerY = center.y;
                                if (centerY >= minBound.y && centerY < maxBound.y + f2) {
                                    // Cell index = fraction across the bounds × count, minus the
                                    // overlap. With minX 50, width 400, 40 columns and centre 255:
                                    // 0.5125 × 40 = 20.5, which gives 20; minus 2 overlap gives
                                    // 18. With colOffset 38 the stitch lands at x 56.
                                    float fX = (centerX - minX) / lineExtractor.getBoundsWidth();
                                    int columns = lineExtractor.columns;
                                    int col = (int) (fX * columns) - leftOverlap;
                                    float y1 = center.y;
                                    float y2 = lineExtractor.minBound.y;
                                    float fY = (y1 - y2) / (lineExtractor.maxBound.y - y2);
                                    int rows = lineExtractor.rows;
                                    int row = (int) (fY * rows) - topOverlap;
                                    // Negative cells are overlap repeats and are dropped silently.
                                    // Cells past the far edge, possible through the one-unit
                                    // slack, add the page to the filtered set.
                                    if (col >= 0 && row >= 0) {
                                        if (col < columns - leftOverlap && row < rows - topOverlap) {
                                            PartStitch[] column = partStitchArr[col];
                                            Stitch existing = column[row];
                                            // A second block in an occupied cell turns the stitch
                                            // into HalfBottom when detectHalfStitches is set and
                                            // the material is the same. Otherwise the page is
                                            // added to samples and the block is dropped.
                                            if (existing != null) {
                                                if (pdfParserSettings.detectHalfStitches && existing.material.id == findOrAddMaterial(pageNumber, quad).id) {
                                                    Stitch stitch = partStitchArr[col][row];
                                                    stitch.type = halfBottom;
                                                } else {
                                                    ((LinkedHashSet) stats.samples).add(pageNumber);
                                                }
                                            } else {
                                                Material materialFindOrAddMaterial = findOrAddMaterial(pageNumber, quad);
                                                column[row] = new PartStitch(full, colOffset + col, rowOffset + row, materialFindOrAddMaterial);
                                                arrayList.add(partStitchArr[col][row]);
                                                pageStitches++;
                                            }
                                        } else {
                                            ((LinkedHashSet) stats.filtered).add(pageNumber);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Iterator iterator = listExtractLines.iterator();
                    pageStitches = 0;
                    while (iterator.hasNext()) {
                        TextPosition textPosition = (TextPosition) iterator.next();
                        if (this.cancelled) {
                            return sb.toString();
                        }
                        float x1 = textPosition.getX();
                        if (textPosition.getWidth() / 2.0F + x1 >= lineExtractor.minBound.x) {
                            float x2 = textPosition.getX();
                            float symbolCenterX = textPosition.getWidth() / 2.0F + x2;
                            float f3 = 1;
                            // Glyphs are placed by their centre, (x + width/2, y - height/2),
                            // which must lie within the bounds plus one unit. When checkSymbolSize
                            // is set, glyphs taller than maxCharSize are skipped.
                            if (symbolCenterX < lineExtractor.maxBound.x + f3
                                    && textPosition.getY() - textPosition.getHeight() / 2.0F >= lineExtractor.minBound.y
                                    && textPosition.getY() - textPosition.getHeight() / 2.0F < lineExtractor.maxBound.y + f3
                                    && (!pdfParserSettings.checkSymbolSize || !(textPosition.getHeight() > pdfParserSettings.maxCharSize))) {
                                // A glyph is a quarter stitch if both its width and twice its
                                // height are below cellWidth × maxDiagonalSymbolSize. Its corner
                                // comes from the fraction inside the cell: ≤ 0.45 and ≥ 0.55
                                // choose the sides, and the 0.45 to 0.55 band stays FULL. Example:
                                // cell 10, ratio 0.5, glyph 3 by 2 (3 < 5, 4 < 5), fractions 0.3
                                // and 0.7 give BL.
                                double sizeRatio = pdfParserSettings.maxDiagonalSymbolSize;
                                float cellWidth = lineExtractor.getBoundsWidth() / lineExtractor.columns;
                                float x4 = textPosition.getX();
                                float fX = (textPosition.getWidth() / 2.0F + x4 - lineExtractor.minBound.x) / lineExtractor.getBoundsWidth();
                                float gridX = lineExtractor.columns * fX;
                                float symbolY = textPosition.getY() - textPosition.getHeight() / 2.0F;
                                float minY = lineExtractor.minBound.y;
                                float fY = (symbolY - minY) / (lineExtractor.maxBound.y - minY);
                                float gridY = lineExtractor.rows * fY;
                                int cellX = (int) gridX;
                                float fracX = gridX - cellX;
                                int cellY = (int) gridY;
                                float fracY = gridY - cellY;
                                float width = textPosition.getWidth();
                                double quarterLimit = cellWidth * sizeRatio;
                                CellPosition cellPosition = CellPosition.FULL;
                                CellPosition bottomRight = CellPosition.BR;
                                CellPosition topLeft = CellPosition.TL;
                                CellHit cellHit;
                                // Small symbols are quarter stitches placed by the cell corner they sit in
                                if (width < quarterLimit && textPosition.getHeight() * 2 < quarterLimit) {
                                    double dx = fracX;
                                    if (dx <= 0.45 && fracY <= 0.45) {
                                        cellPosition = topLeft;
                                    } else if (dx >= 0.55 && fracY <= 0.45) {
                                        cellPosition = CellPosition.TR;
                                    } else if (dx <= 0.45 && fracY >= 0.55) {
                                        cellPosition = CellPosition.BL;
                                    } else if (dx >= 0.55 && fracY >= 0.55) {
                                        cellPosition = bottomRight;
                                    }
                                    cellHit = new CellHit(cellX, cellY, cellPosition);
                                } else {
                                    cellHit = new CellHit(cellX, cellY, cellPosition);
                                }
                                // Same column as cellX, minus the left overlap; the row below is
                                // built the same way.
                                float x5 = textPosition.getX();
                                int col = (int) ((textPosition.getWidth() / 2.0F * 1.0F + x5 - lineExtractor.minBound.x) / lineExtractor.getBoundsWidth() * lineExtractor.columns)
                                        - leftOverlap;
                                float f12 = textPosition.getY() - textPosition.getHeight() / 2.0F;
                                float y1 = lineExtractor.minBound.y;
                                float f13 = (f12 - y1) / (lineExtractor.maxBound.y - y1);
                                int rows = lineExtractor.rows;
                                int row = (int) (f13 * rows) - topOverlap;
                                if (col >= 0 && row >= 0) {
                                    if (col < lineExtractor.columns - leftOverlap && row < rows - topOverlap) {
                                        boolean detectPartStitches = pdfParserSettings.detectDiagonalStitches;
                                        StitchType halfTop = StitchType.HalfTop;
                                        CellPosition position = cellHit.position;
                                        if (detectPartStitches) {
                                            Stitch existing = partStitchArr[col][row];
                                            // A second glyph of the same material turns the first
                                            // stitch into a half: HalfTop for TL or BR positions,
                                            // HalfBottom otherwise. Clearing the cell makes a
                                            // third glyph there start a new stitch.
                                            if (pdfParserSettings.detectHalfStitches && existing != null && existing.material.id == findOrAddSymbolMaterial(textPosition, pageNumber, shapes).id) {
                                                if (position != topLeft && position != bottomRight) {
                                                    Stitch stitch = partStitchArr[col][row];
                                                    stitch.type = halfBottom;
                                                } else {
                                                    Stitch stitch = partStitchArr[col][row];
                                                    stitch.type = halfTop;
                                                }
                                                partStitchArr[col][row] = null;
                                            } else {
                                                // A new stitch is always added, but it fills the
                                                // cell only when the cell is empty. The first stitch
                                                // therefore stays the one later glyphs in that cell
                                                // are compared with.
                                                int stitchX = colOffset + col;
                                                int stitchY = rowOffset + row;
                                                Material material = findOrAddSymbolMaterial(textPosition, pageNumber, shapes);
                                                Stitch stitch = new PartStitch(full, stitchX, stitchY, material);
                                                arrayList.add(stitch);
                                                if (existing == null) {
                                                    partStitchArr[col][row] = (PartStitch) stitch;
                                                }
                                                pageStitches++;
                                                // Non-zero ordinals give the new stitch a diagonal
                                                // type and turn any existing stitch in the cell into
                                                // the opposite diagonal: DiagonalTL pairs with
                                                // DiagonalBR, and DiagonalTR with DiagonalBL.
                                                int ordinal = position.ordinal();
                                                StitchType diagonalTR = StitchType.DiagonalTR;
                                                StitchType diagonalBL = StitchType.DiagonalBL;
                                                StitchType diagonalTL = StitchType.DiagonalTL;
                                                StitchType diagonalBR = StitchType.DiagonalBR;
                                                if (ordinal != 0) {
                                                    if (ordinal != 1) {
                                                        if (ordinal != 2) {
                                                            if (ordinal != 3) {
                                                                if (ordinal != 4) {
                                                                    throw new NoWhenBranchMatchedException();
                                                                }
                                                                stitch.type = diagonalBR;
                                                                if (existing != null) {
                                                                    existing.type = diagonalTL;
                                                                }
                                                            } else {
                                                                stitch.type = diagonalBL;
                                                                if (existing != null) {
                                                                    existing.type = diagonalTR;
                                                                }
                                                            }
                                                        } else {
                                                            stitch.type = diagonalTR;
                                                            if (existing != null) {
                                                                existing.type = diagonalBL;
                                                            }
                                                        }
                                                    } else {
                                                        stitch.type = diagonalTL;
                                                        if (existing != null) {
                                                            existing.type = diagonalBR;
                                                        }
                                                    }
                                                } else if (existing != null) {
                                                    StorageHelper.logInfo("PDF", "Diagonal",
                                                            "stitchInSameCell == " + existing.type + " pos=" + position);
                                                    // For ordinal 0, an existing stitch of type ordinal
                                                    // 20, 21, 22 or 23 is switched to DiagonalBR,
                                                    // DiagonalTR, DiagonalBL or DiagonalTL respectively;
                                                    // other types are left as they are.
                                                    switch (existing.type.ordinal()) {
                                                        case 20: {
                                                            Stitch sameCell = partStitchArr[col][row];
                                                            sameCell.type = diagonalBR;
                                                            break;
                                                        }
                                                        case 21: {
                                                            Stitch sameCell = partStitchArr[col][row];
                                                            sameCell.type = diagonalTR;
                                                            break;
                                                        }
                                                        case 22: {
                                                            Stitch sameCell = partStitchArr[col][row];
                                                            sameCell.type = diagonalBL;
                                                            break;
                                                        }
                                                        case 23: {
                                                            Stitch sameCell = partStitchArr[col][row];
                                                            sameCell.type = diagonalTL;
                                                            break;
                                                        }
                                                        default:
                                                            break;
                                                    }
                                                }
                                            }
                                        } else {
                                            PartStitch[] column = partStitchArr[col];
                                            Stitch existing = column[row];
                                            if (existing != null) {
                                                if (pdfParserSettings.detectHalfStitches && existing.material.id == findOrAddSymbolMaterial(textPosition, pageNumber, shapes).id) {
                                                    if (position != topLeft && position != bottomRight) {
                                                        Stitch stitch = partStitchArr[col][row];
                                                        stitch.type = halfBottom;
                                                    } else {
                                                        Stitch stitch = partStitchArr[col][row];
                                                        stitch.type = halfTop;
                                                    }
                                                } else {
                                                    // With blendOverlappedSymbols, the cell's stitch
                                                    // moves to a material coded "<first>_<second>". An
                                                    // existing material with that code is reused;
                                                    // otherwise one is built from the first material's
                                                    // colour, glyph copy, font and strands, taking the
                                                    // second material's colour key, text colour and
                                                    // symbol code as its backup code.
                                                    if (pdfParserSettings.blendOverlappedSymbols) {
                                                        // Two symbols in one cell: use a material blending both
                                                        Stitch stitch = partStitchArr[col][row];
                                                        Material material = findOrAddSymbolMaterial(textPosition, pageNumber, shapes);
                                                        Material first = stitch.material;
                                                        String blendCode = first.colorCode + "_" + material.colorCode;
                                                        int length = patternDocument.materials.length;
                                                        int i22 = 0;
                                                        Material blended;
                                                        while (true) {
                                                            if (i22 >= length) {
                                                                stats.primaryRatio++;
                                                                int length1 = patternDocument.materials.length;
                                                                int color = first.color;
                                                                PdfGlyph glyph = PdfGlyph.copy(first.symbols);
                                                                String fontName = first.fontName;
                                                                Strands strands = first.strands;
                                                                blended = new Material(length1, length1, color, glyph,
                                                                        251, fontName, "Blended material", blendCode, strands);
                                                                PdfGlyph blendedSymbols = blended.symbols;
                                                                PdfGlyph secondSymbols = material.symbols;
                                                                blendedSymbols.argbColor = secondSymbols.argbColor;
                                                                blendedSymbols.symbolCode = first.symbols.symbolCode;
                                                                blendedSymbols.backupCode = secondSymbols.symbolCode;
                                                                blendedSymbols.textColor = secondSymbols.textColor;
                                                                patternDocument.materials = (Material[]) ArraysKt.plus(patternDocument.materials, blended);
                                                                break;
                                                            }
                                                            if (Intrinsics.areEqual(patternDocument.materials[i22].colorCode, blendCode)) {
                                                                blended = patternDocument.materials[i22];
                                                                break;
                                                            }
                                                            i22++;
                                                        }
                                                        stitch.material = blended;
                                                        overlapped++;
                                                        // Moves to the next glyph without counting a new
                                                        // stitch, since the cell's existing stitch was only
                                                        // reassigned.
                                                        continue;
                                                    }
                                                    ((LinkedHashSet) stats.samples).add(pageNumber);
                                                }
                                            } else {
                                                Material material = findOrAddSymbolMaterial(textPosition, pageNumber, shapes);
                                                column[row] = new PartStitch(full, colOffset + col, rowOffset + row, material);
                                                arrayList.add(partStitchArr[col][row]);
                                                pageStitches++;
                                            }
                                        }
                                    } else {
                                        // Only reachable through the one-unit slack at the far
                                        // edges. The page is added to filtered and the glyph is
                                        // dropped.
                                        StorageHelper.logInfo("PDF", "symbol overflow ",
                                                colOffset + col + ":" + (rowOffset + row) + " " + textPosition);
                                        ((LinkedHashSet) stats.filtered).add(pageNumber);
                                    }
                                }
                            }
                        }
                    }
                }
                // The page summary reads, for example, "Page 3 80x100 - 7412" (page, columns x
                // rows, new stitches).
                StorageHelper.logInfo("PDF", "Page:", lineExtractor.columns, "x", lineExtractor.rows, "stitches:", pageStitches, "overlapped:", overlapped);
                sb.append("Page ");
                sb.append(pageNumber);
                sb.append(" ");
                sb.append(lineExtractor.columns);
                sb.append("x");
                sb.append(lineExtractor.rows).append(" - ").append(pageStitches).append("\n");
                // The first page of a row sets that row's column count. The row's height is the
                // tallest page in it, without the top overlap.
                if (rowColumns == 0) {
                    rowColumns = lineExtractor.columns;
                }
                int visibleRows = lineExtractor.rows - topOverlap;
                if (rowHeight < visibleRows) {
                    rowHeight = visibleRows;
                }
                if (pdfParserSettings.detectBackStitches) {
                    ArrayList pathSegments = lineExtractor.pathSegments;
                    if (!pathSegments.isEmpty()) {
                        // Segments are grouped by stroke colour and width. A group is dropped as
                        // grid lines when it is mostly made of gray horizontal or vertical lines,
                        // unless it contains a line for which isNearlySquare holds and
                        // filterSmallDiagonalGridLines is off.
                        if (pdfParserSettings.filterGridLines) {
                            LinkedHashMap groups = new LinkedHashMap();
                            for (Object segment : pathSegments) {
                                PdfLine pdfLine = (PdfLine) segment;
                                Pair key = new Pair(pdfLine.strokingColor, pdfLine.lineWidth);
                                Object group = groups.get(key);
                                if (group == null) {
                                    group = new ArrayList();
                                    groups.put(key, group);
                                }
                                ((List) group).add(segment);
                            }
                            LinkedHashMap kept = new LinkedHashMap();
                            for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                                List value = (List) entry.getValue();
                                boolean filterSmall = pdfParserSettings.filterSmallDiagonalGridLines;
                                Iterator it = value.iterator();
                                int grayLines = 0;
                                boolean hasDiagonal = false;
                                while (it.hasNext()) {
                                    PdfLine pdfLine = (PdfLine) it.next();
                                    if (pdfLine.isNearlySquare() && !filterSmall) {
                                        hasDiagonal = true;
                                        break;
                                    }
                                    if (pdfLine.minX == pdfLine.maxX || pdfLine.minY == pdfLine.maxY || pdfLine.isNearlySquare() && filterSmall) {
                                        int color = pdfLine.strokingColor;
                                        int red = color >> 16 & 0xff;
                                        int green = color >> 8 & 0xff;
                                        // Gray means equal red, green and blue, excluding 255:
                                        // 0xFF808080 counts, white does not.
                                        if (red == green && green == (color & 0xff) && red != 255) {
                                            grayLines++;
                                        }
                                    }
                                }
                                // Groups made of gray straight lines are taken as grid lines and dropped
                                if (hasDiagonal || !(filterSmall ? grayLines == value.size() : grayLines > value.size() * 0.8)) {
                                    kept.put(entry.getKey(), entry.getValue());
                                }
                            }
                            pathSegments = new ArrayList();
                            for (Map.Entry entry : (Set<Map.Entry>) kept.entrySet()) {
                                pathSegments.addAll((Collection) entry.getValue());
                            }
                        }
                        int segmentCount = pathSegments.size();
                        ArrayList unique = new ArrayList(segmentCount);
                        // A white segment is skipped when both of its endpoints are within 0.1 of
                        // a kept, wider segment drawn in the same direction. Only segments kept
                        // earlier are compared.
                        for (PdfLine pdfLine : (ArrayList<PdfLine>) pathSegments) {
                            // Skip a white line drawn over an existing, wider line
                            boolean covered = false;
                            for (Object o : unique) {
                                PdfLine other = (PdfLine) o;
                                if (Math.hypot(other.from.x - pdfLine.from.x, other.from.y - pdfLine.from.y) < 0.1 && Math.hypot(other.to.x - pdfLine.to.x, other.to.y - pdfLine.to.y) < 0.1
                                        && (pdfLine.strokingColor & 0xffffff) == 16777215 && pdfLine.lineWidth < other.lineWidth) {
                                    covered = true;
                                    break;
                                }
                            }
                            if (!covered) {
                                unique.add(pdfLine);
                            }
                        }
                        ArrayList newBackStitches = new ArrayList();
                        for (PdfLine pdfLine : (ArrayList<PdfLine>) unique) {
                            PointF from = pdfLine.from;
                            PointF to = pdfLine.to;
                            PointF pointFToGridPoint = lineExtractor.toGridPoint(from);
                            PointF pointFToGridPoint2 = lineExtractor.toGridPoint(to);
                            float fMax = pointFToGridPoint.x;
                            float x2 = pointFToGridPoint2.x;
                            float fMin;
                            if (fMax > x2) {
                                fMin = x2;
                            } else {
                                fMin = fMax;
                            }
                            if (fMax < x2) {
                                fMax = x2;
                            }
                            float fMax2 = pointFToGridPoint.y;
                            float y1 = pointFToGridPoint2.y;
                            float fMin2;
                            if (fMax2 > y1) {
                                fMin2 = y1;
                            } else {
                                fMin2 = fMax2;
                            }
                            if (fMax2 < y1) {
                                fMax2 = y1;
                            }
                            int roundedMinX = MathUtils.roundToInt(fMin);
                            int leftLimit = leftOverlap - 1;
                            // A segment is kept when, on each axis, at least one rounded end falls
                            // inside the page's visible cells: from one before the overlap up to
                            // the column or row count.
                            if (roundedMinX >= leftLimit || MathUtils.roundToInt(fMax) > leftLimit) {
                                int roundedMinY = MathUtils.roundToInt(fMin2);
                                int topLimit = topOverlap - 1;
                                if ((roundedMinY >= topLimit || MathUtils.roundToInt(fMax2) > topLimit)
                                        && (MathUtils.roundToInt(fMin) <= lineExtractor.columns || MathUtils.roundToInt(fMax) <= lineExtractor.columns)
                                        && (MathUtils.roundToInt(fMin2) <= lineExtractor.rows || MathUtils.roundToInt(fMax2) <= lineExtractor.rows)) {
                                    // Back stitch materials are shared by stroke colour, the
                                    // "Backstitch" name and an equal stroke width; lines of the
                                    // same colour but different widths get separate materials.
                                    int i21 = pdfLine.strokingColor;
                                    float f5 = pdfLine.lineWidth;
                                    int length = patternDocument.materials.length;
                                    int i22 = 0;
                                    Material material;
                                    while (true) {
                                        if (i22 < length) {
                                            Material material2 = patternDocument.materials[i22];
                                            if (material2.color == i21 && Intrinsics.areEqual(material2.colorName, "Backstitch")) {
                                                material = patternDocument.materials[i22];
                                                if (material.strokeWidth == f5) {
                                                    break;
                                                }
                                            }
                                            i22++;
                                            continue;
                                        }
                                        float fAbs = Math.abs(pdfLine.maxX - pdfLine.minX);
                                        if (fAbs < 1.0f) {
                                            fAbs = 1.0f;
                                        }
                                        float fAbs2 = Math.abs(pdfLine.maxY - pdfLine.minY);
                                        if (fAbs2 < 1.0f) {
                                            fAbs2 = 1.0f;
                                        }
                                        float fMax3 = Math.max(fAbs, fAbs2);
                                        if (fMax3 < 1.0f) {
                                            fMax3 = 1.0f;
                                        }
                                        if (fMax3 > 50.0f) {
                                            fMax3 = 50.0f;
                                        }
                                        PdfPageRenderer renderer = getRenderer();
                                        int i23 = pdfLine.style - 1;
                                        PointF pointF2 = pdfLine.from;
                                        float centerX = (pointF2.x + to.x) / 2.0F;
                                        float half = fMax3 / 2.0F;
                                        float top = (pointF2.y + to.y) / 2.0F - half;
                                        Bitmap bitmapRenderPage = renderer.renderPage(i23, new Quad(centerX - half, top, fMax3, fMax3));
                                        stats.primaryRatio++;
                                        int length1 = patternDocument.materials.length;
                                        PixelDrawable pixelDrawable = new PixelDrawable(bitmapRenderPage);
                                        // Glyph code, font name, flag value and strand counts are
                                        // passed to the new material unchanged.
                                        PdfGlyph pdfGlyph = new PdfGlyph(239, 0, null, pixelDrawable, 1022);
                                        String hexColor = PdfTextHelpers.toHexColor(i21);
                                        Strands strands = new Strands(2, 1);
                                        material = new Material(length1, length1, i21, pdfGlyph, 251, "PCStitch Symbols 2",
                                                "Backstitch", hexColor, strands);
                                        material.symbols.argbColor = i21;
                                        material.strokeWidth = f5;
                                        patternDocument.materials = (Material[]) ArraysKt.plus(patternDocument.materials, material);
                                        break;
                                    }
                                    // Ends are stored in half-cell units: (grid point + colOffset
                                    // - leftOverlap) × 2, rounded. Grid x 5 with colOffset 38 and
                                    // overlap 2 gives 82.
                                    float offsetX = colOffset - leftOverlap;
                                    int startX = MathUtils.roundToInt((pointFToGridPoint.x + offsetX) * 2.0F);
                                    float offsetY = rowOffset - topOverlap;
                                    int startY = MathUtils.roundToInt((pointFToGridPoint.y + offsetY) * 2.0F);
                                    int endX = MathUtils.roundToInt((offsetX + pointFToGridPoint2.x) * 2.0F);
                                    int endY = MathUtils.roundToInt((offsetY + pointFToGridPoint2.y) * 2.0F);
                                    StitchType backStitch = StitchType.BackStitch;
                                    LineStitch lineStitch = new LineStitch(backStitch, startX, startY, endX, endY, material);
                                    boolean exists = false;
                                    Iterator it = newBackStitches.iterator();
                                    while (it.hasNext()) {
                                        LineStitch other = (LineStitch) it.next();
                                        // Duplicates are exact matches of endpoints and the same
                                        // material instance, checked against this page's new lines
                                        // and existing back stitches. A reversed line is not treated as
                                        // a duplicate.
                                        if (other.startX == lineStitch.startX && other.startY == lineStitch.startY && other.endX == lineStitch.endX && other.endY == lineStitch.endY
                                                && other.material == lineStitch.material) {
                                            exists = true;
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        for (LineStitch other : patternDocument.backStitches) {
                                            if (other.startX == lineStitch.startX && other.startY == lineStitch.startY && other.endX == lineStitch.endX && other.endY == lineStitch.endY
                                                    && other.material == lineStitch.material) {
                                                exists = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!exists) {
                                        newBackStitches.add(lineStitch);
                                    }
                                }
                            }
                        }
                        // New lines go into the document at once, unlike cross stitches, and each
                        // one is registered with the counter and its material.
                        if (!newBackStitches.isEmpty()) {
                            LineStitch[] lineStitchArr2 = (LineStitch[]) newBackStitches.toArray(new LineStitch[0]);
                            patternDocument.backStitches = (LineStitch[]) ArraysKt.plus(patternDocument.backStitches, lineStitchArr2);
                            for (Stitch stitch : lineStitchArr2) {
                                patternDocument.counter.add(stitch);
                                stitch.material.countStitch(stitch);
                            }
                            StorageHelper.logInfo("PDF", "Added back stitches:", newBackStitches.size());
                        }
                    }
                }
                if (pdfParserSettings.detectBackStitches) {
                    ArrayList filledRegions = lineExtractor.filledRegions;
                    if (!filledRegions.isEmpty()) {
                        Iterator iterator = filledRegions.iterator();
                        while (iterator.hasNext()) {
                            PdfCircle pdfCircle = (PdfCircle) iterator.next();
                            float circleX = pdfCircle.x;
                            float circleY = pdfCircle.y;
                            PointF pointFToGridPoint5 = lineExtractor.toGridPoint(new PointF(circleX, circleY));
                            // A knot is kept when its rounded grid point is past the overlap cells
                            // and within the column and row counts.
                            if (MathUtils.roundToInt(pointFToGridPoint5.x) > leftOverlap - 1 && MathUtils.roundToInt(pointFToGridPoint5.y) > topOverlap - 1
                                    && MathUtils.roundToInt(pointFToGridPoint5.x) <= lineExtractor.columns && MathUtils.roundToInt(pointFToGridPoint5.y) <= lineExtractor.rows) {
                                int i25 = pdfCircle.color;
                                int length = patternDocument.materials.length;
                                int i26 = 0;
                                Material material;
                                while (true) {
                                    if (i26 >= length) {
                                        PdfPageRenderer renderer2 = getRenderer();
                                        float f8 = pdfCircle.x;
                                        float f9 = pdfCircle.radius;
                                        float f10 = 3 * f9;
                                        float f11 = pdfCircle.y - f10;
                                        float f12 = 6 * f9;
                                        // The icon square is six radii wide, centred on the knot,
                                        // and rendered from the current page.
                                        Bitmap bitmapRenderPage2 = renderer2.renderPage(pageNumber - 1, new Quad(f8 - f10, f11, f12, f12));
                                        stats.primaryRatio++;
                                        int length2 = patternDocument.materials.length;
                                        PixelDrawable pixelDrawable2 = new PixelDrawable(bitmapRenderPage2);
                                        PdfGlyph pdfGlyph2 = new PdfGlyph(127, 0, null, pixelDrawable2, 1022);
                                        String hexColor2 = PdfTextHelpers.toHexColor(i25);
                                        Strands strands2 = new Strands(2, 2);
                                        material = new Material(length2, length2, i25, pdfGlyph2, 251, "PCStitch Symbols 3",
                                                "Frenck knot", hexColor2, strands2);
                                        material.symbols.argbColor = i25;
                                        patternDocument.materials = (Material[]) ArraysKt.plus(patternDocument.materials, material);
                                        break;
                                    }
                                    Material material4 = patternDocument.materials[i26];
                                    // Knot materials are shared by colour together with the exact
                                    // "Frenck knot" name.
                                    if (material4.color == i25 && Intrinsics.areEqual(material4.colorName, "Frenck knot")) {
                                        material = patternDocument.materials[i26];
                                        break;
                                    }
                                    i26++;
                                }
                                // Knot position in half-cell units, computed like the back stitch
                                // ends.
                                int iRoundToInt = MathUtils.roundToInt((colOffset - leftOverlap + pointFToGridPoint5.x) * 2.0F);
                                int iRoundToInt2 = MathUtils.roundToInt((rowOffset - topOverlap + pointFToGridPoint5.y) * 2.0F);
                                StitchType stitchType = StitchType.FrenchKnot;
                                Ellipse ellipse = new Ellipse(iRoundToInt, iRoundToInt2, 0, material, stitchType);
                                if (ellipse.type == stitchType) {
                                    // The type was just set to FrenchKnot, so only the
                                    // frenchKnots branch runs.
                                    patternDocument.frenchKnots = (Ellipse[]) ArraysKt.plus(patternDocument.frenchKnots, ellipse);
                                }
                                if (ellipse.type == StitchType.Bead) {
                                    patternDocument.beads = (Ellipse[]) ArraysKt.plus(patternDocument.beads, ellipse);
                                }
                                patternDocument.counter.add(ellipse);
                                ellipse.material.countStitch(ellipse);
                            }
                        }
                        StorageHelper.logInfo("PDF", "Added french knots:", filledRegions.size());
                    }
                }
                // The next page starts where this one ends, minus its left overlap. For 40
                // columns, overlap 2 and offset 38, the next offset is 76.
                int columns = lineExtractor.columns;
                colOffset = columns - leftOverlap + colOffset;
                if (chartWidth < colOffset) {
                    chartWidth = colOffset;
                }
                // Decide whether the next page continues the current row of pages or starts a new one
                nextRow: {
                    // The row continues unless this is the last page or a row break applies. With
                    // pagesInRow 3 starting at page 1, pages 1 and 2 continue and page 3 ends the
                    // row. With pagesInRow 0, the row continues while the page's column count
                    // equals that of the row's first page.
                    if ((pagesInRow != 0 || rowColumns == columns) && pageNumber != numberOfPages) {
                        int pageInRow = pageNumber - firstPage;
                        boolean rowEnd;
                        if (pagesInRow != 0) {
                            pageInRow++;
                            rowEnd = pageInRow % pagesInRow == 0;
                        } else {
                            rowEnd = false;
                        }
                        if (!rowEnd) {
                            rowColumns = columns;
                            break nextRow;
                        }
                    }
                    // On the last page colOffset is kept, so the final total log shows the last
                    // row's width. The row's height is added in every case, so chartHeight
                    // includes the final row.
                    if (pageNumber != numberOfPages) {
                        colOffset = 0;
                    }
                    rowOffset += rowHeight;
                    StorageHelper.logInfo("PDF", "Next line");
                    chartHeight += rowHeight;
                    rowColumns = 0;
                    rowHeight = 0;
                }
                // Preview size is the widest row so far by the finished rows plus the current row.
                // Only full stitches are drawn, one pixel per cell in the material's colour.
                int previewHeight = chartHeight + rowHeight;
                PixelDrawable preview;
                if (chartWidth != 0 && previewHeight != 0) {
                    preview = new PixelDrawable(chartWidth, previewHeight);
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        Stitch stitch = (PartStitch) iterator.next();
                        if (stitch != null) {
                            if (stitch.type == full) {
                                preview.setPixel(stitch.x, stitch.y, stitch.material.color);
                            }
                        }
                    }
                } else {
                    preview = null;
                }
                StorageHelper.logInfo("PDF",
                        "Page processed in " + (System.currentTimeMillis() - jCurrentTimeMillis2));
                // Chart pages fill 0 to 90 percent of the progress bar. The third of six pages
                // reports 45.
                int donePages = pageNumber - firstPage + 1;
                int totalPages = numberOfPages - firstPage + 1;
                Material[] materials = patternDocument.materials;
                PdfParsingCallback parsingCallback = this.callback;
                MutableStateFlow stateFlow = ((PdfImportViewModel) parsingCallback.delegate).stateFlow;
                Object previous;
                PdfImportState state;
                ResultUiState progress;
                String sizeText;
                List materialList;
                do {
                    previous = stateFlow.getValue();
                    state = (PdfImportState) previous;
                    progress = state.resultUiState;
                    sizeText = chartWidth + " x " + previewHeight + " @ " + materials.length;
                    materialList = ArraysKt.toList(materials);
                } while (!stateFlow.compareAndSet(previous,
                        PdfImportState.copy(state, null, null, null,
                        ResultUiState.copy(progress, (int) ((float) donePages / totalPages * 90.0F), null, preview != null ? preview.toBitmap() : null, 0.3F, materialList, null,
                        sizeText, false, false, 418), false, null, 119)));
                if (pageNumber == numberOfPages) {
                    break;
                }
                pageNumber++;
            }
        } else {
            chartHeight = 0;
            colOffset = 0;
            chartWidth = 0;
            rowOffset = 0;
        }
        // Cross stitches are committed only after the last page, so an early return on cancel
        // leaves none in the document.
        ArrayList stitchList = new ArrayList(arrayList);
        PartStitch[] partStitchArr3 = (PartStitch[]) stitchList.toArray(new PartStitch[0]);
        patternDocument.stitches = (PartStitch[]) ArraysKt.plus(patternDocument.stitches, partStitchArr3);
        for (Stitch stitch2 : partStitchArr3) {
            patternDocument.counter.add(stitch2);
            stitch2.material.countStitch(stitch2);
        }
        // The chart size is the widest row and the summed row heights, both already reduced by the
        // overlaps.
        patternDocument.width = chartWidth;
        patternDocument.height = chartHeight;
        StorageHelper.logInfo("PDF", "Total: " + colOffset + "x" + rowOffset);
        StorageHelper.logInfo("PDF", "Size: " + chartWidth + "x" + chartHeight);
        StorageHelper.logInfo("PDF", "Materials: " + patternDocument.materials.length);
        StorageHelper.logInfo("PDF", "Time: " + (System.currentTimeMillis() - jCurrentTimeMillis));
        String strToString = sb.toString();
        Intrinsics.checkNotNullExpressionValue(strToString, "toString(...)");
        return strToString;
    }
}
