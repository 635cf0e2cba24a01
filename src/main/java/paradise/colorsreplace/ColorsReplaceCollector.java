/*
 * A coroutine body with two roles chosen by kind. Kind 1 runs with a coroutine scope and starts
 * collecting the palette view state's file flow in that scope, handing each emitted document to a
 * kind 0 instance. Kind 0 takes one document; when it is non-null, it wires the dialog's list,
 * palette buttons and header columns, then launches the replacement coroutine in the view
 * lifecycle scope. create and invoke give each call a fresh instance holding its argument in
 * pendingValue, so a later call does not overwrite an earlier one's value.
 */
package paradise.colorsreplace;

import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.table.ReplaceListHeaderView;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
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
import paradise.binding.PlaceholderBinding;
import paradise.itemview.ColumnId;
import paradise.pattern.PatternDocument;
import paradise.table.CellTableView;

public final class ColorsReplaceCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 handles a document; any other value starts the collection.
     */
    public final int kind;
    /**
     * Argument of the current call, set by create before invokeSuspend reads it.
     */
    public Object pendingValue;
    public final ColorsReplaceDialog dialog;

    public ColorsReplaceCollector(ColorsReplaceDialog colorsReplaceDialog, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.dialog = colorsReplaceDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ColorsReplaceCollector colorsReplaceCollector = new ColorsReplaceCollector(this.dialog, continuation, 0);
                colorsReplaceCollector.pendingValue = obj;
                return colorsReplaceCollector;
            default:
                ColorsReplaceCollector colorsReplaceCollector2 = new ColorsReplaceCollector(this.dialog, continuation, 1);
                colorsReplaceCollector2.pendingValue = obj;
                return colorsReplaceCollector2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ColorsReplaceCollector colorsReplaceCollector = (ColorsReplaceCollector) create((PatternDocument) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                colorsReplaceCollector.invokeSuspend(unit);
                return unit;
            default:
                ColorsReplaceCollector colorsReplaceCollector2 = (ColorsReplaceCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                colorsReplaceCollector2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Sets up the list and header once a document is available
                PatternDocument patternDocument = (PatternDocument) this.pendingValue;
                // invoke passes Unit, which is not a failure, so this does not throw on that path.
                ResultKt.throwOnFailure(obj);
                // A null document skips all setup. Each non-null emission repeats the wiring below
                // and launches another replacement coroutine.
                if (patternDocument != null) {
                    ColorsReplaceDialog colorsReplaceDialog = this.dialog;
                    PlaceholderBinding placeholderBinding = colorsReplaceDialog.binding;
                    // Throws when the dialog's binding has been cleared, so this must run while
                    // the view exists.
                    Intrinsics.checkNotNull(placeholderBinding);
                    RecyclerView recyclerView = (RecyclerView) placeholderBinding.container;
                    // A new layout manager is set on each pass, and the dialog's own adapter
                    // instance is reattached.
                    recyclerView.setLayoutManager(new LinearLayoutManager(colorsReplaceDialog.requireContext()));
                    recyclerView.setAdapter(colorsReplaceDialog.adapter);
                    // The palette choice is shared by both the content button and the title.
                    ((ImageButton) placeholderBinding.content).setOnClickListener(view -> colorsReplaceDialog.showPaletteChoice());
                    placeholderBinding.title.setOnClickListener(view -> colorsReplaceDialog.showPaletteChoice());
                    CellTableView cellTableView = (ReplaceListHeaderView) placeholderBinding.footer;
                    ColorTypeSelectListener colorTypeSelectListener = new ColorTypeSelectListener(colorsReplaceDialog, 0);
                    cellTableView.setCellClickListener(ColumnId.Color, colorTypeSelectListener);
                    ColorTypeSelectListener colorTypeSelectListener2 = new ColorTypeSelectListener(colorsReplaceDialog, 1);
                    cellTableView.setCellClickListener(ColumnId.Color1, colorTypeSelectListener2);
                    // The replacement work is tied to the view lifecycle scope, not the collecting
                    // scope, so it is cancelled when the dialog's view lifecycle ends. With
                    // default start, it runs separately and this body returns at once.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(colorsReplaceDialog.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ColorsReplaceCoroutineKt.startColorsReplace(colorsReplaceDialog, continuation));
                }
                return Unit.INSTANCE;
            default:
                // Collects document updates within the given scope
                CoroutineScope coroutineScope = (CoroutineScope) this.pendingValue;
                ResultKt.throwOnFailure(obj);
                ColorsReplaceDialog colorsReplaceDialog2 = this.dialog;
                // launchIn returns immediately, and collection lasts as long as the given scope.
                // The nested instance passed to onEach acts only as a template; create gives each
                // document its own instance with the real continuation.
                FlowKt.launchIn(FlowKt.onEach(colorsReplaceDialog2.paletteViewStateLazy.getValue().fileStateFlow, new ColorsReplaceCollector(colorsReplaceDialog2, (Continuation) null, 0)), coroutineScope);
                return Unit.INSTANCE;
        }
    }
}
