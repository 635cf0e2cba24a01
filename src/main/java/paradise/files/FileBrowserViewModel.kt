/*
 * Keeps a file-browser screen's state: the folder shown, the previous folder, its list of rows and
 * the column count, all published through one state flow. applyRootDir saves the chosen folder,
 * publishes a first state, then starts a FileScanner on the IO dispatcher; addNewFilesToGUI and
 * refreshViewState replace the whole row list. buildItems and buildFileItem turn plain Files into
 * rows using the preview memory cache, fileLabels and folderCounts, while requestItemInfo fills in
 * one row's details later and writes the finished row back into the list. infoJobs holds at most
 * one pending detail job per file, so a newer request or stopInfoTask cancels the older job.
 */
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
import android.graphics.BitmapFactory
import android.util.Log
import fileutil.StorageUtils
import helpers.AppExecutors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import paradise.cache.PreviewCache
import paradise.config2.AppPreferences
import paradise.events.FileHolder
import paradise.util.AppUtils
import paradise.util.AppUtils.mapStoragePath
import tasks.PatternInfoTask
import tasks.PdfThumbnailTask
import java.util.Locale

class FileBrowserViewModel : ViewModel() {

    /** The storage volumes (fileutil/StorageUtils, the built StorageUtil): type 1 internal, 2 SD card, 3 USB. */
    @JvmField val storageRoots: ArrayList<StorageUtils.Volume> = StorageUtils.getVolumes(MyApp.context)
    /**
     * A var because init swaps it for the external storage root when the CrossStitch folder can't
     * be created; favourite grouping and the home icon compare against whatever value it ends up
     * with.
     */
    @JvmField var appDir: File = Environment.getExternalStoragePublicDirectory("CrossStitch")
    @JvmField val downloadDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    /**
     * Keyed by File and read by buildItems as each file row's last argument; this class reads it
     * but never fills it.
     */
    @JvmField val fileLabels = LinkedHashMap<File, String>()
    /**
     * Cleared at every applyRootDir, so counts from an earlier folder never show on a newly listed
     * one.
     */
    @JvmField val folderCounts = LinkedHashMap<File, DirUiState>()
    @JvmField val selectedFiles = LinkedHashSet<File>()

    /** The listing's filters (EntryFileFilter): shown entries, .zip archives, and a folder's pattern count. */
    @JvmField val sortListener = EntryFileFilter(this, 0)
    @JvmField val viewStyleListener = EntryFileFilter(this, 1)
    @JvmField val patternFilter = EntryFileFilter(this, 3)
    /**
     * The same instance as sortListener, not a second filter, so anything that changes one changes
     * the other.
     */
    @JvmField val entryFilter = sortListener
    @JvmField val secondaryFilter = EntryFileFilter(this, 2)
    /**
     * Not synchronized: requestItemInfo's Main-dispatched coroutine adds and removes entries, so
     * stopInfoTask must also be called on the main thread.
     */
    private val infoJobs = HashMap<File, Job>()

    /**
     * Exposed mutable for Java callers; uiState is the read-only view of the same flow.
     */
    @JvmField val stateFlow: MutableStateFlow<FileBrowserUiState>
    val uiState: StateFlow<FileBrowserUiState>

    private val database: AppDatabase

    init {
        // The saved column count is clamped to between 1 and maxColumnCount(): a saved 0 becomes
        // 1, and a saved 9 on a screen allowing 4 becomes 4.
        var columns = AppPreferences.prefs.getInt("pref_files_columns", 3)
        if (columns < 1) {
            columns = 1
        }
        val maxColumns = maxColumnCount()
        val columnCount = if (columns > maxColumns) maxColumns else columns
        // Placeholder folders and an empty row list until applyRootDir below publishes the real
        // start folder; the scroll target starts at -1.
        val emptyDir = File("")
        val emptyPrevDir = File("")
        val emptyFiles = ArrayList<FileUiState>()
        stateFlow = MutableStateFlow(
            FileBrowserUiState(emptyDir, emptyPrevDir, emptyFiles, columnCount, "", false, "", -1)
        )
        uiState = stateFlow.asStateFlow()
        database = AppDatabase.getInstance()

        // Fallback order: create the folder, check again, and only then use the storage root,
        // because mkdirs can fail without throwing.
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
        // The Elvis also covers a null stored under the key, so savedPath is never null.
        val savedPath = AppPreferences.prefs.getString("pref_last_dir", defaultPath) ?: defaultPath
        val savedDir = File(savedPath)
        // A saved folder that was deleted, became a file or is unreadable falls back to appDir
        // rather than opening an empty or failing listing.
        val startDir = if (savedDir.exists() && savedDir.isDirectory && savedDir.canRead()) savedDir else appDir
        // The start folder never equals the placeholder, so this first call clears the rows and
        // starts a full scan.
        applyRootDir(startDir)
    }


