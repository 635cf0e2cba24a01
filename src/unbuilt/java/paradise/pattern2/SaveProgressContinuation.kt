/*
 * Writes a pattern's stitching progress to storage and returns whether the write worked, plus how
 * many recent history changes there were. It makes sure a database row exists for the pattern
 * file, run-length encodes the completed stitches into Base64, packs the other stitch lists into
 * the progress object and serializes that object to JSON. The JSON is saved through ProgressUtils,
 * may be backed up, and is finally passed to writeProgressJson together with a flag saying whether
 * the progress holds nothing beyond defaults. The blocking steps run on Dispatchers.IO.
 */
package paradise.pattern2

import android.util.Base64
import com.bluelinelabs.logansquare.LoganSquare
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.format.hvn.PackedData
import com.garrorel.crossstitch.format.hvn.ProgressFile
import com.garrorel.crossstitch.format.hvn.StitchingSession
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.app.AppResources
import paradise.backup.BackupHistoryManager
import paradise.backup.BackupSaver
import paradise.changes.ProgressHistory
import paradise.common.AppUtils
import paradise.enums.StitchType
import paradise.enums.StitchTypeConverter
import paradise.pdfconvert.ColorLookup
import paradise.pattern.PatternDocument
import paradise.progress.ProgressUtils
import paradise.stitch2.PartStitch
import paradise.trust.ArrayUtils2
import paradise.util.StorageHelper

