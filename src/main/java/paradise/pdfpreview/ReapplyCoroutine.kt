package paradise.pdfpreview

/**
 * Hands the given flag to setLoading unchanged, with no check of index.
 */
fun reapplyPdfLoading(index: Int, owner: PdfPageViewerDialog, enabled: Boolean) {
    owner.setLoading(index, enabled)
}
