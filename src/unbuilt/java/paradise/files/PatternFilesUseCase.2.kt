package paradise.files

/* Waiting remainder of PatternFilesUseCase (its members merge back once PatternDocumentLoader, the favourites repository and paradise.logging/progress/storage helpers build). */

import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoritePattern
import com.garrorel.crossstitch.db.PatternInfo
import org.greenrobot.eventbus.EventBus
import paradise.backup.BackupHistoryManager
import paradise.events.FileHolder
import paradise.loader.PatternDocumentLoader
import paradise.logging.logError
import paradise.logging.logException
import paradise.logging.logInfo
import paradise.progress.progressFileFor
import paradise.progress.progressPathFor
import paradise.storage.getPatternFolder
import paradise.ui.showToast
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PatternFilesUseCase2 {

    suspend fun copyPatternFile(info: PatternInfo, target: File): ResultState<PatternInfo> {
        val patternFile = File(info.path)
        if (!patternFile.exists()) {
            logError(TAG, "Pattern file does not exist: " + info.path)
            return ResultState.Idle
        }
        val fileEntry = PatternTransferInfo(info, patternFile, progressFileFor(info.path))
        return copyPatternToFolder(fileEntry, target)
    }

    suspend fun copyPatternToFolder(entry: PatternTransferInfo, target: File): ResultState<PatternInfo> {
        val patternFile = entry.patternFile
        val parentFile = patternFile.parentFile
        // Canonical paths make symlinks and relative forms compare equal; if resolving them
        // throws, absolute paths are compared instead. A file with no parent is treated as being
        // in another folder.
        val isInSameFolder = if (parentFile == null) false else try {
            parentFile.getCanonicalFile() == target.getCanonicalFile()
        } catch (e: Exception) {
            parentFile.absoluteFile == target.absoluteFile
        }
        if (isInSameFolder) {
            logInfo(TAG, "File " + patternFile + " already in target folder")
            return ResultState.Idle
        }
        val newFile = File(target, patternFile.name)
        val progressFile = entry.progressFile
        // source progress file and its destination next to the copied pattern
        val p: Pair<File, File>? = if (progressFile == null) null else {
            val newProgressFile = File(progressPathFor(newFile.absolutePath))
            Pair(progressFile, newProgressFile)
        }

        // The move is refused if the name is taken in the target, so an existing pattern there is
        // never overwritten; the progress file copy later does overwrite.
        if (newFile.exists()) {
            logError(TAG, "Target file already exists, skipping " + patternFile)
            return ResultState.Idle
        }

        try {
            patternFile.copyTo(newFile, false)
            newFile.setLastModified(patternFile.lastModified())
            if (p != null) {
                val sourceProgressFile = p.first
                val targetProgressFile = p.second
                sourceProgressFile.copyTo(targetProgressFile, true)
                targetProgressFile.setLastModified(sourceProgressFile.lastModified())
            }
        } catch (e: CancellationException) {
            // On cancellation the partial copies are removed and the cancellation is rethrown, so
            // the coroutine still ends as cancelled instead of reporting a Failure.
            p?.second?.delete()
            newFile.delete()
            throw e
        } catch (e: Exception) {
            p?.second?.delete()
            newFile.delete()
            logException(TAG, e, "Unable to copy " + patternFile + " to " + target)
            return ResultState.Failure(e)
        }
        val newInfo = entry.info.copy(path = newFile.absolutePath)
        // The copied files are removed when the database row can't be updated, so the source stays
        // the only copy and the stored path still points at it.
        try {
            AppDatabase.getInstance().patternInfoRepository().updateInfo(newInfo)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            p?.second?.delete()
            newFile.delete()
            logException(TAG, e, "Unable to update PatternInfo for " + patternFile)
            return ResultState.Failure(e)
        }

        // A failed backup-record update is logged but doesn't undo the move, because the file and
        // database row are already consistent at the new path.
        try {
            BackupHistoryManager.updatePath(
                oldInfo = entry.info,
                newInfo = newInfo
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logException(TAG, e, "Unable to update backup record for " + patternFile)
        }

        // Sources are deleted only after the copy and the database update both succeeded; a failed
        // delete is only logged, leaving a duplicate but never a lost file.
        deleteSourceFile(patternFile)
        entry.progressFile?.let { deleteSourceFile(it) }

        return ResultState.Success(newInfo)
    }

    suspend fun removeFromFavorites(info: PatternInfo) {
        val favoritesRepository = AppDatabase.getInstance().favoritesRepository()
        // When moveToGroup gives null, nothing is deleted and no event is posted.
        val removed = favoritesRepository.moveToGroup(info.id) ?: return
        favoritesRepository.delete(removed)
        EventBus.getDefault().post(FileHolder(File(info.path)))
    }

    /**
     * Adds pattern to process (adds it to favorites or moves it to the group)
     */
    suspend fun setAsProcess(file: File, groupId: Int = 0, sendAnalytics: Boolean = true, isToggle: Boolean = true): PatternInfo? {
        val favoritesRepository = AppDatabase.getInstance().favoritesRepository()
        val patternInfoRepository = AppDatabase.getInstance().patternInfoRepository()
        val info: PatternInfo
        val patternId: Int


        val existingInfo = patternInfoRepository.findByPath(file.absolutePath)
        if (existingInfo != null) {
            // already have a PatternInfo for this file
            info = existingInfo
            patternId = existingInfo.id
        } else {
            // load PatternInfo from the picked file
            val patternDocument = withContext(Dispatchers.IO) {
                PatternDocumentLoader(
                    file = file,
                    loadImage = false,
                    progressCallback = null
                ).load()
            } ?: return null

            info = PatternInfo(patternDocument)
            logInfo("SetAsProcessUseCase", "Create new PatternInfo for set as favorite", file.absoluteFile)
            // save new PatternInfo
            patternId = patternInfoRepository.insertInfo(info).toInt()

        }

        val isFavorite = favoritesRepository.isFavorite(patternId)
        // When the pattern is already a favorite and isToggle is true, it is moved into groupId at
        // the end of that group's order instead of being re-added.
        if (!isFavorite || !isToggle) {
            if (!isFavorite) {
                // The new favorite goes last in its group: with a current max order of 4 it gets
                // order 5.
                val finalOrder = favoritesRepository.getMaxOrder(groupId) + 1

                val favoritePattern = FavoritePattern(0, patternId, groupId, finalOrder, 0L)

                favoritesRepository.insert(favoritePattern)

                logInfo("SetAsProcessUseCase", "Added PatternInfo as favorite", file.absoluteFile)

            } else {
                logInfo("SetAsProcessUseCase", "PatternInfo is already in favorites", file.absoluteFile)
            }
        } else {
            val moved = favoritesRepository.moveToGroup(info.id)

            if (moved != null) {
                val maxOrder = favoritesRepository.getMaxOrder(groupId)
                val moved = moved.copy(groupId = groupId, customOrder = maxOrder + 1)
                favoritesRepository.update(moved)
            }
        }

        // The sendAnalytics flag only controls the toast shown here.
        if (sendAnalytics) {
            showToast(R.string.was_added_to_favorites)
        }



        return info
    }

}
