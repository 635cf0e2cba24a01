/*
 * Handles clicks in the material edit dialog in three ways: it opens a text editor prefilled with
 * one stitch note, toggles a display flag and saves it to MaterialEditPrefs, or records a chosen
 * stitch type. Every state change uses the same loop: read the current state with d0, build a
 * modified copy with MaterialEditUiState.copy, and repeat while c0 returns false. The note editors
 * only show a dialog and change nothing here. The note text is written later, when the editor
 * invokes the MaterialEditCallback created with the matching code, which updates both the view
 * model's material and the state.
 */
package paradise.fonts;

import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog;

import paradise.config2.MaterialEditPrefs;
import paradise.dialogs.EditTextDialog;
import paradise.sg.n0;
import paradise.stitch2.StitchType;
import paradise.text.HashUtils;
import paradise.util.AppUtils;

/**
 * Click handler for the material edit dialog; the action code picked at construction chooses one
 * of twelve behaviours, and any code outside 0 to 11 opens the full stitch note editor.
 */
public final class StitchEditClickListener implements View.OnClickListener {
    /**
     * Read on every click and never reassigned, so a given listener instance always performs the
     * same one of its behaviours.
     */
    public final int action;
    /**
     * Supplies the strings, the view model and its state. It is also handed to each
     * MaterialEditCallback created here, so edited note text flows back into this same dialog's
     * view model.
     */
    public final MaterialEditDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MaterialEditDialog materialEditDialog = this.dialog;
        // Cases 0 to 4 and the default open a note editor whose callback code is the matching note
        // writer in MaterialEditCallback: 10 half, 11 back, 7 french knot, 8 quarter, 5 petite, 6
        // full.
        switch (this.action) {
            // Each editor branch follows the same steps: fetch the title string, read the current
            // note from the latest state, then show an EditTextDialog with a callback and a tag of
            // its own.
            case 0: {
                String string = materialEditDialog.getString(R.string.half_stitch);
                paradise.dg.k.f(string, "getString(...)");
                // The note is read from the flow's current state when the click happens, so text
                // stored by earlier editor callbacks in this session is what the editor shows.
                String halfStitch = ((MaterialEditUiState) materialEditDialog.getViewModel().uiStateFlow.b.d0()).notes.halfStitch;
                MaterialEditCallback callback = new MaterialEditCallback(materialEditDialog, 10);
                new EditTextDialog(0, string, halfStitch, callback).b0(materialEditDialog.g(), "EditHalf");
                return;
            }
            case 1: {
                String string2 = materialEditDialog.getString(R.string.back_stitch);
                paradise.dg.k.f(string2, "getString(...)");
                // The editor shows both back stitch fields joined by a newline; callback 11 stores
                // the edited text in backStitch and clears backStitchExtra, so the two fields end
                // up merged into one.
                String backStitch = HashUtils.join(((MaterialEditUiState) materialEditDialog.getViewModel().uiStateFlow.b.d0()).notes.backStitch, "\n", ((MaterialEditUiState) materialEditDialog.getViewModel().uiStateFlow.b.d0()).notes.backStitchExtra);
                MaterialEditCallback callback = new MaterialEditCallback(materialEditDialog, 11);
                // Each editor gets a distinct tag string, so the back stitch editor is registered
                // under a different tag from the other note editors.
                new EditTextDialog(0, string2, backStitch, callback).b0(materialEditDialog.g(), "EditBack");
                return;
            }
            case 2: {
                String string3 = materialEditDialog.getString(R.string.french_knot);
                paradise.dg.k.f(string3, "getString(...)");
                String frenchKnot = ((MaterialEditUiState) materialEditDialog.getViewModel().uiStateFlow.b.d0()).notes.frenchKnot;
                MaterialEditCallback callback = new MaterialEditCallback(materialEditDialog, 7);
                new EditTextDialog(0, string3, frenchKnot, callback).b0(materialEditDialog.g(), "EditFrench");
                return;
            }
            case 3: {
                String string4 = materialEditDialog.getString(R.string.quarter_stitch);
                paradise.dg.k.f(string4, "getString(...)");
                String quarterStitch = ((MaterialEditUiState) materialEditDialog.getViewModel().uiStateFlow.b.d0()).notes.quarterStitch;
                MaterialEditCallback callback = new MaterialEditCallback(materialEditDialog, 8);
                new EditTextDialog(0, string4, quarterStitch, callback).b0(materialEditDialog.g(), "EditQuarter");
                return;
            }
            case 4: {
                String string5 = materialEditDialog.getString(R.string.petite_stitch);
                paradise.dg.k.f(string5, "getString(...)");
                String petiteStitch = ((MaterialEditUiState) materialEditDialog.getViewModel().uiStateFlow.b.d0()).notes.petiteStitch;
                MaterialEditCallback callback = new MaterialEditCallback(materialEditDialog, 5);
                new EditTextDialog(0, string5, petiteStitch, callback).b0(materialEditDialog.g(), "EditPetite");
                return;
            }
            case 5: {
                // Case 5 flips the floss sort order and rebuilds the floss list for the selected
                // brand in the same state copy, so the list order and the flag never disagree.
                n0 uiState = materialEditDialog.getViewModel().uiState;
                Object current;
                MaterialEditUiState state;
                boolean sortFloss;
                // retry until the toggled state is stored atomically
                do {
                    Object value;
                    current = value = uiState.d0();
                    state = (MaterialEditUiState) value;
                    // Negated from a fresh read inside the loop. If sortFloss is false, the flag
                    // becomes true and buildFlossList is called with true. A retry negates the
                    // newer value rather than flipping twice.
                    sortFloss = !((MaterialEditUiState) uiState.d0()).sortFloss;
                } while (!uiState.c0(current,
                        MaterialEditUiState.copy(state, 0, null, null, MaterialEditViewModel.buildFlossList(((MaterialEditUiState) uiState.d0()).selectedBrand, !((MaterialEditUiState) uiState.d0()).sortFloss), null, null, false, false,
                        false, null, null, sortFloss, false, false, false, null, null, null, null, false, 0, 16773103)));
                // The info hint is shown only after the loop, so it appears once per click however
                // many retries the update needed.
                byte[] bytes = AppUtils.BYTES;
                // The hint is shown on every toggle, in either direction.
                AppUtils.info(materialEditDialog.R(), R.string.sort_colors_hint, false);
                return;
            }
            case 6: {
                // Cases 6 to 8 share one shape: flip one display flag in the state, then write the
                // committed flag to its MaterialEditPrefs delegate so the choice outlives the
                // dialog.
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                n0 uiState = viewModel.uiState;
                Object current;
                MaterialEditUiState state;
                do {
                    Object value;
                    current = value = uiState.d0();
                    state = (MaterialEditUiState) value;
                } while (!uiState.c0(current,
                        MaterialEditUiState.copy(state, 0, null, null, null, null, null, false, false, false, null, null, false, !state.showHints,
                        false, false, null, null, null, null, false, 0, 16769023)));
                MaterialEditPrefs prefs = MaterialEditPrefs.INSTANCE;
                // The preference is written after the loop and read back from the flow, so it
                // stores the value that was actually committed.
                boolean showHints = ((MaterialEditUiState) viewModel.uiStateFlow.b.d0()).showHints;
                // Index 0 of $$delegatedProperties goes with the hints delegate. Indexes 1 and 2
                // are used below for symbols and the stitch type icon, so the index must match the
                // delegate it is passed to.
                MaterialEditPrefs.isShowHintsDelegate.setValue(prefs, MaterialEditPrefs.$$delegatedProperties[0], showHints);
                return;
            }
            case 7: {
                MaterialEditViewModel viewModel2 = materialEditDialog.getViewModel();
                n0 uiState = viewModel2.uiState;
                Object current;
                MaterialEditUiState state;
                do {
                    Object value;
                    current = value = uiState.d0();
                    state = (MaterialEditUiState) value;
                } while (!uiState.c0(current,
                        MaterialEditUiState.copy(state, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        !state.showSymbols, false, null, null, null, null, false, 0, 16760831)));
                MaterialEditPrefs prefs = MaterialEditPrefs.INSTANCE;
                // Same pattern as show hints: commit the toggle first, then persist the committed
                // value.
                boolean showSymbols = ((MaterialEditUiState) viewModel2.uiStateFlow.b.d0()).showSymbols;
                MaterialEditPrefs.isShowSymbolsDelegate.setValue(prefs, MaterialEditPrefs.$$delegatedProperties[1], showSymbols);
                return;
            }
            case 8: {
                MaterialEditViewModel viewModel3 = materialEditDialog.getViewModel();
                n0 uiState = viewModel3.uiState;
                Object current;
                MaterialEditUiState state;
                do {
                    Object value;
                    current = value = uiState.d0();
                    state = (MaterialEditUiState) value;
                } while (!uiState.c0(current,
                        MaterialEditUiState.copy(state, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, !state.showStitchType, null, null, null, null, false, 0, 16744447)));
                MaterialEditPrefs prefs = MaterialEditPrefs.INSTANCE;
                // Same pattern again: the stored preference follows the committed state, not the
                // local copy.
                boolean showStitchType = ((MaterialEditUiState) viewModel3.uiStateFlow.b.d0()).showStitchType;
                MaterialEditPrefs.isShowStitchTypeIconDelegate.setValue(prefs, MaterialEditPrefs.$$delegatedProperties[2], showStitchType);
                return;
            }
            case 9: {
                n0 uiState = materialEditDialog.getViewModel().uiState;
                Object current;
                // Cases 9 to 11 only set the chosen stitch type in the state; it is applied to the
                // pattern's part stitches when the edit is saved.
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, StitchType.Full, null, false, 0, 16515071))) {}
                return;
            }
            case 10: {
                n0 uiState = materialEditDialog.getViewModel().uiState;
                Object current;
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, StitchType.HalfTop, null, false, 0, 16515071))) {}
                return;
            }
            case 11: {
                n0 uiState = materialEditDialog.getViewModel().uiState;
                Object current;
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, StitchType.HalfBottom, null, false, 0, 16515071))) {}
                return;
            }
            default: {
                // Reached for action 12 or any other code not listed, so a wrong action number
                // silently opens the full stitch editor rather than failing.
                String string6 = materialEditDialog.getString(R.string.full_stitch);
                paradise.dg.k.f(string6, "getString(...)");
                // Read from the current state like the other notes; callback 6 later writes the
                // edited text to notes.fullStitch.
                String fullStitch = ((MaterialEditUiState) materialEditDialog.getViewModel().uiStateFlow.b.d0()).notes.fullStitch;
                MaterialEditCallback callback = new MaterialEditCallback(materialEditDialog, 6);
                new EditTextDialog(0, string6, fullStitch, callback).b0(materialEditDialog.g(), "EditFull");
                return;
            }
        }
    }

    /**
     * Neither value is checked here. The action code is only looked at when a click arrives, and
     * the dialog is used from then on.
     */
    public StitchEditClickListener(MaterialEditDialog materialEditDialog, int i) {
        this.action = i;
        this.dialog = materialEditDialog;
    }
}
