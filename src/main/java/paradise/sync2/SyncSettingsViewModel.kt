/*
 * Builds and maintains the sync settings screen state, a list of folder entries that pair favorite
 * groups from the database with local directories under the app storage path and with cloud
 * folders. syncFolders gathers the three sources and addFolderEntry turns each pairing into one
 * entry; loadFolders and the init block run this off the main thread and push the list into
 * stateFlow. reloadFolders then walks the published list in one background job, asks SyncManager
 * for each folder's status and writes results back by index. A blank token in SyncPrefs means no
 * cloud folders are listed and no status pass runs.
 */
package paradise.sync2

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup
import java.io.File
import java.io.FileFilter
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.cloud.YandexDiskApi
import paradise.cloud.YandexDiskFolder
import paradise.config2.SyncPrefs
import paradise.files.PatternFilesUseCase
import paradise.files.SuccessResult
import paradise.ui.showMessage
import paradise.util.StorageHelper

class SyncSettingsViewModel : ViewModel() {
    /**
     * Mutable source of the screen state; it starts with no folders and takes the sync and account
     * flags from SyncPrefs.
     */
    @JvmField
    val stateFlow = MutableStateFlow(
        SyncSettingsUiState(
            emptyList<SyncFolderUiState>(),
            SyncPrefs.INSTANCE.groupSyncEnabled,
            SyncPrefs.INSTANCE.yandexDiskAccountConnected,
            false,
            true,
            0,
            "",
            false,
            0,
            0
        )
    )
    /**
     * Read-only view of stateFlow for observers.
     */
    @JvmField
    val stateStore: StateFlow<SyncSettingsUiState> = stateFlow.asStateFlow()

    val database: AppDatabase = AppDatabase.getInstance()
    /**
     * Holds the running status pass so reloadFolders can cancel it before starting a new one.
     */
    private var syncJob: Job? = null

    /**
     * These coroutines are launched without waiting on each other, so their state updates can
     * interleave and the last write of the folder list wins.
     */
    init {
        // initial loading runs in separate coroutines
        viewModelScope.launch(Dispatchers.IO) {
            val cloudFoldersLoadResult = loadCloudFolders()
            val folders = syncFolders(cloudFoldersLoadResult)
            stateFlow.update {
                SyncSettingsUiState.`copy$default`(it, folders, false, false, false, false, 0, null, false, 0, 0, 1022)
            }
            withContext(Dispatchers.Main) { reloadFolders() }
        }
        viewModelScope.launch {
            loadFolders(reload = true)
        }
        viewModelScope.launch {
            reloadFolders()
        }
        viewModelScope.launch { SyncSettingsLoader(this@SyncSettingsViewModel, 0)() }
        viewModelScope.launch { SyncSettingsLoader(this@SyncSettingsViewModel, 2)() }
    }

    /**
     * The preference is persisted first, then mirrored into the state.
     */
    fun setSyncEnabled(enabled: Boolean) {
        SyncPrefs.INSTANCE.setGroupSyncEnabled(enabled)
        stateFlow.update {
            SyncSettingsUiState.`copy$default`(it, null, enabled, false, false, false, 0, null, false, 0, 0, 1021)
        }
    }

