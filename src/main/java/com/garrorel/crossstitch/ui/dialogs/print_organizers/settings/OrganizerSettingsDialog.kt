/*
 * Edits one organizer's cell options and grid, then hands the result back to the parent through
 * the fragment result API. Arguments, spinner adapters, the view-model factory and the organizer
 * kind all come from OrganizerSettingsArgsProvider, chosen by a selector number. The lazy fields
 * resolve them on first read rather than at construction. setupViews launches a suspend lambda on
 * the view lifecycle, and collectUiState mirrors each OrganizerSettingsViewModel state into the
 * views through showState. The Apply button reads the latest state and posts it, while
 * restoreDefaultConfig swaps in the default grid atomically.
 */
package com.garrorel.crossstitch.ui.dialogs.print_organizers.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import paradise.organizer3.OrganizerSettingsOwnerLambda
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import kotlinx.coroutines.launch
import paradise.binding.OrganizerSettingsBinding
import paradise.dialog.BaseDialogFragment
import paradise.organizer.OrganizerGrid
import paradise.organizer.OrganizerSettings
import paradise.organizer3.EnumSpinnerAdapter
import paradise.organizer3.OrganizerSettingsArgsProvider
import paradise.organizer3.OrganizerSettingsSuspendLambda
import paradise.organizer3.OrganizerSettingsUiState
import paradise.organizer3.OrganizerSettingsViewModel
import paradise.organizer3.OrganizerSettingsViewModelFactory
import paradise.patternview.PaletteViewState

/** Settings of one organizer (the custom one or the needle organizer): grid, cell contents and options; the result goes back to the print organizers dialog. */
class OrganizerSettingsDialog : BaseDialogFragment(R.layout.dialog_organizer_settings) {

    /**
     * Non-null only between createContentView and releaseViews.
     */
    @JvmField
    var binding: OrganizerSettingsBinding? = null

    /**
     * Like the lazies below, it is resolved on its first .value read, not when the fragment is
     * constructed. By that time the fragment's arguments are available.
     */
    @JvmField
    val settings: Lazy<OrganizerSettings> = lazy { OrganizerSettingsArgsProvider(this, 0).invoke() as OrganizerSettings }

    @JvmField
    val config: Lazy<OrganizerGrid> = lazy { OrganizerSettingsArgsProvider(this, 1).invoke() as OrganizerGrid }

    @JvmField
    val defaultConfig: Lazy<OrganizerGrid> = lazy { OrganizerSettingsArgsProvider(this, 2).invoke() as OrganizerGrid }

    @JvmField
    val iconSetAdapter: Lazy<EnumSpinnerAdapter> = lazy { OrganizerSettingsArgsProvider(this, 5).invoke() as EnumSpinnerAdapter }

    @JvmField
    val colorModeAdapter: Lazy<EnumSpinnerAdapter> = lazy { OrganizerSettingsArgsProvider(this, 6).invoke() as EnumSpinnerAdapter }

    @JvmField
    val colorSourceAdapter: Lazy<EnumSpinnerAdapter> = lazy { OrganizerSettingsArgsProvider(this, 7).invoke() as EnumSpinnerAdapter }

    /**
     * ViewModelLazy takes its producers in the order store, factory, extras. So selector 0
     * supplies the store, 2 the factory and 1 the creation extras.
     */
    @JvmField
    val paletteViewState: Lazy<PaletteViewState> = ViewModelLazy(
        PaletteViewState::class,
        { OrganizerSettingsOwnerLambda(this, 0).invoke() as ViewModelStore },
        { OrganizerSettingsOwnerLambda(this, 2).invoke() as ViewModelProvider.Factory },
        { OrganizerSettingsOwnerLambda(this, 1).invoke() as CreationExtras }
    )

    /**
     * The factory from selector 4 builds the view model with this organizer's data. It is scoped
     * to this fragment, so one instance lives as long as the dialog.
     */
    val viewModel: OrganizerSettingsViewModel by lazy {
        ViewModelProvider(this, OrganizerSettingsArgsProvider(this, 4).invoke() as OrganizerSettingsViewModelFactory)[OrganizerSettingsViewModel::class.java]
    }

    /**
     * Not cached; the provider runs again on every call, including each Apply.
     */
    fun isNeedle(): Boolean = OrganizerSettingsArgsProvider(this, 3).invoke() as Boolean

