/*
 * Uploads either every visible file under the app home folder or every favorite group to the
 * cloud, depending on the recursive switch. upload() first builds one list of pairs in which
 * exactly one side is set, then handles each entry in order. Uploaded counts go into a counter the
 * caller also holds, and any failure sets a shared flag instead of stopping the run. After each
 * entry the owner's state flow receives a new progress percentage.
 */
package paradise.sync2

import com.garrorel.crossstitch.db.FavoriteGroup
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import paradise.billing.App
import paradise.cloud.CloudUploader
import paradise.util.StorageHelper
import paradise.utils.MathUtils

/**
 * progressCounter and flag are mutable cells shared with the caller, which reads the totals and
 * the failure flag after upload() returns.
 */
class UploadToCloud(
    private val recursive: Boolean,
    private val uploadFolder: File?,
    private val owner: SyncSettingsViewModel,
    private val progressCounter: Ref.IntRef,
    private val overwrite: Boolean,
    private val flag: Ref.BooleanRef
) {

    suspend fun upload() {
        val fileUtil = File(App.homeFolderPath())
        val uploadList: List<Pair<FavoriteGroup?, File?>> = if (recursive) {
            require (fileUtil.isDirectory) { "Home folder does not exist: $fileUtil" }
            // canonicalFile resolves ".." and links first, so a path like home/../other fails the
            // prefix check below.
            val currentFolder = (uploadFolder ?: fileUtil).canonicalFile
            // the upload folder must lie inside the home folder
            require (currentFolder.isDirectory && currentFolder.toPath().startsWith(fileUtil.canonicalFile.toPath())) { "Invalid upload folder: $currentFolder" }
            // Returning false from onEnter skips hidden directories; hidden files inside visible
            // directories still pass the isFile filter.
            currentFolder.walkTopDown()
                .onEnter { !it.isHidden }
                .onLeave { }
                .filter { it.isFile }
                .map { null to it }
                .toList()
        } else {
            owner.database.favoriteGroupDao().getAll().map { it to null }
        }
        uploadList.forEachIndexed { i, it ->
            val currentGroup = it.first
            val currentFile = it.second
            try {
                if (currentFile != null) {
                    progressCounter.element += CloudUploader.uploadFile(
                        currentFile,
                        fileUtil,
                        overwrite = overwrite
                    )
                } else if (currentGroup != null) {
                    progressCounter.element +=
                        CloudUploader.uploadGroup(
                            fg = currentGroup,
                            fileUtil = null,
                            checkedFiles = null,
                            forSync = false,
                            overwrite = overwrite
                        ).uploadedCount
                    val dao = owner.database.favoriteGroupDao()
                    // A group is marked only when uploadGroup returned without throwing.
                    dao.markUploaded(currentGroup.id)
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation ends the loop instead of being logged as a failed
                // upload.
                throw e
            } catch (e: Exception) {
                flag.element = true
                StorageHelper.logError(
                    "SyncSettingsViewModel", e,
                    "Unable to upload ${currentFile?.path ?: currentGroup?.name} to cloud"
                )
            }
            // Runs for failed entries too; the second of three entries sends 66.66… to
            // MathUtils.round, and an empty list never updates progress.
            owner.stateFlow.update { state -> state.copy(progress = MathUtils.round((i + 1).toDouble() / uploadList.size * 100)) }
        }
    }
}
