package paradise.config2

/** Order of the files browser, stored by ordinal under "pref_files_sort". */
enum class FilesSort { ALPHABETICALLY, FILE_SIZE }