    /**
     * Entries come out in this order: the default group, then the other groups in DAO order, then
     * local directories not claimed by a group, sorted by name, then cloud folders not yet
     * attached to an entry.
     */
    suspend fun syncFolders(cloudFoldersLoadResult: CloudFoldersLoadResult): List<SyncFolderUiState> {
        val topDir = File(MyApp.getStoragePath())
        // listFiles returns null when the path is not a readable directory, which is treated here
        // as no directories.
        val topDirFiles = topDir.listFiles()?: arrayOf<File>()
        val localDirectories = topDirFiles
            .filter { it.isDirectory && !it.isHidden }
            .sortedBy { it.getName() }

        // favorite group directories are expected top level folders inside application folder
        val favoriteGroupDirectories = database.favoriteGroupDao().getAll()
            .filter { it.id != 0 } // group 0 is the default group

        // If the default group row is missing, the whole list is empty.
        val defaultFavoriteGroup = database.favoriteGroupDao().getById(0) ?:
            return emptyList()
        // The default group pairs with the cloud root, the folder whose path is "app:/".
        val defaultGroupCloudFolder = (cloudFoldersLoadResult.folders as List<YandexDiskFolder>).find { it.path == "app:/" }
        val result = mutableListOf<SyncFolderUiState>()

        // Add default group
        val nameForDefaultFavGroup = MyApp.context.getString(R.string.no_group)

        // The default group is rebuilt with a localized title from resources, and its local
        // directory is the storage root itself.
        addFolderEntry(result, FavoriteGroup(defaultFavoriteGroup.id, defaultFavoriteGroup.position, nameForDefaultFavGroup, defaultFavoriteGroup.isExpanded, defaultFavoriteGroup.syncWithCloud),
            topDir, defaultGroupCloudFolder, cloudFoldersLoadResult.loaded)

        // Add nondefault groups
        favoriteGroupDirectories.forEach { group ->
            val localFolder = localDirectories.find { it.name.equals(group.title, ignoreCase = true) }
            // Matching ignores case, so a group titled "Flowers" pairs with a local or cloud
            // folder named "flowers".
            val cloudFolder = (cloudFoldersLoadResult.folders as List<YandexDiskFolder>).find { it.name.equals(group.title, ignoreCase = true) }
            addFolderEntry(result, group, localFolder, cloudFolder, cloudFoldersLoadResult.loaded)
        }

        // for all local folders that not in the group list, add them as possible groups.
        localDirectories
            .filterNot { localFile -> result.any { it.file == localFile } }
            .forEach { newGroupFolder ->
                val nameGroup = newGroupFolder.getName()
                val cloudFolder = (cloudFoldersLoadResult.folders as List<YandexDiskFolder>).find { it.name.equals(nameGroup, ignoreCase = true) }
                // These entries have no group, so addFolderEntry gives them NoSync status.
                addFolderEntry(result, null, newGroupFolder, cloudFolder, cloudFoldersLoadResult.loaded)
            }

        // Add cloud folders as groups if they are not in local list
        (cloudFoldersLoadResult.folders as List<YandexDiskFolder>)
            .filterNot { it.path == "app:/" }
            .forEach { cloudFolder ->
                if (result.any { it.cloudFolder == cloudFolder }) {
                    // Already added
                    return@forEach
                }
                // Only cloud folders not equal to any folder already attached to an entry reach
                // this point, so each cloud folder appears at most once.
                addFolderEntry(result, null, null, cloudFolder, cloudFoldersLoadResult.loaded)
            }

        return result
    }


    suspend fun addFolderEntry(
        result: MutableList<SyncFolderUiState>,
        group: FavoriteGroup?,
        localDirectory: File?,
        remoteDirectory: YandexDiskFolder?,
        remoteDirectoriesLoaded: Boolean
    ) {

        // Only regular files are counted, so subdirectories do not add to the local count; with no
        // directory the count is 0.
        val localFiles = localDirectory?.listFiles(FileFilter { it.isFile }) ?: emptyArray()
        // The pattern count comes from the database and is 0 for entries without a group.
        val patternNumberInGroup = group?.let { AppDatabase.getInstance().favoriteGroupDao().getSizeOfFavGroup(it.id) } ?: 0
        val name = localDirectory?.getName() ?: ""
        val groupName = group?.title ?: ""
        val cloudFolderName = remoteDirectory?.name ?: ""
        val cloudFilesCount = remoteDirectory?.filesCount ?: 0
        // CloudSync needs both a group and a non-blank token; a local-only directory with no group
        // stays NoSync even when an account is connected.
        val cloudSyncEnabled = group != null && !SyncPrefs.INSTANCE.getYandexDiskAccessToken().isBlank()
        val syncStatus = if (cloudSyncEnabled) SyncStatus.CloudSync else SyncStatus.NoSync

        result += SyncFolderUiState(
            name,
            localFiles.size,
            cloudFolderName,
            cloudFilesCount,
            groupName,
            patternNumberInGroup.toInt(),
            localDirectory,
            remoteDirectory,
            remoteDirectoriesLoaded,
            false,
            group,
            syncStatus,
            group?.id == 0
        )
    }