    override fun getTitle(): String = getString(R.string.organizer_settings)

    override fun getMaxWidth(): Int = 400

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_organizer_settings, null, false)
        binding = OrganizerSettingsBinding(view)
        return view
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        // AlertDialog runs this listener and then dismisses, so the result is posted exactly once
        // per Apply.
        builder.setPositiveButton(R.string.apply) { _, _ ->
            // The settings and grid are read from the state and sent back with the organizer kind.
            val state = viewModel.uiState.value as OrganizerSettingsUiState
            // The receiver must listen on the same parentFragmentManager under
            // "organized_edit_settings" and read the three bundle keys by these exact names.
            parentFragmentManager.setFragmentResult(
                "organized_edit_settings",
                bundleOf("result_settings" to state.settings, "result_config" to state.config, "result_is_needle" to isNeedle())
            )
        }
    }

    override fun setupViews() {
        // The views are bound once the pattern is loaded (OrganizerSettingsSuspendLambda kind 1 waits for it).
        viewLifecycleOwner.lifecycleScope.launch(block = OrganizerSettingsSuspendLambda(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** The grid goes back to this organizer's default grid. */
    fun restoreDefaultConfig() {
        // Compare-and-set loop: if another writer replaces the state between the read and the
        // write, compareAndSet fails and the copy is rebuilt from the newer value. No concurrent
        // change is lost.
        val flow = viewModel.uiStateFlow
        while (true) {
            val current = flow.value
            // The copy is made from the value just read, so only that snapshot is replaced.
            if (flow.compareAndSet(current, OrganizerSettingsUiState.copy(current as OrganizerSettingsUiState, null, defaultConfig.value, 1))) return
        }
    }

    /** Shows each state of the view model in the dialog's views. */
    fun collectUiState() {
        // Bound to the view lifecycle, so collection ends with the view. Calling this twice gives
        // two collectors.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { value -> showState(value as OrganizerSettingsUiState) }
        }
    }

    private fun showState(uiState: OrganizerSettingsUiState) {
        // Late states after releaseViews are ignored.
        val binding = binding ?: return
        val settings = uiState.settings
        setChecked(binding.firstOptionCheckBox, settings.skipBeads)
        setChecked(binding.secondOptionCheckBox, settings.skipBlends)
        setChecked(binding.thirdOptionCheckBox, settings.separateBlends)
        setChecked(binding.fourthOptionCheckBox, settings.unionSameIndexes)
        setChecked(binding.customOrganizerCheckBox, settings.startFromBottom)
        // indexOf returns -1 when the setting is not among the adapter's values. select then
        // leaves the spinner unchanged.
        select(binding.iconSetSpinner, iconSetAdapter.value.values.indexOf(settings.mainInfo))
        select(binding.backgroundSpinner, colorSourceAdapter.value.values.indexOf(settings.background))
        select(binding.colorModeSpinner, colorModeAdapter.value.values.indexOf(settings.secondInfo))
        val grid = uiState.config
        // The sliders take Float values, so the cell counts are converted. For example, 6 columns
        // is set as 6.0.
        binding.columnsSlider.setValue(grid.cellCountX.toFloat())
        binding.rowsSlider.setValue(grid.cellCountY.toFloat())
        // The text is replaced only when it is no number or another number, so typing "12." is left alone.
        if (binding.widthField.text.toString().toFloatOrNull() != grid.totalCellWidth) binding.widthField.text = grid.totalCellWidth.toString()
        if (binding.heightField.text.toString().toFloatOrNull() != grid.totalCellHeight) binding.heightField.text = grid.totalCellHeight.toString()
    }

    private fun setChecked(button: CompoundButton, checked: Boolean) {
        // Writes only on a real change, so re-applying an identical state leaves the box
        // untouched.
        if (button.isChecked != checked) button.isChecked = checked
    }

    private fun select(spinner: android.widget.Spinner, position: Int) {
        // Negative positions are skipped, and an item that is already selected is not selected
        // again.
        if (position >= 0 && spinner.selectedItemPosition != position) spinner.setSelection(position)
    }

    override fun releaseViews() {
        // Cleared so that showState stops touching views after they are gone.
        binding = null
    }
}
