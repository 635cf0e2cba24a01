/*
 * Lets the user switch rulers on each side and set their unit, background, text size and divider,
 * writing changes into Colors.rulers and the dialog state. Buttons and radios get
 * RulerClickListener and RulerCheckListener instances, each told its action by a kind number. The
 * text-size switcher and colour panel write Colors.rulers first and then copy the value into
 * RulersSettingsViewModel through the compare-and-set loop in updateState. A collector on
 * stateHolder feeds showState. onDismiss saves the config on every close.
 */
package com.garrorel.crossstitch.ui.dialogs.rulers_settings

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import kotlinx.coroutines.launch
import paradise.binding.RulersSettingsBinding
import paradise.config2.Colors
import paradise.dialog.BaseDialogFragment
import paradise.rulers.RulerCheckListener
import paradise.rulers.RulerClickListener
import paradise.rulers.RulersSettingsUiState
import paradise.rulers.RulersSettingsViewModel
import paradise.utils.ColorPickers

/** Rulers setup: which sides show rulers, their background, text size and divider; kept in Colors.rulers. */
class RulersSettingsDialog : BaseDialogFragment(R.layout.dialog_setup_rulers) {

    /**
     * Non-null only between createContentView and releaseViews; setupViews asserts on it.
     */
    var binding: RulersSettingsBinding? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this).
     */
    val viewModel: RulersSettingsViewModel by lazy { ViewModelProvider(this)[RulersSettingsViewModel::class.java] }

    override fun getTitle(): String = getString(R.string.rulers_setup)

    override fun getMaxWidth(): Int = 300

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_setup_rulers, null, false)
        binding = RulersSettingsBinding(view)
        return view
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        // A null listener means Close only dismisses. Saving happens in onDismiss, so it also
        // covers back presses and outside taps.
        builder.setPositiveButton(R.string.close, null)
    }

    override fun setupViews() {
        val binding = binding!!
        // Each listener gets this dialog and a kind number that selects which ruler action it
        // performs.
        binding.btnTop.setOnClickListener(RulerClickListener(this, 0))
        binding.btnRestoreBackground.setOnClickListener(RulerClickListener(this, 1))
        binding.btnRestoreTextSize.setOnClickListener(RulerClickListener(this, 2))
        binding.btnLeft.setOnClickListener(RulerClickListener(this, 3))
        binding.btnBottom.setOnClickListener(RulerClickListener(this, 4))
        binding.btnRight.setOnClickListener(RulerClickListener(this, 5))
        binding.rbMm.setOnCheckedChangeListener(RulerCheckListener(this, 0))
        binding.rbSantimeters.setOnCheckedChangeListener(RulerCheckListener(this, 1))
        binding.rbFiveSantimeters.setOnCheckedChangeListener(RulerCheckListener(this, 2))
        binding.chkDrawBackground.setOnCheckedChangeListener(RulerCheckListener(this, 3))
        binding.chkAppbarRulers.setOnCheckedChangeListener(RulerCheckListener(this, 4))
        binding.settinsTextSize.setOnValueChangeListener { value ->
            Colors.rulers.textSize = value as Float
            updateState { RulersSettingsUiState.copy(it, false, false, false, false, false, false, 0, Colors.rulers.textSize, 0, 383) }
        }
        binding.cpBackground.setOnClickListener {
            // The chosen colour and the derived text colour are both stored before the state is
            // updated.
            ColorPickers.showColorPicker(binding.cpBackground, true, childFragmentManager) { color ->
                val rulers = Colors.rulers
                rulers.backgroundColor = color
                // Text contrasts with the chosen background: white on dark colours, black otherwise.
                val darkness = 1 - (0.299 * android.graphics.Color.red(color) + 0.587 * android.graphics.Color.green(color) +
                    0.114 * android.graphics.Color.blue(color)) / 255
                rulers.textColor = if (darkness >= 0.45) -1 else -16777216
                updateState { RulersSettingsUiState.copy(it, false, false, false, false, false, false, Colors.rulers.backgroundColor, 0f, 0, 447) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateHolder.collect { value -> showState(value as RulersSettingsUiState) }
        }
    }

    /**
     * Compare-and-set loop: change can run more than once if another writer races it. It must
     * therefore only build a state and cause no side effects, which is why the Colors writes
     * happen before updateState is called.
     */
    private fun updateState(change: (RulersSettingsUiState) -> RulersSettingsUiState) {
        val flow = viewModel.uiState
        while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, change(current as RulersSettingsUiState))) return
        }
    }

    private fun showState(uiState: RulersSettingsUiState) {
        // States that arrive after releaseViews are ignored.
        val binding = binding ?: return
        binding.btnTop.isSelected = uiState.drawTop
        binding.btnLeft.isSelected = uiState.drawLeft
        binding.btnBottom.isSelected = uiState.drawBottom
        binding.btnRight.isSelected = uiState.drawRight
        binding.chkDrawBackground.isChecked = uiState.drawBackground
        binding.chkAppbarRulers.isChecked = uiState.drawUnderStatusBar
        binding.cpBackground.color = uiState.backgroundColor
        // The text size goes back to the switcher that produced it, so a size chosen there is
        // echoed unchanged.
        binding.settinsTextSize.setValue(uiState.textSize)
        // Only dividers 1, 5 and 10 select a radio; any other value leaves the selection as it is.
        when (uiState.minRulerDivider) {
            1 -> binding.rbMm.isChecked = true
            5 -> binding.rbSantimeters.isChecked = true
            10 -> binding.rbFiveSantimeters.isChecked = true
            else -> {}
        }
    }

    override fun releaseViews() {
        // Cleared so that showState returns early afterwards.
        binding = null
    }

    /** The rulers are kept for the next start: the app config is saved on close, as the setup twin does on dismiss. */
    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, then Colors.save writes the app config. This happens for
        // any way of closing the dialog.
        super.onDismiss(dialog)
        Colors.save(null)
    }
}
