/*
 * Loads a pattern file into the shared PatternHolder and hands the result to the viewer activity.
 * load() reads the pattern on the IO dispatcher, then picks progress in order: the found progress
 * file, a backup restore when that file is missing but the database recorded progress, or a cached
 * .sp file for saga patterns when neither replaced the blank progress. The pattern is published
 * only if PatternHolder.filePath still names this path; then the last opened file and database
 * entry are recorded and onLoaded runs on the main thread, while a caught Exception clears the
 * pattern and calls onLoaded(null).
 */
package paradise.pattern2

import android.widget.Toast
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternFileInfo
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.format.hvn.HeavenFile as ProgressFile
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.backup.ProgressBackup
import paradise.common.ProgressPaths
import paradise.config2.AppPreferences
import paradise.pattern.PatternDocument
import paradise.stitch.SagaProgressLoader
import paradise.util.AppUtils
import paradise.util.StorageHelper
import java.io.File

class PatternFileLoader(
    private val filePath: String,
    private val scope: PatternViewActivity
) {

    suspend fun load() {
        try {
            // Clearing first means a failed load leaves neither the earlier pattern nor its
            // history in the holder.
            PatternHolder.history.clear()
            PatternHolder.pattern = null

            val patternFile = File(filePath)
            val pattern: PatternDocument = withContext(Dispatchers.IO) {
                readPattern(patternFile, true)
            } ?: throw Exception("Invalid pattern file")

            CrashReporter.getInstance().log("Loaded size: ${pattern.width}x${pattern.height} ${pattern.materials.size}")

            val patternInfoRepository = AppDatabase.getInstance().patternInfoDao()
            val patternInfo = patternInfoRepository.findByPath(filePath)
            val progressPath: File? = ProgressPaths.findProgressFile(filePath)
            val newProgressFile = ProgressFile(pattern)

            // For a saga pattern such as "rose.saga" this names "<cacheDir>/rose.sp"; other files
            // get null and skip the saga step.
            val sagaFile = if (AppUtils.getLowerExtension(filePath, true) == "saga") {
                val cacheDir = MyApp.context.cacheDir
                File("$cacheDir/" + patternFile.nameWithoutExtension + ".sp")
            } else null

            var progressFile: ProgressFile = newProgressFile
            if (progressPath == null) {
                // A backup restore is tried only when the database shows progress above zero, so
                // never-started patterns open blank without a message.
                if (patternInfo != null && patternInfo.progress > 0.0) {
                    showMessage(R.string.progress_file_not_found)
                    val restoredProgress = withContext(Dispatchers.IO) {
                        ProgressBackup.restoreProgress(patternInfo)
                    }
                    if (restoredProgress != null) {
                        progressFile = restoredProgress
                        showMessage(R.string.progress_restored)
                    }
                }
            } else {
                val loadedProgress = withContext(Dispatchers.IO) { ProgressFile.load(progressPath.path) }
                if (loadedProgress != null) {
                    progressFile = loadedProgress
                } else {
                    showMessage(R.string.progress_file_was_damaged)
                }
            }

            // 1 when the progress was taken from the saga file
            var restoreState = 0
            if (sagaFile != null && sagaFile.exists()) {
                // The saga progress is used only when nothing else was loaded.
                if (progressFile == newProgressFile) {
                    val sagaLoader = SagaProgressLoader(
                        pattern,
                        pattern.progress
                    )
                    if (sagaLoader.load(sagaFile.path)) {
                        showMessage(R.string.progress_loaded_from_saga_file)
                        restoreState = 1
                    } else {
                        showMessage(R.string.unable_to_load_progress_from_saga_file)
                    }
                }
                // The cached file is deleted whenever it exists, whether it was used, failed to
                // load or was ignored.
                sagaFile.delete()
            }

            // When the saga loader has filled pattern.progress, loading progressFile here would
            // overwrite it, so this is skipped.
            if (restoreState == 0) {
                StorageHelper.logDebug("WorkingFile", "load progress file to", pattern.filePath)
                pattern.loadProgress(progressFile, true)
            }

            // If another file was requested meanwhile, this result is dropped without publishing
            // it or calling onLoaded.
            if (PatternHolder.filePath != filePath) return

            PatternHolder.pattern = pattern
            pattern.dirty = false

            AppPreferences.prefs.edit()
                .putString("pref_last_opened_file", PatternHolder.pattern!!.filePath)
                .apply()

            if (patternInfo == null) {
                StorageHelper.logInfo("WorkingFile", "Create new patternFileInfo for opening file", PatternHolder.pattern!!.filePath)
                val patternInfoRepository2 = AppDatabase.getInstance().patternInfoDao()
                val patternInfo2 = PatternInfo(pattern)
                patternInfoRepository2.insertInfo(patternInfo2)
            } else if (patternInfo.progress > 0.0) {
                // Saved 0.5 and loaded 0.3 give -0.2, below -0.1, so the warning shows; loaded
                // 0.45 gives -0.05 and stays silent.
                val f2 = PatternFileInfo(pattern).percentComplete - patternInfo.progress
                if (f2 < -0.1) { // loaded progress is lower than the saved one
                    withContext(Dispatchers.Main) {
                        Toast.makeText(MyApp.context, R.string.progress_not_match, Toast.LENGTH_LONG).show()
                    }
                }
            }

            withContext(Dispatchers.Main) {
                scope.onLoaded(pattern)
            }

        } catch (e1: Exception) {
            e1.printStackTrace()
            CrashReporter.getInstance().recordException(e1)
            // onLoaded(null) tells the activity the load failed.
            PatternHolder.pattern = null
            withContext(Dispatchers.Main) {
                scope.onLoaded(null)
            }
        }
    }

    /** The loader's messages (the first commit's ArrayUtils2.showMessage), as toasts on the main thread. */
    private suspend fun showMessage(resId: Int) = withContext(Dispatchers.Main) {
        Toast.makeText(MyApp.context, resId, Toast.LENGTH_LONG).show()
    }

}
