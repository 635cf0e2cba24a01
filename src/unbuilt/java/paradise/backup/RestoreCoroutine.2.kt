package paradise.backup

import com.garrorel.crossstitch.data.floss.Material
import java.io.File
import kotlinx.coroutines.flow.update
import paradise.cloud.CloudSyncManager
import paradise.core.App
import paradise.events.ValueEvent
import paradise.fonts.MaterialEditViewModel
import paradise.sync2.SyncFolderUiState
import paradise.sync2.SyncSettingsViewModel

/** Waiting remainder of RestoreCoroutine.kt (merges back into object RestoreCoroutine once its
  * material-editor and cloud-sync callers build). */
object RestoreCoroutine2 {
    /**
     * Общая логика применения кастомного материала.
     * @param viewModel ViewModel редактора
     * @param material Выбранный материал
     * @param updateColors Если true — пересохранить файл паттерна
     */
    suspend fun applyMaterial(viewModel: MaterialEditViewModel, material: Material, updateColors: Boolean) {
        if (updateColors) {
            App.savePattern(viewModel.pattern)
        }
        paradise.ln.d.b().e(ValueEvent(material.id))
        viewModel.uiState.update { state -> state.copy(isSaving = false) }
    }
    suspend fun syncFolders(
        settingsViewModel: SyncSettingsViewModel,
        folderState: SyncFolderUiState?,
        forceSync: Boolean): Any {
        val yandexDiskFolder = folderState?.cloudFolder
        return CloudSyncManager.sync(
            forceSync,
            yandexDiskFolder?.path ?: "app:/",
            folderState?.file ?: if(yandexDiskFolder != null) File(App.getChartsDir(), yandexDiskFolder.name)
            else File(App.getChartsDir()),
            { progress -> settingsViewModel.onSyncProgress(progress) }
        )
    }
}
