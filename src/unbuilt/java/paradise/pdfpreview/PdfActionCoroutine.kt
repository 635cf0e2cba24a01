package paradise.pdfpreview

import paradise.app.App
import paradise.toast.ToastFactory

suspend fun runPdfAction(owner: PdfPageViewerDialog, index: Int) {
    // Reads the close button's checked state and passes it on as the loading flag for this index.
    val checked = owner.binding!!.closeButton.isChecked
    owner.setLoading(index, checked)
}

suspend fun showPdfToast(message: String, state: Int, index: Int) {
    ToastFactory.create(App.getInstance().applicationContext, message, state, index).show()
}
