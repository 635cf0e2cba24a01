/*
 * Possible values of ImageImportUiState.status, beginning with READY.
 */
package paradise.imageimport;

public enum ProcessingStatus {
    READY,
    COLOR_REPLACING,
    COLOR_REDUCING,
    PALETTE_LOOKUP,
    BLENDS_GENERATION,
    DITHERING,
    SINGLES_REMOVING,
    MIN_COLORS_REMOVING
}
