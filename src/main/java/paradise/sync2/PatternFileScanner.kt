/*
 * Imports the supported, visible pattern files at the top level of one directory into the folder's
 * group. It resolves the group id, hands each file to the pattern-file use case, then announces
 * the folder on the event bus and reloads the folder list. Subdirectories are not searched,
 * because listFiles returns only direct children.
 */
package paradise.sync2

import java.io.File
import paradise.events.FileHolder
import paradise.files.PatternFilesUseCase
import org.greenrobot.eventbus.EventBus
import paradise.util.AppUtils

class PatternFileScanner(
    private val folder: SyncFolderUiState,
    private val viewModel: SyncSettingsViewModel,
    private val directory: File
) {
    suspend fun scan() {
        // An existing group id is reused; a new group is created only when the folder has none.
        val groupId = folder.group?.id ?: viewModel.insertGroup(folder.folderName)
        // A null from listFiles, such as for a missing or unreadable directory, becomes an empty
        // list, so nothing is processed.
        val files = directory.listFiles()
            ?.filter { file -> AppUtils.isSupportedPatternFile(file) && !file.isHidden }
            .orEmpty()

        files.forEach { file ->
            PatternFilesUseCase.setAsProcess(file, groupId)
        }

        // Posted only after every file is handed to the use case.
        EventBus.getDefault().post(FileHolder(folder.file))
        viewModel.loadFolders(true)
    }
}
