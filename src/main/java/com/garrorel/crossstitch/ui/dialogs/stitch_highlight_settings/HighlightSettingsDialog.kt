/*
 * Shows the highlight colours, back-stitch transparencies, symbol outline width and strand colours
 * from a fragment-scoped HighlightSettingsViewModel. createContentView wraps the layout in a
 * HighlightSettingsBinding. setupViews launches a HighlightSettingsCollector on the view
 * lifecycle. collectUiState pushes each state into the views through showState, which stops once
 * releaseViews has cleared the binding.
 */
package com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import paradise.highlightsettings.DialogViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import kotlinx.coroutines.launch
import paradise.binding.HighlightSettingsBinding
import paradise.dialog.BaseDialogFragment
import paradise.highlightsettings.HighlightSettingsCollector
import paradise.highlightsettings.HighlightSettingsUiState
import paradise.highlightsettings.HighlightSettingsViewModel
import paradise.patternview.PaletteViewState

/** Highlight settings: background, selection, completed and parking colours, back-stitch mode transparencies, symbol outline and strand colours. */
class HighlightSettingsDialog : BaseDialogFragment(R.layout.dialog_highlight_settings) {

    /**
     * Non-null only between createContentView and releaseViews.
     */
    @JvmField
    var binding: HighlightSettingsBinding? = null

    /**
     * ViewModelProvider(this) keeps the view model for this dialog's lifetime, across
     * configuration changes.
     */
    val viewModel: HighlightSettingsViewModel by lazy { ViewModelProvider(this)[HighlightSettingsViewModel::class.java] }

    /** The pattern view's file view model, shared through the activity. */
    @JvmField
    val paletteViewModel: Lazy<PaletteViewState> = ViewModelLazy(
        PaletteViewState::class,
        { DialogViewModelProvider(this, 0).invoke() as ViewModelStore },
        { DialogViewModelProvider(this, 2).invoke() as ViewModelProvider.Factory },
        { DialogViewModelProvider(this, 1).invoke() as CreationExtras }
    )

    override fun getTitle(): String = getString(R.string.highlight_settings)

    override fun getMaxWidth(): Int = 400

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_highlight_settings, null, false)
        binding = HighlightSettingsBinding(view)
        return view
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        // Close only dismisses, so no changes are collected on close.
        builder.setPositiveButton(R.string.close, null)
    }

    override fun setupViews() {
        // The listeners are set once the pattern is loaded (HighlightSettingsCollector kind 1 waits for it).
        viewLifecycleOwner.lifecycleScope.launch(block = HighlightSettingsCollector(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Shows each state of the view model in the dialog's views. */
    fun collectUiState() {
        // Collection ends with the view lifecycle. Each call adds another collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { value -> showState(value as HighlightSettingsUiState) }
        }
    }

    private fun showState(uiState: HighlightSettingsUiState) {
        // Late states after releaseViews are ignored.
        val binding = binding ?: return
        binding.backgroundDarkPanel.color = uiState.backgroundDarkColor
        binding.backgroundLightPanel.color = uiState.backgroundLightColor
        binding.selectedStitchPanel.color = uiState.selectedStitchColor
        binding.completeStitchPanel.color = uiState.completeStitchColor
        binding.parkingMarkPanel.color = uiState.parkingMarkColor
        // The transparency values are set as progress with no scaling. SeekBar clamps any value
        // outside its range.
        binding.backstitchSymbolsSeekBar.progress = uiState.backstitchModeSymbolsTransparency
        binding.backstitchFinishSeekBar.progress = uiState.backstitchModeFinishStitchTransparency
        // The outline width is handed to the picker as is.
        binding.outlineWidthPicker.setValue(uiState.symbolsOutlineWidth)
        // Index 0 of strandsColor is not shown; panels 1 to 6 show indices 1 to 6.
        val colors = uiState.strandsColor
        // strandsColor needs at least seven entries or indexing throws. Each entry must be an Int
        // or the cast throws.
        binding.strandPanel1.color = colors[1] as Int
        binding.strandPanel2.color = colors[2] as Int
        binding.strandPanel3.color = colors[3] as Int
        binding.strandPanel4.color = colors[4] as Int
        binding.strandPanel5.color = colors[5] as Int
        binding.strandPanel6.color = colors[6] as Int
    }

    override fun releaseViews() {
        binding = null
    }
}
