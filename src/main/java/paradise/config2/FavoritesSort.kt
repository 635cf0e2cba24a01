package paradise.config2

/** Order of the favourites, stored by ordinal under "pref_favorites_sort". */
enum class FavoritesSort { MANUAL }
