/*
 * Value wrapper around a Quad rectangle: equality and hash follow rect alone, and toString always
 * prints image=null.
 */
package paradise.font;

import paradise.chartpdf.Quad;

public final class PDFImage {
  public final Quad rect;

  public PDFImage(Quad rect) {
    this.rect = rect;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      return (obj instanceof PDFImage) && this.rect.equals(((PDFImage) obj).rect);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.rect.hashCode() * 31;
  }

  @Override
  public final String toString() {
    return "PDFImage(rect=" + this.rect + ", image=null)";
  }
}
