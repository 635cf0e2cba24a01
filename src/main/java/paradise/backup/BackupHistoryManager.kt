/*
 * Keeps backup copies of each pattern in its own subfolder of a backup directory inside the app's
 * files directory, and restores a chosen backup as a new pattern file. Each subfolder is keyed by
 * a hash of the pattern's path, and getPatternBackupDir is the common route into it for
 * backupPattern, pruneOldBackups and updatePath. Because of that key, updatePath must run when a
 * pattern moves, so the folder follows the new path. restoreBackup copies a backup and its
 * progress file into a target directory and points the stored pattern record at the copy.
 */
package paradise.backup

import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.garrorel.crossstitch.MyApp
import paradise.common.ProgressPaths
import paradise.pattern2.PatternHolder
import paradise.ui.Formats
import paradise.util.StorageHelper

object BackupHistoryManager {

    /**
     * This is created once, when the object is first used. A failed mkdirs is only logged, so
     * later writes into the folder can still fail.
     */
    val backupDir: File =
        File(MyApp.context.filesDir.absoluteFile.toString() + "/backup/").apply {
            if (!exists() && !mkdirs()) {
                StorageHelper.logError("BackupHistoryManager", "backupDir.mkdirs() failed")
            }
        }.apply {
            StorageHelper.logDebug("BackupHistoryManager", "Backup dir", absoluteFile)
        }

    fun makeBackupFileName(dir: File, progress: Double): File {
        val timestamp = System.currentTimeMillis()
        val formattedProgress = Formats.percentWithSuffix.format(progress)
        return File(dir.absoluteFile.toString() + "/" + timestamp + "_" + formattedProgress)
    }

    /**
     * Keeps the first 40 entries in the order scanBackupFiles returns them and deletes the
     * progress file of each later one. Passing false means an existing empty folder is deleted
     * here instead of created.
     */
    suspend fun pruneOldBackups(patternInfo: PatternInfo) {
        val dir = getPatternBackupDir(patternInfo, false)
        val backupFiles = withContext(Dispatchers.IO) {
            BackupItem.scanBackupFiles(dir)
        }
        if (backupFiles.size > 40) {
            for (i in 40 until backupFiles.size) {
                backupFiles[i].progressFile.delete()
            }
        }
    }

    fun backupPattern(patternInfo: PatternInfo) {
        StorageHelper.logDebug("BackupHistoryManager", "backupPattern")
        val patternFile = File(patternInfo.filePath)
        val backupDir = getPatternBackupDir(patternInfo, true)
        val backupFile = resolveBackupFile(backupDir, patternInfo)

        // A copy is needed when the backup is missing, is empty, has a different modification time
        // from the pattern, or starts with zero bytes only.
        val needBackup = !backupFile.exists() ||
                backupFile.length() <= 0 ||
                backupFile.lastModified() != patternFile.lastModified() ||
                isZeroFilled(backupFile)

        // The pattern must also exist, be non-empty and not start with zeros, so a blank pattern
        // does not overwrite a backup.
        if (needBackup && patternFile.exists() && patternFile.length() > 0 && !isZeroFilled(patternFile)) {
            patternFile.copyTo(backupFile, true)
        }
    }

    /**
     * With mkdirs false, the folder is not created, and an existing empty one is deleted. A failed
     * list is logged as -1 files, so the returned File may not exist.
     */
    fun getPatternBackupDir(patternInfo: PatternInfo, mkdirs: Boolean): File {
        val patternHash = ProgressPaths.hashPath(patternInfo.filePath)
        val patternSubdir = "pattern_$patternHash"
        val dir = File(backupDir.absoluteFile.toString() + "/" + patternSubdir)
        if (mkdirs) {
            dir.mkdirs()
        } else if (dir.exists()) {
            val fileCount = dir.list()?.size ?: -1
            if (fileCount == 0) {
                StorageHelper.logInfo("BackupHistoryManager", "Removed empty backup dir", patternInfo.filePath)
                dir.delete()
            } else {
                StorageHelper.logInfo(
                    "BackupHistoryManager",
                    "Backup dir contains $fileCount files",
                    patternInfo.filePath
                )
            }
        }
        return dir
    }

    /** A moved pattern keeps its backups: its backup folder moves to the key of the new path. */
    fun updatePath(oldInfo: PatternInfo, newInfo: PatternInfo) {
        val oldDir = getPatternBackupDir(oldInfo, false)
        // The destination is resolved without being created, and a failed rename is only logged,
        // which leaves the backups under the old key.
        if (oldDir.exists() && !oldDir.renameTo(getPatternBackupDir(newInfo, false))) {
            StorageHelper.logError("BackupHistoryManager", "Unable to move backup dir", oldDir)
        }
    }

    fun resolveBackupFile(backupDir: File, patternInfo: PatternInfo): File {
        val originalName = File(patternInfo.filePath).name
        return File(backupDir.toString() + "/" + originalName)
    }

    /**
     * Reads at most 128 bytes. Unread slots stay zero, so a shorter file counts as zero-filled
     * when all of its bytes are zero.
     */
    fun isZeroFilled(file: File): Boolean {
        val bytes = ByteArray(128)
        FileInputStream(file).use { it.read(bytes) }
        var sum = 0
        for (b in bytes) sum += Math.abs(b.toInt())
        return sum == 0
    }

    suspend fun restoreBackup(
        patternInfo: PatternInfo,
        backupFile: File,
        metaFile: File,
        targetDirPath: String
    ): Boolean {
        try {
            // targetDirPath is joined by plain concatenation, so it must end with a separator.
            var target = File(targetDirPath + backupFile.name)
            var fileNameInc = 0

            // On a name clash, a counter is put before every dot, so rose.pxsd becomes
            // rose_0.pxsd, then rose_1.pxsd. After ten names the restore returns false.
            while (target.exists() && fileNameInc < 10) {
                val correctedName = backupFile.name.replace(
                    ".",
                    "_" + (fileNameInc++) + "."
                )
                target = File(targetDirPath + correctedName)
            }

            if (target.exists()) {
                return false
            }

            val targetPath = ProgressPaths.progressFilePath(target.absolutePath)
            val metaTarget = File(targetPath)
            backupFile.copyTo(target, overwrite = true)
            target.setLastModified(System.currentTimeMillis())
            PatternHolder.changed = true
            metaFile.copyTo(metaTarget, overwrite = true)
            target.setLastModified(System.currentTimeMillis())

            // The record is saved with the restored path. Any exception returns false, but files
            // already copied stay where they are.
            patternInfo.filePath = target.absolutePath

            AppDatabase.getInstance().patternInfoDao().updateInfo(patternInfo)

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
