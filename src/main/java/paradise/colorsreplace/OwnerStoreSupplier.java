/*
 * Supplies, by classId, the host activity's view model store (0), default creation extras (1) or
 * default factory (2), or the dialog itself for any other id. This lets a view model be scoped to
 * the activity instead of the dialog.
 */
package paradise.colorsreplace;

import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreSupplier extends Lambda implements Function0 {
   public final int classId;
   public final ColorsReplaceDialog dialog;

   public OwnerStoreSupplier(ColorsReplaceDialog dialog, int classId) {
      super(0);
      this.classId = classId;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
      case 0:
         return this.dialog.requireActivity().getViewModelStore();
      case 1:
         return this.dialog.requireActivity().getDefaultViewModelCreationExtras();
      case 2:
         return this.dialog.requireActivity().getDefaultViewModelProviderFactory();
      default:
         return this.dialog;
      }
   }
}
