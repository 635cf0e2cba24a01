package paradise.goaledit;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;

import paradise.binding.InputFormBinding;
import paradise.cg.Function2;
import paradise.config2.AppPreferences;
import paradise.dg.Intrinsics;
import paradise.dispatch.ActionDispatcher2;
import paradise.of.ResultKt;
import paradise.of.Unit;
import paradise.patternview.PaletteViewState;
import paradise.pattern.PatternDocument;
import paradise.pg.BuildersKt;
import paradise.pg.CoroutineScope;
import paradise.q1.u0;
import paradise.sf.Continuation;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n;
import paradise.uf.SuspendLambda;
import paradise.views.ContextKeys;

/**
 * Serves two coroutine bodies chosen by mode: 0 wires dialog inputs once a document arrives, any
 * other mode subscribes to the document flow.
 */
public final class GoalEditCoroutine extends SuspendLambda implements Function2 {

  public final int mode;
  public final EditGoalDialog dialog;
  public Object argument;

  public GoalEditCoroutine(EditGoalDialog editGoalDialog, Continuation continuation, int i) {
    super(2, continuation);
    this.mode = i;
    this.dialog = editGoalDialog;
  }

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
    EditGoalDialog pagerView = this.dialog;
    switch (i) {
      case 0:
        ResultKt.throwOnFailure(result);
        PatternDocument holder = (PatternDocument) this.argument;
        // A null document means none is loaded yet, so no listeners are attached and nothing is
        // collected.
        if (holder != null) {

          InputFormBinding dialogBinding = pagerView.binding;
          Intrinsics.checkNotNull(dialogBinding);
          // Each checkbox or input forwards its value to the view model setter named in the
          // dispatcher; the final number tells the dispatchers apart.
          ContextKeys.onCheckedChanged((CheckBox) dialogBinding.okButton, new ActionDispatcher2(1, pagerView.getViewModel(), GoalEditViewModel.class, "setAutoFinish", "setAutoFinish(Z)V", 0, 5));
          ContextKeys.onCheckedChanged((CheckBox) dialogBinding.cancelButton, new ActionDispatcher2(1, pagerView.getViewModel(), GoalEditViewModel.class, "setCreateNext", "setCreateNext(Z)V", 0, 6));
          ContextKeys.onCheckedChanged((CheckBox) dialogBinding.label, new ActionDispatcher2(1, pagerView.getViewModel(), GoalEditViewModel.class, "setMarathonRules", "setMarathonRules(Z)V", 0, 7));
          ContextKeys.onIntChanged(dialogBinding.secondInput, new ActionDispatcher2(1, pagerView.getViewModel(), GoalEditViewModel.class, "setLimit", "setLimit(I)V", 0, 8));
          ContextKeys.onTextChanged(dialogBinding.firstInput, new ActionDispatcher2(1, pagerView.getViewModel(), GoalEditViewModel.class, "setName", "setName(Ljava/lang/String;)V", 0, 9));
          ContextKeys.onIntChanged(dialogBinding.thirdInput, new ActionDispatcher2(1, pagerView.getViewModel(), GoalEditViewModel.class, "setPercentLimit", "setPercentLimit(I)V", 0, 10));
          TextView switchTwo = (TextView) dialogBinding.switchTwo;
          Context context = pagerView.R();
          AppPreferences.INSTANCE.getClass();
          // The marathon rules label shows 1.0 or 2.5 depending on the single back stitch length
          // preference.
          switchTwo.setText(context.getString(R.string.marathon_rules, AppPreferences.isSingleBackStitchLength() ? 1.0f : 2.5f));
          ContextKeys.onCheckedChanged((CheckBox) dialogBinding.resetButton, new ActionDispatcher2(1, pagerView.getViewModel(), GoalEditViewModel.class, "setEnablePercentLimit", "setEnablePercentLimit(Z)V", 0, 11));
          ContextKeys.onCheckedChanged((RadioButton) dialogBinding.panel, new ActionDispatcher2(1, pagerView.getViewModel(), GoalEditViewModel.class, "setCalcPercentFromTotal", "setCalcPercentFromTotal(Z)V", 0, 12));
          // UI state collection starts only after the listeners are attached, inside the view
          // lifecycle scope.
          BuildersKt.s(u0.e(pagerView.p()), null, null, new GoalEditStateCoroutine(pagerView, null, 1), 3);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
      default:
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.argument;
        f0 documentFlow = ((PaletteViewState) pagerView.paletteViewState.getValue()).documentFlow;
        Continuation continuation = null;
        // Every document emitted by the flow is handled by a mode 0 coroutine with no parent
        // continuation.
        GoalEditCoroutine documentHandler = new GoalEditCoroutine(pagerView, continuation, 0);
        n onEachFlow = new n(documentFlow, documentHandler);
        // Collection is launched in the given scope and ends when that scope is cancelled.
        j0.l(onEachFlow, coroutineScope);
        Unit unit2 = Unit.INSTANCE;
        return unit2;
    }
  }
}
