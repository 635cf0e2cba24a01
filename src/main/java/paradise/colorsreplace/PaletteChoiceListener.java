/*
 * Keeps the view model's selected palettes in step with a multi-choice list: checking an item adds
 * the palette at that index, and unchecking removes it. The index refers to the palettes array of
 * the state captured when the listener was built, so the shown list must match that snapshot. Each
 * change is written with a compare-and-set retry loop, so concurrent updates to the state flow are
 * not lost.
 */
package paradise.colorsreplace;

import android.content.DialogInterface;

import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PaletteChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ColorsReplaceDialog dialog;
    public final ColorsReplaceUiState colorsState;

    public PaletteChoiceListener(ColorsReplaceDialog colorsReplaceDialog, ColorsReplaceUiState colorsReplaceUiState) {
        this.dialog = colorsReplaceDialog;
        this.colorsState = colorsReplaceUiState;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        ColorPalette[] colorPaletteArr = this.colorsState.palettes;
        ColorsReplaceDialog colorsReplaceDialog = this.dialog;
        if (z) {
            ColorsReplaceViewModel viewModel = colorsReplaceDialog.getViewModel();
            // An index past the end of the captured array throws here.
            ColorPalette palette = colorPaletteArr[i];
            Intrinsics.checkNotNullParameter(palette, "colorPalette");
            MutableStateFlow state = viewModel.uiState;
            Object current;
            ColorsReplaceUiState uiState;
            ArrayList list;
            // Retry until the update is applied to an unchanged state
            do {
                current = state.getValue();
                uiState = (ColorsReplaceUiState) current;
                // Copies the list so the current state's list is not changed in place. Adding does
                // not check for duplicates, so a palette already present is added again.
                list = new ArrayList((Collection) uiState.selectedPalettes);
                list.add(palette);
            } while (!state.compareAndSet(current, ColorsReplaceUiState.copy$default(uiState, null, list, false, 55)));
        } else {
            ColorsReplaceViewModel viewModel = colorsReplaceDialog.getViewModel();
            ColorPalette palette = colorPaletteArr[i];
            Intrinsics.checkNotNullParameter(palette, "colorPalette");
            MutableStateFlow state = viewModel.uiState;
            Object current;
            ColorsReplaceUiState uiState;
            ArrayList list;
            // Same retry as above: compareAndSet fails when another writer replaced the value
            // after it was read, and the list is then rebuilt from the newer state.
            do {
                current = state.getValue();
                uiState = (ColorsReplaceUiState) current;
                list = new ArrayList((Collection) uiState.selectedPalettes);
                // remove(Object) drops only the first equal entry and leaves the list as is when
                // the palette is absent.
                list.remove(palette);
            } while (!state.compareAndSet(current, ColorsReplaceUiState.copy$default(uiState, null, list, false, 55)));
        }
    }
}
