package paradise.pdfpreview

/**
 * Hands the given flag to loadPage unchanged, with no check of index.
 */
fun reapplyPdfLoading(index: Int, owner: PdfPageViewerDialog, enabled: Boolean) {
    owner.loadPage(index, enabled)
}