    companion object {
        /**
         * Checks run in order and the first match wins, so a directory is never reported as a
         * pattern even if its name looks like one.
         */
        fun detectFileType(file: File): FileType =
            if (file.isDirectory) FileType.DIRECTORY
            else if (AppUtils.isSupportedPatternFile(file)) FileType.PATTERN
            else if (AppUtils.isHvnFile(file.name)) FileType.HVN
            else if (AppUtils.isPdfFile(file.name)) FileType.PDF
            else if (AppUtils.isProgressFile(file.name)) FileType.BACKUP
            else if (AppUtils.isSpFile(file.name)) FileType.SP_PROGRESS
            else if (AppUtils.isImageFile(file.name)) FileType.IMAGE
            else FileType.UNKNOWN

        /**
         * At least 3 columns, else one per 110 dp of width: 1080 px at density 2.625 gives 1080 /
         * 288.75 ≈ 3.74, rounded to 4; 720 px at density 2 gives 3.27, so 3.
         */
        fun maxColumnCount(): Int {
            val widthPx = MyApp.context.resources.displayMetrics.widthPixels.toFloat()
            return Math.max(3, Math.round(widthPx / AppUtils.dpToPx(110.0f)))
        }

        /**
         * Same test order as detectFileType; files of no known kind get an empty caption.
         */
        fun describeFile(file: File): String =
            if (AppUtils.isSupportedPatternFile(file)) file.extension
            else if (AppUtils.isHvnFile(file.name)) MyApp.context.getString(R.string.hvn_file)
            else if (AppUtils.isPdfFile(file.name)) file.extension
            else if (AppUtils.isProgressFile(file.name)) MyApp.context.getString(R.string.progress_file)
            else if (AppUtils.isSpFile(file.name)) MyApp.context.getString(R.string.sp_progress_file)
            else if (AppUtils.isImageFile(file.name)) file.extension
            else ""

        /**
         * The "DIVIDER" path is a sentinel row, not a real file. Files with a preview come next,
         * progress-type files get an icon row, and anything else, unknown files included, falls
         * through to DIRECTORY.
         */
        fun getItemKind(file: File): ItemKind {
            val name = file.name
            if (file.path == "DIVIDER") {
                return ItemKind.DIVIDER
            }
            if (!file.isDirectory && (AppUtils.isSupportedPatternFile(file) || AppUtils.isPdfFile(name) || AppUtils.isImageFile(name))) return ItemKind.PREVIEW
            if (AppUtils.isHvnFile(name) || AppUtils.isProgressFile(name) || AppUtils.isSpFile(name)) {
                return ItemKind.ICON
            } else {
                return ItemKind.DIRECTORY
            }
        }
    }


    // The group name is the folder directly under the home directory that contains the file
    suspend fun getOrCreateFavoriteGroupId(file: File): Int {
        val homeDir = appDir
        // Both sides are canonical so symlinked or relative paths still compare equal; if
        // canonicalizing the home throws, its absolute form is used instead.
        val root = runCatching { homeDir.canonicalFile }.getOrDefault(homeDir.absoluteFile)
        var dir: File? = runCatching { file.parentFile?.canonicalFile }.getOrNull()
        // Walks up to the ancestor whose parent is the home. With home /sdcard/CrossStitch, a file
        // in CrossStitch/Flowers/Roses gives "Flowers"; a file directly in the home, or anywhere
        // outside it, gives null and so group 0.
        val groupName: String? = if (dir != null && dir != root) {
            while (dir != null && dir.parentFile != root) {
                dir = dir.parentFile
            }
            dir?.takeIf { it.parentFile == root }?.name
        } else {
            null
        }
        if (groupName == null) {
            return 0
        }
        // Looks the group up by exact title; if several groups share the title, the first one
        // returned is reused.
        val existing = database.favoriteGroupDao().getAll().firstOrNull { it.title == groupName }
        if (existing != null) {
            return existing.id
        }
        // prepareForInsert is called before every insert, and the Long row id from insert is
        // narrowed to Int as the group id.
        database.favoriteGroupDao().prepareForInsert()
        return database.favoriteGroupDao().insert(FavoriteGroup(0, 0, groupName, true, false)).toInt()
    }

