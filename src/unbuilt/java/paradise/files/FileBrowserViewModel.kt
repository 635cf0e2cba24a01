package paradise.files

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.adapters.ComparatorAdapter
import paradise.executors.DelegatingAdapter
import paradise.config2.AppPreferences
import paradise.tasks.SuspendTask
import paradise.util.AppUtils
import paradise.util.StorageRoot
import paradise.util.StorageType
import paradise.util.StorageUtil
import paradise.util.logInfo

class FileBrowserViewModel : ViewModel() {

    private val storageRoots: ArrayList<StorageRoot> = StorageUtil.findRoots()
    private var appDir: File = Environment.getExternalStoragePublicDirectory("CrossStitch")
    private val downloadDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    private val fileLabels = LinkedHashMap<File, String>()
    private val folderCounts = LinkedHashMap<File, DirUiState>()
    private val selectedFiles = LinkedHashSet<File>()

    private val stateFlow: MutableStateFlow<FileBrowserUiState>
    val uiState: StateFlow<FileBrowserUiState>

    private val database: AppDatabase

    init {
        // Column count read from prefs is clamped to the range 1..maxColumnCount(); a stored 0 or
        // negative becomes 1 and a value wider than the screen allows becomes the maximum.
        var columns = AppPreferences.prefs.getInt("pref_files_columns", 3)
        if (columns < 1) {
            columns = 1
        }
        val maxColumns = maxColumnCount()
        val columnCount = if (columns > maxColumns) maxColumns else columns
        val emptyDir = File("")
        val emptyPrevDir = File("")
        val emptyFiles = ArrayList<FileUiState>()
        // Starts with an empty path for current and previous directory; applyRootDir below
        // replaces currentDir before any listing runs.
        stateFlow = MutableStateFlow(
            FileBrowserUiState(emptyDir, emptyPrevDir, emptyFiles, columnCount, "", false, "", -1)
        )
        uiState = stateFlow.asStateFlow()
        database = AppDatabase.instance()

        // If the public app folder cannot be created, the storage root becomes the home directory,
        // so appDir always points at a directory that existed at startup.
        if (!appDir.exists()) {
            try {
                appDir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!appDir.exists()) {
                appDir = Environment.getExternalStorageDirectory()
            }
        }
        // Reopen the last used directory if it is still readable, else the home directory
        val defaultPath = appDir.absolutePath
        val savedPath = AppPreferences.prefs.getString("pref_last_dir", defaultPath) ?: defaultPath
        val savedDir = File(savedPath)
        val startDir = if (savedDir.exists() && savedDir.isDirectory && savedDir.canRead()) savedDir else appDir
        applyRootDir(startDir)
    }

    /**
     * Declared after init, so these are not yet assigned while applyRootDir runs during
     * construction.
     */
    val actionKind0 = BrowserAction(this, 0)
    val actionKind1 = BrowserAction(this, 1)
    val actionKind2 = BrowserAction(this, 2)
    val actionKind3 = BrowserAction(this, 3)

    companion object {
        private val comparatorKind3 = ComparatorAdapter(3)
        private val comparatorKind4 = ComparatorAdapter(4)

        fun detectFileType(file: File): FileType =
            if (file.isDirectory) FileType.DIRECTORY
            else if (AppUtils.isSupportedPatternFile(file)) FileType.PATTERN
            else if (AppUtils.isHvnFile(file.name)) FileType.HVN
            else if (AppUtils.isPdfFile(file.name)) FileType.PDF
            else if (AppUtils.isProgressFile(file.name)) FileType.BACKUP
            else if (AppUtils.isSpFile(file.name)) FileType.SP_PROGRESS
            else if (AppUtils.isImageFile(file.name)) FileType.IMAGE
            else FileType.UNKNOWN

        fun maxColumnCount(): Int {
            val widthPx = MyApp.context.resources.displayMetrics.widthPixels.toFloat()
            // Roughly one column per 110dp of screen width, but never fewer than 3, so a narrow
            // screen still allows the default of 3 columns.
            return Math.max(3, Math.round(widthPx / AppUtils.dpToPx(110.0f)))
        }

        fun describeFile(file: File): String =
            if (AppUtils.isSupportedPatternFile(file)) file.extension
            else if (AppUtils.isHvnFile(file.name)) MyApp.context.getString(R.string.hvn_file)
            else if (AppUtils.isPdfFile(file.name)) file.extension
            else if (AppUtils.isProgressFile(file.name)) MyApp.context.getString(R.string.progress_file)
            else if (AppUtils.isSpFile(file.name)) MyApp.context.getString(R.string.sp_progress_file)
            else if (AppUtils.isImageFile(file.name)) file.extension
            else ""

        fun getItemKind(file: File): ItemKind {
            val name = file.name
            // "DIVIDER" is a marker path for list separators, checked before any file-system test.
            if (file.path == "DIVIDER") {
                return ItemKind.DIVIDER
            }
            // Only non-directory pattern, PDF and image files get a preview cell; other files fall
            // through to the same checks as folders.
            if (!file.isDirectory && (AppUtils.isSupportedPatternFile(file) || AppUtils.isPdfFile(name) || AppUtils.isImageFile(name))) return ItemKind.PREVIEW
            // A directory never matches these name checks in practice and ends up as DIRECTORY, as
            // does any unrecognised file.
            if (AppUtils.isHvnFile(name) || AppUtils.isProgressFile(name) || AppUtils.isSpFile(name)) {
                return ItemKind.ICON
            } else {
                return ItemKind.DIRECTORY
            }
        }
    }

