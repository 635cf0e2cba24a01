package paradise.printorganizer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;

import paradise.binding.CrossStitchFragment;
import paradise.cg.Function2;
import paradise.clicks.ContextKeys;
import paradise.dg.Intrinsics;
import paradise.listeners.DialogResultListener;
import paradise.of.ResultKt;
import paradise.of.Unit;
import paradise.patternview.PaletteViewState;
import paradise.pattern.PatternDocument;
import paradise.pg.BuildersKt;
import paradise.pg.CoroutineScope;
import paradise.q1.u0;
import paradise.sf.Continuation;
import paradise.sg.FlowKt;
import paradise.sg.f0;
import paradise.pdfconvert.TabSelectionListener;
import paradise.uf.SuspendLambda;

/**
 * A suspend lambda that plays two roles chosen by mode. Mode 1 runs in the view scope and collects
 * the palette's pattern flow. Mode 0 runs for each pattern emitted and sets up the dialog views.
 */
public final class PrintOrganizersCoroutine extends SuspendLambda implements Function2 {
    public Object initState;
    public final int mode;
    public final PrintOrganizersDialog initView;

    public PrintOrganizersCoroutine(PrintOrganizersDialog printOrganizersDialog0, Continuation continuation0, int v) {
        super(2, continuation0);
        this.mode = v;
        this.initView = printOrganizersDialog0;
    }

    @Override
    public final Continuation create(Object object0, Continuation continuation0) {
        switch(this.mode) {
            case 0: {
                // A new instance is made for each call with the same mode, so concurrent runs
                // never share initState.
                PrintOrganizersCoroutine printOrganizersCoroutine0 = new PrintOrganizersCoroutine(this.initView, continuation0, 0);
                printOrganizersCoroutine0.initState = object0;
                return printOrganizersCoroutine0;
            }
            default: {
                PrintOrganizersCoroutine printOrganizersCoroutine1 = new PrintOrganizersCoroutine(this.initView, continuation0, 1);
                printOrganizersCoroutine1.initState = object0;
                return printOrganizersCoroutine1;
            }
        }
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        switch(this.mode) {
            case 0: {
                PrintOrganizersCoroutine printOrganizersCoroutine0 = (PrintOrganizersCoroutine)this.create(((PatternDocument)object0), ((Continuation)object1));
                Unit unit0 = Unit.INSTANCE;
                // The result is dropped and Unit is returned; this is correct only because neither
                // branch ever suspends.
                printOrganizersCoroutine0.invokeSuspend(unit0);
                return unit0;
            }
            default: {
                PrintOrganizersCoroutine printOrganizersCoroutine1 = (PrintOrganizersCoroutine)this.create(((CoroutineScope)object0), ((Continuation)object1));
                Unit unit0 = Unit.INSTANCE;
                printOrganizersCoroutine1.invokeSuspend(unit0);
                return unit0;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        switch(this.mode) {
            case 0: {
                PatternDocument patternDocument0 = (PatternDocument)this.initState;
                ResultKt.f(object0);
                // A null pattern means nothing is loaded yet, so the views are left untouched
                // until a real pattern arrives.
                if(patternDocument0 != null) {
                    PrintOrganizersDialog printOrganizersDialog0 = this.initView;
                    CrossStitchFragment crossStitchFragment0 = printOrganizersDialog0.binding;
                    // binding is non-null only while the view exists; the flow is collected in the
                    // view scope, which keeps this true.
                    Intrinsics.d(crossStitchFragment0);
                    RecyclerView recyclerView0 = crossStitchFragment0.recyclerPages;
                    recyclerView0.setAdapter(((PagePreviewAdapter)printOrganizersDialog0.pagesAdapter.getValue()));
                    recyclerView0.setHasFixedSize(false);
                    // R() is called after the adapter is attached and before the layout manager is
                    // set; keep this order when editing.
                    printOrganizersDialog0.R();
                    recyclerView0.setLayoutManager(new LinearLayoutManager());
                    crossStitchFragment0.tabs.setOnTabSelectedListener(new TabSelectionListener(printOrganizersDialog0, 3));
                    ContextKeys.onClickWithView(crossStitchFragment0.btnEditNeedlePalette, new PrintOrganizersClickHandler(printOrganizersDialog0, 0));
                    ContextKeys.onClick(crossStitchFragment0.btnPortrait, new PrintOrganizersActionLambda(printOrganizersDialog0, 2));
                    ContextKeys.onClick(crossStitchFragment0.btnLandscape, new PrintOrganizersActionLambda(printOrganizersDialog0, 3));
                    ContextKeys.onClickWithView(crossStitchFragment0.btnLeftColumn, new PrintOrganizersClickHandler(printOrganizersDialog0, 3));
                    ContextKeys.onClickWithView(crossStitchFragment0.btnLeftColumnSub, new PrintOrganizersClickHandler(printOrganizersDialog0, 4));
                    ContextKeys.onClickWithView(crossStitchFragment0.btnEditOrganizerPalette, new PrintOrganizersClickHandler(printOrganizersDialog0, 5));
                    ContextKeys.onClickWithView(crossStitchFragment0.btnEditCustomPalette, new PrintOrganizersClickHandler(printOrganizersDialog0, 6));
                    ContextKeys.onClick(crossStitchFragment0.btnSaveNeedle, new PrintOrganizersActionLambda(printOrganizersDialog0, 4));
                    ContextKeys.onClick(crossStitchFragment0.btnSaveOrganizer, new PrintOrganizersActionLambda(printOrganizersDialog0, 0));
                    crossStitchFragment0.btnNeedleSettings.setOnClickListener(new PrintOrganizersClickListener(printOrganizersDialog0, 0));
                    crossStitchFragment0.btnOrganizerSettings.setOnClickListener(new PrintOrganizersClickListener(printOrganizersDialog0, 1));
                    // The result listener is registered with the view lifecycle owner, so results
                    // are delivered only while the view is alive.
                    printOrganizersDialog0.j().e0("organized_edit_settings", printOrganizersDialog0.p(), new DialogResultListener(printOrganizersDialog0, 1));
                    // Loading is started in the view lifecycle scope, so it is cancelled when the
                    // view is destroyed.
                    BuildersKt.s(u0.e(printOrganizersDialog0.p()), null, null, new PrintOrganizersLoadJob(printOrganizersDialog0, null, 1), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope0 = (CoroutineScope)this.initState;
                ResultKt.f(object0);
                PrintOrganizersDialog printOrganizersDialog0 = this.initView;
                f0 patternFlow0 = ((PaletteViewState)printOrganizersDialog0.paletteLazy.getValue()).patternFlow;
                PrintOrganizersCoroutine printOrganizersCoroutine0 = new PrintOrganizersCoroutine(printOrganizersDialog0, null, 0);
                // sets up the views each time a pattern is emitted
                FlowKt.l(new paradise.sg.n(patternFlow0, printOrganizersCoroutine0), coroutineScope0);
                return Unit.INSTANCE;
            }
        }
    }
}
