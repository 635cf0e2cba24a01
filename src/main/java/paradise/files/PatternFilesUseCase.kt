package paradise.files

import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.db.PatternInfo
import paradise.common.ColorUtil
import paradise.util.StorageHelper
import java.io.File

class PatternFilesUseCase {

    companion object {

        fun getDirectory(groupTitle: String, groupId: Int, create: Boolean): File? =
            if (groupId == 0) File(MyApp.instance.getPatternFolder()).takeIf { it.isDirectory } else getOrCreateDirectory(groupTitle, create)

        fun getOrCreateDirectory(name: String, create: Boolean): File? {
            val root = File(MyApp.instance.getPatternFolder()).canonicalFile
            val target = File(root, name).canonicalFile
            // The resolved folder must sit directly under the pattern root, so a name such as
            // "../x" or "a/b" is rejected rather than creating a folder elsewhere.
            if (target.parentFile != root) {
                StorageHelper.logError(TAG, "Invalid target directory name: " + name)
                return null
            } else if (target.exists() || create && target.mkdirs()) {
                return if (target.isDirectory) target else null
            } else {
                return null
            }
        }

        private fun deleteSourceFile(file: File) {
            try {
                if (!file.delete())
                    StorageHelper.logError(TAG, "Unable to delete source file after copying: $file")
            } catch (e: Exception) {
                StorageHelper.logException(TAG, e, "Unable to delete source file after copying: $file")
            }
        }

        fun buildFileEntries(patterns: List<PatternInfo>): ArrayList<PatternTransferInfo> {
            val files = ArrayList<PatternTransferInfo>()
            for (info in patterns) {
                val patternFile = File(info.filePath)
                // Patterns whose file is missing are logged and left out, so the returned list can
                // be shorter than the input.
                if (patternFile.exists())
                    files.add(PatternTransferInfo(info, patternFile, ColorUtil.findProgressFile(info.filePath)))
                else
                    StorageHelper.logError(TAG, "Pattern file does not exist: " + info.filePath)
            }
            return files
        }

        const val TAG = "PatternFilesUseCase"
        @JvmField
        val defaultInstance: PatternFilesUseCase = PatternFilesUseCase()
        @JvmField
        val altInstance: PatternFilesUseCase = PatternFilesUseCase();
    }

}
