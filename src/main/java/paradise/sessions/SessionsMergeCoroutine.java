/*
 * Coroutine that replaces the sessions list in the view model's UI state, together with two
 * sessions and a threshold, in one atomic update. Each StitchingSession from sessionsRef becomes a
 * SessionUiState with false as its flag and the given group type.
 */
package paradise.sessions;

import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.util.ArrayList;

import paradise.enums.BackupInterval;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SessionsMergeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupInterval groupType;
    public final StitchingSession session;
    /**
     * Shared holder whose element is read only when the body runs, so the list assigned to it at
     * that moment is used.
     */
    public final Ref.ObjectRef sessionsRef;
    public final float threshold;
    public final SessionsViewModel viewModel;
    public final StitchingSession toSession;

    public SessionsMergeCoroutine(SessionsViewModel sessionsViewModel, Ref.ObjectRef sessionsRef, StitchingSession session, StitchingSession toSession, float threshold, BackupInterval backupInterval, Continuation continuation) {
        super(2, continuation);
        this.viewModel = sessionsViewModel;
        this.sessionsRef = sessionsRef;
        this.session = session;
        this.toSession = toSession;
        this.threshold = threshold;
        this.groupType = backupInterval;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create copies all fields, including the shared holder, into a new instance bound to
        // the given continuation.
        return new SessionsMergeCoroutine(this.viewModel, this.sessionsRef, this.session, this.toSession, this.threshold, this.groupType, continuation);
    }

    @Override // paradise.cg.Function2
    public final Object invoke(Object obj, Object obj2) {
        SessionsMergeCoroutine sessionsMergeCoroutine = (SessionsMergeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionsMergeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow state = this.viewModel.mutableState;
        while (true) {
            Object value = state.getValue();
            SessionsUiState sessionsUiState = (SessionsUiState) value;
            Iterable sessions = (Iterable) this.sessionsRef.element;
            StitchingSession session = this.session;
            StitchingSession toSession = this.toSession;
            float threshold = this.threshold;
            BackupInterval backupInterval = this.groupType;
            // collectionSizeOrDefault presizes the list with the collection's size, or with 10 for
            // a plain Iterable.
            ArrayList<SessionUiState> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sessions, 10));
            for (StitchingSession item : (Iterable<StitchingSession>) sessions) {
                arrayList.add(new SessionUiState(item, false, backupInterval));
            }
            // A failed compareAndSet loops back, rereads the state and rebuilds the list and copy,
            // so concurrent changes to other fields are kept. Here session fills the second copy
            // slot and toSession the third.
            boolean updated = state.compareAndSet(value, SessionsUiState.copy(sessionsUiState, arrayList.toArray(new SessionUiState[0]), session, toSession, false, null, null, threshold, 0, false, 0, 1712));
            Unit unit = Unit.INSTANCE;
            if (updated) {
                return unit;
            }
        }
    }
}
