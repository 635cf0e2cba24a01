/*
 * Reads a PDF pattern document through the imported PDFBox port. detectPatternFromDocument picks a
 * parser preset, and getEmbeddedFiles lists the attached pattern files. Detection extracts the
 * page 1 text once, then tests each preset's marker in a fixed order. The first block that matches
 * fills a PdfParserSettings with flags and with page ranges found by bounded page scans, and that
 * block returns at once. detectPattern is the shared generic detector, run on page 1 and again on
 * page 2 with the matching chart start; no method changes first or second, so calls may come in
 * any order.
 */
package paradise.ads4;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDNameTreeNode;
import com.tom_roush.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import com.tom_roush.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import paradise.chartpdf.EmbeddedPattern;
import paradise.chartpdf.PageTextExtractor;
import paradise.chartpdf.PdfParserSettings;
import paradise.fragments.SpecialEffectsUtils;
import paradise.util.AppUtils;
import paradise.util.StorageHelper;

/**
 * One class plays many unrelated roles, picked by the constructor and recorded in kind. The fields
 * first and second hold different object types for each role, and every method casts them without
 * checking. A method is only valid on an instance built by the constructor that stores the types
 * it expects; any other call fails with ClassCastException. Built here: the PDF design reader
 * (kind 15: first the document, second its page text extractor); the other roles wait in
 * ColorMapper.2.java, under the merged class's name ColorMapper.
 */
public final class PdfPatternReader {
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * Nothing in this class reassigns first or second after the constructor. The casts in each
     * method alone decide which roles an instance can serve.
     */
    public Object second;
    public Object first;

