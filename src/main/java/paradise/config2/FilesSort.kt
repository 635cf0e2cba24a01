package paradise.config2

/**
 * Order of the files browser, stored by ordinal under "pref_files_sort": 0 by name, 1 by date, newest first (what the
 * sort menu writes and FileComparator reads; the first commit's FileScanner calls ordinal 1 FILE_SIZE but sorts it
 * with the newest-first comparator, ComparatorAdapter kind 4).
 */
enum class FilesSort { ALPHABETICALLY, DATE }
