/*
 * A full-screen dialog fragment that pairs each pattern colour with replacement candidates and
 * applies the chosen ones. ColorsReplaceCollector binds the list from ColorsReplaceViewModel while
 * the views exist, and row taps go to viewModel.selectOption. showPaletteChoice changes which
 * palettes are searched, and replaceColors applies the choice, reports the count and refreshes the
 * PaletteDialog underneath. helpAction and positiveAction are PaletteActionHandler instances of
 * kinds 0 and 1.
 */
package com.garrorel.crossstitch.ui.dialogs.colors_replace

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.ColorPalette
import com.garrorel.crossstitch.ui.common.table.ReplaceListHeaderView
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog
import kotlinx.coroutines.launch
import paradise.binding.PlaceholderBinding
import paradise.colorsreplace.ColorsReplaceCollector
import paradise.colorsreplace.ColorsReplaceUiState
import paradise.colorsreplace.ColorsReplaceViewModel
import paradise.colorsreplace.OwnerStoreSupplier
import androidx.lifecycle.viewmodel.CreationExtras
import paradise.colorsreplace.PaletteActionHandler
import paradise.colorsreplace.PaletteChoiceListener
import paradise.colorsreplace.updateColorsList
import paradise.dialog.BaseDialogFragment
import paradise.patternview.PaletteViewState
import paradise.sync2.SyncFoldersAdapter

/**
 * Colours replace (the palette menu's palette conversion): each colour of the pattern with the
 * three nearest flosses of the chosen palettes; the chosen ones replace the pattern's colours.
 */
class ColorsReplaceDialog : BaseDialogFragment(R.layout.dialog_colors_replace) {

    @JvmField
    var binding: PlaceholderBinding? = null

    /** The rows; a tap on a colour of a row chooses it for that row. */
    @JvmField
    val adapter = SyncFoldersAdapter({ item, option ->
        viewModel.selectOption(item as paradise.colorsreplace.ColorListUiItem, option as Int)
        Unit
    }, 1)

    /** The pattern view's file view model, shared through the activity. */
    @JvmField
    val paletteViewStateLazy: Lazy<PaletteViewState> = ViewModelLazy(
        PaletteViewState::class,
        { OwnerStoreSupplier(this, 0).invoke() as ViewModelStore },
        { OwnerStoreSupplier(this, 2).invoke() as ViewModelProvider.Factory },
        { OwnerStoreSupplier(this, 1).invoke() as CreationExtras }
    )

    /**
     * Held in this dialog's own store, unlike paletteViewStateLazy.
     */
    val viewModel: ColorsReplaceViewModel by lazy { ViewModelProvider(this)[ColorsReplaceViewModel::class.java] }

    init {
        helpAction = PaletteActionHandler(this, 0)
        positiveAction = PaletteActionHandler(this, 1)
    }

    override fun getTitle(): String = getString(R.string.palette_conversion)

    override fun isFullScreen(): Boolean = true

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_colors_replace, null, false)
        // The root is cast to FrameLayout and every child is forced with !!, so the layout must
        // have that root type and all five ids.
        binding = PlaceholderBinding(
            view as FrameLayout, view.findViewById<ImageButton>(R.id.btnPalettes)!!, view.findViewById<ProgressBar>(R.id.progress)!!,
            view.findViewById<RecyclerView>(R.id.list)!!, view.findViewById<ReplaceListHeaderView>(R.id.header)!!, view.findViewById<TextView>(R.id.tvPalettes)!!
        )
        return view
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.replace, null)
        builder.setNegativeButton(R.string.cancel, null)
    }

    override fun setupViews() {
        // The list is bound once the pattern is loaded (ColorsReplaceCollector kind 1 waits for it).
        viewLifecycleOwner.lifecycleScope.launch(block = ColorsReplaceCollector(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** The palettes to look in: a choice of the palettes; the rows are searched again when it closes. */
    fun showPaletteChoice() {
        val state = viewModel.uiStateFlow.value as ColorsReplaceUiState
        val names = state.palettes.map { it.name }.toTypedArray()
        // names and checked are built from the same palettes list in the same order, so index i in
        // both refers to one palette; a palette starts checked when selectedPalettes already
        // contains it.
        val checked = state.palettes.map { state.selectedPalettes.contains(it) }.toBooleanArray()
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.palettes)
            .setMultiChoiceItems(names, checked, PaletteChoiceListener(this, state))
            .setPositiveButton(R.string.ok) { _, _ -> viewModel.viewModelScope.launch { viewModel.updateColorsList() } }
            .show()
    }

    /** Replaces the chosen colours, tells how many, and closes; the palette below lists the new colours. */
    fun replaceColors() {
        // The returned count fills the replaced_colors format string shown in the toast.
        val count = viewModel.replaceColors()
        Toast.makeText(requireContext(), getString(R.string.replaced_colors, count), Toast.LENGTH_SHORT).show()
        (parentFragmentManager.fragments.first { it is PaletteDialog } as PaletteDialog).materialsFragment.viewModel.value.refresh()
        dismiss()
    }

    override fun releaseViews() {
        binding = null
    }
}
