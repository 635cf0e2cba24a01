package paradise.cloudsync

import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup
import paradise.cloud.YandexDiskApi
import paradise.cloud.YandexDiskFolder
import paradise.files.PatternFilesUseCase
import java.io.File

/** Waiting remainder of CloudSyncQueueRepository (merges back into it once PatternFilesUseCase builds). */
object CloudSyncQueueRepository2 {
    suspend fun syncGroup(
        group: FavoriteGroup,
        localDir: File?,
        remoteFolder: YandexDiskFolder?,
        includeRemoteFiles: Boolean,
        overwriteExisting: Boolean
    ): GroupSyncResult {
        val useCase = PatternFilesUseCase
        val dao = AppDatabase.getInstance()

        val targetDir = localDir ?: useCase.getDirectory(group.name, group.id, true)
        val remoteGroupPath = remoteFolder?.path ?: groupRemotePath(group)
        val remoteFiles = YandexDiskApi.listFiles(remoteGroupPath).associateBy { it.name }
        val localPatterns = dao.favoritePatternDao().moveOutOfGroup(group.id)
        val localEntries = useCase.buildFileEntries(localPatterns)
        // Keyed by file name, so same-named files from different patterns collapse and the last
        // one wins.
        val localFiles = localEntries.flatMap {
            listOfNotNull(
                it.patternFile,
                it.progressFile
            )
        }.associateBy { it.name }

        var uploaded = 0
        var downloaded = 0

        if (includeRemoteFiles) {
            remoteFiles.values.forEach { remoteFile ->
                val localFile = localFiles[remoteFile.name]
                    ?: targetDir?.let { File(it, remoteFile.name) }
                // A remote file with no local match goes under targetDir. When targetDir is null
                // the file is skipped.
                if (localFile != null && isRemoteNewer(localFile, remoteFile)) {
                    enqueueDownload(remoteFile, localFile, fileTypeFor(remoteFile.name))
                    downloaded++
                }
            }
        }

        localFiles.values.forEach { localFile ->
            val remoteFile = remoteFiles[localFile.name]
            // overwriteExisting queues every existing local file, even one identical to the cloud
            // copy.
            if (localFile.exists() && (overwriteExisting || remoteFile == null || isLocalNewer(localFile, remoteFile))) {
                val remotePath = joinRemotePath(remoteGroupPath, localFile.name)
                enqueueUpload(localFile, remotePath, fileTypeFor(localFile.name), 10)
                uploaded++
            }
        }

        return GroupSyncResult(uploaded, downloaded)
    }
}
