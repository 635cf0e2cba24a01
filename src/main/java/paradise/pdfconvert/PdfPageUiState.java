/*
 * Immutable state of one PDF page in the picker: its index counted from 0, its preview bitmap if
 * one is loaded, and whether the page falls in the chart range or the palette range. Changes go
 * through copy, which builds a new instance. equals and hashCode cover all four fields.
 */
package paradise.pdfconvert;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPageUiState {
    public final int pageIndex;
    public final Bitmap preview;
    public final boolean isChartPage;
    public final boolean isPalettePage;

    public PdfPageUiState(int pageIndex, Bitmap preview, boolean isChartPage, boolean isPalettePage) {
        this.pageIndex = pageIndex;
        this.preview = preview;
        this.isChartPage = isChartPage;
        this.isPalettePage = isPalettePage;
    }

    /**
     * Mask bits 0x2, 0x4 and 0x8 keep the original preview, chart flag and palette flag. Bit 0x1
     * has no effect because pageIndex is always copied. updatePageSelection passes 3, so the
     * preview is kept and both flags are replaced.
     */
    public static PdfPageUiState copy(PdfPageUiState pdfPageUiState, Bitmap bitmap, boolean isChartPage, boolean isPalettePage, int mask) {

        if ((mask & 2) != 0) {
            bitmap = pdfPageUiState.preview;
        }

        if ((mask & 4) != 0) {
            isChartPage = pdfPageUiState.isChartPage;
        }

        if ((mask & 8) != 0) {
            isPalettePage = pdfPageUiState.isPalettePage;
        }

        return new PdfPageUiState(pdfPageUiState.pageIndex, bitmap, isChartPage, isPalettePage);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PdfPageUiState)) {
            return false;
        }
        PdfPageUiState nw = (PdfPageUiState) object;
        if (this.pageIndex != nw.pageIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preview, nw.preview)) {
            return false;
        }
        if (this.isChartPage != nw.isChartPage) {
            return false;
        }
        return this.isPalettePage == nw.isPalettePage;
    }

    @Override
    public final int hashCode() {
        int n = Integer.hashCode(this.pageIndex) * 31;
        int n2;
        Bitmap bitmap = this.preview;
        // A missing preview hashes as 0, which matches equals treating two null previews as equal.
        if (bitmap == null) {
            n2 = 0;
        } else {
            n2 = bitmap.hashCode();
        }

        int n5 = ((n + n2) * 31 + Boolean.hashCode(this.isChartPage)) * 31;
        return Boolean.hashCode(this.isPalettePage) + n5;
    }

    @Override
    public final String toString() {
        int i = this.pageIndex;
        Bitmap bitmap1 = this.preview;
        boolean flag = this.isChartPage;
        boolean flag2 = this.isPalettePage;

        return "PdfPageUiState(index=" + i + ", preview=" + bitmap1 + ", isChartPage=" + flag + ", isPalettePage=" + flag2 + ")";
    }
}
