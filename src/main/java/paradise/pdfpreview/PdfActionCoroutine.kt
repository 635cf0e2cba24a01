package paradise.pdfpreview

fun runPdfAction(owner: PdfPageViewerDialog, index: Int) {
    // Reads the debug box's checked state and passes it on as the debug flag for this index.
    val checked = owner.checkDebug.isChecked
    owner.loadPage(index, checked)
}
