/*
 * Checks the cheapest conditions first: the stored token, then the local sync queue, then a cloud
 * listing of the matching folder compared with the local files. Each step returns as soon as it
 * decides.
 */
package paradise.sync2

import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.db.AppDatabase
import java.io.File
import paradise.cloud.YandexDiskApi
import paradise.config2.SyncPrefs

object SyncManager {
    /**
     * The cloud state of one local folder: NoSync without a folder or a signed-in cloud, InProgress while
     * the sync queue holds a transfer of its files, AllSynced when every file in it has its copy in the
     * matching cloud folder ("app:/" for the app folder, "app:/<name>" for a folder in it), else CloudSync.
     */
    fun prepareSyncStatus(folder: File?): SyncStatus {
        if (folder == null || SyncPrefs.INSTANCE.getYandexDiskAccessToken().isBlank()) {
            return SyncStatus.NoSync
        }
        // A queued file counts only if it has not failed and its parent is exactly this folder, so
        // entries for files in subfolders are ignored.
        val queued = AppDatabase.getInstance().syncQueueDao().getAll()
            .any { it.status != "failed" && File(it.localPath).parentFile == folder }
        if (queued) {
            return SyncStatus.InProgress
        }
        val root = File(MyApp.getStoragePath())
        // For example, a storage root of /s and a folder of /s/Hoop give Hoop, which is listed as
        // app:/Hoop; the root itself gives an empty path and app:/.
        val relative = folder.relativeTo(root).path.replace(File.separatorChar, '/')
        val cloudFiles = YandexDiskApi.listCloudFiles("app:/$relative").associateBy { it.name }
        val localFiles = folder.listFiles { file -> file.isFile && !file.isHidden }.orEmpty()
        // A file matches only by name and equal byte size. Extra cloud files are ignored, and an
        // empty folder counts as all synced.
        val synced = localFiles.all { local -> cloudFiles[local.name]?.let { it.size == local.length() } == true }
        return if (synced) SyncStatus.AllSynced else SyncStatus.CloudSync
    }
}
