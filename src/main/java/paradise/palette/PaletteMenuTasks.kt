/*
 * Connects the palette menu popup to its PaletteMenuViewModel and saves a pattern in the
 * background. bindPaletteMenu attaches the button actions once and then copies every menu state
 * into the checkboxes. savePattern writes the file on the IO dispatcher inside the view model's
 * scope.
 */
package paradise.palette

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.binding.PaletteOptionsBinding
import paradise.data.PatternSaver
import paradise.fabric.FabricPopupWindow
import paradise.pattern.PatternDocument
import java.io.File

/**
 * The palette menu's kinds of the R8-merged task classes: binding the menu popup
 * (`dispatch/SuspendTask` kind 11) and saving the pattern after its palette changed
 * (`PaletteUpdateCoroutine` kinds 0 and 1, `SuspendTask` kind 5 on the file view model).
 */
object PaletteMenuTasks {
    /** Shows the menu state in the popup's checkboxes and wires its toggles and buttons; runs until the popup is dismissed. */
    @JvmStatic
    fun bindPaletteMenu(popup: FabricPopupWindow) {
        val binding = popup.paletteBinding as PaletteOptionsBinding
        val viewModel = popup.viewModel as PaletteMenuViewModel
        binding.btnConvertToParadiseColors.setOnClickListener { PaletteColorActionTask(popup, 1).invoke() }
        binding.btnRestoreAllColors.setOnClickListener { PaletteColorActionTask(popup, 0).invoke() }
        // The popup is dismissed before the conversion list opens, so the two are never shown
        // together.
        binding.btnPaletteConversion.setOnClickListener {
            popup.dismiss()
            @Suppress("UNCHECKED_CAST")
            (popup.listBinding as Function0<Unit>).invoke()
        }
        popup.controller.launch {
            viewModel.uiState.collect { value ->
                val state = value as PaletteMenuUiState
                // Listeners are removed before isChecked is set and attached again afterwards, so
                // showing a state does not fire PaletteSwitchListener and send the same value back
                // to the view model.
                binding.checkClosePaletteAfterSelection.setOnCheckedChangeListener(null)
                binding.checkHideFinishedMaterials.setOnCheckedChangeListener(null)
                binding.checkMultiColorSelection.setOnCheckedChangeListener(null)
                binding.checkClosePaletteAfterSelection.isChecked = state.closeAfterSelection
                binding.checkHideFinishedMaterials.isChecked = state.hideFinishedMaterials
                binding.checkMultiColorSelection.isChecked = state.multiColorSelection
                binding.btnConvertToParadiseColors.visibility = if (state.showConvertToParadiseColors) View.VISIBLE else View.GONE
                // Kinds 0, 1 and 2 pair each listener with its checkbox; a mismatch would toggle
                // the wrong setting.
                binding.checkClosePaletteAfterSelection.setOnCheckedChangeListener(PaletteSwitchListener(popup, 0))
                binding.checkHideFinishedMaterials.setOnCheckedChangeListener(PaletteSwitchListener(popup, 1))
                binding.checkMultiColorSelection.setOnCheckedChangeListener(PaletteSwitchListener(popup, 2))
            }
        }
    }

    /** Writes the pattern's file (with its materials and their originals) when it is a .dize file. */
    @JvmStatic
    fun savePattern(owner: ViewModel, pattern: PatternDocument) {
        owner.viewModelScope.launch {
            // NonCancellable lets the write finish even when the view model is cleared during the
            // save; Dispatchers.IO keeps the file work off the main thread.
            withContext(NonCancellable + Dispatchers.IO) {
                val file = File(pattern.filePath)
                // The extension test ignores case, so Pattern.DIZE is saved too; any other file
                // type is not written.
                if (file.name.endsWith(".dize", true)) {
                    PatternSaver.save(pattern, file, null)
                }
            }
        }
    }
}
