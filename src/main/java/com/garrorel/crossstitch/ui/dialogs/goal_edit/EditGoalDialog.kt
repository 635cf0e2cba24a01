/*
 * A dialog fragment holding the goal form. GoalEditViewModel keeps the goal and its form state,
 * GoalEditCoroutine starts once the views exist, and collectUiState writes each EditGoalUiState
 * into the InputFormBinding views through showState. Save, finish and resume go to
 * GoalDialogClickListener kinds 0, 1 and 2, and configureBuilder picks the neutral button from
 * viewModel.goal. The binding exists only between createContentView and releaseViews, and a state
 * arriving outside that window is dropped.
 */
package com.garrorel.crossstitch.ui.dialogs.goal_edit

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import paradise.goaledit.GoalDialogOwnerFunction
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import kotlinx.coroutines.launch
import paradise.binding.InputFormBinding
import paradise.dialog.BaseDialogFragment
import paradise.goaledit.EditGoalUiState
import paradise.goaledit.GoalDialogClickListener
import paradise.goaledit.GoalEditCoroutine
import paradise.goaledit.GoalEditViewModel
import paradise.patternview.PaletteViewState

/** Creates or edits the goal the pattern's progress holds as its current session; save, finish or resume it. */
class EditGoalDialog : BaseDialogFragment(R.layout.dialog_edit_goal) {

    @JvmField
    var binding: InputFormBinding? = null

    /**
     * Held in this dialog's own store, separate from paletteViewState.
     */
    val viewModel: GoalEditViewModel by lazy { ViewModelProvider(this)[GoalEditViewModel::class.java] }

    /** The pattern view's file view model, shared through the activity. */
    @JvmField
    val paletteViewState: Lazy<PaletteViewState> = ViewModelLazy(
        PaletteViewState::class,
        { GoalDialogOwnerFunction(this, 0).invoke() as ViewModelStore },
        { GoalDialogOwnerFunction(this, 2).invoke() as ViewModelProvider.Factory },
        { GoalDialogOwnerFunction(this, 1).invoke() as CreationExtras }
    )

    override fun getTitle(): String = getString(R.string.goal)

    override fun getMaxWidth(): Int = 400

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_edit_goal, null, false)
        // The argument order here decides which view each binding field holds, and showState reads
        // the views through those fields, so the two must change together.
        binding = InputFormBinding(
            view as ScrollView, view.findViewById<CheckBox>(R.id.cbAutoFinish), view.findViewById<CheckBox>(R.id.cbCreateNext),
            view.findViewById<CheckBox>(R.id.cbPercentLimit), view.findViewById<CheckBox>(R.id.cbMarathonCount),
            view.findViewById<RadioButton>(R.id.rbFromRemaining), view.findViewById<RadioButton>(R.id.rbFromTotal),
            view.findViewById<EditText>(R.id.etGoalName), view.findViewById<EditText>(R.id.etGoalStitches), view.findViewById<EditText>(R.id.etGoalPercent),
            view.findViewById<Group>(R.id.percentGroup), view.findViewById<TextView>(R.id.tvMarathonRules)
        )
        return view
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.save, GoalDialogClickListener(this, 0))
        builder.setNegativeButton(R.string.cancel, null)
        // A running goal can be finished now, a finished one resumed.
        if (viewModel.goal.isActive()) {
            builder.setNeutralButton(R.string.goal_finish, GoalDialogClickListener(this, 1))
        } else {
            builder.setNeutralButton(R.string.goal_resume, GoalDialogClickListener(this, 2))
        }
    }

    override fun setupViews() {
        // The inputs are bound once the pattern is loaded (GoalEditCoroutine mode 1 waits for it).
        viewLifecycleOwner.lifecycleScope.launch(block = GoalEditCoroutine(this, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Shows each state of the view model in the dialog's views. */
    fun collectUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collect suspends for as long as the flow runs, so this coroutine lasts until the
            // view lifecycle scope is cancelled.
            viewModel.uiStateHolder.collect { value -> showState(value as EditGoalUiState) }
        }
    }

    private fun showState(state: EditGoalUiState) {
        // A state delivered after releaseViews finds no binding and is ignored.
        val binding = binding ?: return
        setText(binding.firstInput, state.name)
        // A limit of zero or less shows an empty field: 0 gives "" and 250 gives "250". The
        // percent limit follows the same rule.
        setText(binding.secondInput, if (state.limit > 0) state.limit.toString() else "")
        setText(binding.thirdInput, if (state.percentLimit > 0) state.percentLimit.toString() else "")
        (binding.okButton as CheckBox).isChecked = state.autoFinish
        binding.okButton.isEnabled = state.enableAutoFinish
        (binding.cancelButton as CheckBox).isChecked = state.createNext
        binding.cancelButton.isEnabled = state.enableCreateNext
        (binding.label as CheckBox).isChecked = state.marathonRules
        (binding.resetButton as CheckBox).isChecked = state.showPercentLayout
        // The percent group is visible only while showPercentLayout is true.
        binding.switchOne.visibility = if (state.showPercentLayout) View.VISIBLE else View.GONE
        binding.secondInput.isEnabled = state.enableLimitEdit
        (binding.panel as RadioButton).isChecked = state.calcPercentFromTotal
        (binding.optionsView as RadioButton).isChecked = !state.calcPercentFromTotal
        (binding.panel as RadioButton).text = getString(R.string.goal_of_total, state.totalCalc)
        (binding.optionsView as RadioButton).text = getString(R.string.goal_of_remaining, state.remainedCalc)
    }

    private fun setText(field: EditText, text: String) {
        // Writing only on a change leaves the cursor and any text listeners undisturbed when the
        // state merely repeats what the user typed.
        if (field.text.toString() != text) field.setText(text)
    }

    override fun releaseViews() {
        binding = null
    }
}