    /**
     * Storage roots are matched by File equality: type 1 and 2 have their own labels, and any
     * other type counts as USB. The "VOLUMES" sentinel gets its own label; other paths go through
     * mapStoragePath.
     */
    fun getStorageLabel(file: File): String {
        for (root in storageRoots) {
            if (root.root == file) {
                return when (root.type) {
                    1 -> MyApp.context.getString(R.string.internal_storage)
                    2 -> MyApp.context.getString(R.string.sd_card)
                    else -> MyApp.context.getString(R.string.usb_storage)
                }
            }
        }
        if (file.path == "VOLUMES") {
            return MyApp.context.getString(R.string.volumes)
        }
        return file.path.mapStoragePath()
    }

    /**
     * With counts, the row is always a folder row. The pattern-folder icon replaces only the plain
     * folder icon, so home, downloads and storage roots keep theirs, and a count of 0 files shows
     * no info line.
     */
    fun buildFileItem(file: File, dirState: DirUiState?): FileUiState {
        var icon = getIconRes(file)
        if (dirState != null) {
            val filesCount = dirState.filesCount
            if (dirState.patternCount > 0 && icon == R.drawable.ic_action_folder) {
                icon = R.drawable.ic_crosstitch_folder
            }
            val info: String = if (filesCount > 0) {
                MyApp.context.getString(R.string.files_count, filesCount)
            } else {
                ""
            }
            val title = getDisplayName(file)
            return FileUiState(title, info, "", icon, file, FileType.DIRECTORY, ItemKind.DIRECTORY, null, dirState, null, null)
        } else {
            val title = getDisplayName(file)
            val fileType = detectFileType(file)
            val itemKind = getItemKind(file)
            val typeTitle = describeFile(file)
            return FileUiState(title, "", typeTitle, icon, file, fileType, itemKind, null, null, null, null)
        }
    }

