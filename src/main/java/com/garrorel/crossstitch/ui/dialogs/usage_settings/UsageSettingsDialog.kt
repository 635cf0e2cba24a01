/*
 * Shows the usage settings in a dialog and stores them when the user presses OK. createContentView
 * inflates the layout into a Binding of checkboxes, buttons, five spinners, two text fields and
 * three labels. setupViews starts a coroutine on the view lifecycle that feeds UsageSettingUiState
 * values into showState. showState writes each state into the views, but it changes spinners and
 * fields only when they differ from the state, and it tags what it writes. binding exists only
 * between createContentView and releaseViews, so showState does nothing outside that window.
 */
package com.garrorel.crossstitch.ui.dialogs.usage_settings

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import kotlinx.coroutines.launch
import paradise.dialog.BaseDialogFragment
import paradise.patternview.PaletteViewState
import paradise.usage2.DialogViewModelLookup
import androidx.lifecycle.viewmodel.CreationExtras
import paradise.usage2.UsageSettingUiState
import paradise.usage2.UsageSettingsAdapter
import paradise.usage2.UsageSettingsCoroutine
import paradise.usage2.UsageSettingsViewModel

/**
 * Usage settings, from the palette's usage tab: the fabric count, extra thread for stitches and
 * back stitches, strands per skein, skein length, minimal cut length, units, round up, only the
 * stitches not completed, blends apart. OK stores them and the usage tab recomputes.
 */
class UsageSettingsDialog : BaseDialogFragment(R.layout.dialog_usage_settings) {

    /** The views the settings are bound to (count, extra, extra back, strands, units spinners; skein length and minimal cut fields). */
    class Binding(
        @JvmField val root: View,
        @JvmField val calcRemainedToggle: CheckBox,
        @JvmField val roundUpSkeinCountToggle: CheckBox,
        @JvmField val separateBlendsToggle: CheckBox,
        @JvmField val firstButton: Button,
        @JvmField val secondButton: Button,
        @JvmField val firstSpinner: Spinner,
        @JvmField val secondSpinner: Spinner,
        @JvmField val thirdSpinner: Spinner,
        @JvmField val fourthSpinner: Spinner,
        @JvmField val fifthSpinner: Spinner,
        @JvmField val firstOptionView: EditText,
        @JvmField val secondOptionView: EditText,
        @JvmField val resultView: TextView,
        @JvmField val skeinLengthUnitView: TextView,
        @JvmField val minCutUnitView: TextView
    )

    /**
     * This is null before createContentView and after releaseViews. showState checks it, so a
     * state that arrives after the views are gone is dropped.
     */
    @JvmField
    var binding: Binding? = null

    /** The pattern view's file view model, shared through the activity. */
    @JvmField
    val paletteViewModel: Lazy<PaletteViewState> = ViewModelLazy(
        PaletteViewState::class,
        { DialogViewModelLookup(this, 0).invoke() as ViewModelStore },
        { DialogViewModelLookup(this, 2).invoke() as ViewModelProvider.Factory },
        { DialogViewModelLookup(this, 1).invoke() as CreationExtras }
    )

    /**
     * ViewModelProvider(this) scopes the model to this dialog fragment, not to the activity. `by
     * lazy` creates it on first use, whether that is the state coroutine or the OK click.
     */
    val viewModel: UsageSettingsViewModel by lazy { ViewModelProvider(this)[UsageSettingsViewModel::class.java] }

    override fun getTitle(): String = getString(R.string.usage_settings)

    override fun getMaxWidth(): Int = 400

