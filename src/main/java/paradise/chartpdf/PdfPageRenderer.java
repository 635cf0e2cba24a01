/*
 * Opens the file once and keeps the platform renderer; renderPage reuses the last opened page and
 * draws only the requested region into a new bitmap. After any platform failure renderer becomes
 * null, so later calls take the PDFBox path, which renders a whole page once, keeps it by index
 * and crops each region from it. close releases only the platform objects and leaves the
 * PDDocument and the cached PDFBox page as they are.
 */
package paradise.chartpdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

/**
 * Renders a region of a chart page (a symbol, colour block or knot preview) for PdfChartParser.
 * The platform renderer is tried first; PDFBox renders when it can't open the file (for example
 * a password-protected one). The last opened page stays open until the parser closes it.
 */
public final class PdfPageRenderer {
    /** Preview pixels per PDF unit. */
    public static final float SCALE = 4.0f;

    public final String filePath;
    public final PDDocument document;
    public Object descriptor;
    public Object renderer;
    public Object currentPage;
    public PDFRenderer pdfBoxRenderer;
    public int pdfBoxPageIndex = -1;
    public Bitmap pdfBoxPage;

    public PdfPageRenderer(String filePath, PDDocument document) {
        this.filePath = filePath;
        this.document = document;
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            this.descriptor = fd;
            this.renderer = new PdfRenderer(fd);
        } catch (Throwable e) {
            this.renderer = null;
        }
    }

    public final Bitmap renderPage(int pageIndex, Quad region) {
        // Output size is the region times SCALE, with a minimum of 1 pixel: a 10 by 2.6 unit
        // region gives 40 by 10 (10.4 rounded), and a zero-width region gives a width of 1.
        int width = Math.max(1, Math.round(region.width * SCALE));
        int height = Math.max(1, Math.round(region.height * SCALE));
        if (this.renderer != null) {
            try {
                PdfRenderer pdfRenderer = (PdfRenderer) this.renderer;
                PdfRenderer.Page page = (PdfRenderer.Page) this.currentPage;
                // The platform renderer allows only one open page at a time, so the previous page
                // is closed before another is opened.
                if (page == null || page.getIndex() != pageIndex) {
                    if (page != null) {
                        page.close();
                    }
                    page = pdfRenderer.openPage(pageIndex);
                    this.currentPage = page;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The page draws over whatever the bitmap holds, so the bitmap starts filled with
                // -1 (all bits set, opaque white) rather than transparent.
                bitmap.eraseColor(-1);
                Matrix matrix = new Matrix();
                matrix.setScale(SCALE, SCALE);
                // The scale is applied first, then a shift by the scaled region corner, so the
                // corner lands at the bitmap origin; minX 100 moves the page 400 pixels left.
                matrix.postTranslate(-region.minX * SCALE, -region.minY * SCALE);
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } catch (Throwable e) {
                this.renderer = null;
            }
        }
        try {
            // The full page is rendered at the same SCALE and reused for every region with that
            // page index; a region on another page replaces it.
            if (this.pdfBoxPage == null || this.pdfBoxPageIndex != pageIndex) {
                if (this.pdfBoxRenderer == null) {
                    this.pdfBoxRenderer = new PDFRenderer(this.document);
                }
                this.pdfBoxPage = this.pdfBoxRenderer.renderImage(pageIndex, SCALE);
                this.pdfBoxPageIndex = pageIndex;
            }
            Bitmap page = this.pdfBoxPage;
            // The corner is clamped inside the page and the crop is shortened to fit: on a
            // 2400-pixel-wide page, minX 595 gives left 2380 and at most 20 pixels of width.
            int left = Math.max(0, Math.min(page.getWidth() - 1, Math.round(region.minX * SCALE)));
            int top = Math.max(0, Math.min(page.getHeight() - 1, Math.round(region.minY * SCALE)));
            return Bitmap.createBitmap(page, left, top, Math.min(width, page.getWidth() - left), Math.min(height, page.getHeight() - top));
        } catch (Throwable e) {
            // Any PDFBox failure yields a blank bitmap of the requested size, so the caller still
            // gets an image of the expected dimensions.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    /** Closes the open page, the platform renderer and the file; a second call finds them closed. */
    public final void close() throws IOException {
        PdfRenderer.Page page = (PdfRenderer.Page) this.currentPage;
        if (page != null) {
            page.close();
        }
        PdfRenderer pdfRenderer = (PdfRenderer) this.renderer;
        if (pdfRenderer != null) {
            pdfRenderer.close();
        }
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.descriptor;
        if (parcelFileDescriptor != null) {
            parcelFileDescriptor.close();
        }
        this.currentPage = null;
        this.renderer = null;
        this.descriptor = null;
    }
}