    /**
     * Returns the same empty result when no token is stored and when listing fails.
     */
    suspend fun loadCloudFolders(): CloudFoldersLoadResult {
        val emptyResult = CloudFoldersLoadResult()
        val token = SyncPrefs.INSTANCE.getYandexDiskAccessToken()
        if (token.isBlank())
            return emptyResult
        try {
            return YandexDiskApi.listFolders().let {
                CloudFoldersLoadResult(it, true)
            }
        } catch (ex: Exception) {
            StorageHelper.logException("SyncSettingsViewModel", ex, "Unable to load cloud folders")
            // The exception text is shown when present, with a localized fallback otherwise.
            val message = ex.message ?: MyApp.context.getString(R.string.cloud_load_folders_failed)
            message.showMessage(3, 0)
        }
        return emptyResult
    }

    suspend fun loadFolders(reload: Boolean) {
        // The state is updated before the IO work starts and again once the list is built.
        stateFlow.update { SyncSettingsUiState.`copy$default`(it, null, false, false, false, true, 0, null, false, 0, 0, 1007) }
        val foldersList = withContext(Dispatchers.IO) {
            val cloudFoldersLoadResult = loadCloudFolders()
            syncFolders(cloudFoldersLoadResult)
        }
        stateFlow.update {
            SyncSettingsUiState.`copy$default`(it, foldersList, false, false, false, false, 0, null, false, 0, 0, 1006)
        }
        // When reload is true, the per-folder status pass runs right after the new list is
        // published.
        if (reload) {
            reloadFolders()
        }
    }

    fun reloadFolders() {
        // Without a token there is nothing to check, and the folders keep their current loading
        // flags.
        if (SyncPrefs.INSTANCE.getYandexDiskAccessToken().isBlank()) {
            return // sync not enabled, skip this
        }
        // Cancelling the previous job keeps a single status pass writing to the state.
        syncJob?.cancel()
        // Mark all folders as loading
        stateFlow.update { state ->
            SyncSettingsUiState.`copy$default`(state, folders(state).map { SyncFolderUiState.copyWithCloudFoldersLoading(it, true) }, false, false, false, false, 0, null, false, 0, 0, 1022)
        }
        // The loop iterates a snapshot of the folders taken when the job starts.
        syncJob = viewModelScope.launch(Dispatchers.IO) {
            var loadTimeMs = 0L
            // Iterates a snapshot of the folders taken when the job starts; updates go back by
            // index only while that index still holds the same folder in the live list.
            folders(stateFlow.value).forEachIndexed { index, folder ->
                val syncFolder = SyncFolderUiState.copyWithCloudFoldersLoading(folder, true)
                stateFlow.update {
                    SyncSettingsUiState.`copy$default`(it, folders(it).withReplacedFolder(index, folder, syncFolder), false, false, false, false, 0, null, false, 0, 0, 1022)
                }
                val startTime = SystemClock.elapsedRealtime()
                // Each call is timed and the durations are summed into loadTimeMs.
                val s = SyncManager.prepareSyncStatus(folder.file)
                val elapsed = SystemClock.elapsedRealtime() - startTime
                loadTimeMs += elapsed
                // Progress is logged as a fraction; the second of four folders logs 0.5.
                StorageHelper.logInfo("SyncSettingsViewModel", "Step ${(index + 1).toFloat() / folders(stateFlow.value).size} synced group in ${elapsed}ms: syncStatus:${s}")
                val folderIteration = SyncFolderUiState.copyWithStatus(syncFolder, true, s)
                // The computed status is written with the loading flag of that single entry
                // cleared.
                stateFlow.update {
                    SyncSettingsUiState.`copy$default`(it, folders(it).withReplacedFolder(index, folder, folderIteration), false, false, false, false, 0, null, false, 0, 0, 1022)
                }
            }
            // After the last folder, the loading flag is cleared on every entry of the live list.
            stateFlow.update { state ->
                SyncSettingsUiState.`copy$default`(state, folders(state).map { SyncFolderUiState.copyWithCloudFoldersLoading(it, false) }, false, false, false, false, 0, null, false, 0, 0, 1022)
            }
            // Whole seconds drop the remainder, so 2500 ms logs as 2.
            StorageHelper.logInfo("SyncSettingsViewModel", "Total sync time was ${loadTimeMs.milliseconds.inWholeSeconds} seconds.")
        }
    }

