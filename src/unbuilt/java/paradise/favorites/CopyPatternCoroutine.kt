/*
 * Fragment helpers that copy a pattern's files to a derived destination and open a BlockCodec view
 * for a pattern.
 */
package paradise.favorites

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.PatternInfo
import java.io.File
import paradise.paths.PathUtils
import paradise.storage.PatternStorage
import paradise.support.App
import paradise.trust.BlockCodec
import paradise.util.AppUtils

suspend fun FavoritesManagerFragment.copyPatternFiles(pattern: PatternInfo) {
    val patternModel = viewModel
    val copyFrom = File(pattern.filePath)
    // The destination path is derived from the source path by PathUtils.
    val copyTo = File(PathUtils.getDestinationPath(pattern.filePath))
    // copyFiles returns a Boolean that only selects the success or error toast.
    val result = PatternStorage.copyFiles(pattern, copyFrom, copyTo, App.ensureAppDirectory())
    if (result)
        AppUtils.showToast(requireContext(), R.string.copy_files_success, true)
    else
        AppUtils.showToast(requireContext(), R.string.copy_files_error, true)
}

suspend fun FavoritesManagerFragment.showBlockCodec(pattern: PatternInfo) {
    BlockCodec.show(requireContext(), pattern, childFragmentManager)
}
