package paradise.rename

/**
 * The rename dialog's state: the new name without its extension, the extension kept, the old name
 * and size, the name's errors, the renaming under way, and the dismissal once it is done.
 */
data class RenameFileState(
    val fileName: String,
    val fileExt: String,
    val oldFileName: String,
    val oldFileSize: String,
    val hasIllegalSymbols: Boolean,
    val fileNameExists: Boolean,
    val loadingFiles: Boolean,
    val autodismiss: Boolean,
)