suspend fun saveProgress(patternDocument: PatternDocument, isForced: Boolean): Pair<Boolean, Int> {

    val appDatabase = AppDatabase.provider
    // The save time is stamped before the path check, so even a save that returns early updates
    // it.
    AppUtils.lastSaveTime = System.currentTimeMillis()

    // Without a file path no row can be found; the (false, 0) result makes the caller show the
    // error message.
    if (patternDocument.filePath.isNullOrBlank()) {
        return Pair(false, 0)
    }

    // This count comes back as the second element of the result and decides whether a backup
    // history file is made.
    val lastChangesCount = ProgressHistory.collectChanges(patternDocument.progress.history, 7).count()
    StorageHelper.logDebug("ProgressSaver", "Save progress lastChanges = $lastChangesCount")
    paradise.k9.b.a().b("Save progress, lastChanges = $lastChangesCount")

    val patternInfoRepository = appDatabase.getDatabase().patternInfoDao()
    var existingPatternInfo = patternInfoRepository.getByPath(patternDocument.filePath)
    // The first save for a path inserts a new row and keeps the id that insert returns, so the
    // progress file and the backup query below get a valid id.
    if (existingPatternInfo == null) {
        existingPatternInfo = PatternInfo(patternDocument)
        existingPatternInfo.id = patternInfoRepository.insert(existingPatternInfo).toInt()
    }

    val progress = patternDocument.progress
    val selection = progress.selection

    val packedProgress = progress.patternProgress
    // Size and counter are copied so the saved data describes the grid it was encoded from.
    packedProgress.width = patternDocument.width
    packedProgress.height = patternDocument.height
    packedProgress.counter = patternDocument.counter
    packedProgress.completion = ProgressUtils.calculateCompletion(patternDocument)

    val completedStitches = packedProgress.completedStitches
    val gridSize = patternDocument.width * patternDocument.height
    // Four bytes are reserved per cell, and offset tracks how many of them have been used.
    val tempData = ByteArray(gridSize * 4)
    // The count is reset because it is incremented once per completed stitch below; without this
    // it would keep the totals from earlier saves.
    completedStitches.count = 0
    var offset = 0

    var repeatCount = 0
    var lastStitchType = 0

    // Run-length encode the completed stitch types of every cell; a run longer than one
    // is written as (count | 0x8000) followed by the value
    for (y in 0 until patternDocument.height) {
        for (x in 0 until patternDocument.width) {
            var stitchArray: Array<PartStitch>
            if (x < 0 || y < 0 || x >= patternDocument.width || y >= patternDocument.height) {
                stitchArray = arrayOf()
            } else {
                stitchArray = patternDocument.stitchGrid[x][y]
            }

            var currentStitchType = 0
            var completedCount = 0
            for (stitch in stitchArray) {
                if (stitch.completed) {
                    // The type codes of all completed stitches in a cell are ORed into one value
                    // per cell.
                    currentStitchType = currentStitchType or stitch.type.code
                    completedCount++
                    completedStitches.count++
                }
            }

            // Every stitch in the cell is completed
            if (completedCount == stitchArray.size && completedCount != 0) {
                currentStitchType = 20287
            }

            // Run state carries across row ends, so a run can span rows; the cap of 32767 keeps
            // the count below the 0x8000 flag. Example: cell values 0,0,0,5 write (3 | 0x8000),
            // then 0, and 5 is written later.
            if (lastStitchType == currentStitchType && repeatCount < 32767) {
                repeatCount++
            } else {
                // repeatCount is zero only at the first cell, when there is no earlier run to
                // write.
                if (repeatCount != 0) {
                    if (repeatCount > 1) {
                        offset = PackedData.writeValue(tempData, offset, repeatCount or 0x8000)
                    }
                    offset = PackedData.writeValue(tempData, offset, lastStitchType)
                }
                lastStitchType = currentStitchType
                repeatCount = 1
            }
        }
    }

    // The last run is still pending after the loop and is written in the same way here.
    if (repeatCount > 1) {
        offset = PackedData.writeValue(tempData, offset, repeatCount or 0x8000)
    }

    // repeatCount stays zero only for a grid with no cells, in which case nothing more is written.
    val finalOffset = if (repeatCount > 0) PackedData.writeValue(tempData, offset, lastStitchType) else offset

    completedStitches.version = 2
    StorageHelper.logDebug("PackedData", "Total", completedStitches.count)

    // Only the first finalOffset bytes are encoded, so the unused end of the buffer is dropped.
    val encodedData = Base64.encodeToString(tempData, 0, finalOffset, 2)
    completedStitches.data = encodedData

    packedProgress.markers.pack(patternDocument.backStitches)
    packedProgress.halfStitches.pack(patternDocument.frenchKnots)
    packedProgress.quarterStitches.pack(patternDocument.beads)
    packedProgress.knots.pack(patternDocument.specialStitches)

    progress.selection = selection

    // The converter is registered before serializing so that StitchType values go through
    // StitchTypeConverter.
    LoganSquare.registerTypeConverter(StitchType::class.java, StitchTypeConverter())
    val jsonString: String
    try {
        jsonString = LoganSquare.serialize(progress)
        StorageHelper.logDebug("ProgressFile", "Json size", jsonString.length)
    } catch (e: IOException) {
        // The wrapped exception reaches saveProgressAsync, which catches and logs it.
        throw RuntimeException(e)
    }

    ProgressUtils.saveProgressFile(patternDocument.progress, existingPatternInfo.id)

    val db = appDatabase.getDatabase()
    val backupDataRepository = db.backupDao()

    val shouldBackup = AppUtils.performQuery(backupDataRepository.database, true, false, ColorLookup(
        existingPatternInfo.id, 7
    ))

    if (shouldBackup) {
        val fraction = patternDocument.progress.patternProgress.completion

        // At 0.01 completion or below no backup is written and the step counts as a success, so no
        // warning appears; for example 0.005 gives true.
        val isBackupSuccessful = if (fraction > 0.01f) {
            withContext(Dispatchers.IO) {
                BackupSaver.saveProgressBackup(existingPatternInfo, fraction.toDouble(), jsonString)
            }
        } else {
            true
        }

        if (!isBackupSuccessful) {
            ArrayUtils2.showMessageRes(R.string.backup_progress_failed, 2)
        }

        // A backup history entry is added only when there were recent changes or the save is
        // forced, and only if a file was created.
        if (lastChangesCount != 0 || isForced) {
            val backupPath: File? = withContext(Dispatchers.IO) {
                BackupSaver.createBackupFile(existingPatternInfo)
            }

            if (backupPath != null) {
                BackupHistoryManager.addBackup(existingPatternInfo, backupPath)
            }
        }
    }

    val progressFile = patternDocument.progress
    val progressData = progressFile.patternProgress
    var isEmpty = false

    // isEmpty becomes true only when all packed counts are zero, no session has progress, there
    // are no bookmarks or notes, no highlight is active, and every setting and the completed
    // colour match their defaults.
    if (progressData.completedStitches.count == 0 && progressData.markers.count == 0 &&
        progressData.halfStitches.count == 0 && progressData.quarterStitches.count == 0 &&
        progressData.knots.count == 0) {

        val sessionsList = progressFile.history.originalProgress as ProgressFile
        var hasActiveSessions = false

        if (sessionsList.sessions.isNotEmpty()) {
            for (session in sessionsList.sessions) {
                if ((session as StitchingSession).hasProgress()) {
                    hasActiveSessions = true
                    break
                }
            }
        }

        if (!hasActiveSessions) {
            if (progressFile.bookmarks.isEmpty() && progressFile.notes.isEmpty() &&
                !progressFile.highlight.isActive()) {

                val settings = progressFile.settings
                if (settings.viewMode == 0 && settings.markMode == 0 &&
                    settings.fillMode == 0 && !settings.showGrid &&
                    !settings.showSymbols && !settings.showNumbers && !settings.showRulers) {

                    if (!settings.hasCustomColors() &&
                        settings.completedColor == AppResources.getColor(R.color.defaultCompletedColor)) {
                        isEmpty = true
                    }
                }
            }
        }
    }

    val title = ProgressUtils.getTitle(existingPatternInfo.path)

    // Blank JSON gives false without calling writeProgressJson.
    val result = if (jsonString.isBlank()) {
        false
    } else {
        withContext(Dispatchers.IO) {
            writeProgressJson(isEmpty, title, jsonString)
        }
    }

    return Pair(result, lastChangesCount)
}
