package paradise.usage2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog
import kotlinx.coroutines.CoroutineScope

// Kind 0 collects the view model state into the dialog; kind 1 wires up the views and starts kind 0 on the view lifecycle.
class UsageSettingsSetup(
    val dialog: UsageSettingsDialog,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Collection suspends for the lifetime of the flow.
                dialog.viewModel.uiStateFlow.collect { dialog.showState(it) }
            }
            else -> {
                // The binding must exist when this runs; the non-null assertion throws if
                // the view was not yet created or already destroyed.
                val binding = dialog.binding!!
                // Each toggle writes straight through to the matching view model setter.
                bindToBoolean(binding.calcRemainedToggle) { dialog.viewModel.setCalcRemained(it) }
                bindToBoolean(binding.roundUpSkeinCountToggle) {
                    UsageFlagReference(1, dialog.viewModel, UsageSettingsViewModel::class.java, "setRoundUpSkeinCount", "setRoundUpSkeinCount(Z)V", 0, 0).invoke(it)
                }
                bindToBoolean(binding.separateBlendsToggle) {
                    UsageFlagReference(1, dialog.viewModel, UsageSettingsViewModel::class.java, "setSeparateBlends", "setSeparateBlends(Z)V", 0, 1).invoke(it)
                }

                // The two button listeners are told apart only by the index passed in.
                binding.firstButton.setOnClickListener(UsageClickListener(dialog, 0))
                binding.secondButton.setOnClickListener(UsageClickListener(dialog, 1))

                // Every spinner gets its own adapter instance, so their item lists change
                // independently; the selection action index 0 to 4 identifies which
                // spinner fired.
                binding.firstSpinner.adapter = UsageSettingsAdapter(dialog)
                bindOnItemSelected(binding.firstSpinner, UsageSettingsAction(dialog, 0))

                binding.secondSpinner.adapter = UsageSettingsAdapter(dialog)
                bindOnItemSelected(binding.secondSpinner, UsageSettingsAction(dialog, 1))

                binding.thirdSpinner.adapter = UsageSettingsAdapter(dialog)
                bindOnItemSelected(binding.thirdSpinner, UsageSettingsAction(dialog, 2))

                binding.fourthSpinner.adapter = UsageSettingsAdapter(dialog)
                bindOnItemSelected(binding.fourthSpinner, UsageSettingsAction(dialog, 3))

                binding.fifthSpinner.adapter = UsageSettingsAdapter(dialog)
                bindOnItemSelected(binding.fifthSpinner, UsageSettingsAction(dialog, 4))

                // Indices 5 and 6 continue the same action numbering used by the spinners,
                // so the action can tell option clicks from selections.
                bindOnText(binding.firstOptionView, UsageSettingsAction(dialog, 5))
                bindOnText(binding.secondOptionView, UsageSettingsAction(dialog, 6))

                // Listeners are wired before state collection starts, so the first state
                // pushed into the views already has handlers attached.
                // Collection runs as kind 0 in the view lifecycle scope, which stops it
                // when the view is destroyed.
                UsageSettingsSetup(dialog, 0).invoke(scope)
            }
        }
    }

    private fun bindToBoolean(view: CompoundButton, set: (Boolean) -> Unit) {
        view.setOnCheckedChangeListener { _, checked -> set(checked) }
    }

    /** Calls the action with the position only when the user picks another item than the shown one. */
    private fun bindOnItemSelected(spinner: AdapterView<*>, action: UsageSettingsAction) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (spinner.tag != position) {
                    spinner.tag = position
                    action.invoke(position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /** Calls the action with each text the user types (the view's tag holds the text set from the state). */
    private fun bindOnText(view: TextView, action: UsageSettingsAction) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (view.tag != text) {
                    view.tag = text
                    action.invoke(text)
                }
            }
        })
    }
}
