/*
 * Holds the options for reading a chart and its palette out of a PDF as one value object with
 * field-by-field equality, a hash, a text form and a masked copy. The no-argument constructor
 * fills every option with a default through the fifty-one-parameter constructor. copy$default
 * builds a new instance that takes each argument or keeps the old value according to mask bits.
 * equals, hashCode and toString walk the constructor fields in declaration order, and
 * blendOverlappedSymbols, set only after construction, is left out of all three.
 */
package paradise.chartpdf;

import paradise.billing.ArraysUtils;
import paradise.hashing.IntHashes;
import paradise.helpers.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import paradise.ads4.LayoutInflater2;

/**
 * Most fields are public and mutable, and every field but blendOverlappedSymbols feeds hashCode,
 * so changing one while the instance is a HashMap key or HashSet member leaves it in the wrong
 * bucket. Final fields such as filePath, pass or useRects change only by building a new instance,
 * for example through copy$default.
 */
public final class PdfParserSettings {
    public final String filePath;
    /**
     * Page numbers are stored as given; nothing in this class checks that a first page is not
     * after its last page or that any value is positive.
     */
    public int firstChartPage;
    public int lastChartPage;
    public int firstPalettePage;
    public int lastPalettePage;
    public int pagesInRow;
    public int overlap;
    public boolean detectBlends;
    public boolean symbolPositionCharCode;
    public boolean symbolIdCharCode;
    public boolean detectHalfStitches;
    public boolean prevFoundIsBlend;
    public final boolean nextFoundIsBlend;
    public boolean ignoreSymbolColors;
    public boolean ignore2SymbolsDMC;
    public final boolean addZeroToSingleCode;
    public final boolean useWordSeparator;
    public boolean ignoreWhite;
    public boolean ignoreParenthesesData;
    public boolean dmc032isKreinik;
    public boolean processPalette;
    public final boolean lookAlternativeFont;
    public final boolean useRects;
    public boolean sortByCodes;
    public final String pass;
    public String preset;
    public boolean detectFatLines;
    public final boolean ignoreWhiteRects;
    public String paletteName;
    public final boolean detectDiagonalStitches;
    public boolean detectOnlySingleSymbols;
    public boolean detectBackStitches;
    public final boolean filterGridLines;
    public final boolean filterSmallDiagonalGridLines;
    public boolean sameCrossStitchFonts;
    public final double maxDiagonalSymbolSize;
    public String defaultFont;
    public int sameCoordinateTolerance;
    public boolean replaceWithDefaultFont;
    public boolean replaceCrossStitch2;
    public boolean combineOverlapSymbols;
    public boolean removeGridColorLines;
    public final boolean skipBlankChars;
    public final int webdingsFontCodeShift;
    public final boolean getColorFromNearestBlock;
    public final int maxCharSize;
    public final boolean codeBeforeSymbol;
    public final boolean detectColorsFromRects;
    public boolean checkSymbolSize;
    public final boolean addLinesFromRect;
    public final boolean removeSameBackstitch;
    /** Two symbols in one chart cell become one blended material (off unless set; not part of equality). */
    public boolean blendOverlappedSymbols;

    /**
     * Literals bind to the long constructor by position: chart and palette pages 1 to 1,
     * pagesInRow 0, overlap 3, paletteName "DMC", maxDiagonalSymbolSize 0.65, defaultFont
     * "CrossStitch3", sameCoordinateTolerance 1, webdingsFontCodeShift 1 and maxCharSize 12.
     * Swapping two booleans in this list still compiles but sets a different option, so check each
     * literal against the parameter list when editing. blendOverlappedSymbols is not passed and
     * stays false.
     */
    public PdfParserSettings() {
        this("", 1, 1, 1, 1, 0, 3, false, true, true, false, false, false, true, false, true, true, false, true, false, true, true, false, false, "", "", false, true, "DMC", false, false, false, true, false, false, 0.65d, "CrossStitch3", 1, false, true, false, true, true, 1, true, 12, true, true, true, true, true);
    }

