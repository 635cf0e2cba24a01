package paradise.sync2

class NameResolver(
    private val repository: SyncSettingsViewModel,
    private val project: SyncFolderUiState
) {
    suspend fun resolveName() {
        // An empty folder name falls back to the cloud folder name.
        val name = project.folderName.ifEmpty { project.cloudFolderName }
        repository.insertGroup(name)
        repository.loadFolders(true)
    }

    suspend fun moveFiles() = repository.moveFilesToDir(project)
}
