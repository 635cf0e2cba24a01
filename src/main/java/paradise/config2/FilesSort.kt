package paradise.config2

/** Sort order of the file browser, stored by ordinal under "pref_files_sort" (0 name, 1 the other menu item). */
enum class FilesSort { ALPHABETICALLY, FILE_SIZE }
