package paradise.organizer2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.OrganizerListBinding;
import paradise.clicks.FunctionClickListener;
import paradise.coroutines.Builders;
import paradise.coroutines.CoroutineScope;
import paradise.coroutinesflow.FlowHelpers;
import paradise.coroutinesflow.OnEachFlow;
import paradise.favorites.ClickFunctionRef;
import paradise.favorites.DragReorderCallback;
import paradise.itemtouch.ItemTouchHelper;
import paradise.itemview.ColumnId;
import paradise.kotlincoroutines.Continuation;
import paradise.kotlincoroutinesjvm.SuspendLambda;
import paradise.kotlinfunctions.Function2;
import paradise.kotlinlib.KotlinHelpers;
import paradise.kotlinlib.LazyHolder;
import paradise.kotlinlib.Unit;
import paradise.kotlinreflect.KProperty;
import paradise.lifecycle.LifecycleHelpers;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;

/**
 * One class serves two coroutine bodies picked by kind: 0 reacts to each emitted PatternDocument,
 * any other value starts collecting the palette state flow in the given scope.
 */
public final class OrganizerLoadCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final int kind;
    public final OrganizerFragment organizerFragment;

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PatternDocument patternDocument = (PatternDocument) obj;
                Continuation continuation = (Continuation) obj2;
                OrganizerLoadCoroutine organizerLoadCoroutine = (OrganizerLoadCoroutine) create(patternDocument, continuation);
                Unit unit = Unit.INSTANCE;
                // The fresh copy from create runs to completion right away, so each invoke handles
                // one value without suspending.
                organizerLoadCoroutine.invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                OrganizerLoadCoroutine organizerLoadCoroutine2 = (OrganizerLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit2 = Unit.INSTANCE;
                organizerLoadCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    public OrganizerLoadCoroutine(OrganizerFragment organizerFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.organizerFragment = organizerFragment;
    }

    @Override // paradise.kotlincoroutinesjvm.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Each call makes a new instance that keeps the kind and the fragment, so the
                // received value never leaks between invocations.
                OrganizerLoadCoroutine organizerLoadCoroutine = new OrganizerLoadCoroutine(this.organizerFragment, continuation, 0);
                organizerLoadCoroutine.value = obj;
                return organizerLoadCoroutine;
            default:
                OrganizerLoadCoroutine organizerLoadCoroutine2 = new OrganizerLoadCoroutine(this.organizerFragment, continuation, 1);
                organizerLoadCoroutine2.value = obj;
                return organizerLoadCoroutine2;
        }
    }

    @Override // paradise.kotlincoroutinesjvm.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        final OrganizerFragment organizerFragment = this.organizerFragment;
        switch (i) {
            case 0:
                final PatternDocument patternDocument = (PatternDocument) this.value;
                KotlinHelpers.throwOnFailure(obj);
                // A null document means nothing is loaded yet, so the list is left untouched until
                // a non-null document arrives.
                if (patternDocument != null) {
                    final LazyHolder lazy = organizerFragment.adapter;
                    KProperty[] kPropertyArr = OrganizerFragment.PROPERTIES;
                    OrganizerListBinding organizerListBinding = (OrganizerListBinding) organizerFragment.binding.getValue(organizerFragment, OrganizerFragment.PROPERTIES[0]);
                    // Sets a new layout manager and adapter every time a document arrives, so
                    // repeated emissions rebind the list from scratch.
                    organizerListBinding.list.setLayoutManager(new LinearLayoutManager());
                    RecyclerView recyclerView = organizerListBinding.list;
                    recyclerView.setAdapter((OrganizerAdapter) lazy.getValue());
                    // Drag-to-reorder reports the finished move to the view model's
                    // onItemMoveFinished with two int positions.
                    new ItemTouchHelper(new DragReorderCallback((OrganizerAdapter) lazy.getValue(), new ClickFunctionRef(2, organizerFragment.getOrganizerViewModel(), OrganizerViewModel.class, "onItemMoveFinished", "onItemMoveFinished(II)V", 0, 12))).attachToRecyclerView(recyclerView);
                    organizerListBinding.header.setCellClickListener(ColumnId.Menu, new OrganizerMenuClickListener(organizerFragment, organizerListBinding, 0));
                    organizerListBinding.actionButton.setOnClickListener(new FunctionClickListener(organizerFragment, 7));
                    // Further collection runs in the view lifecycle scope, so it stops when the
                    // view is destroyed.
                    Builders.launch(LifecycleHelpers.getLifecycleScope(organizerFragment.getViewLifecycleOwner()), null, null, new OrganizerCollectCoroutine(organizerFragment, null, 1), 3);
                }
                return unit;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.value;
                KotlinHelpers.throwOnFailure(obj);
                KProperty[] kPropertyArr2 = OrganizerFragment.PROPERTIES;
                // Each palette state emission passes its document to a kind 0 instance; the
                // collection ends when the given scope is cancelled.
                FlowHelpers.launchIn(new OnEachFlow(((PaletteViewState) organizerFragment.catalogViewModel.getValue()).stateFlow, new OrganizerLoadCoroutine(organizerFragment, null, 0)), coroutineScope);
                return unit;
        }
    }
}
