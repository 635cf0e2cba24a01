/*
 * Static weak reference through which a Bitmap reaches PdfPageViewerDialog.setupViews; get()
 * returns null once the bitmap has been collected.
 */
package paradise.pdfpreview;

import java.lang.ref.WeakReference;

import androidx.lifecycle.ViewModel;

public final class BitmapCache extends ViewModel {

    public static WeakReference bitmapRef = new WeakReference<>(null);
}