    override fun createContentView(): View {
        // The view is inflated with no parent and is not attached, and it is returned to the
        // caller to place.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_usage_settings, null, false)
        // The arguments are positional, so their order must match the Binding constructor. For
        // example, chkShowUsage becomes calcRemainedToggle, etSkeinLength becomes firstOptionView
        // and tvMinCutValue becomes secondOptionView. Each `!!` throws at once if the layout lacks
        // that id.
        binding = Binding(
            view, view.findViewById<CheckBox>(R.id.chkShowUsage)!!, view.findViewById<CheckBox>(R.id.chkRoundUpSkeinCount)!!, view.findViewById<CheckBox>(R.id.chkSeparateBlends)!!,
            view.findViewById<Button>(R.id.btnDefaultCount)!!, view.findViewById<Button>(R.id.btnDefaultSkeinLength)!!,
            view.findViewById<Spinner>(R.id.spnCount)!!, view.findViewById<Spinner>(R.id.spnExtra)!!, view.findViewById<Spinner>(R.id.spnExtraBackstitches)!!,
            view.findViewById<Spinner>(R.id.spnStrandsPerSkein)!!, view.findViewById<Spinner>(R.id.spnUsageUnit)!!,
            view.findViewById<EditText>(R.id.etSkeinLength)!!, view.findViewById<EditText>(R.id.tvMinCutValue)!!, view.findViewById<TextView>(R.id.tvResultValue)!!,
            view.findViewById<TextView>(R.id.tvSkeinLengthUnit)!!, view.findViewById<TextView>(R.id.tvMinCutUnit)!!
        )
        return view
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.ok) { _, _ -> viewModel.save() }
        // With a null listener, Cancel only dismisses the dialog and viewModel.save() is not
        // called.
        builder.setNegativeButton(R.string.cancel, null)
    }

    override fun setupViews() {
        // The views are bound once the pattern is loaded (UsageSettingsCoroutine kind 1 waits for it).
        viewLifecycleOwner.lifecycleScope.launch(block = UsageSettingsCoroutine(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Shows a state of the view model in the views. */
    fun showState(uiState: UsageSettingUiState) {
        // A state that arrives after releaseViews is ignored here.
        val binding = binding ?: return
        binding.calcRemainedToggle.isChecked = uiState.calcRemained
        binding.roundUpSkeinCountToggle.isChecked = uiState.roundUpSkeinCount
        binding.separateBlendsToggle.isChecked = uiState.separateBlends
        // Each spinner gets its item texts replaced on every state, but its selection moves only
        // when the state's index differs.
        showItems(binding.firstSpinner, uiState.countTexts, uiState.selectedCount)
        showItems(binding.secondSpinner, uiState.extraStitchesTexts, uiState.selectedExtraStitches)
        showItems(binding.thirdSpinner, uiState.extraBackStitchesText, uiState.selectedExtraBackStitches)
        showItems(binding.fourthSpinner, uiState.strandsPerSkeinTexts, uiState.selectedStrandsPerSkein)
        showItems(binding.fifthSpinner, uiState.usageUnitTexts, uiState.selectedUsageUnit)
        // Invalid skein length both shows an error and disables confirmation; a valid
        // value clears both.
        if (uiState.skeinLengthInvalidInput) {
            // The `?.` skips the button while the dialog has no positive button yet, so the first
            // state can still show the error text.
            binding.firstOptionView.error = requireContext().getString(R.string.invalid_value)
            positiveButton?.isEnabled = false
        } else {
            binding.firstOptionView.error = null
            positiveButton?.isEnabled = true
        }
        // Each field is rewritten only when its text differs from the state, so an equal value
        // leaves the field as the user typed it.
        showText(binding.firstOptionView, uiState.skeinLengthValueText)
        showText(binding.secondOptionView, uiState.minimalCutLengthText)
        binding.resultView.text = uiState.resultSize
        // Both unit labels show the same units text, so the skein length and the minimal cut are
        // always shown in one unit.
        binding.skeinLengthUnitView.text = uiState.units
        binding.minCutUnitView.text = uiState.units
    }

    /**
     * This requires the spinner to already hold a UsageSettingsAdapter; any other adapter makes
     * the cast throw. The items array is cast to Array<String?> to fit setItems.
     */
    private fun showItems(spinner: Spinner, items: Array<String>, selected: Int) {
        (spinner.adapter as UsageSettingsAdapter).setItems(items as Array<String?>)
        // For example, if the spinner is at 2 and the state says 2, nothing is written: the tag
        // stays unset and setSelection is not called.
        if (spinner.selectedItemPosition != selected) {
            // The tag tells the selection listener this position comes from the state, not the user.
            spinner.tag = selected
            spinner.setSelection(selected)
        }
    }

    /**
     * This works like showItems for text fields: the tag records the text the code wrote, and
     * setText runs only when the shown text differs.
     */
    private fun showText(view: EditText, text: String) {
        if (view.text.toString() != text) {
            view.tag = text
            view.setText(text)
        }
    }

    override fun releaseViews() {
        // Dropping the Binding releases the inflated views and turns later showState calls into
        // no-ops.
        binding = null
    }
}
