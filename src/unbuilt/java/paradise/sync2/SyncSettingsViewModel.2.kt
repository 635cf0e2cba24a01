package paradise.sync2

import paradise.files.PatternFilesUseCase
import paradise.files.SuccessResult
import paradise.util.StorageHelper

/** Waiting remainder of SyncSettingsViewModel (merges back into it once PatternFilesUseCase builds). */
class SyncSettingsViewModel2 {
    suspend fun moveFilesToDir(folder: SyncFolderUiState): Boolean {
        val patternFileUseCase = PatternFilesUseCase
        // Only entries with a group can be moved; entries built from bare local or cloud folders
        // return false here.
        val group = folder.group ?: return false
        val targetDirectory = folder.file
            ?: PatternFilesUseCase.getOrCreateDirectory(folder.groupName, true)
        if (targetDirectory == null || !targetDirectory.isDirectory) {
            StorageHelper.logError("SyncSettingsViewModel",
                "Unable to create target directory for group ${group.name}")
            return false
        }

        // Fetch all patterns from group and map into pattern entries
        val allFromGroup = AppDatabase.getInstance().favoritesRepository().moveOutOfGroup(group.id)
        val patternEntries = PatternFilesUseCase.buildFileEntries(allFromGroup)
        val filesDump = patternEntries.joinToString(separator = "\n")
        StorageHelper.logInfo("SyncSettingsViewModel",
            "Move to dir $targetDirectory files:\n$filesDump")

        var result = false
        for (entry in patternEntries) {
            val copySuccess = patternFileUseCase.copyPatternToFolder(entry, targetDirectory)
            // The result is true if at least one entry copied successfully, not only if all did;
            // the loop keeps going after a failure.
            result = copySuccess is SuccessResult<*> || result
        }
        return result
    }
}
