package paradise.colorsreplace;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import paradise.binding.PlaceholderBinding;
import paradise.sync2.SyncFoldersAdapter;

/**
 * Binds emitted UI state to one of two screens, picked by classId. With 0 the value must be a
 * ColorsReplaceUiState and the target a ColorsReplaceDialog; the other id (the image import
 * screen) waits in ReplaceCollector.2.java.
 */
public final class ReplaceCollector implements FlowCollector {
   public final int classId;
   public final Fragment target;

   public ReplaceCollector(int classId, Fragment target) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      int classId = this.classId;
      Unit unit = Unit.INSTANCE;
      Fragment target = this.target;
      // 0 binds the colors replace dialog
      switch(classId) {
      default: {
         ColorsReplaceUiState state = (ColorsReplaceUiState)value;
         ColorsReplaceDialog dialog = (ColorsReplaceDialog)target;
         PlaceholderBinding binding = dialog.binding;
         Intrinsics.checkNotNull(binding);
         View progress = (ProgressBar)binding.progress;
         SyncFoldersAdapter adapter = dialog.adapter;
         ColorListUiItem[] colorsList = state.colorsList;
         // Comparing contents instead of references avoids a full list rebind when an equal array
         // is emitted again.
         if (!Arrays.equals((ColorListUiItem[])adapter.items, colorsList)) {
            adapter.items = colorsList;
            adapter.notifyDataSetChanged();
         }

         binding.title.setText(dialog.getString(R.string.selected_palettes,
               CollectionsKt.joinToString((Iterable)state.selectedPalettes, ", ", "", "", -1, "...", palette -> ((ColorPalette) palette).name)));
         if (state.looking) {
            // Visibility is only set when it differs, so a repeated state does not trigger a
            // relayout.
            if (progress.getVisibility() != View.VISIBLE) {
               progress.setVisibility(View.VISIBLE);
            }
         } else if (progress.getVisibility() != View.GONE) {
            progress.setVisibility(View.GONE);
         }

         return unit;
      }
      }
   }
}
