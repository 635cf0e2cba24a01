package paradise.files

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.crossstitch.R
import kotlinx.coroutines.launch
import paradise.favorites.SpacingItemDecoration

/**
 * The body of the files page's missing `initViews` coroutine `FilesCoroutine` (this file's kind 1): sets up the
 * file grid and its toolbar, then collects the view model state (kind 0, the files kind of `dispatch/StateCollector`).
 */
@SuppressLint("ClickableViewAccessibility")
fun setupFilesGrid(owner: FilesFragment) {
    // Setup recycler
    val toolsBinding = owner.binding
    val gridLayoutManager: GridLayoutManager = owner.layoutManager
    val adapter = owner.adapter.value
    // The span lookup is set before the manager is attached so the first layout already uses it:
    // the divider before the files takes the whole row (the files kind of favorites/GridSpanLookup).
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            if (adapter.items[position].viewType == ItemKind.DIVIDER) gridLayoutManager.spanCount else 1
    }
    val listFastScrollRecyclerView: RecyclerView = toolsBinding.listFiles
    listFastScrollRecyclerView.setHasFixedSize(false)
    listFastScrollRecyclerView.layoutManager = gridLayoutManager
    listFastScrollRecyclerView.addItemDecoration(
        SpacingItemDecoration(owner.resources.getDimensionPixelSize(R.dimen.spacing), ItemKind.DIVIDER.ordinal)
    )

    // Grid recycler pool
    val listRecycledViewPool = RecyclerView.RecycledViewPool()
    // View types 0, 1 and 2 each keep up to 30 recycled holders in a pool owned by
    // this list.
    listRecycledViewPool.setMaxRecycledViews(0, 30)
    listRecycledViewPool.setMaxRecycledViews(1, 30)
    listRecycledViewPool.setMaxRecycledViews(2, 30)
    listFastScrollRecyclerView.setRecycledViewPool(listRecycledViewPool)

    // Listeners: fewer and more columns, file types, home, up, downloads, refresh, sort
    listFastScrollRecyclerView.adapter = adapter
    toolsBinding.btnZoomIn.setOnClickListener(ToolbarClickListener(owner, 0))
    toolsBinding.btnZoomOut.setOnClickListener(ToolbarClickListener(owner, 1))
    toolsBinding.btnFilterOptions.setOnClickListener(ToolbarClickListener(owner, 2))
    toolsBinding.btnHomeDir.setOnClickListener(ToolbarClickListener(owner, 3))
    toolsBinding.btnGoUp.setOnClickListener(ToolbarClickListener(owner, 4))
    toolsBinding.btnDownloadsDir.setOnClickListener(ToolbarClickListener(owner, 5))
    toolsBinding.btnRefresh.setOnClickListener(ToolbarClickListener(owner, 6))
    toolsBinding.btnSortMenu.setOnClickListener(ToolbarClickListener(owner, 7))
    // Keeps the pager from taking the list's touches while a finger is down or moving; up releases
    // it (files/TouchHandler kind 0). The event still reaches the list.
    listFastScrollRecyclerView.setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> view.parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
        }
        false
    }

    // Start collecting the view model state
    owner.viewLifecycleOwner.lifecycleScope.launch {
        owner.getViewModel().uiState.collect { uiState -> bindFilesState(owner, uiState) }
    }
}

/** One state of the files page on its views (`dispatch/StateCollector` kind 6). */
private fun bindFilesState(fragment: FilesFragment, uiState: FileBrowserUiState) {
    val binding = fragment.binding
    val position = uiState.scrollToPosition
    @Suppress("UNCHECKED_CAST")
    fragment.adapter.value.update(uiState.files as List<FileUiState>)
    // -1 means no scroll is pending.
    if (position != -1) {
        val recyclerView = binding.listFiles
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        if (layoutManager == null) {
            recyclerView.scrollToPosition(position)
        } else {
            // With a grid layout the scroll is posted so it runs after the adapter
            // update above has been laid out.
            recyclerView.post { layoutManager.scrollToPosition(position) }
        }
        // The scroll request is one-shot: resetting scrollToPosition to -1 keeps the
        // next emission from jumping the list back to the same item.
        val state = fragment.getViewModel().stateFlow
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, FileBrowserUiState.`copy$default`(current, null, null, null, 0, null, false, null, -1, 0x7F))) break
        }
    }
    binding.textDirTitle.text = uiState.dirTitle
    val layoutManager = fragment.layoutManager
    val spanCount = uiState.gridSpanCount
    if (layoutManager.spanCount != spanCount) {
        layoutManager.spanCount = spanCount
        binding.listFiles.invalidateItemDecorations()
    }
    val progress = binding.loadingProgress
    if (uiState.loading) {
        if (progress.visibility != View.VISIBLE) {
            progress.visibility = View.VISIBLE
        }
    } else if (progress.visibility != View.GONE) {
        progress.visibility = View.GONE
    }
}
