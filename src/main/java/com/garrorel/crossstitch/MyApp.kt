package com.garrorel.crossstitch

import android.app.Application
import android.content.Context

/** The application: the process-wide context that the screens and helpers reach through the companion. */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        com.garrorel.crossstitch.db.AppDatabase.getInstance()
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApp

        @JvmStatic
        val context: Context
            get() = instance

        @JvmStatic
        val appContext: Context
            get() = instance

        /** Where a backup goes when it can't be restored in place (ends with a slash). */
        @JvmStatic
        fun safeDirectory(): String =
            java.io.File(instance.getExternalFilesDir(null) ?: instance.filesDir, "restored").apply { mkdirs() }.path + "/"
    }
}
