/*
 * Coroutine bodies for the usage settings dialog, in two modes. Mode 1 takes a CoroutineScope,
 * attaches a mode 0 instance to the palette view model's fileStateFlow with onEach, and launches
 * that collection in the scope. Mode 0 then runs for each emitted PatternDocument. When the
 * document is non-null, it launches a UsageSettingsSetup in mode 1 on the dialog view's lifecycle
 * scope.
 */
package paradise.usage2;

import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.LifecycleOwnerKt;
import paradise.pattern.PatternDocument;

public final class UsageSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The argument given to create: a PatternDocument in mode 0, a CoroutineScope otherwise.
     */
    public Object value;

    public final int mode;
    public final UsageSettingsDialog dialog;

    public UsageSettingsCoroutine(UsageSettingsDialog usageSettingsDialog, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.dialog = usageSettingsDialog;
    }

    /**
     * Builds a fresh instance of the same mode with the argument stored in value, so each run or
     * emission gets its own.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                UsageSettingsCoroutine usageSettingsCoroutine = new UsageSettingsCoroutine(this.dialog, continuation, 0);
                usageSettingsCoroutine.value = obj;
                return usageSettingsCoroutine;
            default:
                UsageSettingsCoroutine usageSettingsCoroutine2 = new UsageSettingsCoroutine(this.dialog, continuation, 1);
                usageSettingsCoroutine2.value = obj;
                return usageSettingsCoroutine2;
        }
    }

    /**
     * Casts the first argument for the mode, then runs the body at once; neither body suspends,
     * and both end by returning Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                UsageSettingsCoroutine usageSettingsCoroutine = (UsageSettingsCoroutine) create((PatternDocument) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                usageSettingsCoroutine.invokeSuspend(unit);
                return unit;
            default:
                UsageSettingsCoroutine usageSettingsCoroutine2 = (UsageSettingsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                usageSettingsCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                PatternDocument patternDocument = (PatternDocument) this.value;
                // Rethrows if the coroutine was resumed with a failed Result.
                ResultKt.throwOnFailure(obj);
                // A null document launches nothing.
                if (patternDocument != null) {
                    UsageSettingsDialog usageSettingsDialogVar = this.dialog;
                    // The job runs in the view lifecycle owner's scope, so it is cancelled when
                    // the dialog's view is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(usageSettingsDialogVar.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UsageSettingsSetup(usageSettingsDialogVar, 1));
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                UsageSettingsDialog usageSettingsDialogVar2 = this.dialog;
                StateFlow stateFlow = usageSettingsDialogVar2.paletteViewModel.getValue().fileStateFlow;
                // Created with no continuation, since onEach calls invoke with its own
                // continuation for each element and create builds a new instance from it.
                UsageSettingsCoroutine action = new UsageSettingsCoroutine(usageSettingsDialogVar2, null, 0);
                FlowKt.launchIn(FlowKt.onEach(stateFlow, action), coroutineScope);
                return Unit.INSTANCE;
        }
    }
}
