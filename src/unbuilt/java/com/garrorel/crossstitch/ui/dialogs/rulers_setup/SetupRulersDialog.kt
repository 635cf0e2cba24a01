/*
 * Shows a ruler setup dialog whose controls report each click and change to SetupRulersViewModel.
 * A coroutine started in bindViews collects the view model's state and writes it back into the
 * same controls. It posts a RedrawEvent for every emitted state. When the dialog is dismissed,
 * AppConfig.save persists the configuration.
 */
package com.garrorel.crossstitch.ui.dialogs.rulers_setup

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import by.kirich1409.viewbindingdelegate.viewBinding
import com.garrorel.base.ui.fragments.BaseDialogFragment
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.config.AppConfig
import com.garrorel.crossstitch.databinding.DialogSetupRulersBinding
import events.RedrawEvent
import java.io.IOException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rulers.SetupRulersViewModel

class SetupRulersDialog : BaseDialogFragment(R.layout.dialog_setup_rulers) {

    private val binding: DialogSetupRulersBinding by viewBinding(DialogSetupRulersBinding::bind)
    /**
     * viewModels() scopes the view model to this fragment, so it is created on first access.
     */
    val viewModel: SetupRulersViewModel by viewModels()

    override fun getTitle(): String = getString(R.string.rulers_setup)
    override fun prepareDialog() = Unit
    override fun getDialogWidthDp(): Int = 300

    override val layoutRes: Int
        get() = R.layout.dialog_setup_rulers

    /**
     * A failed save is only printed, so dismissal still finishes and unsaved changes stay in
     * memory only.
     */
    override fun onDialogDismiss() {
        try {
            AppConfig.save()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun bindViews(view: View) {
        // The listeners are attached before collection starts, so every control already reports to
        // the view model when the first state is applied.
        lifecycleScope.launch { with(binding) {
            btnRulerTop.setOnClickListener { viewModel.rulerTopSizeClick() }
            btnRulerBottom.setOnClickListener { viewModel.rulerBottomSizeClick() }
            btnRulerLeft.setOnClickListener { viewModel.rulerLeftSizeClick() }
            btnRulerRight.setOnClickListener { viewModel.rulerRightSizeClick() }
            cbDrawRulerBackground.setOnCheckedChangeListener { _, c -> viewModel.rulersBackgroundCBChanged(c) }
            cbDrawUnderStatusBar.setOnCheckedChangeListener { _, c -> viewModel.rulersUnderStatusBarCBChanged(c) }
            // The same constant serves as the swatch's original color and as the picker's starting
            // color.
            cpRulersBg.setOriginalColor(-0x60000000)
            cpRulersBg.setOnClickListener {
                // A picked color reaches cpRulersBg only through the view model state that the
                // collector below applies.
                ColorPickerDialogHelper.showColorPickerDialog(
                    this@SetupRulersDialog, -0x60000000
                ) { _, c -> viewModel.rulersBackgroundColorChanged(c) }
            }
            btnRestoreRulersBg.setOnClickListener { viewModel.restoreDefaultRulersBackgroundColor() }
            sbRulersTextSize.setOnValueChangeListener { viewModel.rulersSizeValueChanged(it) }
            btnRestoreRulersTextSize.setOnClickListener { viewModel.restoreDefaultRulersTextSize() }

            // Mirror the view model state in the controls
            whenStarted { viewModel.state.collect { d ->
                btnRulerTop.isSelected = d.top
                btnRulerBottom.isSelected = d.bottom
                btnRulerLeft.isSelected = d.left
                btnRulerRight.isSelected = d.right
                // Setting isChecked fires the checked-change listener only when the value differs,
                // which sends that same value back to the view model.
                cbDrawRulerBackground.isChecked = d.background
                cbDrawUnderStatusBar.isChecked = d.status
                cpRulersBg.color = d.bgColor
                sbRulersTextSize.setValue(d.textSize)
                // The redraw is posted once per emitted state, including the first state received
                // when collection starts.
                EventBus.getDefault().post(RedrawEvent(false))
            } }
        } }
    }

    override fun configureDialog(builder: AlertDialog.Builder) {
        builder.c(R.string.close) { d, _ -> d.dismiss() }
    }
}
