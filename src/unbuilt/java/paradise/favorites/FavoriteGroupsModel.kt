package paradise.favorites

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import java.io.File
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paradise.config2.AppPreferences
import paradise.dispatch.FavoritesLoader
import paradise.images.ImageLoader
import paradise.math.MathUtils
import paradise.support.App
import paradise.util.AppUtils

/**
 * Derives the grid column limit from screen width and keeps the prepared preview for each pattern
 * item.
 */
class FavoriteGroupsModel : ViewModel() {
    companion object {
        /**
         * Columns of about 120dp that fit the screen width, never fewer than 3; if 120dp is 360
         * px, a 1080 px screen gives 3.
         */
        fun calculateColumns() : Int =
            max(3, MathUtils.round(App.getAppContext().resources.displayMetrics.widthPixels / AppUtils.dpToPx(120f)))

        fun createPatternItem(pattern: PatternInfo, position: Int, previewPrepared: Bitmap?): FavoritePatternUiState =
            FavoritePatternUiState(
                pattern,
                pattern.filePath.lowercase(Locale.ROOT).let {
                    // Matches regardless of case; Locale.ROOT keeps the lowercasing the same under
                    // every device locale.
                    it.contains("/android/data/") || it.contains("temp/") || it.contains("bluetooth/")
                },
                !File(pattern.filePath).exists(),
                File(pattern.filePath),
                pattern.progress,
                pattern.width,
                pattern.height,
                pattern.title,
                pattern.colorsCount,
                position,
                previewPrepared
                    ?: File(pattern.filePath).let {
                        // cached preview is keyed by path and modification time
                        ImageLoader.getInstance().getCache().get(it.absolutePath + "_" + it.lastModified())
                    }
            )
    }


    private var collectJob: Job? = null
    private val groupsState =
        MutableStateFlow(
            FavoritesUiState(
                patterns = emptyArray(),
                columnsCount = AppPreferences.prefs.getInt("pref_processes_columns", 2).coerceAtLeast(1).let { columns ->
                    val maxColumns = calculateColumns()
                    // The saved count is at least 1 and is capped at what fits the screen, so it
                    // may stay below 3.
                    if (columns > maxColumns) maxColumns else columns
                },
                favoritesInfo = "",
                loading = false
            )
        )
    val groupsStore: StateFlow<FavoritesUiState> = groupsState.asStateFlow()
    private val database = AppDatabase.getInstance()

    init {
        // Collection starts as soon as the model exists, with loading already set.
        restartCollecting()
    }

    suspend fun loadFavoriteGroups() =
        database.favoriteGroupDao().getAll().map { item ->
            FavoriteGroupUiState(
                id = item.id,
                itemsCount = 0,
                title =
                if (item.id == 0)
                    App.getAppContext().getString(R.string.no_group)
                else
                    item.name,
                expanded = item.expanded
            )
        }

    fun restartCollecting() {
        // Loading is raised before the old job is cancelled, and only one collection job is kept
        // at a time.
        groupsState.update { oldValue -> oldValue.copy(loading = true) }
        collectJob?.cancel(null)
        collectJob =
            viewModelScope.launch(Dispatchers.IO) {
                // Runs off the main thread and is cancelled with viewModelScope when the model is
                // cleared.
                FavoritesLoader.collectFavorites(this@FavoriteGroupsModel)
            }
    }

}