    /**
     * Directories that are storage roots get the icon for their volume type; other directories get
     * the home, download or plain folder icon, in that order.
     */
    fun getIconRes(file: File): Int {
        if (!file.isDirectory) {
            if (AppUtils.isHvnFile(file.name)) {
                return R.drawable.file_percent
            }
            if (!AppUtils.isProgressFile(file.name) && !AppUtils.isSpFile(file.name)) {
                return R.drawable.ic_action_folder
            }
            return R.drawable.ic_progress
        } else if (isStorageRoot(file)) {
            val root = storageRoots.firstOrNull { it.root == file }
            if (root != null) {
                return when (root.type) {
                    1 -> R.drawable.ic_action_phone
                    2 -> R.drawable.ic_action_sdcard
                    else -> R.drawable.ic_action_usb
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

    /**
     * Cached previews are keyed by path plus lastModified, so a file changed since it was cached
     * shows no preview until requestItemInfo loads a new one.
     */
    fun buildItems(list: List<File>): ArrayList<FileUiState> {
        val items = ArrayList<FileUiState>(list.size)
        for (file in list) {
            val item: FileUiState
            if (!file.isDirectory) {
                val bitmap: Bitmap? = PreviewCache.getInstance().getMemoryCache().get(file.absolutePath + "_" + file.lastModified())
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
                item = FileUiState(title, "", typeTitle, iconRes, file, fileType, itemKind, null, null, preview, fileInfo)
            } else {
                var dirState: DirUiState? = null
                // Folder counts are left out while a search filter is set, so those folder rows
                // show no file count.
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
            if (root.root == file) {
                return true
            }
        }
        return false
    }

    /**
     * Lists the current folder again without clearing the rows first, so the list doesn't go blank
     * during the rescan.
     */
    fun refreshRoot() {
        applyRootDir(uiState.value.currentDir, keepFiles = true)
    }

    fun applyRootDir(newRootDir: File, forceRefresh: Boolean = false, keepFiles: Boolean = false, focusFile: File? = null) {
        // Re-applying the folder already shown keeps the older prevDir instead of making the
        // folder its own predecessor. It also forces keepCurrentFiles on.
        val prevDir: File = if (uiState.value.currentDir != newRootDir) uiState.value.currentDir else uiState.value.prevDir
        var keepCurrentFiles = keepFiles
        if (uiState.value.currentDir == newRootDir) {
            keepCurrentFiles = true
        }
        folderCounts.clear()
        Log.i("FileBrowserViewModel", "Set root ${newRootDir.path}")
        Log.i("FileBrowserViewModel", "Prev root ${prevDir.path}")
        val editor: SharedPreferences.Editor = AppPreferences.prefs.edit()
        editor.putString("pref_last_dir", newRootDir.absolutePath)
        editor.apply()
        // Built once from the current value; the updates below start from newState, not from the
        // flow's latest value.
        val newState = FileBrowserUiState.`copy$default`(uiState.value, newRootDir, prevDir, null, 0, null, false, getStorageLabel(newRootDir), 0, 0xBC)
        if (newRootDir.path == "VOLUMES") {
            // the volumes list (tasks/SuspendTask kind 5): one row per storage root
            viewModelScope.launch {
                stateFlow.update { FileBrowserUiState.`copy$default`(newState, null, null, buildItems(storageRoots.map { it.root }), 0, null, false, null, 0, 0xFB) }
            }
            return
        }
        if (keepCurrentFiles) {
            stateFlow.update { FileBrowserUiState.`copy$default`(newState, null, null, null, 0, null, true, null, 0, 0xDF) }
        } else {
            stateFlow.update { FileBrowserUiState.`copy$default`(newState, null, null, ArrayList<FileUiState>(), 0, null, true, null, 0, 0xDB) }
        }
        // The scan gets the previous folder and the focus file, which it can use to choose a row
        // to scroll to.
        viewModelScope.launch(Dispatchers.IO) { FileScanner(this@FileBrowserViewModel, newRootDir, focusFile, prevDir, forceRefresh).scan() }
    }

    /** The scanned rows of the shown folder; the row at targetIndex (if not -1) is scrolled to. */
    fun addNewFilesToGUI(items: List<FileUiState>, targetIndex: Int) {
        // Replaces every row with the scanned list; targetIndex passes through unchanged into the
        // state.
        stateFlow.update { FileBrowserUiState.`copy$default`(it, null, null, ArrayList(items), 0, null, false, null, targetIndex, 0x5B) }
    }

    /** The rows with the pattern archives found after the first listing. */
    fun refreshViewState(items: List<FileUiState>) {
        stateFlow.update { FileBrowserUiState.`copy$default`(it, null, null, ArrayList(items), 0, null, false, null, 0, 0xFB) }
    }

    /**
     * A row's missing info, read off the main thread and handed back on it: a folder's counts, an icon
     * row's caption, a pattern's stitches, favourite and personal marks and preview, a PDF's or
     * picture's preview (the built row tasks of tasks/ stand for files/{FileInfoLambda use,
     * GetPatternInfoUseCase, PdfThumbnailLoader, PreviewLoader}).
     */
    fun requestItemInfo(item: FileUiState, callback: (FileUiState) -> Unit) {
        val file = item.file
        // Cancelling the earlier job for this file means only the newest request can write this
        // row.
        infoJobs[file]?.cancel()
        // Dispatched (not run at once), so the rows change after the list's layout that asked.
        infoJobs[file] = viewModelScope.launch(Dispatchers.Main) {
            // viewType is checked before fileType, so a directory or icon row never reaches the
            // pattern, PDF or picture branches.
            val result: FileUiState = when {
                item.viewType == ItemKind.DIRECTORY -> {
                    val counts = onInfoThread { FileInfoLambda(this@FileBrowserViewModel, file, 0).invokeSuspend() as DirUiState }
                    buildFileItem(file, counts)
                }
                item.viewType == ItemKind.ICON -> {
                    val label = onInfoThread { FileInfoLambda(this@FileBrowserViewModel, file, 1).invokeSuspend() as String }
                    FileUiState.copy(item, null, null, null, label, 2 or 128 or 512)
                }
                item.fileType == FileType.PATTERN -> {
                    val loaded = CompletableDeferred<PatternInfoTask.FileLoadResult>()
                    // The main coroutine suspends on await while the task runs on infoExecutor;
                    // the last argument asks for a preview only when the row has none yet.
                    AppExecutors.infoExecutor.execute(PatternInfoTask({ loaded.complete(it as PatternInfoTask.FileLoadResult) }, file, item.previewUiState == null))
                    val result = loaded.await()
                    val favorite = withContext(Dispatchers.IO) { database.favoritePatternDao().isFavorite(file.absolutePath) }
                    val info = result.info
                    // All five stitch kinds are summed, followed by width x height.
                    val label = if (info == null) MyApp.context.getString(R.string.loading_error) else String.format(Locale.ROOT,
                        MyApp.context.getString(R.string.stitches) + " %d\n%d x %d",
                        info.fullStitches + info.halfStitches + info.petiteStitches + info.quarterStitches + info.backStitches, info.width, info.height)
                    val preview = result.bitmap?.let { PreviewUiState(it) }
                    FileUiState.copy(item, label, PatternUiState(favorite, result.personal), preview, null, if (preview == null) 512 or 1024 else 1024)
                }
                item.fileType == FileType.PDF -> {
                    val loaded = CompletableDeferred<PatternInfoTask.FileLoadResult>()
                    AppExecutors.pdfExecutor.execute(PdfThumbnailTask({ loaded.complete(it as PatternInfoTask.FileLoadResult) }, file, true))
                    val preview = loaded.await().bitmap?.let { PreviewUiState(it) }
                    // A PDF that yields no bitmap leaves the row exactly as it was.
                    if (preview == null) item else FileUiState.copy(item, null, null, preview, null, 2 or 128 or 1024)
                }
                else -> {
                    val preview = onInfoThread { loadImagePreview(file) }?.let { PreviewUiState(it) }
                    if (preview == null) item else FileUiState.copy(item, null, null, preview, null, 2 or 128 or 1024)
                }
            }
            // A cancelled job never gets here, so its entry was already removed by whoever
            // cancelled it.
            infoJobs.remove(file)
            // the row's info stays in the page's state, so a rebound row shows it at once
            stateFlow.update { state ->
                val files = state.files.map { row -> if ((row as FileUiState).file == file) result else row }
                FileBrowserUiState.`copy$default`(state, null, null, ArrayList(files), 0, null, false, null, 0, 0xFB)
            }
            callback(result)
        }
    }

    /** A row's info is no longer wanted (its holder shows another file). */
    fun stopInfoTask(file: File) {
        infoJobs.remove(file)?.cancel()
    }

    /**
     * The heart or the menu's add to favourites (the missing CoroutineAction kind 4): the pattern joins
     * the group of its folder under the app folder (none outside it), through PatternFilesUseCase.setAsProcess;
     * its row shows the filled heart and the favourites page reads its list again.
     */
    fun addToFavorites(file: File) {
        viewModelScope.launch {
            // A null result from addToFavorites ends here, with no change to the heart and no
            // event posted.
            PatternFilesUseCase.addToFavorites(file) { getOrCreateFavoriteGroupId(file) } ?: return@launch
            stateFlow.update { state ->
                val files = state.files.map { row ->
                    row as FileUiState
                    // Only the favourite mark changes; the personal mark is kept, and false is
                    // used if the row had no pattern state.
                    if (row.file == file) FileUiState.copy(row, null, PatternUiState(true, row.patternUiState?.isPersonal ?: false), null, null, 2 or 512 or 1024) else row
                }
                FileBrowserUiState.`copy$default`(state, null, null, ArrayList(files), 0, null, false, null, 0, 0xFB)
            }
            // Posted after the row is updated.
            EventBus.getDefault().post(FileHolder(file))
        }
    }

    /** A picture's preview, at most about 256 pixels on its longer side, kept in the preview cache. */
    private fun loadImagePreview(file: File): Bitmap? {
        val key = PatternInfoTask.cacheKey(file)
        // A cache hit skips decoding entirely.
        PreviewCache.getInstance().get(key)?.let { return it }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        // Halves until the next halving would drop the longer side below 256: for 4000 by 3000 the
        // sample goes 2, 4, 8 and stops at 8, since 4000 / 16 = 250, giving about 500 by 375. If
        // the bounds can't be read, the sizes are negative and the sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 256) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        PreviewCache.getInstance().put(key, bitmap)
        return bitmap
    }

    /** Runs a row task on the row-info threads (helpers/AppExecutors.infoExecutor) and waits for its result. */
    private suspend fun <T> onInfoThread(task: () -> T): T {
        val result = CompletableDeferred<T>()
        AppExecutors.infoExecutor.execute {
            try {
                result.complete(task())
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
        }
        return result.await()
    }
}
