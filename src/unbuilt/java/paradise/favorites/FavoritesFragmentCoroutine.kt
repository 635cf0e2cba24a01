package paradise.favorites

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.garrorel.crossstitch.R
import paradise.dispatch.StateCollector
import paradise.insets.InsetsHandler
import paradise.q1.i

suspend fun FavoritesManagerFragment.bindFavoritesViewControls() {
    binding.list.setHasFixedSize(false)
    // Span lookup is set before the layout manager is attached to the list.
    gridLayoutManager.spanSizeLookup = FavoritesSpanSizeLookup(this, 0)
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
    binding.secondButton.setOnClickListener(FavoritesClickListener(this, 0))
    binding.thirdButton.setOnClickListener(FavoritesClickListener(this, 1))
    binding.firstButton.setOnClickListener(FavoritesClickListener(this, 2))
    ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, InsetsHandler(8))

    i {
        viewModel.groupsStore.collect(StateCollector(this@bindFavoritesViewControls, 4))
    }
}
