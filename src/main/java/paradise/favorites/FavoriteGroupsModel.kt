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
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.db.FavoriteGroup
import paradise.cache.PreviewCache
import paradise.config2.AppPreferences
import paradise.dispatch.FavoritesLoader
import paradise.math.MathUtils
import paradise.util.AppUtils
import tasks.PatternInfoTask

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
        @JvmStatic
        fun calculateColumns() : Int =
            max(3, MathUtils.round(MyApp.context.resources.displayMetrics.widthPixels / AppUtils.dpToPx(120f)))

        fun createPatternItem(pattern: PatternInfo, groupId: Int, previewPrepared: Bitmap?): FavoritePatternUiState =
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
                pattern.totalStitches,
                groupId,
                previewPrepared
                    ?: File(pattern.filePath).let {
                        // cached preview is keyed by path and modification time
                        PreviewCache.getInstance().getMemoryCache().get(PatternInfoTask.cacheKey(it))
                    }
            )
    }


    private var collectJob: Job? = null
    @JvmField
    val groupsState =
        MutableStateFlow(
            FavoritesUiState(
                /* favorites = */ emptyArray(),
                /* gridSpanCount = */ AppPreferences.prefs.getInt("pref_processes_columns", 2).coerceAtLeast(1).let { columns ->
                    val maxColumns = calculateColumns()
                    // The saved count is at least 1 and is capped at what fits the screen, so it
                    // may stay below 3.
                    if (columns > maxColumns) maxColumns else columns
                },
                /* searchFilter = */ "",
                /* loading = */ false
            )
        )
    @JvmField
    val groupsStore: StateFlow<FavoritesUiState> = groupsState.asStateFlow()
    val database: AppDatabase = AppDatabase.getInstance()

    init {
        // Collection starts as soon as the model exists, with loading already set.
        restartCollecting()
    }

    suspend fun loadFavoriteGroups() =
        database.favoriteGroupDao().getAll().map { item ->
            FavoriteGroupUiState(
                /* id = */ item.id,
                /* itemsCount = */ 0,
                /* title = */
                if (item.id == 0)
                    MyApp.context.getString(R.string.no_group)
                else
                    item.title,
                /* expanded = */ item.isExpanded
            )
        }

    fun restartCollecting() {
        // Loading is raised before the old job is cancelled, and only one collection job is kept
        // at a time.
        groupsState.update { oldValue -> FavoritesUiState.`copy$default`(oldValue, null, 0, null, true, 7) }
        collectJob?.cancel(null)
        collectJob =
            viewModelScope.launch(Dispatchers.IO) {
                // Runs off the main thread and is cancelled with viewModelScope when the model is
                // cleared.
                FavoritesLoader.collectFavorites(this@FavoriteGroupsModel)
            }
    }

    /** A group row's click: the group opens or closes, and stays so (saved in `expanded`). */
    fun onGroupClicked(group: FavoriteGroupUiState) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = database.favoriteGroupDao()
            val stored: FavoriteGroup = dao.getById(group.id) ?: return@launch
            stored.isExpanded = !group.expanded
            dao.update(stored)
            restartCollecting()
        }
    }

    /**
     * A pattern row's preview: read (or drawn from the file and cached) off the main thread; the
     * row is given back with it, in the list and to [callback] on the main thread.
     */
    fun getPreviewRequest(item: FavoritePatternUiState, callback: (File, FavoritePatternUiState) -> Unit) {
        helpers.AppExecutors.infoExecutor.execute(PatternInfoTask(tasks.Callback { result ->
            val loaded = result as PatternInfoTask.FileLoadResult
            if (loaded.bitmap != null) {
                val updated = createPatternItem(item.patternInfo, item.groupId, loaded.bitmap)
                val current = groupsStore.value.favorites
                val index = current.indexOfFirst { it is FavoritePatternUiState && it.file == item.file }
                if (index >= 0) current[index] = updated
                callback(item.file, updated)
            }
        }, item.file, true))
    }

    /** A drag ended: the new order of the moved pattern's group is saved. */
    fun onItemMoveFinished(fromIndex: Int, toIndex: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            itemMoveFinished(fromIndex, toIndex)
            // The list is loaded, not observed: it is read again so that a next drag starts from the saved order.
            restartCollecting()
        }
    }
}
