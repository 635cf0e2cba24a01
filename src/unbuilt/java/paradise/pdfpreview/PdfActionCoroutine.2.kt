/*
 * Builds a toast from the application context with the given arguments and shows it.
 */
package paradise.pdfpreview

import paradise.app.App
import paradise.toast.ToastFactory

suspend fun showPdfToast(message: String, state: Int, index: Int) {
    ToastFactory.create(App.getInstance().applicationContext, message, state, index).show()
}