    // A set bit in mask or mask2 keeps the value of settings instead of the matching argument.
    public static PdfParserSettings copy$default(PdfParserSettings settings, String filePath, int firstChartPage, int lastChartPage, int firstPalettePage, int lastPalettePage, int pagesInRow, int overlap, boolean detectBlends, boolean symbolPositionCharCode, boolean symbolIdCharCode, boolean detectHalfStitches, boolean prevFoundIsBlend, boolean nextFoundIsBlend, boolean ignoreSymbolColors, boolean ignore2SymbolsDMC, boolean useWordSeparator, boolean ignoreWhite, boolean ignoreParenthesesData, boolean dmc032isKreinik, boolean lookAlternativeFont, boolean useRects, boolean sortByCodes, String pass, boolean detectFatLines, String paletteName, boolean detectDiagonalStitches, boolean detectOnlySingleSymbols, boolean detectBackStitches, boolean filterGridLines, boolean filterSmallDiagonalGridLines, boolean sameCrossStitchFonts, boolean removeGridColorLines, int mask, int mask2) {
        // Bits read from mask run 0x1 to 0x400 for filePath through detectHalfStitches, then
        // 0x1000 upward; 0x800, 0x10000, 0x200000, 0x400000, 0x8000000 and 0x20000000 are not
        // read, so setting them changes nothing. Example: mask 0x3 with mask2 0 keeps filePath and
        // firstChartPage from settings and takes every other argument.
        filePath = (mask & 0x1) != 0 ? settings.filePath : filePath;
        firstChartPage = (mask & 0x2) != 0 ? settings.firstChartPage : firstChartPage;
        lastChartPage = (mask & 0x4) != 0 ? settings.lastChartPage : lastChartPage;
        firstPalettePage = (mask & 0x8) != 0 ? settings.firstPalettePage : firstPalettePage;
        lastPalettePage = (mask & 0x10) != 0 ? settings.lastPalettePage : lastPalettePage;
        pagesInRow = (mask & 0x20) != 0 ? settings.pagesInRow : pagesInRow;
        overlap = (mask & 0x40) != 0 ? settings.overlap : overlap;
        detectBlends = (mask & 0x80) != 0 ? settings.detectBlends : detectBlends;
        symbolPositionCharCode = (mask & 0x100) != 0 ? settings.symbolPositionCharCode : symbolPositionCharCode;
        symbolIdCharCode = (mask & 0x200) != 0 ? settings.symbolIdCharCode : symbolIdCharCode;
        detectHalfStitches = (mask & 0x400) != 0 ? settings.detectHalfStitches : detectHalfStitches;
        prevFoundIsBlend = (mask & 0x1000) != 0 ? settings.prevFoundIsBlend : prevFoundIsBlend;
        nextFoundIsBlend = (mask & 0x2000) != 0 ? settings.nextFoundIsBlend : nextFoundIsBlend;
        ignoreSymbolColors = (mask & 0x4000) != 0 ? settings.ignoreSymbolColors : ignoreSymbolColors;
        ignore2SymbolsDMC = (mask & 0x8000) != 0 ? settings.ignore2SymbolsDMC : ignore2SymbolsDMC;
        useWordSeparator = (mask & 0x20000) != 0 ? settings.useWordSeparator : useWordSeparator;
        ignoreWhite = (mask & 0x40000) != 0 ? settings.ignoreWhite : ignoreWhite;
        ignoreParenthesesData = (mask & 0x80000) != 0 ? settings.ignoreParenthesesData : ignoreParenthesesData;
        dmc032isKreinik = (mask & 0x100000) != 0 ? settings.dmc032isKreinik : dmc032isKreinik;
        lookAlternativeFont = (mask & 0x800000) != 0 ? settings.lookAlternativeFont : lookAlternativeFont;
        useRects = (mask & 0x1000000) != 0 ? settings.useRects : useRects;
        sortByCodes = (mask & 0x2000000) != 0 ? settings.sortByCodes : sortByCodes;
        pass = (mask & 0x4000000) != 0 ? settings.pass : pass;
        detectFatLines = (mask & 0x10000000) != 0 ? settings.detectFatLines : detectFatLines;
        paletteName = (mask & 0x40000000) != 0 ? settings.paletteName : paletteName;
        // As an int literal 0x80000000 is the sign bit, so any negative mask keeps
        // detectDiagonalStitches; mask -1 keeps every field that mask controls.
        detectDiagonalStitches = (mask & 0x80000000) != 0 ? settings.detectDiagonalStitches : detectDiagonalStitches;
        // mask2 continues at 0x1 for detectOnlySingleSymbols up to 0x10 for sameCrossStitchFonts,
        // then jumps to 0x800 for removeGridColorLines; no other mask2 bit is read.
        detectOnlySingleSymbols = (mask2 & 0x1) != 0 ? settings.detectOnlySingleSymbols : detectOnlySingleSymbols;
        detectBackStitches = (mask2 & 0x2) != 0 ? settings.detectBackStitches : detectBackStitches;
        filterGridLines = (mask2 & 0x4) != 0 ? settings.filterGridLines : filterGridLines;
        filterSmallDiagonalGridLines = (mask2 & 0x8) != 0 ? settings.filterSmallDiagonalGridLines : filterSmallDiagonalGridLines;
        sameCrossStitchFonts = (mask2 & 0x10) != 0 ? settings.sameCrossStitchFonts : sameCrossStitchFonts;
        removeGridColorLines = (mask2 & 0x800) != 0 ? settings.removeGridColorLines : removeGridColorLines;
        // Fields with no argument (addZeroToSingleCode, processPalette, preset, ignoreWhiteRects,
        // blendOverlappedSymbols and the fields after sameCrossStitchFonts except
        // removeGridColorLines) are copied from settings unchanged, whatever the masks say.
        PdfParserSettings copy = new PdfParserSettings(filePath, firstChartPage, lastChartPage, firstPalettePage, lastPalettePage, pagesInRow, overlap, detectBlends, symbolPositionCharCode, symbolIdCharCode, detectHalfStitches, prevFoundIsBlend, nextFoundIsBlend, ignoreSymbolColors, ignore2SymbolsDMC, settings.addZeroToSingleCode, useWordSeparator, ignoreWhite, ignoreParenthesesData, dmc032isKreinik, settings.processPalette, lookAlternativeFont, useRects, sortByCodes, pass, settings.preset, detectFatLines, settings.ignoreWhiteRects, paletteName, detectDiagonalStitches, detectOnlySingleSymbols, detectBackStitches, filterGridLines, filterSmallDiagonalGridLines, sameCrossStitchFonts, settings.maxDiagonalSymbolSize, settings.defaultFont, settings.sameCoordinateTolerance, settings.replaceWithDefaultFont, settings.replaceCrossStitch2, settings.combineOverlapSymbols, removeGridColorLines, settings.skipBlankChars, settings.webdingsFontCodeShift, settings.getColorFromNearestBlock, settings.maxCharSize, settings.codeBeforeSymbol, settings.detectColorsFromRects, settings.checkSymbolSize, settings.addLinesFromRect, settings.removeSameBackstitch);
        // blendOverlappedSymbols has no constructor parameter, so it is set on the finished copy;
        // without this line the copy would hold false whatever settings holds.
        copy.blendOverlappedSymbols = settings.blendOverlappedSymbols;
        return copy;
    }

