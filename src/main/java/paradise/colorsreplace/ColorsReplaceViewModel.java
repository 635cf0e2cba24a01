/*
 * Holds the colour replace screen's state in a MutableStateFlow, exposes it read-only, and applies
 * the user's picks to the open pattern. The constructor takes the pattern from PatternHolder,
 * starts with an empty colour list and one selected palette, and launches updateColorsList in the
 * view model scope. Row choices change through applyDistance and selectOption, and replaceColors
 * writes the chosen flosses into the pattern's materials and saves it. Each state change runs in a
 * compareAndSet loop, so a concurrent update causes a retry instead of a lost write.
 */
package paradise.colorsreplace;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.color2.BlendColor;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.events.ResetSignal;
import paradise.palette.PaletteMenuTasks;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.views.StitchGridBuilder;

public final class ColorsReplaceViewModel extends ViewModel {
   public final PatternDocument floss;
   public final MutableStateFlow uiState;
   public final StateFlow uiStateFlow;

   public ColorsReplaceViewModel() {
      super();
      PatternDocument document = PatternHolder.pattern;
      // A null pattern throws here, so the view model can only be created while a pattern is open.
      Intrinsics.checkNotNull(document);
      this.floss = document;
      List selectedPalettes = CollectionsKt.listOf(PaletteRegistry.getPaletteOrDefault(92));
      ColorListUiItem[] colorsList = new ColorListUiItem[0];
      ArrayList allPalettes = PaletteRegistry.palettes;
      ArrayList visiblePalettes = new ArrayList<>();

      // Only palettes with colours are offered for selection.
      for(Object element : allPalettes) {
         ColorPalette palette = (ColorPalette)element;
         if (palette.isActive()) {
            visiblePalettes.add(element);
         }
      }

      ColorPalette[] palettes = (ColorPalette[])visiblePalettes.toArray(new ColorPalette[0]);
      this.uiState = StateFlowKt.MutableStateFlow(new ColorsReplaceUiState(colorsList, selectedPalettes, palettes, false));
      this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
      // The list starts empty and is filled by updateColorsList after construction, so observers
      // first see no rows.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateColorsListCoroutineKt.updateColorsList(this, continuation));
   }

   public final void applyDistance(int distance) {
      StateFlow uiStateFlow = this.uiStateFlow;
      int length = ((ColorsReplaceUiState)uiStateFlow.getValue()).colorsList.length;
      ColorListUiItem[] items = new ColorListUiItem[length];
      // only items that have a replacement get the new distance
      for(int index = 0; index < length; index++) {
         // Each row's choice, passed in the same position selectOption uses, becomes distance when
         // the row has a first replacement and 0 (the original) otherwise.
         items[index] = ColorListUiItem.copy$default(((ColorsReplaceUiState)uiStateFlow.getValue()).colorsList[index], null, null, null,
               ((ColorsReplaceUiState)uiStateFlow.getValue()).colorsList[index].replace1 != null ? distance : 0, 14);
      }

      MutableStateFlow uiState;
      Object current;
      do {
         uiState = this.uiState;
      } while(!uiState.compareAndSet(current = uiState.getValue(), ColorsReplaceUiState.copy$default((ColorsReplaceUiState)current, items, null, false, 62)));
   }

   /** A tap on one colour of a row: 0 keeps the original, 1 to 3 pick that replacement (when the row has it). */
   public final void selectOption(ColorListUiItem item, int option) {
      // Index 0 stays null, so options[option] lines up with option numbers 1 to 3. option must
      // lie in 0..3 or the lookup throws.
      ReplaceOption[] options = {null, item.replace1, item.replace2, item.replace3};
      if (option != 0 && options[option] == null) {
         return;
      }
      Object current;
      ColorListUiItem[] items;
      do {
         current = this.uiState.getValue();
         // The published array is cloned, not changed in place. The collector compares the
         // adapter's items with the new list by content, so it would miss an edit to the array it
         // already holds.
         items = ((ColorsReplaceUiState) current).colorsList.clone();
         int index = ArraysKt.indexOf(items, item);
         // The row may be gone if the list was rebuilt after the tap, and then nothing changes.
         if (index < 0) {
            return;
         }
         items[index] = ColorListUiItem.copy$default(item, null, null, null, option, 14);
      } while (!this.uiState.compareAndSet(current, ColorsReplaceUiState.copy$default((ColorsReplaceUiState) current, items, null, false, 62)));
   }

   /**
    * Gives each material (and blend part) of an original colour the floss chosen for it; the first
    * colours stay in the pattern's originals, so the palette menu can restore them. Returns the
    * number of colours replaced.
    */
   public final int replaceColors() {
      PatternDocument pattern = this.floss;
      int count = 0;
      // Identity set of the materials and blend parts already rewritten. With rows 310 to 550 and
      // 550 to 700, a material first at 310 becomes 550 and is then skipped by the second row,
      // instead of ending at 700.
      Set<Object> replaced = Collections.newSetFromMap(new IdentityHashMap<>());
      for (ColorListUiItem item : ((ColorsReplaceUiState) this.uiState.getValue()).colorsList) {
         ReplaceOption[] options = {null, item.replace1, item.replace2, item.replace3};
         // selectedOption 0 gives null, so rows left on the original are skipped and not counted.
         ReplaceOption option = options[item.selectedOption];
         if (option == null) {
            continue;
         }
         Floss original = item.original;
         Floss target = option.floss;
         for (Material material : pattern.materials) {
            if (!material.hasBlends() && material.brandCode == original.brandCode && material.colorCode.equalsIgnoreCase(original.colorCode) && replaced.add(material)) {
               // Called before the fields change, so the kept copy holds the old colours.
               keepOriginal(pattern, material);
               material.brandCode = target.brandCode;
               material.colorCode = target.colorCode;
               material.colorName = target.colorName;
               material.color = target.color;
            } else if (material.hasBlends()) {
               for (BlendColor part : material.blends) {
                  if (part.brandCode == original.brandCode && part.colorCode.equalsIgnoreCase(original.colorCode) && replaced.add(part)) {
                     // The whole material is kept, even though only one part changes.
                     keepOriginal(pattern, material);
                     part.brandCode = target.brandCode;
                     part.colorCode = target.colorCode;
                     part.colorName = target.colorName;
                     part.color = target.color;
                  }
               }
            }
         }
         // Counts each row with a choice, even if no material matched it.
         count++;
      }
      if (count > 0) {
         // The grid rebuild, reset signal and save run only when some row had a choice. Otherwise
         // the pattern was not modified.
         StitchGridBuilder.updatePattern(pattern);
         EventBus.getDefault().post(new ResetSignal());
         PaletteMenuTasks.savePattern(this, pattern);
      }
      return count;
   }

   /** The material's first colours are kept once, as the palette menu's conversion does. */
   private static void keepOriginal(PatternDocument pattern, Material material) {
      // Matched by id, so a material changed twice keeps its very first colours.
      for (Material kept : pattern.originalMaterials) {
         if (kept.id == material.id) {
            return;
         }
      }
      pattern.originalMaterials = (Material[]) ArraysKt.plus(pattern.originalMaterials, material.copy());
   }
}
