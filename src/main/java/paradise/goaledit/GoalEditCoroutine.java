/*
 * Runs the goal dialog's setup as suspend lambdas, with one class serving two roles chosen by
 * mode. Mode 1 runs in a coroutine scope and starts collecting the dialog's document state flow,
 * passing each emission to a mode 0 instance. Mode 0, given a non-null document, forwards each
 * checkbox, radio button and text change to the matching GoalEditViewModel setter, then asks the
 * dialog to collect its UI state. Neither body suspends, so each finishes in a single
 * invokeSuspend call.
 */
package paradise.goaledit;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;

import paradise.binding.InputFormBinding;
import kotlin.jvm.functions.Function2;
import paradise.config2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import java.util.function.Consumer;
import kotlin.ResultKt;
import kotlin.Unit;
import paradise.pattern.PatternDocument;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GoalEditCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final int mode;
  public final EditGoalDialog dialog;
  /**
   * Set by create: the emitted document in mode 0, the coroutine scope in mode 1.
   */
  public Object argument;

  public GoalEditCoroutine(EditGoalDialog editGoalDialog, Continuation continuation, int i) {
    super(2, continuation);
    this.mode = i;
    this.dialog = editGoalDialog;
  }

  /**
   * A mode 0 instance copies as mode 0 and any other mode copies as 1; the copy gets the caller's
   * continuation and keeps the first argument.
   */
  @Override
  public final Continuation create(Object action, Continuation item) {
    GoalEditCoroutine continuation;
    switch (this.mode) {
      case 0:
        continuation = new GoalEditCoroutine(this.dialog, item, 0);
        break;
      default:
        continuation = new GoalEditCoroutine(this.dialog, item, 1);
        break;
    }
    continuation.argument = action;
    return continuation;
  }

  /**
   * Casts the first argument to the type its mode expects, so a wrong type throws
   * ClassCastException, then runs the body at once with a Unit result.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    Unit unit = Unit.INSTANCE;
    switch (this.mode) {
      case 0:
        GoalEditCoroutine coroutine = (GoalEditCoroutine) create((PatternDocument) obj, (Continuation) obj2);
        coroutine.invokeSuspend(unit);
        return unit;
      default:
        GoalEditCoroutine coroutine2 = (GoalEditCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        coroutine2.invokeSuspend(unit);
        return unit;
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    int i = this.mode;
    EditGoalDialog dialog = this.dialog;
    switch (i) {
      case 0:
        ResultKt.throwOnFailure(result);
        PatternDocument holder = (PatternDocument) this.argument;
        // A null emission attaches no listeners.
        if (holder != null) {

          InputFormBinding dialogBinding = dialog.binding;
          // The binding must already exist, so the view has to be created before the flow emits a
          // document.
          Intrinsics.checkNotNull(dialogBinding);
          GoalEditViewModel viewModel = dialog.getViewModel();
          onChecked((CheckBox) dialogBinding.okButton, checked -> viewModel.setAutoFinish(checked));
          onChecked((CheckBox) dialogBinding.cancelButton, checked -> viewModel.setCreateNext(checked));
          onChecked((CheckBox) dialogBinding.label, checked -> viewModel.setMarathonRules(checked));
          // Number fields go through toInt, so clearing one sets the value to 0.
          onText(dialogBinding.secondInput, text -> viewModel.setLimit(toInt(text)));
          onText(dialogBinding.firstInput, text -> viewModel.setName(text));
          onText(dialogBinding.thirdInput, text -> viewModel.setPercentLimit(toInt(text)));
          TextView switchTwo = (TextView) dialogBinding.switchTwo;
          Context context = dialog.requireContext();
          AppPreferences.INSTANCE.getClass();
          // The preference is read on each emission, so a changed setting shows once the next
          // document arrives.
          switchTwo.setText(context.getString(R.string.marathon_rules, AppPreferences.isSingleBackStitchLength() ? 1.0f : 2.5f));
          onChecked((CheckBox) dialogBinding.resetButton, checked -> viewModel.setEnablePercentLimit(checked));
          onChecked((RadioButton) dialogBinding.panel, checked -> viewModel.setCalcPercentFromTotal(checked));
          // Called only after every listener is attached.
          dialog.collectUiState();
        }
        return Unit.INSTANCE;
      default:
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.argument;
        StateFlow documentFlow = dialog.paletteViewState.getValue().fileStateFlow;
        Continuation continuation = null;
        // No continuation is needed here: onEach calls this instance for each value, and create
        // makes a fresh one with the real continuation.
        GoalEditCoroutine documentHandler = new GoalEditCoroutine(dialog, continuation, 0);
        // Collection runs in the given scope and stops when that scope is cancelled.
        FlowKt.launchIn(FlowKt.onEach(documentFlow, documentHandler), coroutineScope);
        return Unit.INSTANCE;
    }
  }

  private static void onChecked(CompoundButton button, Consumer<Boolean> action) {
    // Replaces any listener the button had and passes the checked state boxed.
    button.setOnCheckedChangeListener((view, checked) -> action.accept(checked));
  }

  private static void onText(EditText field, Consumer<String> action) {
    // Only afterTextChanged forwards, passing the whole text; it also fires when code sets the
    // text, not only when the user types.
    field.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        action.accept(editable.toString());
      }
    });
  }

  /** Empty or non-numeric text counts as 0. */
  private static int toInt(String text) {
    try {
      // Whitespace is trimmed, so " 42 " gives 42 and "-5" gives -5, while a number outside the
      // int range also gives 0.
      return Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
