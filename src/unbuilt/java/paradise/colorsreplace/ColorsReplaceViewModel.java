package paradise.colorsreplace;

import com.garrorel.crossstitch.data.floss.ColorPalette;

import java.util.ArrayList;
import java.util.List;

import paradise.billing.CellStyle;
import paradise.builders.BuildersKt;
import paradise.color2.PaletteRegistry;
import paradise.flow.MutableStateFlow;
import paradise.flow.ReadOnlyStateFlow;
import paradise.flow.StateFlowFactory;
import paradise.internal.Intrinsics;
import paradise.lifecycle.ActivityScopes;
import paradise.lifecycle.ViewModel;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;

public final class ColorsReplaceViewModel extends ViewModel {
   public final PatternDocument floss;
   public final MutableStateFlow uiState;
   public final ReadOnlyStateFlow uiStateFlow;

   public ColorsReplaceViewModel() {
      super();
      // The dialog needs a pattern already open; without one, construction throws.
      PatternDocument document = PatternHolder.document;
      Intrinsics.checkNotNull(document);
      this.floss = document;
      ArrayList registeredPalettes = PaletteRegistry.palettes;
      List selectedPalettes = CellStyle.listOf(PaletteRegistry.getPaletteOrDefault(92));
      ColorListUiItem[] colorsList = new ColorListUiItem[0];
      ArrayList allPalettes = PaletteRegistry.palettes;
      ArrayList visiblePalettes = new ArrayList<>();

      // Only visible palettes that are neither pro, hidden nor legacy are offered for selection.
      for(Object element : allPalettes) {
         ColorPalette palette = (ColorPalette)element;
         if (palette.isVisible() && !palette.isPro() && !palette.isHidden() && !palette.isLegacy()) {
            visiblePalettes.add(element);
         }
      }

      ColorPalette[] palettes = (ColorPalette[])visiblePalettes.toArray(new ColorPalette[0]);
      // The list starts empty and the screen starts not looking. The coroutine launched below is
      // what fills it.
      this.uiState = StateFlowFactory.create(new ColorsReplaceUiState(colorsList, selectedPalettes, palettes, false));
      this.uiStateFlow = new ReadOnlyStateFlow(this.uiState);
      BuildersKt.launch(ActivityScopes.getViewModelScope(this), null, null, new ImageImportCoroutine(this, null, 1), 3);
   }

   /**
    * Rewrites every row's distance. Rows without replace1 get 0 instead, so clearing a replacement
    * also clears its distance.
    */
   public final void applyDistance(int distance) {
      ReadOnlyStateFlow uiStateFlow = this.uiStateFlow;
      int length = ((ColorsReplaceUiState)uiStateFlow.state.getValue()).colorsList.length;
      ColorListUiItem[] items = new ColorListUiItem[length];
      // only items that have a replacement get the new distance
      for(int index = 0; index < length; index++) {
         // Each call reads the current value again, so a concurrent update in the middle of the
         // loop can mix rows from two states.
         items[index] = ColorListUiItem.copy(((ColorsReplaceUiState)uiStateFlow.state.getValue()).colorsList[index], null, null, null,
               ((ColorsReplaceUiState)uiStateFlow.state.getValue()).colorsList[index].replace1 != null ? distance : 0, 15);
      }

      MutableStateFlow uiState;
      Object current;
      // A compare-and-set retry loop keeps concurrent updates from being lost. Mask 62 leaves bit
      // 1 clear, so only colorsList is replaced.
      do {
         uiState = this.uiState;
      } while(!uiState.compareAndSet(current = uiState.getValue(), ColorsReplaceUiState.copy((ColorsReplaceUiState)current, items, null, false, 62)));
   }
}
