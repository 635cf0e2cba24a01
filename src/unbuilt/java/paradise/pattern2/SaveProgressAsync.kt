/*
 * Runs saveProgress on Dispatchers.IO under NonCancellable, so cancelling the caller cannot stop a
 * save partway through, and then tells the user how it went. The returned pair holds success and
 * the count of recent changes. On failure the user sees an error message and the failure is
 * logged. Thrown exceptions are printed and logged, not rethrown.
 */
package paradise.pattern2

import com.garrorel.crossstitch.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import paradise.app.AppResources
import paradise.config2.AppPreferences
import paradise.pattern.PatternDocument
import paradise.trust.ArrayUtils2
import paradise.util.StorageHelper

suspend fun saveProgressAsync(patternDocument: PatternDocument, isForced: Boolean) {
    StorageHelper.logDebug("ProgressSaver", "Save progress async")
    try {
        val result = withContext(NonCancellable + Dispatchers.IO) {
            saveProgress(patternDocument, isForced)
        }

        val success = result.first
        val savedChanges = result.second

        if (success) {
            // A saved message needs saved changes and the preference turned on, unless the save is
            // forced; for example savedChanges 0 with isForced false shows nothing.
            val shouldShowNotification = savedChanges != 0 &&
                    AppPreferences.showSaveNotifications
            if (shouldShowNotification || isForced) {
                val message = AppResources.getContext().getString(R.string.progress_saved) + " (" + savedChanges + ")"
                ArrayUtils2.showMessage(message, 1, 0)
            }
        } else {
            ArrayUtils2.showMessageRes(R.string.progress_saved_error, 3)
            paradise.k9.b.a().b("Save progress failed")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        paradise.k9.b.a().c(e)
    }
}
