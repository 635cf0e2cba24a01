/*
 * Declares six integer preferences for PDF pages: first and last chart page, first and last
 * palette page, overlap, and pages per row. Each has a storage key and a default value, and each
 * pairs with a property reference in delegatedProperties.
 */
package paradise.config2;

import paradise.audio.PrefIntDelegate;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class PdfPrefs {

    /**
     * Property references in the same order as the six delegates, at indexes 0 to 5.
     */
    public static final KProperty[] delegatedProperties;
    public static final PdfPrefs INSTANCE;
    public static final PrefIntDelegate firstChartPage;
    public static final PrefIntDelegate lastChartPage;
    public static final PrefIntDelegate firstPalettePage;
    public static final PrefIntDelegate lastPalettePage;
    public static final PrefIntDelegate overlap;
    public static final PrefIntDelegate pagesInRow;


    static {
        PropertyReference1Impl property1Impl = new PropertyReference1Impl(PdfPrefs.class, "firstChartPage", "getFirstChartPage()I", 0);
        delegatedProperties = new KProperty[]{property1Impl, new PropertyReference1Impl(PdfPrefs.class, "lastChartPage", "getLastChartPage()I", 0), new PropertyReference1Impl(PdfPrefs.class, "firstPalettePage", "getFirstPalettePage()I", 0), new PropertyReference1Impl(PdfPrefs.class, "lastPalettePage", "getLastPalettePage()I", 0), new PropertyReference1Impl(PdfPrefs.class, "overlap", "getOverlap()I", 0), new PropertyReference1Impl(PdfPrefs.class, "pagesInRow", "getPagesInRow()I", 0)};
        INSTANCE = new PdfPrefs();

        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // Reading AppPreferences.INSTANCE makes the JVM initialize that class before the delegates
        // below are built.
        appPreferences.getClass();

        // All four page bounds default to 1, overlap defaults to 3, and pagesInRow defaults to 0.
        firstChartPage = new PrefIntDelegate("prefs_pdf_first_chart", 1);
        lastChartPage = new PrefIntDelegate("prefs_pdf_last_chart", 1);
        firstPalettePage = new PrefIntDelegate("prefs_pdf_first_palette", 1);
        lastPalettePage = new PrefIntDelegate("prefs_pdf_last_palette", 1);
        overlap = new PrefIntDelegate("prefs_pdf_overlap", 3);
        pagesInRow = new PrefIntDelegate("prefs_pdf_pages_in_row", 0);
    }
}
