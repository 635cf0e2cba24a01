/*
 * Builds the palette list state from the pattern in PatternHolder and publishes it through two
 * StateFlows: uiState for the rows and totals, and selectedMaterial for the current choice. Every
 * selection change calls refresh, which rebuilds the rows and sums the stitch counts and leaves
 * the user's sort as it was.
 */
package paradise.materials;

import androidx.lifecycle.ViewModel;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.config2.AppPreferences;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;

/**
 * The palette tab's rows: the pattern's materials (or the selection's, when only selected materials
 * are shown), the selected one marked. A click selects a material, a second click on it deselects;
 * the choice is read by the palette's host through selectedMaterial.
 */
public final class MaterialsViewModel extends ViewModel {
    public final boolean showOnlySelected;
    public final PatternDocument document;
    public final MutableStateFlow uiState;
    public final MutableStateFlow selectedMaterial;

    public MaterialsViewModel(boolean showOnlySelected, int selectedMaterial) {
        this.showOnlySelected = showOnlySelected;
        this.document = PatternHolder.pattern;
        Material selected = null;
        // When several materials share the id the last one wins; with no match the selection stays
        // null.
        for (Material material : document.materials) {
            if (material.id == selectedMaterial) {
                selected = material;
            }
        }
        this.selectedMaterial = StateFlowKt.MutableStateFlow(selected);
        // The sort is restored from preferences, ID ascending by default; a stored name that
        // matches no constant makes valueOf throw.
        ColumnId sortColumn = ColumnId.valueOf(AppPreferences.prefs.getString("palette_dialog_sort_cell", ColumnId.ID.name()));
        SortOrder sortOrder = SortOrder.valueOf(AppPreferences.prefs.getString("palette_dialog_sort_order", SortOrder.ASC.name()));
        // Starts empty and is filled at once by the refresh call below, so collectors receive real
        // rows from their first value.
        this.uiState = StateFlowKt.MutableStateFlow(new MaterialsState(new MaterialUiState[0], new StitchCounter(0), sortColumn, sortOrder, false));
        refresh();
    }

    /** Rebuilds the rows from the pattern's materials, with the stitch types and notes they have. */
    public final void refresh() {
        Material[] materials = showOnlySelected ? document.selectedMaterials : document.materials;
        Material selected = (Material) selectedMaterial.getValue();
        ArrayList<MaterialUiState> items = new ArrayList<>();
        StitchCounter counter = new StitchCounter(0);
        boolean notes = false;
        for (Material material : materials) {
            // Rows are marked by id, so another instance with the same id as the selection is
            // still marked.
            items.add(new MaterialUiState(material, selected != null && selected.id == material.id, document));
            StitchCounter total = material.total;
            // Totals add up each material's counter per stitch type; materials with 10 and 5 full
            // stitches give fullStitch 15.
            counter.fullStitch += total.fullStitch;
            counter.halfStitch += total.halfStitch;
            counter.quarterStitch += total.quarterStitch;
            counter.petiteStitch += total.petiteStitch;
            counter.diagonalStitch += total.diagonalStitch;
            counter.splitStitch += total.splitStitch;
            counter.backStitch += total.backStitch;
            counter.straightStitch += total.straightStitch;
            counter.frenchKnot += total.frenchKnot;
            counter.beadStitch += total.beadStitch;
            counter.specialtyStitch += total.specialtyStitch;
            // The notes column turns on when at least one material has notes that are still
            // non-empty after formatting and trimming.
            notes |= material.notes != null && !material.notes.formatNotes().trim().isEmpty();
        }
        Object current;
        // The compare-and-set loop retries when uiState changed between the read and the write, so
        // a sort change made meanwhile is kept. Mask 12 takes the old sortColumn and sortOrder,
        // which is why null is passed for them.
        do {
            current = uiState.getValue();
        } while (!uiState.compareAndSet(current, MaterialsState.copy((MaterialsState) current, items.toArray(new MaterialUiState[0]), counter, null, null, notes, 12)));
    }

    public final void onMaterialClick(Material material) {
        Material selected = (Material) selectedMaterial.getValue();
        // With material 7 selected, a click on 7 sets null and a click on 9 selects 9.
        selectedMaterial.setValue(selected != null && selected.id == material.id ? null : material);
        refresh();
    }

    /** A long click selects the material whatever was selected. */
    public final void onMaterialLongClick(Material material) {
        selectedMaterial.setValue(material);
        refresh();
    }
}