    /**
     * String fields go through Intrinsics.areEqual, which treats two nulls as equal, so null
     * strings do not throw here. Any field added to this comparison must also be folded into
     * hashCode so equal instances keep equal hashes.
     */
    @Override
    public final boolean equals(Object obj) {
        // Same reference skips the long comparison chain.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof PdfParserSettings)) {
            return false;
        }
        PdfParserSettings pdfParserSettings = (PdfParserSettings) obj;
        // The chain stops at the first differing field; the double goes through Double.compare, so
        // NaN matches NaN and 0.0 does not match -0.0.
        return Intrinsics.areEqual(this.filePath, pdfParserSettings.filePath) && this.firstChartPage == pdfParserSettings.firstChartPage && this.lastChartPage == pdfParserSettings.lastChartPage && this.firstPalettePage == pdfParserSettings.firstPalettePage && this.lastPalettePage == pdfParserSettings.lastPalettePage && this.pagesInRow == pdfParserSettings.pagesInRow && this.overlap == pdfParserSettings.overlap && this.detectBlends == pdfParserSettings.detectBlends && this.symbolPositionCharCode == pdfParserSettings.symbolPositionCharCode && this.symbolIdCharCode == pdfParserSettings.symbolIdCharCode && this.detectHalfStitches == pdfParserSettings.detectHalfStitches && this.prevFoundIsBlend == pdfParserSettings.prevFoundIsBlend && this.nextFoundIsBlend == pdfParserSettings.nextFoundIsBlend && this.ignoreSymbolColors == pdfParserSettings.ignoreSymbolColors && this.ignore2SymbolsDMC == pdfParserSettings.ignore2SymbolsDMC && this.addZeroToSingleCode == pdfParserSettings.addZeroToSingleCode && this.useWordSeparator == pdfParserSettings.useWordSeparator && this.ignoreWhite == pdfParserSettings.ignoreWhite && this.ignoreParenthesesData == pdfParserSettings.ignoreParenthesesData && this.dmc032isKreinik == pdfParserSettings.dmc032isKreinik && this.processPalette == pdfParserSettings.processPalette && this.lookAlternativeFont == pdfParserSettings.lookAlternativeFont && this.useRects == pdfParserSettings.useRects && this.sortByCodes == pdfParserSettings.sortByCodes && Intrinsics.areEqual(this.pass, pdfParserSettings.pass) && Intrinsics.areEqual(this.preset, pdfParserSettings.preset) && this.detectFatLines == pdfParserSettings.detectFatLines && this.ignoreWhiteRects == pdfParserSettings.ignoreWhiteRects && Intrinsics.areEqual(this.paletteName, pdfParserSettings.paletteName) && this.detectDiagonalStitches == pdfParserSettings.detectDiagonalStitches && this.detectOnlySingleSymbols == pdfParserSettings.detectOnlySingleSymbols && this.detectBackStitches == pdfParserSettings.detectBackStitches && this.filterGridLines == pdfParserSettings.filterGridLines && this.filterSmallDiagonalGridLines == pdfParserSettings.filterSmallDiagonalGridLines && this.sameCrossStitchFonts == pdfParserSettings.sameCrossStitchFonts && Double.compare(this.maxDiagonalSymbolSize, pdfParserSettings.maxDiagonalSymbolSize) == 0 && Intrinsics.areEqual(this.defaultFont, pdfParserSettings.defaultFont) && this.sameCoordinateTolerance == pdfParserSettings.sameCoordinateTolerance && this.replaceWithDefaultFont == pdfParserSettings.replaceWithDefaultFont && this.replaceCrossStitch2 == pdfParserSettings.replaceCrossStitch2 && this.combineOverlapSymbols == pdfParserSettings.combineOverlapSymbols && this.removeGridColorLines == pdfParserSettings.removeGridColorLines && this.skipBlankChars == pdfParserSettings.skipBlankChars && this.webdingsFontCodeShift == pdfParserSettings.webdingsFontCodeShift && this.getColorFromNearestBlock == pdfParserSettings.getColorFromNearestBlock && this.maxCharSize == pdfParserSettings.maxCharSize && this.codeBeforeSymbol == pdfParserSettings.codeBeforeSymbol && this.detectColorsFromRects == pdfParserSettings.detectColorsFromRects && this.checkSymbolSize == pdfParserSettings.checkSymbolSize && this.addLinesFromRect == pdfParserSettings.addLinesFromRect && this.removeSameBackstitch == pdfParserSettings.removeSameBackstitch;
    }

    /**
     * Folds every constructor field in declaration order into one int, plus fixed terms at the
     * five places labelled ignoreZeroWidth, useDoubleZeros, symbolCodeShift,
     * filterByAverageDistance and usePetites. Those fixed terms are the same for every instance,
     * so they never tell two settings apart.
     */
    @Override
    public final int hashCode() {
        // filePath.hashCode() is called directly, so hashCode needs a non-null filePath.
        int hash = this.filePath.hashCode() * 31;
        hash = IntHashes.combineInt(this.firstChartPage, hash, 31);
        hash = IntHashes.combineInt(this.lastChartPage, hash, 31);
        hash = IntHashes.combineInt(this.firstPalettePage, hash, 31);
        hash = IntHashes.combineInt(this.lastPalettePage, hash, 31);
        hash = IntHashes.combineInt(this.pagesInRow, hash, 31);
        hash = IntHashes.combineInt(this.overlap, hash, 31);
        hash = HashUtils.combineBoolean(hash, 31, this.detectBlends);
        hash = HashUtils.combineBoolean(hash, 31, this.symbolPositionCharCode);
        hash = HashUtils.combineBoolean(hash, 31, this.symbolIdCharCode);
        hash = HashUtils.combineBoolean(hash, 31, this.detectHalfStitches);
        // ignoreZeroWidth
        hash = HashUtils.combineBoolean(hash, 31, false);
        hash = HashUtils.combineBoolean(hash, 31, this.prevFoundIsBlend);
        hash = HashUtils.combineBoolean(hash, 31, this.nextFoundIsBlend);
        hash = HashUtils.combineBoolean(hash, 31, this.ignoreSymbolColors);
        hash = HashUtils.combineBoolean(hash, 31, this.ignore2SymbolsDMC);
        hash = HashUtils.combineBoolean(hash, 31, this.addZeroToSingleCode);
        hash = HashUtils.combineBoolean(hash, 31, this.useWordSeparator);
        hash = HashUtils.combineBoolean(hash, 31, this.ignoreWhite);
        hash = HashUtils.combineBoolean(hash, 31, this.ignoreParenthesesData);
        hash = HashUtils.combineBoolean(hash, 31, this.dmc032isKreinik);
        // useDoubleZeros
        hash = HashUtils.combineBoolean(hash, 31, false);
        hash = HashUtils.combineBoolean(hash, 31, this.processPalette);
        hash = HashUtils.combineBoolean(hash, 31, this.lookAlternativeFont);
        hash = HashUtils.combineBoolean(hash, 31, this.useRects);
        hash = HashUtils.combineBoolean(hash, 31, this.sortByCodes);
        hash = LayoutInflater2.combineObject(hash, 31, this.pass);
        hash = LayoutInflater2.combineObject(hash, 31, this.preset);
        hash = HashUtils.combineBoolean(hash, 31, this.detectFatLines);
        hash = HashUtils.combineBoolean(hash, 31, this.ignoreWhiteRects);
        hash = LayoutInflater2.combineObject(hash, 31, this.paletteName);
        hash = HashUtils.combineBoolean(hash, 31, this.detectDiagonalStitches);
        hash = HashUtils.combineBoolean(hash, 31, this.detectOnlySingleSymbols);
        hash = HashUtils.combineBoolean(hash, 31, this.detectBackStitches);
        hash = HashUtils.combineBoolean(hash, 31, this.filterGridLines);
        hash = HashUtils.combineBoolean(hash, 31, this.filterSmallDiagonalGridLines);
        hash = HashUtils.combineBoolean(hash, 31, this.sameCrossStitchFonts);
        // maxDiagonalSymbolSize is folded inline: its Double.hashCode is added to hash and the sum
        // times 31 becomes the base onto which defaultFont is combined.
        hash = LayoutInflater2.combineObject((Double.hashCode(this.maxDiagonalSymbolSize) + hash) * 31, 31, this.defaultFont);
        hash = IntHashes.combineInt(this.sameCoordinateTolerance, hash, 31);
        hash = HashUtils.combineBoolean(hash, 31, this.replaceWithDefaultFont);
        hash = HashUtils.combineBoolean(hash, 31, this.replaceCrossStitch2);
        hash = HashUtils.combineBoolean(hash, 31, this.combineOverlapSymbols);
        hash = HashUtils.combineBoolean(hash, 31, this.removeGridColorLines);
        // symbolCodeShift
        hash = IntHashes.combineInt(0, hash, 31);
        hash = HashUtils.combineBoolean(hash, 31, this.skipBlankChars);
        hash = IntHashes.combineInt(this.webdingsFontCodeShift, hash, 31);
        hash = HashUtils.combineBoolean(hash, 31, this.getColorFromNearestBlock);
        // filterByAverageDistance
        hash = HashUtils.combineBoolean(hash, 31, false);
        hash = IntHashes.combineInt(this.maxCharSize, hash, 31);
        hash = HashUtils.combineBoolean(hash, 31, this.codeBeforeSymbol);
        hash = HashUtils.combineBoolean(hash, 31, this.detectColorsFromRects);
        hash = HashUtils.combineBoolean(hash, 31, this.checkSymbolSize);
        hash = HashUtils.combineBoolean(hash, 31, this.addLinesFromRect);
        // The return below adds Boolean.hashCode(false), which is 1237, with no further multiply,
        // as the last fixed term.
        hash = HashUtils.combineBoolean(hash, 31, this.removeSameBackstitch);
        // usePetites
        return Boolean.hashCode(false) + hash;
    }

    /**
     * Builds one line starting "PDFParserSettings(" with name=value pairs in declaration order.
     * blendOverlappedSymbols is not written. ignoreZeroWidth=false, useDoubleZeros=false,
     * symbolCodeShift=0, filterByAverageDistance=false and usePetites=false are fixed text, the
     * same for every instance.
     */
    @Override
    public final String toString() {
        // Some fields are read into locals and others straight from this; the text is the same
        // either way, since nothing here changes a field.
        String filePath = this.filePath;
        int firstChartPage = this.firstChartPage;
        int lastChartPage = this.lastChartPage;
        int firstPalettePage = this.firstPalettePage;
        int lastPalettePage = this.lastPalettePage;
        int pagesInRow = this.pagesInRow;
        int overlap = this.overlap;
        boolean detectBlends = this.detectBlends;
        boolean symbolPositionCharCode = this.symbolPositionCharCode;
        boolean symbolIdCharCode = this.symbolIdCharCode;
        boolean detectHalfStitches = this.detectHalfStitches;
        boolean prevFoundIsBlend = this.prevFoundIsBlend;
        boolean ignoreWhite = this.ignoreWhite;
        boolean ignoreParenthesesData = this.ignoreParenthesesData;
        boolean dmc032isKreinik = this.dmc032isKreinik;
        boolean sortByCodes = this.sortByCodes;
        String preset = this.preset;
        boolean detectFatLines = this.detectFatLines;
        String paletteName = this.paletteName;
        boolean detectBackStitches = this.detectBackStitches;
        boolean sameCrossStitchFonts = this.sameCrossStitchFonts;
        String defaultFont = this.defaultFont;
        int sameCoordinateTolerance = this.sameCoordinateTolerance;
        boolean replaceWithDefaultFont = this.replaceWithDefaultFont;
        boolean replaceCrossStitch2 = this.replaceCrossStitch2;
        boolean combineOverlapSymbols = this.combineOverlapSymbols;
        boolean removeGridColorLines = this.removeGridColorLines;
        boolean ignore2SymbolsDMC = this.ignore2SymbolsDMC;
        // Each helper call ends with the label of the next field, and the following call or append
        // supplies that value, so labels and values alternate across calls; keep that chain intact
        // when adding a field.
        StringBuilder builder = ArraysUtils.startBuilder(firstChartPage, "PDFParserSettings(filePath=", filePath, ", firstChartPage=", ", lastChartPage=");
        HashUtils.appendInts(builder, lastChartPage, ", firstPalettePage=", firstPalettePage, ", lastPalettePage=");
        HashUtils.appendInts(builder, lastPalettePage, ", pagesInRow=", pagesInRow, ", overlap=");
        builder.append(overlap);
        builder.append(", detectBlends=");
        builder.append(detectBlends);
        builder.append(", symbolPositionCharCode=");
        ArraysUtils.appendBooleans(builder, symbolPositionCharCode, ", symbolIdCharCode=", symbolIdCharCode, ", detectHalfStitches=");
        ArraysUtils.appendBooleans(builder, detectHalfStitches, ", ignoreZeroWidth=false, prevFoundIsBlend=", prevFoundIsBlend, ", nextFoundIsBlend=");
        ArraysUtils.appendBooleans(builder, this.nextFoundIsBlend, ", ignoreSymbolColors=", this.ignoreSymbolColors, ", ignore2SymbolsDMC=");
        ArraysUtils.appendBooleans(builder, ignore2SymbolsDMC, ", addZeroToSingleCode=", this.addZeroToSingleCode, ", useWordSeparator=");
        ArraysUtils.appendBooleans(builder, this.useWordSeparator, ", ignoreWhite=", ignoreWhite, ", ignoreParenthesesData=");
        ArraysUtils.appendBooleans(builder, ignoreParenthesesData, ", dmc032isKreinik=", dmc032isKreinik, ", useDoubleZeros=false, processPalette=");
        ArraysUtils.appendBooleans(builder, this.processPalette, ", lookAlternativeFont=", this.lookAlternativeFont, ", useRects=");
        ArraysUtils.appendBooleans(builder, this.useRects, ", sortByCodes=", sortByCodes, ", pass=");
        LayoutInflater2.appendStrings(builder, this.pass, ", preset=", preset, ", detectFatLines=");
        ArraysUtils.appendBooleans(builder, detectFatLines, ", ignoreWhiteRects=", this.ignoreWhiteRects, ", paletteName=");
        builder.append(paletteName);
        builder.append(", detectDiagonalStitches=");
        builder.append(this.detectDiagonalStitches);
        builder.append(", detectOnlySingleSymbols=");
        ArraysUtils.appendBooleans(builder, this.detectOnlySingleSymbols, ", detectBackStitches=", detectBackStitches, ", filterGridLines=");
        ArraysUtils.appendBooleans(builder, this.filterGridLines, ", filterSmallDiagonalGridLines=", this.filterSmallDiagonalGridLines, ", sameCrossStitchFonts=");
        builder.append(sameCrossStitchFonts);
        builder.append(", maxDiagonalSymbolSize=");
        builder.append(this.maxDiagonalSymbolSize);
        builder.append(", defaultFont=");
        builder.append(defaultFont);
        builder.append(", sameCoordinateTolerance=");
        builder.append(sameCoordinateTolerance);
        builder.append(", replaceWithDefaultFont=");
        builder.append(replaceWithDefaultFont);
        builder.append(", replaceCrossStitch2=");
        builder.append(replaceCrossStitch2);
        builder.append(", combineOverlapSymbols=");
        builder.append(combineOverlapSymbols);
        builder.append(", removeGridColorLines=");
        builder.append(removeGridColorLines);
        builder.append(", symbolCodeShift=0, skipBlankChars=");
        builder.append(this.skipBlankChars);
        builder.append(", webdingsFontCodeShift=");
        builder.append(this.webdingsFontCodeShift);
        builder.append(", getColorFromNearestBlock=");
        builder.append(this.getColorFromNearestBlock);
        builder.append(", filterByAverageDistance=false, maxCharSize=");
        builder.append(this.maxCharSize);
        builder.append(", codeBeforeSymbol=");
        builder.append(this.codeBeforeSymbol);
        builder.append(", detectColorsFromRects=");
        builder.append(this.detectColorsFromRects);
        builder.append(", checkSymbolSize=");
        builder.append(this.checkSymbolSize);
        builder.append(", addLinesFromRect=");
        builder.append(this.addLinesFromRect);
        builder.append(", removeSameBackstitch=");
        builder.append(this.removeSameBackstitch);
        // This label also closes the parenthesis, so it must stay the last piece appended.
        builder.append(", usePetites=false)");
        return builder.toString();
    }

    /**
     * Stores each argument as given, with no null or range checks. Callers must pass all fifty-one
     * values in this exact order, which the no-argument constructor and copy$default also rely on;
     * blendOverlappedSymbols is left false.
     */
    public PdfParserSettings(String filePath, int firstChartPage, int lastChartPage, int firstPalettePage, int lastPalettePage, int pagesInRow, int overlap, boolean detectBlends, boolean symbolPositionCharCode, boolean symbolIdCharCode, boolean detectHalfStitches, boolean prevFoundIsBlend, boolean nextFoundIsBlend, boolean ignoreSymbolColors, boolean ignore2SymbolsDMC, boolean addZeroToSingleCode, boolean useWordSeparator, boolean ignoreWhite, boolean ignoreParenthesesData, boolean dmc032isKreinik, boolean processPalette, boolean lookAlternativeFont, boolean useRects, boolean sortByCodes, String pass, String preset, boolean detectFatLines, boolean ignoreWhiteRects, String paletteName, boolean detectDiagonalStitches, boolean detectOnlySingleSymbols, boolean detectBackStitches, boolean filterGridLines, boolean filterSmallDiagonalGridLines, boolean sameCrossStitchFonts, double maxDiagonalSymbolSize, String defaultFont, int sameCoordinateTolerance, boolean replaceWithDefaultFont, boolean replaceCrossStitch2, boolean combineOverlapSymbols, boolean removeGridColorLines, boolean skipBlankChars, int webdingsFontCodeShift, boolean getColorFromNearestBlock, int maxCharSize, boolean codeBeforeSymbol, boolean detectColorsFromRects, boolean checkSymbolSize, boolean addLinesFromRect, boolean removeSameBackstitch) {
        this.filePath = filePath;
        this.firstChartPage = firstChartPage;
        this.lastChartPage = lastChartPage;
        this.firstPalettePage = firstPalettePage;
        this.lastPalettePage = lastPalettePage;
        this.pagesInRow = pagesInRow;
        this.overlap = overlap;
        this.detectBlends = detectBlends;
        this.symbolPositionCharCode = symbolPositionCharCode;
        this.symbolIdCharCode = symbolIdCharCode;
        this.detectHalfStitches = detectHalfStitches;
        this.prevFoundIsBlend = prevFoundIsBlend;
        this.nextFoundIsBlend = nextFoundIsBlend;
        this.ignoreSymbolColors = ignoreSymbolColors;
        this.ignore2SymbolsDMC = ignore2SymbolsDMC;
        this.addZeroToSingleCode = addZeroToSingleCode;
        this.useWordSeparator = useWordSeparator;
        this.ignoreWhite = ignoreWhite;
        this.ignoreParenthesesData = ignoreParenthesesData;
        this.dmc032isKreinik = dmc032isKreinik;
        this.processPalette = processPalette;
        this.lookAlternativeFont = lookAlternativeFont;
        this.useRects = useRects;
        this.sortByCodes = sortByCodes;
        this.pass = pass;
        this.preset = preset;
        this.detectFatLines = detectFatLines;
        this.ignoreWhiteRects = ignoreWhiteRects;
        this.paletteName = paletteName;
        this.detectDiagonalStitches = detectDiagonalStitches;
        this.detectOnlySingleSymbols = detectOnlySingleSymbols;
        this.detectBackStitches = detectBackStitches;
        this.filterGridLines = filterGridLines;
        this.filterSmallDiagonalGridLines = filterSmallDiagonalGridLines;
        this.sameCrossStitchFonts = sameCrossStitchFonts;
        this.maxDiagonalSymbolSize = maxDiagonalSymbolSize;
        this.defaultFont = defaultFont;
        this.sameCoordinateTolerance = sameCoordinateTolerance;
        this.replaceWithDefaultFont = replaceWithDefaultFont;
        this.replaceCrossStitch2 = replaceCrossStitch2;
        this.combineOverlapSymbols = combineOverlapSymbols;
        this.removeGridColorLines = removeGridColorLines;
        this.skipBlankChars = skipBlankChars;
        this.webdingsFontCodeShift = webdingsFontCodeShift;
        this.getColorFromNearestBlock = getColorFromNearestBlock;
        this.maxCharSize = maxCharSize;
        this.codeBeforeSymbol = codeBeforeSymbol;
        this.detectColorsFromRects = detectColorsFromRects;
        this.checkSymbolSize = checkSymbolSize;
        this.addLinesFromRect = addLinesFromRect;
        this.removeSameBackstitch = removeSameBackstitch;
    }
}
