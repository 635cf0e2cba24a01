/*
 * Wraps a non-null preview Bitmap for the UI and delegates equals, hashCode and toString to it.
 */
package paradise.files;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewUiState {
   
   public final Bitmap preview;
   
   /**
    * Rejects a null bitmap at construction, so hashCode and toString never meet null.
    */
   public PreviewUiState(Bitmap preview) {
      Intrinsics.checkNotNullParameter(preview, "preview");
      this.preview = preview;
   }
   
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof PreviewUiState)) {
         return false;
      }
      PreviewUiState other = (PreviewUiState) o;
      if (!Intrinsics.areEqual(preview, other.preview)) {
         return false;
      }
      return true;
   }
   
   @Override
   public final int hashCode() {
      return preview.hashCode();
   }
   
   @Override
   public final String toString() {
      return "PreviewUiState(preview=" + preview + ")";
   }

}
