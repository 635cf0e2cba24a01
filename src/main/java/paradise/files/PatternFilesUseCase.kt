/*
 * Moves pattern files, with any progress file, into group folders under the app's pattern folder,
 * and registers patterns as in-progress favourites in the app database. Moving runs
 * buildFileEntries or copyPatternFile, then copyPatternToFolder: copy the files, point the
 * PatternInfo row at the new path, update backup history, then delete the sources, returning a
 * BrowserState. setAsProcess finds or loads a PatternInfo, flags its pattern_files record as in
 * progress and inserts or moves its favourite row. addToFavorites runs setAsProcess on
 * Dispatchers.IO, and its Runnable overload launches that on MainScope and then posts a FileHolder
 * event.
 */
package paradise.files

import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoritePattern
import com.garrorel.crossstitch.db.PatternFileInfo
import com.garrorel.crossstitch.db.PatternInfo
import org.greenrobot.eventbus.EventBus
import paradise.backup.BackupHistoryManager
import paradise.common.ProgressPaths
import paradise.events.FileHolder
import loader.PatternLoader
import paradise.util.AppUtils
import paradise.util.StorageHelper
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import paradise.flag.Flag
import kotlinx.coroutines.withContext

class PatternFilesUseCase {

    companion object {

        /**
         * Group 0 maps to the pattern root itself, returned only if it is a directory and never
         * created; any other id uses a subfolder named groupTitle.
         */
        fun getDirectory(groupTitle: String, groupId: Int, create: Boolean): File? =
            if (groupId == 0) File(MyApp.instance.getPatternFolder()).takeIf { it.isDirectory } else getOrCreateDirectory(groupTitle, create)

        fun getOrCreateDirectory(name: String, create: Boolean): File? {
            // Both paths are made canonical so that ".." segments and links are resolved before
            // the parent check.
            val root = File(MyApp.instance.getPatternFolder()).canonicalFile
            val target = File(root, name).canonicalFile
            // Only a direct child of the root passes: "Old" is accepted, while "a/b" or "../x"
            // resolves to a different parent and yields null.
            if (target.parentFile != root) {
                StorageHelper.logError(TAG, "Invalid target directory name: " + name)
                return null
            } else if (target.exists() || create && target.mkdirs()) {
                return if (target.isDirectory) target else null
            } else {
                return null
            }
        }

        /**
         * A failed delete is only logged, so the source stays beside its copy and the move still
         * counts as done.
         */
        private fun deleteSourceFile(file: File) {
            try {
                if (!file.delete())
                    StorageHelper.logError(TAG, "Unable to delete source file after copying: $file")
            } catch (e: Exception) {
                StorageHelper.logException(TAG, e, "Unable to delete source file after copying: $file")
            }
        }

        /**
         * Missing pattern files are logged and left out, so the result can be shorter than the
         * input; the progress file in each entry may be null.
         */
        fun buildFileEntries(patterns: List<PatternInfo>): ArrayList<PatternTransferInfo> {
            val files = ArrayList<PatternTransferInfo>()
            for (info in patterns) {
                val patternFile = File(info.filePath)
                if (patternFile.exists())
                    files.add(PatternTransferInfo(info, patternFile, ProgressPaths.findProgressFile(info.filePath)))
                else
                    StorageHelper.logError(TAG, "Pattern file does not exist: " + info.filePath)
            }
            return files
        }

        suspend fun copyPatternFile(info: PatternInfo, target: File): BrowserState {
            val patternFile = File(info.filePath)
            if (!patternFile.exists()) {
                StorageHelper.logError(TAG, "Pattern file does not exist: " + info.filePath)
                // A missing source yields the idle state rather than a FailureResult.
                return IdleBrowserState.INSTANCE
            }
            val fileEntry = PatternTransferInfo(info, patternFile, ProgressPaths.findProgressFile(info.filePath))
            return copyPatternToFolder(fileEntry, target)
        }

        suspend fun copyPatternToFolder(entry: PatternTransferInfo, target: File): BrowserState {
            val patternFile = entry.patternFile
            val parentFile = patternFile.parentFile
            // If the canonical comparison throws, absolute paths are compared instead; a file with
            // no parent is never treated as already in place.
            val isInSameFolder = if (parentFile == null) false else try {
                parentFile.getCanonicalFile() == target.getCanonicalFile()
            } catch (e: Exception) {
                parentFile.absoluteFile == target.absoluteFile
            }
            if (isInSameFolder) {
                StorageHelper.logInfo(TAG, "File " + patternFile + " already in target folder")
                return IdleBrowserState.INSTANCE
            }
            val newFile = File(target, patternFile.name)
            val progressFile = entry.progressFile
            // source progress file and its destination next to the copied pattern
            val p: Pair<File, File>? = if (progressFile == null) null else {
                val newProgressFile = File(ProgressPaths.progressFilePath(newFile.absolutePath))
                Pair(progressFile, newProgressFile)
            }

            // An existing pattern copy is never overwritten, whereas the progress copy below is
            // written with overwrite set to true.
            if (newFile.exists()) {
                StorageHelper.logError(TAG, "Target file already exists, skipping " + patternFile)
                return IdleBrowserState.INSTANCE
            }

            try {
                patternFile.copyTo(newFile, false)
                // The copies keep the source modification times.
                newFile.setLastModified(patternFile.lastModified())
                if (p != null) {
                    val sourceProgressFile = p.first
                    val targetProgressFile = p.second
                    sourceProgressFile.copyTo(targetProgressFile, true)
                    targetProgressFile.setLastModified(sourceProgressFile.lastModified())
                }
            } catch (e: CancellationException) {
                p?.second?.delete()
                newFile.delete()
                throw e
            } catch (e: Exception) {
                p?.second?.delete()
                newFile.delete()
                StorageHelper.logException(TAG, e, "Unable to copy " + patternFile + " to " + target)
                return FailureResult(e)
            }
            val old = entry.info
            // The same id is kept, so updateInfo rewrites the existing row and only the file path
            // changes.
            val newInfo = PatternInfo(old.id, newFile.absolutePath, old.title, old.width, old.height, old.totalStitches, old.lastUpdate, old.progress)
            try {
                AppDatabase.getInstance().patternInfoDao().updateInfo(newInfo)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // If the database update fails, the copies are rolled back and the row still
                // points at the intact source.
                p?.second?.delete()
                newFile.delete()
                StorageHelper.logException(TAG, e, "Unable to update PatternInfo for " + patternFile)
                return FailureResult(e)
            }

            try {
                BackupHistoryManager.updatePath(
                    oldInfo = entry.info,
                    newInfo = newInfo
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A backup-history failure is only logged; the move continues and the sources are
                // still deleted.
                StorageHelper.logException(TAG, e, "Unable to update backup record for " + patternFile)
            }

            // The sources are deleted only after the copy and the row update have both succeeded.
            deleteSourceFile(patternFile)
            entry.progressFile?.let { deleteSourceFile(it) }

            return SuccessResult(newInfo)
        }

        suspend fun removeFromFavorites(info: PatternInfo) {
            val favoritesRepository = AppDatabase.getInstance().favoritePatternDao()
            // When the pattern has no favourite row, nothing is deleted and no event is posted.
            val removed = favoritesRepository.getByPatternId(info.id) ?: return
            favoritesRepository.deleteFavorites(removed)
            // The event carries the pattern's file so listeners can refresh for it.
            EventBus.getDefault().post(FileHolder(File(info.filePath)))
        }

        /**
         * Adds pattern to process (adds it to favorites or moves it to the group)
         */
        suspend fun setAsProcess(file: File, groupId: Int = 0, sendAnalytics: Boolean = true, isToggle: Boolean = true): PatternInfo? {
            val favoritesRepository = AppDatabase.getInstance().favoritePatternDao()
            val patternInfoRepository = AppDatabase.getInstance().patternInfoDao()
            val info: PatternInfo
            val patternId: Int


            // The lookup uses the absolute path, so the same file reached through another path
            // form is not matched.
            val existingInfo = patternInfoRepository.findByPath(file.absolutePath)
            if (existingInfo != null) {
                // already have a PatternInfo for this file
                info = existingInfo
                patternId = existingInfo.id
            } else {
                // load PatternInfo from the picked file
                val patternDocument = withContext(Dispatchers.IO) {
                    // Parsing runs on the IO dispatcher; if the loader returns null, setAsProcess
                    // returns null before writing anything.
                    PatternLoader.load(file, false)
                } ?: return null

                info = PatternInfo(patternDocument)
                StorageHelper.logInfo("SetAsProcessUseCase", "Create new PatternInfo for set as favorite", file.absoluteFile)
                // save new PatternInfo
                patternId = patternInfoRepository.insertInfo(info).toInt()

            }

            // In progress in pattern_files too, as FilesFragment.setAsProgressFile sets it: the viewer's save backs up such a
            // record and the .progress / .sp import lists list these records.
            val fileInfoRepository = AppDatabase.getInstance().patternFileInfoDao()
            // An existing pattern_files record is reused; otherwise a new one is filled from the
            // PatternInfo, with progress converted to a Float.
            val fileInfo = fileInfoRepository.findByFilePath(file.absolutePath) ?: PatternFileInfo(file.absolutePath).apply {
                title = info.title
                width = info.width
                height = info.height
                percentComplete = info.progress.toFloat()
            }
            if (!fileInfo.inProgress) {
                fileInfo.inProgress = true
                // The record is appended after all existing ones: with 5 records its sortOrder
                // becomes 5.
                fileInfo.sortOrder = fileInfoRepository.getAll().size
                fileInfoRepository.insert(fileInfo)
            }

            val isFavorite = favoritesRepository.getByPatternId(patternId) != null
            // A pattern that is not yet a favourite is inserted; an existing favourite is only
            // logged when isToggle is false, and is moved into groupId when isToggle is true.
            if (!isFavorite || !isToggle) {
                if (!isFavorite) {
                    // The new row goes last in its group: if the highest order there is 3, it gets
                    // 4.
                    val finalOrder = favoritesRepository.getMaxOrderInGroup(groupId) + 1

                    val favoritePattern = FavoritePattern(0, patternId, groupId, finalOrder, 0L)

                    favoritesRepository.insert(favoritePattern)

                    StorageHelper.logInfo("SetAsProcessUseCase", "Added PatternInfo as favorite", file.absoluteFile)

                } else {
                    StorageHelper.logInfo("SetAsProcessUseCase", "PatternInfo is already in favorites", file.absoluteFile)
                }
            } else {
                val moved = favoritesRepository.getByPatternId(info.id)

                if (moved != null) {
                    val maxOrder = favoritesRepository.getMaxOrderInGroup(groupId)
                    // The moved row keeps its id, pattern and timestamp but takes the new group
                    // and the last order in it.
                    val moved = FavoritePattern(moved.id, moved.patternInfoId, groupId, maxOrder + 1, moved.timestamp)
                    favoritesRepository.updateFavorites(moved)
                }
            }

            // The toast here is controlled by sendAnalytics; addToFavorites passes false and shows
            // its own toast.
            if (sendAnalytics) {
                AppUtils.showToast(MyApp.context, R.string.was_added_to_favorites, false)
            }



            // For a newly loaded pattern this is the object built before the insert, not a row
            // read back from the database.
            return info
        }

        /**
         * Adds the pattern to the favourites (group [groupId], read off the main thread too) through [setAsProcess]
         * off the main thread, then shows the toast; null when the file can't be read as a pattern (logged).
         */
        suspend fun addToFavorites(file: File, groupId: suspend () -> Int): PatternInfo? {
            // Both the groupId lambda and setAsProcess run on the IO dispatcher; other failures
            // become null after logging, while cancellation is rethrown.
            val info = withContext(Dispatchers.IO) {
                try {
                    setAsProcess(file, groupId(), false)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    StorageHelper.logException(TAG, e, "Unable to add to favorites: $file")
                    null
                }
            }
            // The toast is shown only when a PatternInfo came back.
            if (info != null) AppUtils.showToast(MyApp.context, R.string.was_added_to_favorites, false)
            return info
        }

        /**
         * The viewer menu's add to favourites: [addToFavorites] into the default group; then a FileHolder for the
         * favourites page to reload, and [done].
         */
        @JvmStatic
        fun addToFavorites(file: File, done: Runnable) {
            // The work runs on the main dispatcher, which suspends across the IO section, so done
            // runs on the main thread.
            MainScope().launch {
                addToFavorites(file) { 0 }
                // The event is posted even when adding failed and addToFavorites returned null.
                EventBus.getDefault().post(FileHolder(file))
                done.run()
            }
        }

        /**
         * Log tag used by all logging calls in this companion, except setAsProcess, which logs
         * under its own literal tag.
         */
        const val TAG = "PatternFilesUseCase"
        @JvmField
        val defaultInstance: PatternFilesUseCase = PatternFilesUseCase()
        @JvmField
        val altInstance: PatternFilesUseCase = PatternFilesUseCase();
    }

}
