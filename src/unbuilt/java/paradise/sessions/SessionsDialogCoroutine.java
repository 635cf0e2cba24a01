package paradise.sessions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.ui.common.table.SessionsListHeaderView;
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;

import paradise.binding.FabricPopupBinding;
import paradise.itemview.ColumnId;
import paradise.cg.Function2;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.patternview.PaletteViewState;
import paradise.pattern.PatternDocument;
import paradise.pg.CoroutineScope;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.sf.Continuation;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n;
import paradise.table.CellTableView;
import paradise.uf.SuspendLambda;

/**
 * Mode 0 sets up the list once a document arrives; mode 1 starts collecting the palette state.
 */
public final class SessionsDialogCoroutine extends SuspendLambda implements Function2 {
    public final SessionsDialog dialog;
    public final int mode;
    public Object argument;

    public SessionsDialogCoroutine(SessionsDialog sessionsDialog, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.dialog = sessionsDialog;
    }

    /**
     * Builds a fresh instance of the same mode carrying the argument.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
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

    @Override // paradise.cg.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                SessionsDialogCoroutine sessionsDialogCoroutine = (SessionsDialogCoroutine) create((PatternDocument) obj, (Continuation) obj2);
                Unit unit = Unit.a;
                sessionsDialogCoroutine.invokeSuspend(unit);
                return unit;
            default:
                SessionsDialogCoroutine sessionsDialogCoroutine2 = (SessionsDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.a;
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
                paradise.of.a.f(obj);
                // A null document leaves the views untouched.
                if (patternDocument != null) {
                    FabricPopupBinding fabricPopupBinding = sessionsDialog.binding;
                    Intrinsics.d(fabricPopupBinding);
                    RecyclerView recyclerView = (RecyclerView) fabricPopupBinding.recycler;
                    recyclerView.setLayoutManager(new LinearLayoutManager());
                    // Fixed size is declared so adapter changes do not remeasure the RecyclerView.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(sessionsDialog.adapter);
                    ((TabLayout) fabricPopupBinding.tabs).a(sessionsDialog);
                    CellTableView.setDefaultClickListener((SessionsListHeaderView) fabricPopupBinding.header, new CellClickReference(sessionsDialog));
                    // The position column is removed from both summary rows.
                    CellTableView.removeCell((SessionsListRowView) fabricPopupBinding.firstRow, ColumnId.Position);
                    CellTableView.removeCell((SessionsListRowView) fabricPopupBinding.secondRow, ColumnId.Position);
                    // Collection runs in the lifecycle scope of the dialog's view.
                    c0.s(u0.e(sessionsDialog.p()), null, null, new SessionsViewCoroutine(sessionsDialog, null, 1), 3);
                }
                return Unit.a;
            default:
                CoroutineScope scope = (CoroutineScope) this.argument;
                paradise.of.a.f(obj);
                f0 state = ((PaletteViewState) sessionsDialog.paletteViewStateLazy.getValue()).state;
                // Each emitted state goes to a mode 0 instance, rebuilding the list when a
                // document is present.
                SessionsDialogCoroutine collector = new SessionsDialogCoroutine(sessionsDialog, null, 0);
                j0.l(new n(state, collector), scope);
                return Unit.a;
        }
    }
}
