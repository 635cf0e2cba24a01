/*
 * Lets the user edit the widths and colours of the pattern's grid lines in a dialog, backed by a
 * GridSettingsViewModel scoped to this fragment. createContentView inflates the layout and wraps
 * its views in a ColorPaletteBinding. setupViews launches a GridSettingsCoroutine on the view
 * lifecycle. bindRow wires one switcher, colour panel and reset view to caller-supplied actions.
 * collectUiState pushes every emitted GridSettingsUiState into the views through showState. The
 * binding exists only between createContentView and releaseViews, so anything that reaches
 * showState after release is dropped.
 */
package com.garrorel.crossstitch.ui.dialogs.grid_settings

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import paradise.gridsettings.DialogViewModelSupplier
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.common.views.SwitcherButton
import com.jaredrummler.android.colorpicker.ColorPanelView
import kotlinx.coroutines.launch
import paradise.binding.ColorPaletteBinding
import paradise.dialog.BaseDialogFragment
import paradise.gridsettings.ColorPanelClickListener
import paradise.gridsettings.GridSettingsCoroutine
import paradise.gridsettings.GridSettingsUiState
import paradise.gridsettings.GridSettingsViewModel
import paradise.patternview.PaletteViewState

/** Grid settings: width and colour of the grid, 5x5, cross, selection and parking lines, and the parking lines step and zigzag. */
class GridSettingsDialog : BaseDialogFragment(R.layout.dialog_grid_settings) {

    @JvmField
    var binding: ColorPaletteBinding? = null

    /**
     * ViewModelProvider(this) uses this fragment's own store, so the editor survives configuration
     * changes but is dropped with the dialog.
     */
    val editor: GridSettingsViewModel by lazy { ViewModelProvider(this)[GridSettingsViewModel::class.java] }

    /** The pattern view's file view model, shared through the activity. */
    @JvmField
    val paletteViewState: Lazy<PaletteViewState> = ViewModelLazy(
        PaletteViewState::class,
        { DialogViewModelSupplier(this, 0).invoke() as ViewModelStore },
        { DialogViewModelSupplier(this, 2).invoke() as ViewModelProvider.Factory },
        { DialogViewModelSupplier(this, 1).invoke() as CreationExtras }
    )

    override fun getTitle(): String = getString(R.string.grid_settings)

    override fun getMaxWidth(): Int = 400

    override fun createContentView(): View {
        // Inflated with no parent and attachToRoot false, so the view is returned unattached for
        // the dialog to place.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_grid_settings, null, false)
        // The root must be a ScrollView or the cast throws. The order of the findViewById
        // arguments fixes which view fills which binding slot, and showState depends on that
        // mapping.
        binding = ColorPaletteBinding(
            view as ScrollView, view.findViewById(R.id.backButton), view.findViewById(R.id.undoButton), view.findViewById(R.id.redoButton),
            view.findViewById(R.id.zoomInButton), view.findViewById(R.id.zoomOutButton), view.findViewById(R.id.colorPanelOne),
            view.findViewById(R.id.colorPanelTwo), view.findViewById(R.id.colorPanelThree), view.findViewById(R.id.colorPanelFour),
            view.findViewById(R.id.colorPanelFive), view.findViewById(R.id.switcherOne), view.findViewById(R.id.switcherTwo),
            view.findViewById(R.id.switcherThree), view.findViewById(R.id.switcherFour), view.findViewById(R.id.switcherFive),
            view.findViewById(R.id.switcherSix), view.findViewById(R.id.switcherSeven)
        )
        return view
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        // A null listener means the button only closes the dialog. There is no apply step here, so
        // edits are never collected on close.
        builder.setPositiveButton(R.string.close, null)
    }

    override fun setupViews() {
        // The rows are bound once the pattern is loaded (GridSettingsCoroutine kind 1 waits for it).
        viewLifecycleOwner.lifecycleScope.launch(block = GridSettingsCoroutine(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** One line setting: its width switcher, its colour panel and its reset button. */
    fun bindRow(width: SwitcherButton, color: ColorPanelView, reset: View, setWidth: Function1<Any?, Any?>, setColor: Function1<Any?, Any?>, doReset: Function0<Any?>) {
        // The switcher hands its value straight to setWidth. Because the parameter is typed Any?,
        // the caller's function must cast it.
        width.setOnValueChangeListener(setWidth)
        color.setOnClickListener(ColorPanelClickListener(color, this, setColor))
        // Wrapped in a lambda so the clicked view is not passed to doReset.
        reset.setOnClickListener { doReset() }
    }

    /** Shows each state of the editor in the dialog's views. */
    fun collectUiState() {
        // Collection is bound to viewLifecycleOwner, so it stops when the view is destroyed. Each
        // call starts another collector.
        viewLifecycleOwner.lifecycleScope.launch {
            editor.uiState.collect { value -> showState(value as GridSettingsUiState) }
        }
    }

    private fun showState(state: GridSettingsUiState) {
        // States that arrive after releaseViews are ignored.
        val binding = binding ?: return
        // The slots do not follow row order. The main grid uses switcherThree, the 5x5 lines
        // switcherTwo and the cross switcherOne. Selection lines pair switcherSeven with
        // colorPanelFive, and parking lines pair switcherFour with colorPanelFour.
        binding.switcherThree.setValue(state.mainGridLineWidth)
        binding.colorPanelThree.color = state.mainGridColor
        binding.switcherTwo.setValue(state.subLinesWidth)
        binding.colorPanelTwo.color = state.subLinesColor
        binding.switcherOne.setValue(state.crossWidth)
        binding.colorPanelOne.color = state.crossColor
        binding.switcherSeven.setValue(state.selectionLinesWidth)
        binding.colorPanelFive.color = state.selectionLinesColor
        binding.switcherFour.setValue(state.parkingLinesWidth)
        binding.colorPanelFour.color = state.parkingLinesColor
        // The switchers take Float, so the step and zigzag values are converted. For example, a
        // step of 10 is shown as 10.0.
        binding.switcherFive.setValue(state.parkingLinesStep.toFloat())
        binding.switcherSix.setValue(state.parkingLinesZigZag.toFloat())
    }

    override fun releaseViews() {
        // Dropping the binding here is what makes showState return early afterwards.
        binding = null
    }
}