    suspend fun loadInBackground(file: File): Any? =
        withContext(Dispatchers.IO, FileIoTask(this, file, null, 1))

    // The group name is the folder directly under the home directory that contains the file
    suspend fun getOrCreateFavoriteGroupId(file: File): Int {
        val homeDir = appDir
        // Both sides are canonicalised so symlinks or relative parts in either path still compare
        // equal; if canonicalisation fails the absolute home path is used.
        val root = runCatching { homeDir.canonicalFile }.getOrDefault(homeDir.absoluteFile)
        var dir: File? = runCatching { file.parentFile?.canonicalFile }.getOrNull()
        val groupName: String? = if (dir != null && dir != root) {
            // Climbs until the parent is the home directory, e.g. home/Flowers/Roses/a.xsd gives
            // the group "Flowers". If the file is outside home the loop runs off the top, dir
            // becomes null and the result is 0.
            while (dir != null && dir.parentFile != root) {
                dir = dir.parentFile
            }
            dir?.takeIf { it.parentFile == root }?.name
        } else {
            null
        }
        // 0 means no group: the file sits directly in the home directory or outside it.
        if (groupName == null) {
            return 0
        }
        // Groups are matched by exact name, so the same folder always maps to one existing group
        // instead of a duplicate row.
        val existing = database.favoriteGroupDao().getAll().firstOrNull { it.name == groupName }
        if (existing != null) {
            return existing.id
        }
        database.favoriteGroupDao().prepareForInsert()
        return database.favoriteGroupDao().insert(FavoriteGroup(name = groupName)).toInt()
    }

    fun getStorageLabel(file: File): String {
        for (root in storageRoots) {
            if (root.path == file) {
                return when (root.type) {
                    StorageType.INTERNAL -> MyApp.context.getString(R.string.internal_storage)
                    StorageType.SD_CARD -> MyApp.context.getString(R.string.sd_card)
                    StorageType.USB -> MyApp.context.getString(R.string.usb_storage)
                }
            }
        }
        // "VOLUMES" is the marker path of the list of storage volumes.
        if (file.path == "VOLUMES") {
            return MyApp.context.getString(R.string.volumes)
        }
        return AppUtils.mapStoragePath(file.path)
    }

    fun buildFileItem(file: File, dirState: DirUiState?): FileUiState {
        var icon = getIconRes(file)
        if (dirState != null) {
            val filesCount = dirState.filesCount
            // The folder icon is swapped only for a plain folder; home, download and storage-root
            // icons are kept even when they hold patterns.
            if (dirState.patternCount > 0 && icon == R.drawable.ic_action_folder) {
                icon = R.drawable.ic_crosstitch_folder
            }
            val info: String = if (filesCount > 0) {
                MyApp.context.getString(R.string.files_count, filesCount)
            } else {
                ""
            }
            val title = getDisplayName(file)
            return FileUiState(
                title = title,
                info = info,
                typeTitle = "",
                iconRes = icon,
                file = file,
                fileType = FileType.DIRECTORY,
                viewType = ItemKind.DIRECTORY,
                dirUiState = dirState
            )
        } else {
            val title = getDisplayName(file)
            val fileType = detectFileType(file)
            val itemKind = getItemKind(file)
            val typeTitle = describeFile(file)
            return FileUiState(
                title = title,
                info = "",
                typeTitle = typeTitle,
                iconRes = icon,
                file = file,
                fileType = fileType,
                viewType = itemKind
            )
        }
    }

