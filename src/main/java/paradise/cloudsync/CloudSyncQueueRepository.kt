/*
 * Turns comparisons between local pattern files and cloud folder listings into rows of a sync
 * queue table, and schedules one background worker through WorkManager. Each public entry point
 * resolves a remote folder path, lists the remote files by name and decides, file by file, whether
 * to upload or download. The decision uses the MD5 checksum first and then modification times with
 * a one-second margin. The enqueue methods only insert rows: CloudSyncWorker is scheduled only by
 * enqueueCloudSync, which some methods call themselves and others leave to their caller.
 */
package paradise.cloudsync

import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.sync.data.SyncQueueItem
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker
import paradise.cloud.YandexDiskApi
import paradise.cloud.YandexDiskFile
import paradise.cloud.YandexDiskFolder
import paradise.config2.SyncPrefs
import paradise.files.PatternFilesUseCase
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.sync.data.SyncQueueDao
import paradise.util.AppUtils
import paradise.common.ProgressPaths
import paradise.util.StorageHelper
import java.io.File
import java.security.MessageDigest

object CloudSyncQueueRepository {
    /**
     * Inserts one "upload_file" row holding the absolute local path and the remote path; it does
     * not schedule the worker.
     */
    suspend fun enqueueUpload(file: File, remotePath: String, fileType: String, priority: Int) {
        val queueDao = AppDatabase.getInstance().syncQueueDao()
        val item = SyncQueueItem(
            priority,
            "upload_file", fileType,
            file.absolutePath, remotePath
        )
        queueDao.insert(item)
    }

    /**
     * Progress files default to priority 0 and other types to 10. The default action
     * "download_file" is replaced by "download_missing_file" in downloadRemoteFolder and by
     * "download_progress_file" in downloadPatternIfNeeded.
     */
    suspend fun enqueueDownload(
        remoteFile: YandexDiskFile,
        localFile: File,
        fileType: String,
        priority: Int = if (fileType == "progress") 0 else 10,
        action: String = "download_file"
    ) {
        val queueDao = AppDatabase.getInstance().syncQueueDao()
        val item = SyncQueueItem(
            priority,
            action, fileType,
            localFile.absolutePath, remoteFile.path
        )
        queueDao.insert(item)
    }

    /**
     * Walks the remote tree, queues downloads and returns how many were queued. It throws
     * IllegalArgumentException for a blank token or any path that escapes the app directory.
     */
    suspend fun downloadRemoteFolder(
        overwriteExisting: Boolean,
        remotePath: String,
        folder: File,
        onFiles: (Int) -> Unit
    ): Int {
        // Canonical forms resolve symlinks and ".." segments, so the startsWith prefix check
        // compares real locations.
        val canonicalDir = folder.canonicalFile
        val appDir = File(MyApp.ensureAppDirectory()).canonicalFile
        require(canonicalDir.toPath().startsWith(appDir.toPath())) {
            "Download folder is outside home folder: $canonicalDir"
        }

        val token = SyncPrefs.INSTANCE.getYandexDiskAccessToken()
        require(!token.isBlank()) { "Cloud token is empty" }

        val localRoot = canonicalDir.toPath()
        val remoteTargets = mutableListOf<Pair<String, YandexDiskFile>>()
        // With an empty listing the loop below never runs, onFiles is never called and the method
        // returns 0, so the percentage never divides by zero.
        YandexDiskApi.collectFiles(token, remotePath, "", remoteTargets)

        var enqueued = 0
        // With 4 targets the callback receives 25, 50, 75 and 100; the Long arithmetic keeps
        // (index + 1) * 100 from overflowing.
        remoteTargets.forEachIndexed { index, (relativePath, remoteFile) ->
            val outputFile = File(canonicalDir, relativePath).canonicalFile
            // A relative path such as "../x" canonicalises outside localRoot and aborts the whole
            // call. Rows queued for earlier entries stay in the table.
            require(outputFile.toPath().startsWith(localRoot) && outputFile != canonicalDir) {
                "Cloud file is outside home folder: $relativePath"
            }
            if (overwriteExisting || !outputFile.exists()) {
                val fileType = fileTypeFor(remoteFile.name)
                val action = if (overwriteExisting) "download_file" else "download_missing_file"
                enqueueDownload(remoteFile, outputFile, fileType, action = action)
                enqueued++
            }
            // Progress in percent
            onFiles(((index + 1) * 100L / remoteTargets.size).toInt())
        }

        return enqueued
    }

