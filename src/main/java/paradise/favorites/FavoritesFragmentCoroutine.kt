package paradise.favorites

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.PatternInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.files.PatternFilesUseCase
import paradise.files.SuccessResult
import paradise.util.AppUtils

fun FavoritesTabFragment.bindFavoritesViewControls() {
    val binding = binding
    val favoritesAdapter = adapterLazy.value
    binding.list.setHasFixedSize(false)
    // Span lookup is set before the layout manager is attached to the list.
    // Group rows take the full row width, pattern rows one span (kind 0 of the merged SpanSizeLookupFactory).
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            if (favoritesAdapter.items[position].kind.ordinal == 1) gridLayoutManager.spanCount else 1
    }
    binding.list.layoutManager = gridLayoutManager
    // keep up to 30 recycled views of view type 0
    binding.list.recycledViewPool.setMaxRecycledViews(0, 30)

    // Items of view type 1 get no spacing offsets.
    binding.list.addItemDecoration(
        SpacingItemDecoration(spacing = resources.getDimensionPixelSize(R.dimen.spacing), 1)
    )

    binding.list.adapter = favoritesAdapter
    // A finished drag is reported through onItemMoveFinished.
    ItemTouchHelper(
        DragReorderCallback(
            favoritesAdapter,
            viewModel::onItemMoveFinished
        )
    ).attachToRecyclerView(binding.list)
    // Action codes do not follow button order: second is 0, third is 1, first is 2.
    binding.secondButton.setOnClickListener(ColumnButtonListener(this, 0))
    binding.thirdButton.setOnClickListener(ColumnButtonListener(this, 1))
    binding.firstButton.setOnClickListener(ColumnButtonListener(this, 2))

    viewLifecycleOwner.lifecycleScope.launch {
        // the favourites kind of the merged dispatch/StateCollector: rows, columns, loading
        viewModel.groupsStore.collect { uiState ->
            favoritesAdapter.update(uiState.favorites)
            val spanCount = uiState.gridSpanCount
            // Decorations are invalidated only when the span count changes, since their
            // spacing depends on the column count.
            if (gridLayoutManager.spanCount != spanCount) {
                gridLayoutManager.spanCount = spanCount
                binding.list.invalidateItemDecorations()
            }
            binding.progress.visibility = if (uiState.loading) View.VISIBLE else View.GONE
        }
    }
}

/**
 * Moves the pattern and its progress into the app's folder (as `CopyPatternCoroutine.kt`'s
 * `copyPatternFiles` does through pieces not in the tree), tells the outcome, then reloads the list.
 */
fun copyToSafePlace(fragment: FavoritesTabFragment, info: PatternInfo) {
    val model = fragment.viewModel
    val context = fragment.requireContext()
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        val result = withContext(Dispatchers.IO) {
            PatternFilesUseCase.copyPatternFile(info, File(MyApp.ensureAppDirectory()))
        }
        // The copy outcome is always reported by a toast, success or error.
        AppUtils.showToast(context, if (result is SuccessResult) R.string.copy_files_success else R.string.copy_files_error, true)
        model.restartCollecting()
    }
}
