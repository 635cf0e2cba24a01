/*
 * PatternInfo extensions for download, removal from favourites and path resolution.
 */
package paradise.favorites

import com.garrorel.crossstitch.db.PatternInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.cloudsync.CloudSyncQueueRepository
import paradise.files.PatternFilesUseCase
import paradise.tasks.Tasks

suspend fun PatternInfo.resolveDownload() =
    CloudSyncQueueRepository.downloadPatternIfNeeded(this)

suspend fun PatternInfo.removeFavoritePattern() {
    PatternFilesUseCase.removeFromFavorites(this)
}

/**
 * The file is resolved on the IO dispatcher. A null result or path makes the call return null
 * instead of calling Tasks.fromPath.
 */
suspend fun PatternInfo.resolvePatternPath() =
    withContext(Dispatchers.IO) { this@resolvePatternPath.resolveAndPrepareFile() }
        ?.path
        ?.let { Tasks.fromPath(it) }
