/*
 * Coroutine that writes a session pair, a scale and a position into the sessions view model's UI
 * state in one atomic update. It runs without suspending and returns Unit once the update is
 * applied.
 */
package paradise.sessions;

import com.garrorel.crossstitch.format.hvn.StitchingSession;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SessionsFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float scale;
    public final SessionsViewModel viewModel;
    public final StitchingSession toSession;
    public final StitchingSession session;
    public final int position;

    public SessionsFilterCoroutine(SessionsViewModel sessionsViewModel, StitchingSession toSession, StitchingSession session, float scale, int position, Continuation continuation) {
        super(2, continuation);
        this.viewModel = sessionsViewModel;
        this.toSession = toSession;
        this.session = session;
        this.scale = scale;
        this.position = position;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create copies all fields into a new instance bound to the given continuation.
        return new SessionsFilterCoroutine(this.viewModel, this.toSession, this.session, this.scale, this.position, continuation);
    }

    @Override // paradise.cg.Function2
    public final Object invoke(Object obj, Object obj2) {
        SessionsFilterCoroutine sessionsFilterCoroutine = (SessionsFilterCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionsFilterCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result passed on resumption.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow state = this.viewModel.mutableState;
        while (true) {
            Object value = state.getValue();
            SessionsUiState sessionsUiState = (SessionsUiState) value;
            // If another writer changed the state between getValue and compareAndSet, the loop
            // rebuilds the copy from the newer value, so fields set elsewhere survive. toSession
            // fills the second copy slot and session the third, the reverse of the constructor's
            // order.
            boolean updated = state.compareAndSet(value, SessionsUiState.copy(sessionsUiState, null, this.toSession, this.session, false, null, null, this.scale, this.position, false, 0, 1713));
            Unit unit = Unit.INSTANCE;
            if (updated) {
                return unit;
            }
        }
    }
}
