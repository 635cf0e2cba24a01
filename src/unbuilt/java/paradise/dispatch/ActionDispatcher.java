/*
 * Runs one of many zero-argument actions on a receiver object, chosen by a selector fixed at
 * construction, and casts that receiver to the type the chosen case expects. Cases 0 to 3 start a
 * purchase flow or show a purchase dialog from the pattern browser. Cases 4 to 8 each reset one
 * drawing setting to its default, publish it into the grid editor's state flow and then refresh.
 * Case 9 opens the colour replacement screen from the palette dialog once the document is ready,
 * case 10 shuts down a database holder, cases 11 to 13 answer questions about the current thread,
 * and any other selector shows a purchase confirmation dialog. Any throwable escaping a case is
 * rethrown unchanged.
 */
package paradise.dispatch;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity;

import java.io.Closeable;

import paradise.backup2.PurchasesDialog;
import paradise.billing.CellStyle;
import paradise.billing.DialogBuilder;
import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.billing3.StoreType;
import paradise.cg.Function0;
import paradise.config2.Colors;
import paradise.dg.Intrinsics;
import paradise.gridsettings.GridSettingsViewModel;
import paradise.gridsettings.PatternEditorState;
import paradise.n2.RoomConnectionManager;
import paradise.n2.RoomDatabase;
import paradise.od.CoroutineScope;
import paradise.of.Unit;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;
import paradise.sg.MutableStateFlow;
import paradise.util.App;
import paradise.w1.NavAction;
import paradise.w1.NavController;
import paradise.w1.NavDestination;
import paradise.w1.NavGraph;

/**
 * The receiver handed to the base class must match the type cast by the selected case, otherwise
 * invoke fails with a ClassCastException.
 */
public final class ActionDispatcher extends paradise.dg.j implements Function0 {

    /**
     * Picks the case in invoke; any value outside 0 to 13 falls through to the default purchase
     * dialog.
     */
    public final int selector;

    /**
     * The first six arguments go to the base constructor unchanged; only i3 is kept here, as the
     * selector.
     */
    public ActionDispatcher(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.selector = i3;
    }

