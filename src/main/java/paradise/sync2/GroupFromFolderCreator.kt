/*
 * Turns a sync folder into a group through the settings view model, then reloads the folder list
 * so the new group shows up.
 */
package paradise.sync2

class GroupFromFolderCreator(
    private val viewModel: SyncSettingsViewModel,
    private val folder: SyncFolderUiState
) {
    suspend fun createGroup() {
        // An empty folder name falls back to the cloud folder name.
        val name = folder.folderName.ifEmpty { folder.cloudFolderName }
        viewModel.insertGroup(name)
        viewModel.loadFolders(true)
    }

    suspend fun moveFiles() = viewModel.moveFilesToDir(folder)
}