    fun refreshState(tag: String) {
        stateFlow.update {
            // The connected flag is recomputed from the stored token before the status pass
            // restarts.
            SyncSettingsUiState.`copy$default`(it, null, false, !SyncPrefs.INSTANCE.getYandexDiskAccessToken().isBlank(), false, false, 0, null, false, 0, 0, 1019)
        }
        reloadFolders()
    }

    suspend fun insertGroup(groupName: String): Int {
        database.favoriteGroupDao().prepareForInsert()

        // The new group has id 0, position 0, is collapsed and has cloud sync off; the row id
        // returned by insert is narrowed to Int.
        return database.favoriteGroupDao().insert(FavoriteGroup(0, 0, groupName, false, false)).toInt()
    }

    suspend fun moveFilesToDir(folder: SyncFolderUiState): Boolean {
        val patternFileUseCase = PatternFilesUseCase
        // Only entries tied to a group can have their patterns moved.
        val group = folder.group ?: return false
        // Entries without a local directory fall back to a directory looked up or created by the
        // group name.
        val targetDirectory = folder.file
            ?: PatternFilesUseCase.getOrCreateDirectory(folder.groupName, true)
        if (targetDirectory == null || !targetDirectory.isDirectory) {
            StorageHelper.logError("SyncSettingsViewModel",
                "Unable to create target directory for group ${group.title}")
            return false
        }

        // Fetch all patterns from group and map into pattern entries
        val allFromGroup = database.favoritePatternDao().getPatternsInGroup(group.id)
        val patternEntries = PatternFilesUseCase.buildFileEntries(allFromGroup)
        val filesDump = patternEntries.joinToString(separator = "\n")
        StorageHelper.logInfo("SyncSettingsViewModel",
            "Move to dir $targetDirectory files:\n$filesDump")

        // The result becomes true once any single copy succeeds; three entries with one success
        // return true.
        var result = false
        for (entry in patternEntries) {
            val copySuccess = patternFileUseCase.copyPatternToFolder(entry, targetDirectory)
            result = copySuccess is SuccessResult || result
        }
        return result
    }

    /**
     * The cast is unchecked, so an element of another type would only fail when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun folders(state: SyncSettingsUiState): List<SyncFolderUiState> = state.syncFolders as List<SyncFolderUiState>

    /**
     * Works on a copy, so the list held by the previous state is never modified.
     */
    private fun <T> List<T>.withReplacedItem(index: Int, item: T): List<T> = toMutableList().also { it[index] = item }

    private fun List<SyncFolderUiState>.withReplacedFolder(index: Int, original: SyncFolderUiState, item: SyncFolderUiState): List<SyncFolderUiState> =
        if (index in indices && this[index].file == original.file && this[index].group?.id == original.group?.id &&
            this[index].cloudFolder?.path == original.cloudFolder?.path) withReplacedItem(index, item) else this
}
