/*
 * Immutable value holding the isPro flag. equals and hashCode both use isPro alone, so two
 * instances with the same flag compare equal and hash alike.
 */
package paradise.pdfconvert;

public final class PdfImportPurchaseState {
    public final boolean isPro;

    public PdfImportPurchaseState(boolean z) {
        this.isPro = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PdfImportPurchaseState) && this.isPro == ((PdfImportPurchaseState) obj).isPro;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isPro);
    }

    @Override
    public final String toString() {
        return "PDFImportPurchaseState(isPro=" + this.isPro + ")";
    }
}
