package paradise.gridsettings

import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog
import paradise.q1.h

internal suspend fun GridSettingsDialog.collectDialogState() =
    getViewModel().settingsState.b.c { dialogState ->
        onDialogState(dialogState)
    }

internal suspend fun GridSettingsDialog.launchDialogStateCollection() {
    val owner = p()
    // The view lifecycle owner is initialised before its lifecycle registry is read
    owner.b()
    h(owner.f) { collectDialogState() }
}
