/*
 * Immutable snapshot of the page-selection part of the import state: chart and palette page
 * ranges, layout values, template-detection fields, the page list and the page count.
 * PdfImportViewModel never edits a snapshot. It builds a changed one with copy and swaps it into
 * its state flow. equals and hashCode cover all ten fields, so two snapshots with the same content
 * match.
 */
package paradise.pdfconvert;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PagesUiState {
    /**
     * Page numbers start at 1 and are compared with pageIndex + 1 when pages are marked; the range
     * from firstChartPage to lastChartPage includes both ends.
     */
    public final int firstChartPage;
    public final int lastChartPage;
    /**
     * Same kind of inclusive range, counted from 1, for palette pages; it may overlap the chart
     * range.
     */
    public final int firstPalettePage;
    public final int lastPalettePage;
    public final int overlap;
    public final int pagesInRow;
    /**
     * Set true by resetPagesState just before template detection is started.
     */
    public final boolean templateDetecting;
    public final String templateName;
    /**
     * PdfPageUiState items, one for each document page in order, as built by buildPageList.
     */
    public final List pages;
    /**
     * Set to the list size when the page list is built, and 0 before that.
     */
    public final int maxPage;

    public PagesUiState(int firstChartPage, int lastChartPage, int firstPalettePage, int lastPalettePage, int overlap, int pagesInRow, boolean templateDetecting, String templateName, List pages, int maxPage) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        this.firstChartPage = firstChartPage;
        this.lastChartPage = lastChartPage;
        this.firstPalettePage = firstPalettePage;
        this.lastPalettePage = lastPalettePage;
        this.overlap = overlap;
        this.pagesInRow = pagesInRow;
        this.templateDetecting = templateDetecting;
        this.templateName = templateName;
        this.pages = pages;
        this.maxPage = maxPage;
    }

    // Each set bit of mask keeps the matching field of the original state.
    public static PagesUiState copy(PagesUiState pagesUiState, int firstChartPage, int lastChartPage, int firstPalettePage, int lastPalettePage, int overlap, int pagesInRow, boolean templateDetecting, String templateName, List pages, int maxPage, int mask) {
        // For example, mask 1021 keeps every field but lastChartPage (bit 0x2), which is how
        // selectPage moves only that end; mask 192 keeps only the two template fields.
        if ((mask & 1) != 0) {
            firstChartPage = pagesUiState.firstChartPage;
        }

        if ((mask & 2) != 0) {
            lastChartPage = pagesUiState.lastChartPage;
        }

        if ((mask & 4) != 0) {
            firstPalettePage = pagesUiState.firstPalettePage;
        }

        if ((mask & 8) != 0) {
            lastPalettePage = pagesUiState.lastPalettePage;
        }

        if ((mask & 0x10) != 0) {
            overlap = pagesUiState.overlap;
        }

        if ((mask & 0x20) != 0) {
            pagesInRow = pagesUiState.pagesInRow;
        }

        if ((mask & 0x40) != 0) {
            templateDetecting = pagesUiState.templateDetecting;
        }

        if ((mask & 0x80) != 0) {
            templateName = pagesUiState.templateName;
        }

        if ((mask & 0x100) != 0) {
            pages = pagesUiState.pages;
        }

        if ((mask & 0x200) != 0) {
            maxPage = pagesUiState.maxPage;
        }
        // Checked after the mask, so a null templateName or pages argument is allowed only when
        // its bit keeps the original; otherwise it throws.
        Intrinsics.checkNotNullParameter(templateName, "templateName");
        Intrinsics.checkNotNullParameter(pages, "pages");
        return new PagesUiState(firstChartPage, lastChartPage, firstPalettePage, lastPalettePage, overlap, pagesInRow, templateDetecting, templateName, pages, maxPage);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PagesUiState)) {
            return false;
        }
        PagesUiState nw = (PagesUiState) object;
        if (this.firstChartPage != nw.firstChartPage) {
            return false;
        }
        if (this.lastChartPage != nw.lastChartPage) {
            return false;
        }
        if (this.firstPalettePage != nw.firstPalettePage) {
            return false;
        }
        if (this.lastPalettePage != nw.lastPalettePage) {
            return false;
        }
        if (this.overlap != nw.overlap) {
            return false;
        }
        if (this.pagesInRow != nw.pagesInRow) {
            return false;
        }
        if (this.templateDetecting != nw.templateDetecting) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateName, nw.templateName)) {
            return false;
        }
        // List equality compares elements, so two rebuilt page lists with equal PdfPageUiState
        // items count as equal.
        if (!Intrinsics.areEqual(this.pages, nw.pages)) {
            return false;
        }
        return this.maxPage == nw.maxPage;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as in equals, each step multiplying by 31; a null
        // templateName adds 0.
        int n = Integer.hashCode(this.firstChartPage) * 31;
        int n2 = (n + Integer.hashCode(this.lastChartPage)) * 31;
        int n3 = (n2 + Integer.hashCode(this.firstPalettePage)) * 31;
        int n4 = (n3 + Integer.hashCode(this.lastPalettePage)) * 31;
        int n5 = (n4 + Integer.hashCode(this.overlap)) * 31;
        int n8 = ((((n5 + Integer.hashCode(this.pagesInRow)) * 31 + Boolean.hashCode(this.templateDetecting)) * 31) + (this.templateName == null ? 0 : this.templateName.hashCode())) * 31;

        int n9 = (n8 + this.pages.hashCode()) * 31;
        return Integer.hashCode(this.maxPage) + n9;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PagesUiState(firstChartPage=").append(this.firstChartPage).append(", lastChartPage=").append(this.lastChartPage)
                .append(", firstPalettePage=");
        sb.append(this.firstPalettePage).append(", lastPalettePage=").append(this.lastPalettePage).append(", overlap=");
        sb.append(this.overlap).append(", pagesInRow=").append(this.pagesInRow).append(", templateDetecting=");
        sb.append(this.templateDetecting);
        sb.append(", templateName=");
        sb.append(this.templateName);
        sb.append(", pages=");
        sb.append(this.pages);
        sb.append(", maxPage=");
        sb.append(this.maxPage);
        sb.append(")");
        return sb.toString();
    }
}
