/*
 * Gives Java callers a static entry point that delegates to the application singleton's
 * loadConfig.
 */
package paradise.appdata

import com.garrorel.crossstitch.MyApp

object AppDataLoader {
    /** Loads the saved app settings (appConfig.json) into Colors. */
    @JvmStatic
    fun load() = MyApp.instance.loadConfig()
}
