/*
 * Immutable state of the result tab: nine public final fields set once in the constructor, with
 * copy deriving a new state from an old one and a bit mask choosing which fields carry over.
 * equals, hashCode and toString cover all nine fields, so two states built from the same values
 * compare equal and hash alike.
 */
package paradise.pdfconvert;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Objects;

/**
 * Result tab of the PDF import screen (PdfImportState.resultUiState). The parser, the palette
 * callback and the view model refer to it as ParsingProgress, PaletteOptions and GridState.
 */
public final class ResultUiState {
    public final int progress;
    public final String error;
    public final Bitmap bitmap;
    public final float previewAlpha;
    public final List items;
    public final String pdfModeDescription;
    public final String pageCountText;
    public final boolean processing;
    public final boolean hasNextPage;

    /**
     * Stores every argument as given, without checks or copies; items and bitmap stay shared with
     * the caller, so changing that list afterwards also changes what equals and hashCode see.
     */
    public ResultUiState(int progress, String error, Bitmap bitmap, float previewAlpha, List items,
                         String pdfModeDescription, String pageCountText, boolean processing, boolean hasNextPage) {
        this.progress = progress;
        this.error = error;
        this.bitmap = bitmap;
        this.previewAlpha = previewAlpha;
        this.items = items;
        this.pdfModeDescription = pdfModeDescription;
        this.pageCountText = pageCountText;
        this.processing = processing;
        this.hasNextPage = hasNextPage;
    }

    /**
     * Each set mask bit keeps the source field: 1 progress, 2 error, 4 bitmap, 8 previewAlpha,
     * 16 items, 32 pdfModeDescription, 64 pageCountText, 128 processing, 256 hasNextPage.
     */
    public static ResultUiState copy(ResultUiState source, int progress, String error, Bitmap bitmap,
                                     float previewAlpha, List items, String pdfModeDescription,
                                     String pageCountText, boolean processing, boolean hasNextPage, int mask) {
        // A clear bit takes the argument instead; for example mask 510 (every bit but 1) gives
        // source's values with the passed progress, mask 511 reproduces source, and mask 0 ignores
        // source entirely. Bits above 256 have no effect.
        return new ResultUiState(
                (mask & 1) != 0 ? source.progress : progress,
                (mask & 2) != 0 ? source.error : error,
                (mask & 4) != 0 ? source.bitmap : bitmap,
                (mask & 8) != 0 ? source.previewAlpha : previewAlpha,
                (mask & 16) != 0 ? source.items : items,
                (mask & 32) != 0 ? source.pdfModeDescription : pdfModeDescription,
                (mask & 64) != 0 ? source.pageCountText : pageCountText,
                (mask & 128) != 0 ? source.processing : processing,
                (mask & 256) != 0 ? source.hasNextPage : hasNextPage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResultUiState)) return false;
        ResultUiState other = (ResultUiState) o;
        // previewAlpha goes through Float.compare, so NaN equals NaN while 0.0f and -0.0f differ;
        // the reference fields use Objects.equals, which treats two nulls as equal.
        return progress == other.progress && Objects.equals(error, other.error)
                && Objects.equals(bitmap, other.bitmap) && Float.compare(previewAlpha, other.previewAlpha) == 0
                && Objects.equals(items, other.items) && Objects.equals(pdfModeDescription, other.pdfModeDescription)
                && Objects.equals(pageCountText, other.pageCountText) && processing == other.processing
                && hasNextPage == other.hasNextPage;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes previewAlpha, whose hash follows the same bit comparison as
        // Float.compare, which keeps hashCode consistent with equals.
        return Objects.hash(progress, error, bitmap, previewAlpha, items, pdfModeDescription, pageCountText, processing, hasNextPage);
    }

    @Override
    public String toString() {
        return "ResultUiState(progress=" + progress + ", error=" + error + ", bitmap=" + bitmap
                + ", previewAlpha=" + previewAlpha + ", items=" + items + ", pdfModeDescription=" + pdfModeDescription
                + ", pageCountText=" + pageCountText + ", processing=" + processing + ", hasNextPage=" + hasNextPage + ")";
    }
}
