/*
 * Application class that sets up process-wide state before any screen runs. onCreate publishes
 * itself through the companion's lateinit fields, installs the crash handler and opens the
 * database. It then runs startup mode 0 blocking and attaches the launcher to the process
 * lifecycle. The companion also resolves the storage folders, saves .dize patterns, and pushes
 * imported progress to the database and any open viewer. Its fields and helpers are usable only
 * after onCreate has run.
 */
package com.garrorel.crossstitch

import android.app.Application
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import paradise.billing2.BillingRepository
import paradise.config2.AppConfig
import paradise.config2.Colors
import paradise.startup.CrashHandler

/** The application: the process-wide context that the screens and helpers reach through the companion. */
class MyApp : Application(), Configuration.Provider {

    @JvmField
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so code started below can already reach the companion fields.
        // Reading them earlier throws UninitializedPropertyAccessException.
        instance = this
        c = this
        context = this
        appContext = this
        BillingRepository.appContext = this
        // The crash handler receives the previous default handler, so it has one to pass
        // exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))
        // Opened here so the startup work below finds the database ready.
        com.garrorel.crossstitch.db.AppDatabase.getInstance()
        // startup mode 0: the saved settings and PDFBox's resources, before any screen needs them
        kotlinx.coroutines.runBlocking { paradise.startup.StartupCoroutine(this@MyApp, 0).run() }
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(paradise.startup.AppLauncher(this))
    }

    /** Loads the saved settings (appConfig.json in the files folder) into Colors; with no file they stay. */
    fun loadConfig() {
        val file = File(filesDir.absoluteFile.toString() + "/appConfig.json")
        if (!file.exists()) return
        try {
            // A failed read or decode is only printed, and the current settings stay as they are.
            Colors.setConfig(Colors.json.decodeFromString(AppConfig.Companion.serializer(), file.readText()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** WorkManager (the cloud sync queue) starts on first use with this configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * Same folder as patternsPath.
     */
    fun getPatternFolder(): String = patternsPath()

    companion object {
        @JvmStatic
        lateinit var instance: MyApp

        @JvmStatic
        lateinit var c: MyApp

        @JvmStatic
        lateinit var context: Context

        @JvmStatic
        lateinit var appContext: Context

        @JvmStatic
        fun resolveColor(colorRes: Int): Int = ContextCompat.getColor(instance, colorRes)

        @JvmStatic
        fun getAppColor(colorRes: Int): Int = resolveColor(colorRes)

        // Folder name that getStoragePath looks up under external storage.
        @JvmStatic
        fun getAppDirName(): String = "CrossStitch"

        /** The app folder on external storage, ending with "/". */
        @JvmStatic
        fun getStoragePath(): String = folder(Environment.getExternalStoragePublicDirectory(getAppDirName()))

        /** The patterns folder (the app folder itself), ending with "/". */
        @JvmStatic
        fun patternsPath(): String = getStoragePath()

        // Same folder as patternsPath, so files and patterns share one place.
        @JvmStatic
        fun getFilesPath(): String = patternsPath()

        /** The folder the file browser shows now: the last one stored, else the patterns folder. */
        @JvmStatic
        fun getCurrentDir(): String = Prefs.getPrefs().getString("pref_last_dir", null) ?: patternsPath()

        /** Where files opened from other apps (content: Uris) are copied, ending with "/". */
        @JvmStatic
        fun getDownloadFolder(): String = folder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))

        private fun folder(dir: File): String {
            // Folders are made on every call when missing. The path always comes back with a
            // trailing slash.
            dir.mkdirs()
            return dir.absolutePath + "/"
        }

        /** Writes the pattern to its own file when that is a .dize, the one format the app writes; other files stay as they are. */
        @JvmStatic
        fun savePattern(pattern: paradise.pattern.PatternDocument) {
            val file = File(pattern.filePath)
            // The check ignores case, so a ".DIZE" file is saved too.
            if (file.extension.equals("dize", true)) {
                paradise.data.PatternSaver.save(pattern, file, paradise.util.AppUtils.getLicenseKeyForFile(file))
            }
        }

        /** The app's home folder, made when missing: cloud downloads must land inside it. */
        @JvmStatic
        fun ensureAppDirectory(): String = getStoragePath()

        /** Where a backup goes when it can't be restored in place (ends with a slash). */
        @JvmStatic
        fun safeDirectory(): String =
            java.io.File(instance.getExternalFilesDir(null) ?: instance.filesDir, "restored").apply { mkdirs() }.path + "/"

        /** After a progress import into a pattern: its list row and its record take the new progress, which the import set on info before its save (as the viewer's save), and a viewer holding it reloads it. */
        @JvmStatic
        fun updatePattern(pattern: paradise.pattern.PatternDocument, info: com.garrorel.crossstitch.db.PatternFileInfo) {
            // The row is written as it stands, so info.percentComplete must already hold the new
            // value.
            com.garrorel.crossstitch.db.AppDatabase.getInstance().patternFileInfoDao().update(info)
            val records = com.garrorel.crossstitch.db.AppDatabase.getInstance().patternInfoDao()
            // Records are matched by file path and stamped with the current time. A pattern with
            // no record only has its list row updated.
            records.findByPath(pattern.filePath)?.let { records.updateProgress(info.percentComplete.toDouble(), System.currentTimeMillis(), it.id) }
            paradise.pattern2.PatternHolder.changed = true
        }
    }
}
