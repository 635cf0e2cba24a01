/*
 * Pushes newly loaded data into two view models' state flows: cloud folders for sync settings, and
 * a new bitmap for the image import preview. Each method reads the source's flow, refreshes the
 * source's data, then writes one updated state copy.
 */
package paradise.sync2

import android.graphics.Bitmap
import kotlinx.coroutines.flow.update
import paradise.color.PixelDrawable
import paradise.imageimport.ImageImportViewModel

class PreviewUpdater {
    suspend fun updateFolders(source: SyncSettingsViewModel) {
        val stateFlow = source.stateFlow
        // When loading fails, existing folders only get their loading flag cleared; otherwise the
        // list is rebuilt from the loaded folders.
        val folders = source.loadCloudFolders()
        (if (!folders.loaded) stateFlow.update { state ->
            state.copy(folders = state.folders.map { SyncFolderUiState.copyWithCloudFoldersLoading(it, false) })
        } else stateFlow.update { state ->
            state.copy(folders = source.syncFolders(folders))
        })
    }

    suspend fun updatePreview(source: ImageImportViewModel, payload: Bitmap) {
        val stateFlow = source.stateFlow
        source.previewBitmap = PixelDrawable(payload)
        // Runs after previewBitmap is replaced and before correctImage, taking the target size
        // from stateHolder rather than stateFlow.
        source.resizeSource(source.stateHolder.value.targetWidth, source.stateHolder.value.targetHeight)
        stateFlow.update { state -> state.copy(croppedImage = source.correctImage()) }
    }
}
