package paradise.config2

/** Sort order of the favourites list, stored by ordinal under "pref_favorites_sort" (0 manual, 1 date, 2 progress, 3 name). */
enum class FavoritesSort { MANUAL, DATE, PROGRESS, NAME }