    /**
     * Downloads are considered only when includeRemoteFiles is set, but uploads are always
     * considered. A null localDir falls back to the use case's directory, and a null remoteFolder
     * falls back to groupRemotePath.
     */
    suspend fun syncGroup(
        group: FavoriteGroup,
        localDir: File?,
        remoteFolder: YandexDiskFolder?,
        includeRemoteFiles: Boolean,
        overwriteExisting: Boolean
    ): GroupSyncResult {
        val useCase = PatternFilesUseCase
        val dao = AppDatabase.getInstance()

        val targetDir = localDir ?: useCase.getDirectory(group.title, group.id, true)
        val remoteGroupPath = remoteFolder?.path ?: groupRemotePath(group)
        val remoteFiles = YandexDiskApi.listCloudFiles(remoteGroupPath).associateBy { it.name }
        val localPatterns = dao.favoritePatternDao().getPatternsInGroup(group.id)
        val localEntries = useCase.buildFileEntries(localPatterns)
        // Files are keyed by name, so local files sharing a name collapse into one entry and the
        // last one is kept.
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
                // A remote file with no local match goes to targetDir/name, or is skipped if
                // targetDir is null. A missing local file always counts as older.
                if (localFile != null && isRemoteNewer(localFile, remoteFile)) {
                    enqueueDownload(remoteFile, localFile, fileTypeFor(remoteFile.name))
                    downloaded++
                }
            }
        }

        localFiles.values.forEach { localFile ->
            val remoteFile = remoteFiles[localFile.name]
            // overwriteExisting uploads every existing local file, even one whose checksum matches
            // the cloud copy.
            if (localFile.exists() && (overwriteExisting || remoteFile == null || isLocalNewer(localFile, remoteFile))) {
                val remotePath = joinRemotePath(remoteGroupPath, localFile.name)
                enqueueUpload(localFile, remotePath, fileTypeFor(localFile.name), 10)
                uploaded++
            }
        }

        return GroupSyncResult(uploaded, downloaded)
    }

    suspend fun hasPendingUploads(): Boolean {
        val queueDao = AppDatabase.getInstance().syncQueueDao()
        val statuses = listOf("pending", "running", "failed")
        // "failed" items still count as pending while their attempts stay below the limit.
        val count = queueDao.countIn(statuses, SyncQueueDao.MAX_ATTEMPTS)
        return count > 0
    }

    /**
     * Returns silently when the token is blank, the file is missing, no pattern record matches its
     * path, or the pattern has no group. Otherwise it uploads without comparing against the cloud.
     */
    suspend fun syncPatternFile(file: File) {
        if (SyncPrefs.INSTANCE.getYandexDiskAccessToken().isBlank() || !file.exists()) return

        val dao = AppDatabase.getInstance()
        val pattern = dao.patternInfoDao().findByPath(file.absolutePath) ?: return
        val folder = dao.favoritePatternDao().getByPatternId(pattern.id) ?: return
        val group = dao.favoriteGroupDao().getById(folder.groupId) ?: return
        val remoteGroupPath = groupRemotePath(group)
        enqueueUpload(file, joinRemotePath(remoteGroupPath, file.name), "pattern", 10)
        enqueueCloudSync()
    }

    /**
     * The pattFile argument is queued under the name of the progress file derived from
     * pattern.filePath, as type "progress" with priority 0. Afterwards the pattern file itself is
     * uploaded if the cloud lacks it.
     */
    suspend fun uploadMissingPattern(pattern: PatternInfo, pattFile: File) {
        if (SyncPrefs.INSTANCE.getYandexDiskAccessToken().isBlank() || !pattFile.exists()) return

        val dao = AppDatabase.getInstance()
        val folder = dao.favoritePatternDao().getByPatternId(pattern.id) ?: return
        val group = dao.favoriteGroupDao().getById(folder.groupId) ?: return
        val remoteGroupPath = groupRemotePath(group)
        val progressFile = File(ProgressPaths.progressFilePath(pattern.filePath))
        enqueueUpload(pattFile, joinRemotePath(remoteGroupPath, progressFile.name), "progress", 0)
        enqueueCloudSync()

        // A failure while listing is only logged, so the first upload and its scheduled worker
        // remain.
        try {
            val localPattern = File(pattern.filePath)
            val remoteFiles = YandexDiskApi.listCloudFiles(remoteGroupPath).associateBy { it.name }
            if (localPattern.exists() && remoteFiles[localPattern.name] == null) {
                enqueueUpload(localPattern, joinRemotePath(remoteGroupPath, localPattern.name), "pattern", 10)
                // Under the KEEP policy this second request has no effect while the earlier
                // cloud_sync work is still enqueued.
                enqueueCloudSync()
            }
        } catch (e: Exception) {
            StorageHelper.logException("CloudSyncQueueRepository", e, "Unable to check pattern file in cloud")
        }
    }

    /**
     * Returns DownloadSkipped.NoGroup, DownloadSkipped.NoRemoteProgress or DownloadQueued. The
     * progress download is queued without any freshness check whenever the cloud has a progress
     * file.
     */
    suspend fun downloadPatternIfNeeded(pattern: PatternInfo): Any {
        val dao = AppDatabase.getInstance()
        val folder = dao.favoritePatternDao().getByPatternId(pattern.id) ?: return DownloadSkipped.NoGroup
        val group = dao.favoriteGroupDao().getById(folder.groupId) ?: return DownloadSkipped.NoGroup
        val remotePath = groupRemotePath(group)
        val remoteFiles = YandexDiskApi.listCloudFiles(remotePath).associateBy { it.name }
        val localProgressFile = File(ProgressPaths.progressFilePath(pattern.filePath))
        val remoteProgressFile = remoteFiles[localProgressFile.name] ?: return DownloadSkipped.NoRemoteProgress

        val localPatternFile = File(pattern.filePath)
        val remotePatternFile = remoteFiles[localPatternFile.name]
        // True when the checksums differ and either the local copy is missing or the remote time
        // exceeds the local one by more than 1000. For example, local 10_000 and remote 11_500
        // give 11_500 > 11_000.
        val patternRemoved = remotePatternFile != null && isRemoteNewer(localPatternFile, remotePatternFile)

        if (patternRemoved) {
            enqueueDownload(remotePatternFile, localPatternFile, "pattern", 0)
        }
        // The pattern download, when queued, is inserted before the progress download, and both
        // carry priority 0.
        enqueueDownload(remoteProgressFile, localProgressFile, "progress", action = "download_progress_file")
        return DownloadQueued(patternRemoved)
    }

    /**
     * Maps folder relative to root onto the cloud, so root /a and folder /a/b/c give "app:/b/c".
     * It throws IllegalStateException if listFiles returns null, for example when folder is not a
     * readable directory.
     */
    suspend fun uploadFolder(folder: File, root: File, includeProgressFiles: Boolean): Int {
        val localRelativePath = folder.relativeTo(root).path.replace(File.separatorChar, '/')
        val remotePath = remotePath(localRelativePath)
        val patternFiles = folder.listFiles()
            ?.filter { it.isFile && !it.isHidden && AppUtils.isSupportedPatternFile(it) }
            ?: error("Unable to read folder: $folder")

        val filesToUpload = patternFiles.flatMap { file ->
            listOfNotNull(file, ProgressPaths.findProgressFile(file.path)?.takeIf { it.isFile })
        }.distinctBy { it.absolutePath }
        if (filesToUpload.isEmpty()) return 0

        // When includeProgressFiles is true the listing is skipped and every collected file is
        // uploaded. Progress files are collected in both cases.
        val remoteFiles = if (includeProgressFiles) {
            emptyMap()
        } else {
            YandexDiskApi.listCloudFiles(remotePath).associateBy { it.name }
        }
        var enqueued = 0
        filesToUpload.forEach { localFile ->
            val remoteFile = remoteFiles[localFile.name]
            if (includeProgressFiles || remoteFile == null || isLocalNewer(localFile, remoteFile)) {
                val remoteFilePath = joinRemotePath(remotePath, localFile.name)
                val fileType = fileTypeFor(localFile.name)
                enqueueUpload(localFile, remoteFilePath, fileType, 10)
                enqueued++
            }
        }
        return enqueued
    }

    /**
     * ExistingWorkPolicy.KEEP drops this request if unique work named "cloud_sync" already exists.
     */
    fun enqueueCloudSync() {
        val app = MyApp.instance
        val request = OneTimeWorkRequest.Builder(CloudSyncWorker::class.java).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueueUniqueWork("cloud_sync", ExistingWorkPolicy.KEEP, request)
    }

    private fun remotePath(localRelativePath: String): String {
        return "app:/$localRelativePath"
    }

    /**
     * Group id 0 maps to the "app:/" root. Other titles are used verbatim, so a title containing
     * "/" produces a nested path.
     */
    private fun groupRemotePath(group: FavoriteGroup): String {
        return if (group.id == 0) {
            remotePath("")
        } else {
            remotePath(group.title)
        }
    }

    private fun joinRemotePath(folder: String, name: String): String {
        return if (folder.endsWith("/")) "$folder$name" else "$folder/$name"
    }

    /**
     * A ".hvn" ending, matched case-insensitively, means "progress"; any other name means
     * "pattern".
     */
    private fun fileTypeFor(name: String) = if (name.endsWith(".hvn", true)) "progress" else "pattern"

    private fun isLocalNewer(localFile: File, remoteFile: YandexDiskFile): Boolean {
        // A one-second margin ignores small clock differences. For example, local 5_000 against
        // remote 3_900 gives 5_000 > 4_900, so the local file counts as newer, while remote 4_500
        // does not.
        return !isChecksumMatch(localFile, remoteFile) && localFile.exists() && localFile.lastModified() > remoteFile.modified + 1000
    }

    private fun isRemoteNewer(localFile: File, remoteFile: YandexDiskFile): Boolean {
        // isChecksumMatch is false for a missing local file, so a missing file always makes the
        // remote copy count as newer.
        return !isChecksumMatch(localFile, remoteFile) && (!localFile.exists() || remoteFile.modified > localFile.lastModified() + 1000)
    }

    /**
     * Cheap checks come first: a missing file, a blank remote MD5 or a size mismatch returns false
     * without reading the file. Otherwise the file is hashed in 8 KiB chunks and compared as
     * lowercase hex, ignoring case.
     */
    private fun isChecksumMatch(localFile: File, remoteFile: YandexDiskFile): Boolean {
        val remoteMd5 = remoteFile.md5
        if (!localFile.exists() || remoteMd5.isBlank() || localFile.length() != remoteFile.size) return false

        val digest = MessageDigest.getInstance("MD5")
        localFile.inputStream().use { stream ->
            val buffer = ByteArray(8 * 1024)
            var read: kotlin.Int
            // read returns -1 at end of stream, which ends the loop.
            while (stream.read(buffer).also { read = it } > 0) {
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }.equals(remoteMd5, true)
    }

}