    /**
     * Both references are stored unchecked. getEmbeddedFiles reads only first, so an instance
     * built with a document and no extractor still serves that method.
     */
    public PdfPatternReader(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Generic detector, applied to whichever page's text is passed in. chartPage is taken as the
     * first chart page. Returns null when the marker is absent, and also when firstPalettePage
     * ends up as 1.
     */
    public PdfParserSettings detectPattern(int chartPage, String pageText) throws IOException {
        // The cast runs before the marker test, so a wrong first type fails even when the text has
        // no marker.
        PDDocument document = (PDDocument) first;
        // Every marker test in this method is case-sensitive and matches anywhere in the text; for
        // example, "xPage12" matches too.
        if (StringsKt.contains(pageText, "Page1", false)) {
            StorageHelper.logInfo("detectDesign", "Pattern Maker");
            // Each call builds a fresh settings object, so the page-1 and page-2 calls never share
            // state.
            PdfParserSettings settings = new PdfParserSettings();
            settings.preset = "Pattern Maker";
            settings.detectBlends = false;
            settings.processPalette = true;
            settings.dmc032isKreinik = false;
            settings.ignoreWhite = true;
            settings.pagesInRow = 0;
            settings.overlap = 3;
            // The caller's page becomes the chart start: 1 for page-1 text and 2 for page-2 text.
            // The fabric-page walk below always stays above it.
            settings.firstChartPage = chartPage;
            // This starts at the page count and is lowered only when the walk below finds a usage
            // page.
            settings.lastPalettePage = document.getNumberOfPages();
            settings.replaceCrossStitch2 = false;
            settings.symbolPositionCharCode = false;
            settings.detectOnlySingleSymbols = true;
            settings.detectBlends = true;
            // A second marker, in either spelling, switches to a variant preset with overlap 0,
            // replaceCrossStitch2 on and symbolIdCharCode off.
            if (StringsKt.contains(pageText, "Luca-S", false) || StringsKt.contains(pageText, "LucaS", false)) {
                settings.overlap = 0;
                settings.preset = "Pattern Maker (Luca-S)";
                settings.replaceCrossStitch2 = true;
                settings.symbolIdCharCode = false;
                settings.symbolPositionCharCode = false;
            }
            // Walk back from the last page looking for the legend page.
            int page = document.getNumberOfPages();
            // The walk goes from the last page down to the page after the first chart page and
            // never looks at the chart start itself.
            int lowestPage = settings.firstChartPage + 1;
            // For a one-page document with chartPage 1, lowestPage is 2 and the walk is skipped,
            // so the page fields keep the values the settings object started with.
            if (lowestPage <= page) {
                while (true) {
                    // Each page is extracted anew. For example, 10 pages with chartPage 1 costs up
                    // to 9 extractions, for pages 10 down to 2.
                    String text = ((PageTextExtractor) second).extractPageText(document, page);
                    // A usage page moves lastPalettePage but does not stop the walk; only a
                    // "Fabric:" page does.
                    if (StringsKt.contains(text, "Расход", false) || StringsKt.contains(text, "Usage", false)) {
                        // Because the walk goes down, each later hit overwrites the earlier one,
                        // so the lowest usage page above the fabric page decides. Usage on pages 9
                        // and 8 gives 7.
                        settings.lastPalettePage = page - 1;
                    }
                    // A page can carry both headings. The usage test runs first, so it sets
                    // lastPalettePage, and this test then ends the walk on the same page: both on
                    // 8 give lastPalettePage 7 and firstPalettePage 8.
                    if (StringsKt.contains(text, "Fabric:", false)) {
                        settings.firstPalettePage = page;
                        // Example: fabric text on page 7 gives firstPalettePage 7 and
                        // lastChartPage 6. The charts then run from chartPage to 6, and the
                        // palette from 7 to lastPalettePage.
                        settings.lastChartPage = page - 1;
                        if (StringsKt.contains(text, "DMC", false)) {
                            settings.paletteName = "DMC";
                            break;
                        }
                        if (StringsKt.contains(text, "Anchor", false)) {
                            settings.paletteName = "Anchor";
                            break;
                        }
                        // The palette names are tried in a fixed order and the first match
                        // decides. A fabric page with no known name still ends the walk, leaving
                        // paletteName at its default.
                        if (!StringsKt.contains(text, "Гамма", false) && !StringsKt.contains(text, "Gamma", false)) {
                            if (StringsKt.contains(text, "Luca-S", false)) {
                                settings.paletteName = "Luca-S";
                            }
                            break;
                        }
                        settings.paletteName = "Gamma";
                        break;
                    }
                    // The bound is tested after the page checks, so lowestPage itself is still
                    // read before the loop stops.
                    if (page == lowestPage) {
                        break;
                    }
                    page--;
                }
            }
            // The walk never sets firstPalettePage below 2, so a 1 here can only be the value the
            // settings object already held. Finding the marker alone is not enough to get a
            // result.
            if (settings.firstPalettePage != 1) {
                return settings;
            }
        }
        return null;
    }

    /**
     * Tries each preset in a fixed order and returns the first one whose marker text matches, so
     * earlier checks take priority over later ones. Most presets are matched on page 1. A generic
     * detector and two more presets are tried on page 2, but only when the document has more than
     * one page. The last preset is matched on the last page. Page numbers are 1-based. Returns
     * null when nothing matches.
     */
    public PdfParserSettings detectPatternFromDocument() throws IOException {
        // The page 1 text is extracted once and reused by every page-1 marker test below,
        // including the generic detector's.
        PageTextExtractor extractor = (PageTextExtractor) second;
        PDDocument document = (PDDocument) first;
        String firstPageText = extractor.extractPageText(document, 1);
        PdfParserSettings haed;
        // Each scan below is a bounded search that stops at the first hit or at its limit page.
        // When nothing is found, the field keeps whatever PdfParserSettings held before.
        if (!StringsKt.contains(firstPageText, "HeavenandEarthDesigns", false)
                && !StringsKt.contains(firstPageText, "HAED", false)) {
            haed = null;
        } else {
            StorageHelper.logInfo("detectDesign", "Heaven and Earth Designs");
            // This preset wins over the generic detector even when both markers are on page 1.
            haed = new PdfParserSettings();
            haed.preset = "Heaven and Earth Designs";
            haed.detectBlends = false;
            haed.dmc032isKreinik = true;
            haed.ignoreWhite = false;
            haed.pagesInRow = 0;
            haed.overlap = 3;
            haed.replaceCrossStitch2 = false;
            // lastChartPage is the page count, and no later scan in this block changes it.
            haed.lastChartPage = document.getNumberOfPages();
            int numberOfPages = document.getNumberOfPages();
            // Scans forward from page 2 for the floss heading. Page 1 is never tested, and a
            // one-page document skips the scan.
            if (2 <= numberOfPages) {
                int page = 2;
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, page, "FlossUsed", false)) {
                        haed.firstPalettePage = page;
                        break;
                    }
                    if (page == numberOfPages) {
                        break;
                    }
                    page++;
                }
            }
            // The usage scan starts right after the palette page and stops at the first page that
            // has either the usage heading or the chart marker string. lastPalettePage becomes the
            // page before that.
            int usagePage = haed.firstPalettePage + 1;
            int usageLimit = document.getNumberOfPages();
            // Example: a palette at 3 and the usage heading on 6 give lastPalettePage 5. The chart
            // marker on 4 would instead give 3, a one-page palette.
            if (usagePage <= usageLimit) {
                while (true) {
                    // Both markers are tested on the same extracted text, so one page read serves
                    // both tests.
                    String pageText = extractor.extractPageText(document, usagePage);
                    if (!StringsKt.contains(pageText, "UsageSummary", false)
                            && !StringsKt.contains(pageText, "10203040", false)) {
                        if (usagePage != usageLimit) {
                            usagePage++;
                            continue;
                        }
                        break;
                    }
                    // Example: a hit on page 6 gives 5. With no hit, lastPalettePage is unchanged
                    // and the chart search starts just after that value.
                    haed.lastPalettePage = usagePage - 1;
                    break;
                }
            }
            // Chart search starts after the last palette page, so it depends on the usage scan
            // having already run.
            int chartPage = haed.lastPalettePage + 1;
            int chartLimit = document.getNumberOfPages();
            // Example: with lastPalettePage 5, the chart search tests 6, 7 and so on up to the
            // page count, and a marker on 6 gives firstChartPage 6.
            if (chartPage <= chartLimit) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, chartPage, "10203040", false)) {
                        haed.firstChartPage = chartPage;
                        break;
                    }
                    if (chartPage == chartLimit) {
                        break;
                    }
                    chartPage++;
                }
            }
        }
        // Each preset block either returns at once or leaves its variable null. A later block
        // therefore runs only when every earlier marker is missing from the text it tests.
        if (haed != null) {
            return haed;
        }
        // The generic detector comes after the first preset and before every other page-1 preset,
        // with the chart start fixed at page 1.
        PdfParserSettings pattern = detectPattern(1, firstPageText);
        if (pattern != null) {
            return pattern;
        }
        PdfParserSettings artecy;
        if (StringsKt.contains(firstPageText, "Artecy", false)) {
            StorageHelper.logInfo("detectDesign", "Artecy");
            artecy = new PdfParserSettings();
            artecy.preset = "Artecy";
            artecy.detectBlends = false;
            artecy.dmc032isKreinik = false;
            artecy.ignoreWhite = true;
            artecy.pagesInRow = 0;
            artecy.overlap = 3;
            artecy.symbolPositionCharCode = false;
            int numberOfPages = document.getNumberOfPages();
            // Unlike the other presets, this one finds the chart start first, scanning forward
            // from page 1 itself.
            if (1 <= numberOfPages) {
                int page = 1;
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, page, "10203040", false)) {
                        // This first chart page bounds both backward walks below from underneath.
                        artecy.firstChartPage = page;
                        break;
                    }
                    if (page == numberOfPages) {
                        break;
                    }
                    page++;
                }
            }
            // Walks backwards from the last page to the one after the first chart page. The
            // highest page that has the usage heading fixes lastPalettePage.
            int usagePage = document.getNumberOfPages();
            // Example: 12 pages with charts from 3 test pages 12 down to 4, and a usage heading on
            // 11 gives lastPalettePage 10.
            int usageLimit = artecy.firstChartPage + 1;
            if (usageLimit <= usagePage) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, usagePage, "UsageSummary", false)) {
                        artecy.lastPalettePage = usagePage - 1;
                        break;
                    }
                    if (usagePage == usageLimit) {
                        break;
                    }
                    usagePage--;
                }
            }
            // Walks backwards again from lastPalettePage. The first page found with the floss
            // heading marks where the palette starts and where the charts end.
            int palettePage = artecy.lastPalettePage;
            // Continuing the example, pages 10 down to 4 are tested, and a floss heading on 9
            // gives firstPalettePage 9 and lastChartPage 8. If no usage page was found,
            // lastPalettePage keeps its earlier value, which can make this walk skip entirely.
            int paletteLimit = artecy.firstChartPage + 1;
            if (paletteLimit <= palettePage) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, palettePage, "FlossUsed", false)) {
                        artecy.firstPalettePage = palettePage;
                        // The palette and chart ranges meet at this page: the charts end just
                        // before the palette starts.
                        artecy.lastChartPage = palettePage - 1;
                        break;
                    }
                    if (palettePage == paletteLimit) {
                        break;
                    }
                    palettePage--;
                }
            }
        } else {
            artecy = null;
        }
        if (artecy != null) {
            return artecy;
        }
        PdfParserSettings este;
        if (!StringsKt.contains(firstPageText, "ЭстЭ", false)
                && !StringsKt.contains(firstPageText, "patternauthor", false)) {
            este = null;
        } else {
            StorageHelper.logInfo("detectDesign", "ЭстЭ");
            este = new PdfParserSettings();
            este.preset = "ЭстЭ";
            este.detectBlends = true;
            este.dmc032isKreinik = false;
            este.ignoreWhite = true;
            este.pagesInRow = 0;
            este.overlap = 3;
            // The palette is taken to start at page 2 for this preset, and only the end of the
            // palette is searched for.
            este.firstPalettePage = 2;
            // Scans from page 1 for the lower-case usage word or the chart marker. For example,
            // the marker first appearing on page 5 gives lastPalettePage 4, and a hit on page 1
            // gives 0.
            int numberOfPages = document.getNumberOfPages();
            if (1 <= numberOfPages) {
                int page = 1;
                while (true) {
                    String pageText = extractor.extractPageText(document, page);
                    if (!StringsKt.contains(pageText, "расход", false)
                            && !StringsKt.contains(pageText, "10203040", false)) {
                        if (page != numberOfPages) {
                            page++;
                            continue;
                        }
                        break;
                    }
                    este.lastPalettePage = page - 1;
                    break;
                }
            }
            // Unlike the other presets, this scan starts at lastPalettePage itself, not the page
            // after it.
            int chartPage = este.lastPalettePage;
            int chartLimit = document.getNumberOfPages();
            // Example: lastPalettePage 4 means pages 4, 5 and onward are tested. If page 5 stopped
            // the usage scan because of its chart marker, firstChartPage becomes 5.
            if (chartPage <= chartLimit) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, chartPage, "10203040", false)) {
                        este.firstChartPage = chartPage;
                        break;
                    }
                    if (chartPage == chartLimit) {
                        break;
                    }
                    chartPage++;
                }
            }
            // Starts as the last page. The first page from firstChartPage onward that lacks "Page"
            // cuts the chart range just before it.
            este.lastChartPage = document.getNumberOfPages();
            // Example: charts from 6 in a 20-page document, with page 15 the first lacking "Page",
            // give lastChartPage 14; if every page has it, 20 stays. The test is case-sensitive,
            // so a lower-case "page" does not count.
            int endPage = este.firstChartPage;
            int endLimit = document.getNumberOfPages();
            if (endPage <= endLimit) {
                while (true) {
                    if (!SpecialEffectsUtils.containsText(extractor, document, endPage, "Page", false)) {
                        este.lastChartPage = endPage - 1;
                        break;
                    }
                    if (endPage == endLimit) {
                        break;
                    }
                    endPage++;
                }
            }
        }
        if (este != null) {
            return este;
        }
        PdfParserSettings goldenKite;
        if (StringsKt.contains(firstPageText, "GoldenKite", false)) {
            StorageHelper.logInfo("detectDesign", "GoldenKite");
            goldenKite = new PdfParserSettings();
            goldenKite.preset = "Golden Kite";
            goldenKite.detectBlends = true;
            goldenKite.dmc032isKreinik = false;
            goldenKite.ignoreWhite = false;
            goldenKite.pagesInRow = 0;
            goldenKite.overlap = 3;
            // lastChartPage is the page count and is never narrowed in this block.
            goldenKite.lastChartPage = document.getNumberOfPages();
            goldenKite.symbolPositionCharCode = false;
            goldenKite.detectBackStitches = true;
            goldenKite.defaultFont = "CrossStitch3";
            int numberOfPages = document.getNumberOfPages();
            // The palette start is the first page from 2 onward that has "SolidColor".
            if (2 <= numberOfPages) {
                int page = 2;
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, page, "SolidColor", false)) {
                        goldenKite.firstPalettePage = page;
                        break;
                    }
                    if (page == numberOfPages) {
                        break;
                    }
                    page++;
                }
            }
            int usagePage = goldenKite.firstPalettePage + 1;
            int usageLimit = document.getNumberOfPages();
            // Stops at the first page after the palette start that has the table heading or the
            // chart marker, and lastPalettePage is the page before it.
            if (usagePage <= usageLimit) {
                while (true) {
                    String pageText = extractor.extractPageText(document, usagePage);
                    if (!StringsKt.contains(pageText, "Thistable", false)
                            && !StringsKt.contains(pageText, "10203040", false)) {
                        if (usagePage != usageLimit) {
                            usagePage++;
                            continue;
                        }
                        break;
                    }
                    // Example: the table heading on 5 after a palette at 3 gives lastPalettePage
                    // 4.
                    goldenKite.lastPalettePage = usagePage - 1;
                    break;
                }
            }
            int chartPage = goldenKite.lastPalettePage + 1;
            int chartLimit = document.getNumberOfPages();
            // Example: a palette on pages 2 to 4 starts the chart search at 5.
            if (chartPage <= chartLimit) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, chartPage, "10203040", false)) {
                        goldenKite.firstChartPage = chartPage;
                        break;
                    }
                    if (chartPage == chartLimit) {
                        break;
                    }
                    chartPage++;
                }
            }
        } else {
            goldenKite = null;
        }
        if (goldenKite != null) {
            return goldenKite;
        }
        PdfParserSettings tilton;
        if (StringsKt.contains(firstPageText, "TiltonCrafts", false)) {
            StorageHelper.logInfo("detectDesign", "TiltonCrafts");
            tilton = new PdfParserSettings();
            tilton.preset = "Tilton Crafts";
            tilton.detectBlends = false;
            tilton.dmc032isKreinik = true;
            tilton.ignoreWhite = false;
            tilton.pagesInRow = 0;
            tilton.overlap = 0;
            tilton.lastChartPage = document.getNumberOfPages();
            tilton.symbolPositionCharCode = false;
            int numberOfPages = document.getNumberOfPages();
            // The palette start is the first page from 2 onward that has the symbol-table heading.
            if (2 <= numberOfPages) {
                int page = 2;
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, page, "SymbolTypeNumber", false)) {
                        tilton.firstPalettePage = page;
                        break;
                    }
                    if (page == numberOfPages) {
                        break;
                    }
                    page++;
                }
            }
            int chartPage = tilton.firstPalettePage + 1;
            int chartLimit = document.getNumberOfPages();
            // One scan sets both fields. For example, a palette at 2 and the marker first on 4
            // give palette pages 2 to 3 and charts from 4.
            if (chartPage <= chartLimit) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, chartPage, "10203040", false)) {
                        tilton.lastPalettePage = chartPage - 1;
                        tilton.firstChartPage = chartPage;
                        break;
                    }
                    if (chartPage == chartLimit) {
                        break;
                    }
                    chartPage++;
                }
            }
            // The last page starting a chart row gives the number of pages per row.
            int rowPage = tilton.lastChartPage;
            // rowLimit is one past firstChartPage, so when only the first chart page has the
            // marker, pagesInRow keeps the 0 set above.
            int rowLimit = tilton.firstChartPage + 1;
            if (rowLimit <= rowPage) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, rowPage, "10203040", false)) {
                        // Example: with lastChartPage 20 and the marker last found on page 17,
                        // pagesInRow is 20 - 17 + 1 = 4.
                        tilton.pagesInRow = tilton.lastChartPage - rowPage + 1;
                        break;
                    }
                    if (rowPage == rowLimit) {
                        break;
                    }
                    rowPage--;
                }
            }
        } else {
            tilton = null;
        }
        if (tilton != null) {
            return tilton;
        }
        PdfParserSettings chartingCreations;
        if (StringsKt.contains(firstPageText, "ChartingCreations", false)) {
            StorageHelper.logInfo("detectDesign", "ChartingCreations");
            chartingCreations = new PdfParserSettings();
            chartingCreations.preset = "Charting Creations";
            chartingCreations.detectBlends = false;
            chartingCreations.dmc032isKreinik = false;
            chartingCreations.ignoreWhite = false;
            chartingCreations.pagesInRow = 0;
            chartingCreations.overlap = 3;
            // The chart range runs to the last page; only its start is searched for.
            chartingCreations.lastChartPage = document.getNumberOfPages();
            int numberOfPages = document.getNumberOfPages();
            // Runs the same three forward scans as the first preset: the floss heading from page
            // 2, then the usage heading or the chart marker, then the chart marker.
            if (2 <= numberOfPages) {
                int page = 2;
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, page, "FlossUsed", false)) {
                        chartingCreations.firstPalettePage = page;
                        break;
                    }
                    if (page == numberOfPages) {
                        break;
                    }
                    page++;
                }
            }
            // Starts one page after the palette start, so a hit on the very next page gives a
            // one-page palette.
            int usagePage = chartingCreations.firstPalettePage + 1;
            int usageLimit = document.getNumberOfPages();
            if (usagePage <= usageLimit) {
                while (true) {
                    String pageText = extractor.extractPageText(document, usagePage);
                    if (!StringsKt.contains(pageText, "UsageSummary", false)
                            && !StringsKt.contains(pageText, "10203040", false)) {
                        if (usagePage != usageLimit) {
                            usagePage++;
                            continue;
                        }
                        break;
                    }
                    chartingCreations.lastPalettePage = usagePage - 1;
                    break;
                }
            }
            // Example: the usage heading on 7 gives lastPalettePage 6, and the chart search starts
            // at 7. A page that stopped the usage scan with its chart marker therefore becomes the
            // first chart page.
            int chartPage = chartingCreations.lastPalettePage + 1;
            int chartLimit = document.getNumberOfPages();
            if (chartPage <= chartLimit) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, chartPage, "10203040", false)) {
                        chartingCreations.firstChartPage = chartPage;
                        break;
                    }
                    if (chartPage == chartLimit) {
                        break;
                    }
                    chartPage++;
                }
            }
        } else {
            chartingCreations = null;
        }
        if (chartingCreations != null) {
            return chartingCreations;
        }
        PdfParserSettings crosti;
        if (StringsKt.contains(firstPageText, "Crosti.Ru", false)) {
            StorageHelper.logInfo("detectDesign", "Crosti.Ru");
            crosti = new PdfParserSettings();
            crosti.preset = "Crosti.Ru";
            crosti.detectBlends = false;
            crosti.dmc032isKreinik = false;
            crosti.ignoreWhite = false;
            crosti.pagesInRow = 0;
            crosti.overlap = 0;
            // Fixed layout for this preset: palette on page 2, charts from page 3 to the end.
            crosti.firstPalettePage = 2;
            crosti.lastPalettePage = 2;
            crosti.firstChartPage = 3;
            // The end of the chart range is the only value here that depends on the document;
            // nothing is searched for the other range values.
            crosti.lastChartPage = document.getNumberOfPages();
            crosti.ignoreSymbolColors = true;
            crosti.ignoreParenthesesData = true;
            // This is the default name, which the page-2 checks below may replace.
            crosti.paletteName = "DMC";
            // The palette checks run in sequence and each match overwrites the previous one, so
            // the last matching name wins. They are skipped for documents of two pages or fewer,
            // which keep the default name.
            if (document.getNumberOfPages() > 2) {
                // Only page 2 is read for these checks. A blend marker there turns blend detection
                // on, whatever the palette name turns out to be.
                String pageText = extractor.extractPageText(document, 2);
                if (StringsKt.contains(pageText, "Гамма", false)) {
                    crosti.paletteName = "Gamma";
                }
                if (StringsKt.contains(pageText, "ПНК", false)) {
                    crosti.paletteName = "PNK";
                }
                if (StringsKt.contains(pageText, "Anchor", false)) {
                    crosti.paletteName = "Anchor";
                }
                if (StringsKt.contains(pageText, "BLEND", false)) {
                    crosti.detectBlends = true;
                }
            }
            // Walks down from the last page to page 4, one past the fixed chart start. For
            // example, 15 pages with the marker last found on 13 give pagesInRow 3.
            int rowPage = document.getNumberOfPages();
            int rowLimit = crosti.firstChartPage + 1;
            if (rowLimit <= rowPage) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, rowPage, "10203040", false)) {
                        // Counted from the real last page here, not from lastChartPage, although
                        // the two are equal for this preset.
                        crosti.pagesInRow = document.getNumberOfPages() - rowPage + 1;
                        break;
                    }
                    if (rowPage == rowLimit) {
                        break;
                    }
                    rowPage--;
                }
            }
        } else {
            crosti = null;
        }
        if (crosti != null) {
            return crosti;
        }
        PdfParserSettings longDog;
        // This is the only case-insensitive marker test in this method.
        if (StringsKt.contains(firstPageText, "LongDog", true)) {
            StorageHelper.logInfo("detectDesign", "Long Dog Samplers");
            longDog = new PdfParserSettings();
            longDog.preset = "Long Dog Samplers";
            longDog.detectBlends = false;
            longDog.dmc032isKreinik = false;
            longDog.ignoreWhite = true;
            longDog.pagesInRow = 0;
            longDog.overlap = 5;
            longDog.detectBackStitches = false;
            longDog.detectOnlySingleSymbols = true;
            // Fixed layout: charts run from page 2 to the second-to-last page, and the last page
            // alone holds the palette.
            longDog.firstChartPage = 2;
            // Example: 10 pages give charts 2 to 9 and palette page 10.
            longDog.lastChartPage = document.getNumberOfPages() - 1;
            // The chained assignment sets the first and the last palette page to the same value.
            longDog.lastPalettePage = longDog.firstPalettePage = document.getNumberOfPages();
            longDog.replaceCrossStitch2 = true;
            longDog.symbolPositionCharCode = false;
        } else {
            longDog = null;
        }
        if (longDog != null) {
            return longDog;
        }
        // Second-page checks need at least two pages; a single-page document goes straight to the
        // last-page check.
        if (document.getNumberOfPages() > 1) {
            // The page 2 text is extracted once and shared by the generic detector and both page-2
            // presets.
            String secondPageText = extractor.extractPageText(document, 2);
            // With chartPage 2, the generic detector's backward walk stops at page 3, and its
            // chart range starts at 2.
            PdfParserSettings pattern2 = detectPattern(2, secondPageText);
            if (pattern2 != null) {
                return pattern2;
            }
            PdfParserSettings bonnyArt;
            // This is tested on page 2 only, after the generic detector has found nothing there.
            if (StringsKt.contains(secondPageText, "BonnyArt", false)) {
                StorageHelper.logInfo("detectDesign", "Bonny Art");
                bonnyArt = new PdfParserSettings();
                bonnyArt.preset = "Bonny Art";
                bonnyArt.detectBlends = true;
                bonnyArt.dmc032isKreinik = false;
                bonnyArt.ignoreWhite = false;
                bonnyArt.pagesInRow = 0;
                bonnyArt.overlap = 3;
                bonnyArt.firstPalettePage = 2;
                bonnyArt.detectFatLines = true;
                bonnyArt.ignore2SymbolsDMC = true;
                int numberOfPages = document.getNumberOfPages();
                // firstPalettePage is fixed at 2, and this end scan also starts at 2, so a hit on
                // page 2 itself gives lastPalettePage 1.
                if (2 <= numberOfPages) {
                    int page = 2;
                    while (true) {
                        String pageText = extractor.extractPageText(document, page);
                        // Matches the heading with and without a non-breaking space, or the
                        // shorter marker string this preset uses for chart pages.
                        if (!StringsKt.contains(pageText, "Расход\u00a0ниток", false)
                                && !StringsKt.contains(pageText, "Расходниток", false)
                                && !StringsKt.contains(pageText, "203040", false)) {
                            if (page != numberOfPages) {
                                page++;
                                continue;
                            }
                            break;
                        }
                        // Example: the usage heading on 5 gives lastPalettePage 4, and the chart
                        // search then starts at 5.
                        bonnyArt.lastPalettePage = page - 1;
                        break;
                    }
                }
                // The shorter marker also matches any page that holds the full chart marker,
                // because it is a substring of it.
                int chartPage = bonnyArt.lastPalettePage + 1;
                int chartLimit = document.getNumberOfPages();
                if (chartPage <= chartLimit) {
                    while (true) {
                        if (SpecialEffectsUtils.containsText(extractor, document, chartPage, "203040", false)) {
                            bonnyArt.firstChartPage = chartPage;
                            break;
                        }
                        if (chartPage == chartLimit) {
                            break;
                        }
                        chartPage++;
                    }
                }
                // This is set after the scans, so the chart range always ends at the last page.
                bonnyArt.lastChartPage = document.getNumberOfPages();
            } else {
                bonnyArt = null;
            }
            if (bonnyArt != null) {
                return bonnyArt;
            }
            PdfParserSettings scarletQuince;
            if (StringsKt.contains(secondPageText, "ScarletQuince", false)) {
                StorageHelper.logInfo("detectDesign", "Scarlet Quince");
                scarletQuince = new PdfParserSettings();
                scarletQuince.preset = "Scarlet Quince";
                scarletQuince.detectBlends = true;
                scarletQuince.dmc032isKreinik = false;
                scarletQuince.ignoreWhite = true;
                scarletQuince.pagesInRow = 0;
                scarletQuince.overlap = 0;
                // Fixed layout: palette on page 2, charts from page 4 to two pages before the end.
                scarletQuince.firstPalettePage = 2;
                scarletQuince.lastPalettePage = 2;
                scarletQuince.firstChartPage = 4;
                // Example: 20 pages give charts 4 to 18.
                scarletQuince.lastChartPage = document.getNumberOfPages() - 2;
                scarletQuince.ignoreSymbolColors = true;
                scarletQuince.ignoreParenthesesData = true;
                scarletQuince.paletteName = "DMC";
                scarletQuince.checkSymbolSize = true;
            } else {
                scarletQuince = null;
            }
            if (scarletQuince != null) {
                return scarletQuince;
            }
        }
        // The final preset is recognised from the last page, so this extraction runs for every
        // document that nothing earlier matched.
        String lastPageText = extractor.extractPageText(document, document.getNumberOfPages());
        PdfParserSettings sevenElephants;
        // For a one-page document the last page is page 1, so its text has been read a second
        // time.
        if (StringsKt.contains(lastPageText, "слоников", false)) {
            StorageHelper.logInfo("detectDesign", "7 Слоников");
            sevenElephants = new PdfParserSettings();
            sevenElephants.preset = "7 Слоников";
            sevenElephants.detectBlends = true;
            sevenElephants.dmc032isKreinik = false;
            sevenElephants.ignoreWhite = false;
            sevenElephants.pagesInRow = 0;
            sevenElephants.overlap = 0;
            sevenElephants.lastChartPage = document.getNumberOfPages();
            sevenElephants.symbolIdCharCode = false;
            sevenElephants.symbolPositionCharCode = false;
            sevenElephants.detectHalfStitches = true;
            int numberOfPages = document.getNumberOfPages();
            // The palette start is the first page from 2 onward that has this preset's palette
            // heading.
            if (2 <= numberOfPages) {
                int page = 2;
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, page, "Солиды", false)) {
                        sevenElephants.firstPalettePage = page;
                        break;
                    }
                    if (page == numberOfPages) {
                        break;
                    }
                    page++;
                }
            }
            int usagePage = sevenElephants.firstPalettePage + 1;
            int usageLimit = document.getNumberOfPages();
            // Unlike the similar scans of the other presets, this one stops only on the usage word
            // and not on the chart marker.
            if (usagePage <= usageLimit) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, usagePage, "расход", false)) {
                        // Example: the usage word on 6 after a palette at 3 gives lastPalettePage
                        // 5.
                        sevenElephants.lastPalettePage = usagePage - 1;
                        break;
                    }
                    if (usagePage == usageLimit) {
                        break;
                    }
                    usagePage++;
                }
            }
            int chartPage = sevenElephants.lastPalettePage + 1;
            int chartLimit = document.getNumberOfPages();
            // The chart start is the first page after the palette that has either "Page1" or the
            // chart marker.
            if (chartPage <= chartLimit) {
                while (true) {
                    String pageText = extractor.extractPageText(document, chartPage);
                    if (!StringsKt.contains(pageText, "Page1", false)
                            && !StringsKt.contains(pageText, "10203040", false)) {
                        if (chartPage != chartLimit) {
                            chartPage++;
                            continue;
                        }
                        break;
                    }
                    sevenElephants.firstChartPage = chartPage;
                    break;
                }
            }
            // The first page after the charts that has "Fabric:" ends the chart range; if there is
            // none, lastChartPage stays at the page count.
            int fabricPage = sevenElephants.firstChartPage + 1;
            int fabricLimit = document.getNumberOfPages();
            if (fabricPage <= fabricLimit) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, fabricPage, "Fabric:", false)) {
                        sevenElephants.lastChartPage = fabricPage - 1;
                        break;
                    }
                    if (fabricPage == fabricLimit) {
                        break;
                    }
                    fabricPage++;
                }
            }
            // Example: charts 5 to 16, with the marker last found on 13, give pagesInRow 16 - 13 +
            // 1 = 4. The walk never tests page 5 itself.
            int rowPage = sevenElephants.lastChartPage;
            int rowLimit = sevenElephants.firstChartPage + 1;
            if (rowLimit <= rowPage) {
                while (true) {
                    if (SpecialEffectsUtils.containsText(extractor, document, rowPage, "10203040", false)) {
                        sevenElephants.pagesInRow = sevenElephants.lastChartPage - rowPage + 1;
                        break;
                    }
                    if (rowPage == rowLimit) {
                        break;
                    }
                    rowPage--;
                }
            }
        } else {
            sevenElephants = null;
        }
        if (sevenElephants != null) {
            return sevenElephants;
        }
        // Null tells the caller that no preset matched.
        return null;
    }

    /**
     * Logs the name and size of every embedded file, then returns only the ones whose file names
     * AppUtils.isSupportedPatternFile accepts. A document without an embedded-files name tree gives the shared
     * empty list.
     */
    public List getEmbeddedFiles() throws IOException {
        // The cast is unchecked, and this method never reads second.
        PDDocument document = (PDDocument) this.first;
        // A PDF may lack a names dictionary or its embedded-files tree, and either case gives the
        // empty list.
        if (document.getDocumentCatalog().getNames() != null
                && document.getDocumentCatalog().getNames().getEmbeddedFiles() != null) {
            Map<String, PDComplexFileSpecification> names = collectNames(document.getDocumentCatalog().getNames()
                    .getEmbeddedFiles());
            // collectNames returns null for a leaf tree node that has no names map, which also
            // ends in the empty list.
            if (names != null) {
                Iterator<String> iterator = names.keySet().iterator();
                while (iterator.hasNext()) {
                    Object[] args = new Object[2];
                    // The first pass only logs: each name and its embedded stream's size are
                    // passed as two message parts.
                    Object spec = names.get(args[0] = (String) iterator.next());
                    args[1] = ((PDComplexFileSpecification) spec).getEmbeddedFile().getSize();
                    StorageHelper.logInfo("Pdf file", args);
                }
                Iterable iterable = names.keySet();
                ArrayList list = new ArrayList<>();
                for (Object key : iterable) {
                    String fileName = (String) key;
                    // The second pass keeps the names whose File passes the pattern-file test, in
                    // the map's iteration order.
                    if (AppUtils.INSTANCE.isSupportedPatternFile(new File(fileName))) {
                        list.add(key);
                    }
                }
                // collectionSizeOrDefault gives list.size() here, because list is a Collection; it
                // only presizes result.
                int capacity = CollectionsKt.collectionSizeOrDefault(list, 10);
                ArrayList result = new ArrayList<>(capacity);
                for (String fileName : (ArrayList<String>) list) {
                    Object spec = names.get(fileName);
                    PDEmbeddedFile embeddedFile = ((PDComplexFileSpecification) spec).getEmbeddedFile();
                    // The third pass pairs each kept name with its embedded file.
                    result.add(new EmbeddedPattern(fileName, embeddedFile));
                }
                // The caller gets a new ArrayList here, which it may change.
                return result;
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Flattens an embedded-files name tree into one map by recursing into every kid node.
     */
    private static Map<String, PDComplexFileSpecification> collectNames(
            PDNameTreeNode<PDComplexFileSpecification> node) throws IOException {
        Map<String, PDComplexFileSpecification> names = node.getNames();
        // getNames may be null on an intermediate node and getKids null on a leaf, and both cases
        // are handled below.
        List<PDNameTreeNode<PDComplexFileSpecification>> kids = node.getKids();
        if (kids == null) {
            // A leaf's map is returned as it is, not copied, and it may be null.
            return names;
        }
        Map<String, PDComplexFileSpecification> all = new LinkedHashMap<>();
        if (names != null) {
            all.putAll(names);
        }
        // Kids are merged in list order after the node's own names, so a later duplicate name
        // replaces an earlier entry.
        for (PDNameTreeNode<PDComplexFileSpecification> kid : kids) {
            Map<String, PDComplexFileSpecification> kidNames = collectNames(kid);
            if (kidNames != null) {
                all.putAll(kidNames);
            }
        }
        // The merged map keeps the order in which each name was first inserted, as LinkedHashMap
        // does.
        return all;
    }

}
