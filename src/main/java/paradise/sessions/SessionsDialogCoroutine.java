/*
 * Coroutine body with two modes that share one dialog. Mode 1 takes the palette view state's file
 * state flow and launches a collector for it in the given scope; that collector is a new mode-0
 * instance. Mode 0 receives each emitted PatternDocument and, when it is not null, sets up the
 * sessions list: recycler layout and adapter, tab listener and header click handling. It also
 * removes the Position cell from firstRow and secondRow, then launches a SessionsViewCoroutine in
 * the view's lifecycle scope. Neither mode suspends, so every invocation runs to completion at
 * once.
 */
package paradise.sessions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.ui.common.table.SessionsListHeaderView;
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import paradise.binding.FabricPopupBinding;
import paradise.itemview.ColumnId;
import paradise.pattern.PatternDocument;
import paradise.table.CellTableView;

public final class SessionsDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionsDialog dialog;
    public final int mode;
    /**
     * Set by create: the emitted document in mode 0, or the coroutine scope in mode 1.
     */
    public Object argument;

    public SessionsDialogCoroutine(SessionsDialog sessionsDialog, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.dialog = sessionsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same dialog and mode, carrying obj for invokeSuspend to
        // read.
        switch (this.mode) {
            case 0:
                SessionsDialogCoroutine sessionsDialogCoroutine = new SessionsDialogCoroutine(this.dialog, continuation, 0);
                sessionsDialogCoroutine.argument = obj;
                return sessionsDialogCoroutine;
            default:
                SessionsDialogCoroutine sessionsDialogCoroutine2 = new SessionsDialogCoroutine(this.dialog, continuation, 1);
                sessionsDialogCoroutine2.argument = obj;
                return sessionsDialogCoroutine2;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Each invoke creates a new instance and runs its body with Unit as the resume
                // value.
                SessionsDialogCoroutine sessionsDialogCoroutine = (SessionsDialogCoroutine) create((PatternDocument) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                sessionsDialogCoroutine.invokeSuspend(unit);
                return unit;
            default:
                SessionsDialogCoroutine sessionsDialogCoroutine2 = (SessionsDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                sessionsDialogCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        SessionsDialog sessionsDialog = this.dialog;
        switch (mode) {
            case 0:
                PatternDocument patternDocument = (PatternDocument) this.argument;
                // Rethrows if the body was resumed with a failure result.
                kotlin.ResultKt.throwOnFailure(obj);
                // A null document skips all setup.
                if (patternDocument != null) {
                    FabricPopupBinding fabricPopupBinding = sessionsDialog.binding;
                    Intrinsics.checkNotNull(fabricPopupBinding);
                    RecyclerView recyclerView = (RecyclerView) fabricPopupBinding.recycler;
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    // A fixed size lets RecyclerView skip re-measuring itself when the adapter
                    // contents change.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(sessionsDialog.adapter);
                    ((TabLayout) fabricPopupBinding.tabs).addOnTabSelectedListener(sessionsDialog);
                    // Header clicks go through CellClickReference, which re-sorts the adapter.
                    CellTableView.setDefaultClickListener((SessionsListHeaderView) fabricPopupBinding.header, new CellClickReference(sessionsDialog));
                    CellTableView.removeCell((SessionsListRowView) fabricPopupBinding.firstRow, ColumnId.Position);
                    CellTableView.removeCell((SessionsListRowView) fabricPopupBinding.secondRow, ColumnId.Position);
                    // Bound to the view lifecycle owner, so this coroutine is cancelled when the
                    // dialog's view is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sessionsDialog.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionsViewCoroutine(sessionsDialog, null, 1));
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope scope = (CoroutineScope) this.argument;
                kotlin.ResultKt.throwOnFailure(obj);
                StateFlow state = sessionsDialog.paletteViewStateLazy.getValue().fileStateFlow;
                // A mode-0 instance with a null continuation serves as the onEach action; each
                // emission goes through its invoke, which creates a fresh instance.
                SessionsDialogCoroutine collector = new SessionsDialogCoroutine(sessionsDialog, null, 0);
                // launchIn starts collection in the given scope, so collection stops when that
                // scope is cancelled.
                FlowKt.launchIn(FlowKt.onEach(state, collector), scope);
                return Unit.INSTANCE;
        }
    }
}
