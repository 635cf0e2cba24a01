/*
 * Values that the import screen's tab positions map to: Pages, Settings and Result.
 */
package paradise.pdfconvert;

public enum ImportPage {
    Pages,
    Settings,
    Result
}