    fun getIconRes(file: File): Int {
        if (!file.isDirectory) {
            if (AppUtils.isHvnFile(file.name)) {
                return R.drawable.file_percent
            }
            // Non-directory files that are neither progress nor SP files fall back to the folder
            // icon; pattern and image cells show a preview instead.
            if (!AppUtils.isProgressFile(file.name) && !AppUtils.isSpFile(file.name)) {
                return R.drawable.ic_action_folder
            }
            return R.drawable.ic_progress
        } else if (isStorageRoot(file)) {
            val root = storageRoots.firstOrNull { it.path == file }
            if (root != null) {
                return when (root.type) {
                    StorageType.INTERNAL -> R.drawable.ic_action_phone
                    StorageType.SD_CARD -> R.drawable.ic_action_sdcard
                    StorageType.USB -> R.drawable.ic_action_usb
                }
            }
        }
        if (file == appDir) {
            return R.drawable.folder_home
        }
        return if (file == downloadDir) R.drawable.folder_download else R.drawable.ic_action_folder
    }

    fun getDisplayName(file: File): String =
        if (isStorageRoot(file)) getStorageLabel(file)
        else if (AppUtils.isSupportedPatternFile(file) || AppUtils.isImageFile(file.name) || AppUtils.isPdfFile(file.name)) file.nameWithoutExtension
        else file.name

    fun buildItems(list: List<File>): ArrayList<FileUiState> {
        val items = ArrayList<FileUiState>(list.size)
        for (file in list) {
            val item: FileUiState
            if (!file.isDirectory) {
                // The cache key holds the modification time, so a changed file misses the cache
                // and shows no stale thumbnail.
                val bitmap: Bitmap? = DelegatingAdapter.getInstance().getCache().get(file.absolutePath + "_" + file.lastModified())
                var preview: PreviewUiState? = null
                if (bitmap != null) {
                    preview = PreviewUiState(bitmap)
                }
                val title = getDisplayName(file)
                val fileType = detectFileType(file)
                val itemKind = getItemKind(file)
                val iconRes = getIconRes(file)
                val typeTitle = describeFile(file)
                val fileInfo = fileLabels[file]
                item = FileUiState(
                    title = title,
                    info = "",
                    typeTitle = typeTitle,
                    iconRes = iconRes,
                    file = file,
                    fileType = fileType,
                    viewType = itemKind,
                    previewUiState = preview,
                    fileInfo = fileInfo
                )
            } else {
                var dirState: DirUiState? = null
                // Folder counts are shown only when no search filter is active.
                if (uiState.value.searchFilter.isBlank()) {
                    dirState = folderCounts[file]
                }
                item = buildFileItem(file, dirState)
            }
            items.add(item)
        }
        return ArrayList(items)
    }

    fun isStorageRoot(file: File): Boolean {
        for (root in storageRoots) {
            if (root.path == file) {
                return true
            }
        }
        return false
    }

    fun refreshRoot() {
        applyRootDir(uiState.value.currentDir, keepFiles = true)
    }

    fun applyRootDir(newRootDir: File, forceRefresh: Boolean = false, keepFiles: Boolean = false, focusFile: File? = null) {
        // Reapplying the current directory keeps the old prevDir rather than pointing back at
        // itself.
        val prevDir: File = if (uiState.value.currentDir != newRootDir) uiState.value.currentDir else uiState.value.prevDir
        var keepCurrentFiles = keepFiles
        // Refreshing the same directory always keeps the current list visible while loading,
        // avoiding a flash of an empty grid.
        if (uiState.value.currentDir == newRootDir) {
            keepCurrentFiles = true
        }
        // Counts belong to the previous listing and are rebuilt by the scan.
        folderCounts.clear()
        logInfo("FileBrowserViewModel", "Set root ${newRootDir.path}")
        logInfo("FileBrowserViewModel", "Prev root ${prevDir.path}")
        val editor: SharedPreferences.Editor = AppPreferences.prefs.edit()
        // Saved on every change so the next launch reopens this folder (see the check in init).
        editor.putString("pref_last_dir", newRootDir.absolutePath)
        editor.apply()
        val newState = uiState.value.copy(currentDir = newRootDir, prevDir = prevDir, dirTitle = getStorageLabel(newRootDir))
        // The volume list is not a real directory, so it is built by a separate task and skips the
        // file scan below.
        if (newRootDir.path == "VOLUMES") {
            viewModelScope.launch(block = SuspendTask(this, newState, null, 5))
            return
        }
        if (keepCurrentFiles) {
            stateFlow.update { newState.copy(loading = true) }
        } else {
            stateFlow.update { newState.copy(files = ArrayList(), loading = true) }
        }
        // Scanning runs on the IO dispatcher; the state set just above keeps loading true until
        // the scan task updates it.
        viewModelScope.launch(Dispatchers.IO, block = FileScanner(this, newRootDir, focusFile, prevDir, forceRefresh, null))
    }
}