    @Override
    public final Object invoke() {
        try {
            // Most cases return this shared Unit instance; cases 11 to 13 return a Boolean
            // instead.
            Unit unit = Unit.INSTANCE;
            StoreType rustore = StoreType.RUSTORE;
            PurchaseOption donate100 = PurchaseOption.DONATE_100;
            switch (this.selector) {
                case 0:
                    PatternBrowserActivity patternBrowserActivity = (PatternBrowserActivity) this.receiver;
                    // Calling getClass only makes a null receiver fail here with a
                    // NullPointerException.
                    patternBrowserActivity.getClass();
                    Context context = BillingRepository.appContext;
                    // Cases 0 and 2 are identical, as are cases 1 and 3, so either selector of a
                    // pair behaves the same.
                    BillingRepository.launchPurchaseFlow(patternBrowserActivity, donate100, rustore);
                    return unit;
                case 1:
                    ((PatternBrowserActivity) this.receiver).showPurchaseDialog();
                    return unit;
                case 2:
                    PatternBrowserActivity patternBrowserActivity2 = (PatternBrowserActivity) this.receiver;
                    patternBrowserActivity2.getClass();
                    Context context2 = BillingRepository.appContext;
                    BillingRepository.launchPurchaseFlow(patternBrowserActivity2, donate100, rustore);
                    return unit;
                case 3:
                    ((PatternBrowserActivity) this.receiver).showPurchaseDialog();
                    return unit;
                case 4:
                    GridSettingsViewModel patternEditor = (GridSettingsViewModel) this.receiver;
                    patternEditor.getClass();
                    int i = Colors.baseColor;
                    MyApp myApp = MyApp.instance;
                    // Colors fields are static, so the reset selection colour and width of 10 are
                    // seen by every reader of Colors, not just this editor.
                    Colors.selectionColor = App.getColor(R.color.editSelection);
                    Colors.selectionWidth = 10.0f;
                    MutableStateFlow mutableStateFlow = patternEditor.stateFlow;
                    Object obj;
                    // Retry until the new state replaces the one it was copied from
                    do {
                        obj = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(obj, PatternEditorState.copy((PatternEditorState) obj, 0, 0.0f, 0, 0.0f, 0, 0.0f, Colors.selectionColor, Colors.selectionWidth, 0, 0.0f, 0, 0, 3903)));
                    // Runs only after the loop has published the new state.
                    GridSettingsViewModel.refresh();
                    return unit;
                case 5:
                    GridSettingsViewModel patternEditor2 = (GridSettingsViewModel) this.receiver;
                    PatternSettings patternSettings = patternEditor2.settings;
                    MyApp myApp2 = MyApp.instance;
                    // Unlike the other reset cases, this one writes the parking-line colour and a
                    // width of 5 into this editor's own settings object rather than into Colors.
                    patternSettings.parkingLinesColor = App.getColor(R.color.defaultParkingLinesColor);
                    patternSettings.parkingLinesWidth = 5.0f;
                    MutableStateFlow mutableStateFlow2 = patternEditor2.stateFlow;
                    Object obj2;
                    do {
                        obj2 = mutableStateFlow2.getValue();
                    } while (!mutableStateFlow2.compareAndSet(obj2, PatternEditorState.copy((PatternEditorState) obj2, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, 0.0f, patternSettings.parkingLinesColor, patternSettings.parkingLinesWidth, 0, 0, 3327)));
                    GridSettingsViewModel.refresh();
                    return unit;
                case 6:
                    GridSettingsViewModel patternEditor3 = (GridSettingsViewModel) this.receiver;
                    patternEditor3.getClass();
                    int i4 = Colors.baseColor;
                    MyApp myApp3 = MyApp.instance;
                    // Resets the grid to its default colour with a width of 4.
                    Colors.gridColor = App.getColor(R.color.defaultGridColor);
                    Colors.gridWidth = 4.0f;
                    MutableStateFlow mutableStateFlow3 = patternEditor3.stateFlow;
                    Object obj3;
                    do {
                        obj3 = mutableStateFlow3.getValue();
                    } while (!mutableStateFlow3.compareAndSet(obj3, PatternEditorState.copy((PatternEditorState) obj3, Colors.gridColor, Colors.gridWidth, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, 0, 4092)));
                    GridSettingsViewModel.refresh();
                    return unit;
                case 7:
                    GridSettingsViewModel patternEditor4 = (GridSettingsViewModel) this.receiver;
                    patternEditor4.getClass();
                    int i6 = Colors.baseColor;
                    MyApp myApp4 = MyApp.instance;
                    // The border reuses the default grid colour, with a thinner width of 2.5.
                    Colors.borderColor = App.getColor(R.color.defaultGridColor);
                    Colors.borderWidth = 2.5f;
                    MutableStateFlow mutableStateFlow4 = patternEditor4.stateFlow;
                    Object obj4;
                    do {
                        obj4 = mutableStateFlow4.getValue();
                    } while (!mutableStateFlow4.compareAndSet(obj4, PatternEditorState.copy((PatternEditorState) obj4, 0, 0.0f, Colors.borderColor, Colors.borderWidth, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, 0, 4083)));
                    GridSettingsViewModel.refresh();
                    return unit;
                case 8:
                    GridSettingsViewModel patternEditor5 = (GridSettingsViewModel) this.receiver;
                    patternEditor5.getClass();
                    int i8 = Colors.baseColor;
                    MyApp myApp5 = MyApp.instance;
                    // Resets the cross colour with a width of 4, matching the grid width.
                    Colors.crossColor = App.getColor(R.color.defaultCrossColor);
                    Colors.crossWidth = 4.0f;
                    MutableStateFlow mutableStateFlow5 = patternEditor5.stateFlow;
                    Object obj5;
                    do {
                        obj5 = mutableStateFlow5.getValue();
                    } while (!mutableStateFlow5.compareAndSet(obj5, PatternEditorState.copy((PatternEditorState) obj5, 0, 0.0f, 0, 0.0f, Colors.crossColor, Colors.crossWidth, 0, 0.0f, 0, 0.0f, 0, 0, 4047)));
                    GridSettingsViewModel.refresh();
                    return unit;
                case 9:
                    PaletteDialog paletteDialog = (PaletteDialog) this.receiver;
                    // The document read from the dialog's view-model state may be null before one
                    // has been loaded.
                    PatternDocument patternDocument = (PatternDocument) ((PaletteViewState) paletteDialog.dialogViewModel.getValue()).stateHolder.stateFlow.getValue();
                    if (patternDocument == null || !patternDocument.ready) {
                        // A missing or unready document only shows an information dialog whose OK
                        // button has no listener, so nothing else happens.
                        new AlertDialog.Builder(paletteDialog.P()).setTitle(R.string.information).setMessage(R.string.convert_to_dize_first).setPositiveButton(R.string.ok, null).show();
                    } else {
                        NavController navController = CellStyle.findNavController(paletteDialog);
                        Intrinsics.g(navController, "navController");
                        NavDestination currentDestination = navController.b.f();
                        // Navigate only when the action's target exists in the current graph
                        if (currentDestination != null) {
                            NavAction navAction = currentDestination.getAction(R.id.action_paletteDialog_to_colorsReplaceDialog);
                            if (navAction != null) {
                                int destinationId = navAction.destinationId;
                                NavGraph navGraph;
                                // When the current destination is itself a graph, the target is
                                // looked up in that graph; otherwise it is looked up in the
                                // destination's parent.
                                if (currentDestination instanceof NavGraph) {
                                    navGraph = (NavGraph) currentDestination;
                                } else {
                                    navGraph = currentDestination.parent;
                                }
                                // A destination id of zero, a missing graph or a target absent
                                // from that graph skips navigation silently.
                                if (destinationId != 0 && navGraph != null && navGraph.findNode(destinationId) != null) {
                                    navController.navigate(R.id.action_paletteDialog_to_colorsReplaceDialog, null);
                                }
                            }
                        }
                    }
                    return unit;
                case 10:
                    RoomDatabase databaseHolder = (RoomDatabase) this.receiver;
                    CoroutineScope coroutineScope = databaseHolder.coroutineScope;
                    // An unset scope ends the action through the exception helper, so the throw
                    // after it is never reached.
                    if (coroutineScope == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                    paradise.pg.c0.g(coroutineScope);
                    // The scope goes to c0.g and the holder's g runs before the connection
                    // manager's resources are closed.
                    databaseHolder.g();
                    RoomConnectionManager connectionManager = databaseHolder.connectionManager;
                    if (connectionManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                        throw null;
                    }
                    ((paradise.p2.b) connectionManager.f).close();
                    Closeable closeable = (paradise.w2.c) connectionManager.g;
                    if (closeable != null) {
                        closeable.close();
                    }
                    return unit;
                case 11:
                    ((paradise.p9.c) this.receiver).getClass();
                    String name = Thread.currentThread().getName();
                    Intrinsics.checkNotNullExpressionValue(name, "<get-threadName>(...)");
                    // Passes the current thread's name and a fixed prefix string, with the flag
                    // false, to w0 and boxes its answer; the receiver is only null-checked.
                    return Boolean.valueOf(paradise.mg.m.w0(name, "Firebase Background Thread #", false));
                case 12:
                    ((paradise.p9.c) this.receiver).getClass();
                    String name2 = Thread.currentThread().getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "<get-threadName>(...)");
                    return Boolean.valueOf(paradise.mg.m.w0(name2, "Firebase Blocking Thread #", false));
                case 13:
                    ((paradise.p9.c) this.receiver).getClass();
                    // True on any thread other than the one that runs the main looper.
                    return Boolean.valueOf(!Looper.getMainLooper().isCurrentThread());
                default:
                    PurchasesDialog purchasesDialog = (PurchasesDialog) this.receiver;
                    DialogBuilder dialogBuilder = new DialogBuilder(purchasesDialog.requireContext());
                    dialogBuilder.setTitle(R.string.pro_purchase_title);
                    paradise.h.e alertController = (paradise.h.e) dialogBuilder.controller;
                    // The message text is written straight into the controller's f field instead
                    // of going through a builder setter.
                    alertController.f = alertController.a.getText(R.string.temp_pro_info);
                    dialogBuilder.setNegativeButton(R.string.cancel, new ClickHandler(5));
                    // ClickHandler instances 5 and 6 handle the cancel and accept buttons.
                    dialogBuilder.setPositiveButton(R.string.accept, new ClickHandler(6));
                    dialogBuilder.create().show();
                    return unit;
            }
        } catch (Throwable throwable) {
            // Because the whole switch sits in this try, every case, including the close calls in
            // case 10, leaves invoke with its original throwable.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from close()) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
