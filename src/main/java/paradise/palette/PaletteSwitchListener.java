/*
 * Handles the palette menu's three switches, chosen by kind: 0 is close after selection, 1 is hide
 * finished materials, and any other value is multi-colour selection. Each stores the new value in
 * preferences and then swaps a new PaletteMenuUiState into the view model's flow with a
 * compare-and-set loop, so an update made meanwhile is not overwritten. Only the hide switch posts
 * events for other views.
 */
package paradise.palette;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.config2.AppPreferences;
import paradise.events.ChangedEvent;
import paradise.events.ResetSignal;
import paradise.fabric.FabricPopupWindow;

public final class PaletteSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final FabricPopupWindow owner;

    public PaletteSwitchListener(FabricPopupWindow fabricPopupWindow, int i) {
        this.kind = i;
        this.owner = fabricPopupWindow;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj;
        Object state;
        switch (this.kind) {
            case 0:
                // The button is not used, but a null one still throws here.
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                PaletteMenuViewModel paletteMenuViewModel = (PaletteMenuViewModel) this.owner.viewModel;
                paletteMenuViewModel.getClass();
                AppPreferences.INSTANCE.getClass();
                SharedPreferences.Editor editorEdit = AppPreferences.prefs.edit();
                editorEdit.putBoolean("pref_close_palette_after_selection", z);
                // apply writes in the background, and the flow update that follows does not wait
                // for it.
                editorEdit.apply();
                // Mask 14 keeps every field except closeAfterSelection.
                MutableStateFlow mutableStateFlow = paletteMenuViewModel._uiState;
                // Retry until the state is swapped atomically
                do {
                    obj = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(obj, PaletteMenuUiState.copy((PaletteMenuUiState) obj, z, false, false, 14)));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                PaletteMenuViewModel paletteMenuViewModel2 = (PaletteMenuViewModel) this.owner.viewModel;
                paletteMenuViewModel2.getClass();
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                appPreferences.getClass();
                // Stored through a delegated preference property, where index 7 selects that
                // property's metadata.
                AppPreferences.hideFinishedMaterials.setValue(appPreferences, AppPreferences.$$delegatedProperties[7], z);
                // The events are posted before the flow update, so listeners can rebuild with the
                // new filter.
                EventBus.getDefault().post(new ResetSignal());
                EventBus.getDefault().post(new ChangedEvent());
                // Mask 13 replaces only hideFinishedMaterials.
                MutableStateFlow mutableStateFlow2 = paletteMenuViewModel2._uiState;
                do {
                    state = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(state, PaletteMenuUiState.copy((PaletteMenuUiState) state, false, z, false, 13)));
                break;
            default:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                PaletteMenuViewModel paletteMenuViewModel3 = (PaletteMenuViewModel) this.owner.viewModel;
                paletteMenuViewModel3.getClass();
                AppPreferences.INSTANCE.getClass();
                SharedPreferences.Editor editorEdit2 = AppPreferences.prefs.edit();
                editorEdit2.putBoolean("pref_multi_color_selection", z);
                editorEdit2.apply();
                // Mask 7 replaces only multiColorSelection.
                MutableStateFlow mutableStateFlow3 = paletteMenuViewModel3._uiState;
                do {
                    obj = mutableStateFlow3.getValue();
                } while (!mutableStateFlow3.compareAndSet(obj, PaletteMenuUiState.copy((PaletteMenuUiState) obj, false, false, z, 7)));
                break;
        }
    }
}
