package paradise.usage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import paradise.actions.ClickListener;
import paradise.binding.UsageListBinding;
import paradise.of.w;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;
import paradise.pg.a0;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.table.CellTableView;

/**
 * Coroutine body with two roles: caseIndex 1 subscribes to the pattern flow in the view scope,
 * caseIndex 0 handles each pattern emitted.
 */
public final class UsageLoadCoroutine extends paradise.uf.i implements paradise.cg.p {
    public final int caseIndex;
    public final UsageFragment fragment;
    public Object receiver;

    /**
     * The receiver is left unset here and is filled by create with the flow value or the scope.
     */
    public UsageLoadCoroutine(UsageFragment usageFragment, paradise.sf.c continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.fragment = usageFragment;
    }

    @Override
    public final paradise.sf.c create(Object value, paradise.sf.c continuation) {
        switch (this.caseIndex) {
            case 0:
                UsageLoadCoroutine usageLoadCoroutine = new UsageLoadCoroutine(this.fragment, continuation, 0);
                usageLoadCoroutine.receiver = value;
                return usageLoadCoroutine;
            default:
                UsageLoadCoroutine usageLoadCoroutine2 = new UsageLoadCoroutine(this.fragment, continuation, 1);
                usageLoadCoroutine2.receiver = value;
                return usageLoadCoroutine2;
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.caseIndex) {
            case 0:
                // Case 0 receives a PatternDocument, case 1 a coroutine scope; the casts must
                // match how each instance is launched.
                return ((UsageLoadCoroutine) create((PatternDocument) value, (paradise.sf.c) completion)).invokeSuspend(w.a);
            default:
                return ((UsageLoadCoroutine) create((a0) value, (paradise.sf.c) completion)).invokeSuspend(w.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.caseIndex;
        w unit = w.a;
        final UsageFragment usageFragment = this.fragment;
        switch (i) {
            case 0:
                PatternDocument patternDocument = (PatternDocument) this.receiver;
                // Rethrows if the previous step failed, before any work.
                paradise.of.a.f(result);
                // Views are set up once a pattern is loaded
                if (patternDocument != null) {
                    paradise.kg.i[] kPropertyArr = UsageFragment.delegatedProperties;
                    UsageListBinding binding2 = usageFragment.getBinding();
                    binding2.firstButton.setOnClickListener(new UsageActionClickListener(usageFragment, 0));
                    binding2.secondButton.setOnClickListener(new UsageActionClickListener(usageFragment, 1));
                    RecyclerView recyclerView = binding2.list;
                    // Listeners and adapter are reset on every emitted pattern, so repeated
                    // emissions replace rather than stack handlers.
                    recyclerView.setLayoutManager(new LinearLayoutManager());
                    recyclerView.setAdapter((UsageListAdapter) usageFragment.adapter.getValue());
                    CellTableView cellTableView = binding2.header;
                    ClickListener clickListener = new ClickListener(2, usageFragment);
                    CellTableView.setDefaultClickListener(cellTableView, clickListener);
                    // Refresh runs in the view lifecycle scope, so it stops when the view is
                    // destroyed.
                    c0.s(u0.e(usageFragment.p()), null, null, new UsageRefreshCoroutine(usageFragment, null, 1), 3);
                }
                return unit;
            default:
                a0 coroutineScope = (a0) this.receiver;
                paradise.of.a.f(result);
                paradise.kg.i[] kPropertyArr2 = UsageFragment.delegatedProperties;
                f0 patternFlow = ((PaletteViewState) usageFragment.settingsViewModel.getValue()).patternFlow;
                UsageLoadCoroutine usageLoadCoroutine = new UsageLoadCoroutine(usageFragment, null, 0);
                // Collection is tied to the given scope and ends with it.
                j0.l(new paradise.sg.n(patternFlow, usageLoadCoroutine), coroutineScope);
                return unit;
        }
    }
}
