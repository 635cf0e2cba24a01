/*
 * Runs one of thirty small coroutine bodies, picked by an integer variant, behind a single
 * suspend-lambda class. Callers construct an instance with the captured objects and a variant, and
 * the coroutine machinery calls create to get a fresh copy bound to a continuation. It then calls
 * invoke, which calls invokeSuspend, where a switch on the same variant runs the chosen body. Most
 * bodies either update a view-model state holder through a compareAndSet retry loop or do blocking
 * file, PDF, zip or UI work for one screen. The variant number is the only link between a caller
 * and its body, so each switch must keep the same numbering.
 */
package paradise.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bluelinelabs.logansquare.LoganSquare;
import com.github.chrisbanes.photoview.PhotoView;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.dialogs.image_purchase_info.PurchaseImageConverterDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;
import com.yandex.authsdk.internal.ChromeTabLoginActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import paradise.app.App;
import paradise.async.AbstractCoroutine;
import paradise.async.CoroutineScope;
import paradise.async.CoroutineStart;
import paradise.async.Dispatchers;
import paradise.async.Job;
import paradise.backup.BackupHistoryManager;
import paradise.backup.RestoreLoader;
import paradise.backup.RestoreParams;
import paradise.backup3.BackupManagerUiState;
import paradise.backup3.BackupManagerViewModel;
import paradise.backup3.BackupRecordUiState;
import paradise.billing2.BillingRepository;
import paradise.billing2.PurchaseItem;
import paradise.billing2.PurchaseState;
import paradise.binding.PatternCardBinding;
import paradise.dispatch2.ThrowingSupplier;
import paradise.pattern2.PatternBundle;
import paradise.chartpdf.ParseResult;
import paradise.chartpdf.PdfChartParser;
import paradise.chartpdf.PdfParserSettings;
import paradise.collections.CollectionsKt;
import paradise.color.ColorMapper;
import paradise.color.PixelDrawable;
import paradise.coroutines.Continuation;
import paradise.coroutines.ContinuationInterceptor;
import paradise.coroutines.CoroutineContext;
import paradise.coroutines.EmptyCoroutineContext;
import paradise.datastore.Preferences;
import paradise.dialogs.SavePatternDialog;
import paradise.favorites.FavoriteGroupsModel;
import paradise.favorites.FavoriteUiState;
import paradise.favorites.GridState;
import paradise.favorites.RunBlockingBody;
import paradise.files.FileBrowserUiState;
import paradise.files.ViewModelLike;
import paradise.functions.Function2;
import paradise.graphics.ColorUtil;
import paradise.imageimport.ImageImportPurchaseState;
import paradise.imageimport.ImageImportStateHolder;
import paradise.imageimport.ImageImportUiState;
import paradise.imageimport.ImageImportViewModel;
import paradise.imageimport.ProcessingStatus;
import paradise.jvm.Intrinsics;
import paradise.kotlin.ResultKt;
import paradise.kotlin.Unit;
import paradise.lambdas.SuspendLambda;
import paradise.layout.PatternTabs;
import paradise.lifecycle.Lifecycle;
import paradise.lifecycle.LifecycleRegistry;
import paradise.measurement.MeasurementApi;
import paradise.menu.MenuActionListener;
import paradise.color2.PaletteRegistry;
import paradise.pattern.PatternDocument;
import paradise.pdfconvert.PdfImportFlow;
import paradise.pdfconvert.PdfImportViewModel;
import paradise.pdfpreview.DebugInfo;
import paradise.pdfpreview.PdfPageViewerDialog;
import paradise.printorganizer.PagePreviewUiState;
import paradise.printorganizer.PrintOrganizersTab;
import paradise.printorganizer.PrintOrganizersUiState;
import paradise.printorganizer.PrintOrganizersViewModel;
import paradise.billing3.PurchaseOption;
import paradise.backup2.PurchaseUiItem;
import paradise.backup2.PurchasesUiState;
import paradise.purchases.PurchasesViewModel;
import paradise.strings.HashUtils;
import paradise.util.AppUtils;
import paradise.util.StorageRoot;

/**
 * Each instance carries two slots, value and captured, whose types depend on variant. Every cast
 * in create and invokeSuspend assumes the caller passed matching types, so passing the wrong pair
 * only fails at run time with a ClassCastException.
 */
public final class SuspendTask extends SuspendLambda implements Function2 {

    /**
     * Mutable slot: either a second captured object from the four-argument constructor, or the
     * receiver argument that create stores when the body gets a scope, preferences, purchase state
     * or similar as its first argument.
     */
    public Object value;
    /**
     * Object captured when the lambda was built; it is copied unchanged into each instance that
     * create returns.
     */
    public final Object captured;
    /**
     * Selects the body in create, invoke and invokeSuspend; 0 to 28 have their own cases and every
     * other value falls to the default branch, which create rebuilds as 29.
     */
    public final int variant;

    /**
     * Used by variants that close over two objects; both slots are filled here, and create passes
     * them on as they are instead of storing the incoming receiver.
     */
    public SuspendTask(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.value = obj;
        this.captured = obj2;
    }

    /**
     * Used by variants that close over one object; value stays null until create stores the
     * receiver argument in it.
     */
    public SuspendTask(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.captured = obj;
    }

    /**
     * Always builds variant 16, wrapping another suspend lambda that case 16 later starts in a new
     * coroutine.
     */
    public SuspendTask(Function2 suspendFunction, Continuation continuation) {
        super(2, continuation);
        this.variant = 16;
        this.captured = (SuspendLambda) suspendFunction;
    }

    /**
     * Makes a fresh instance for one run, so repeated invocations do not share the mutable value
     * slot. Variants built with the single-object constructor store obj as value; two-object
     * variants ignore obj and copy both slots.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                SuspendTask suspendTask = new SuspendTask((ChromeTabLoginActivity) this.captured, continuation, 0);
                suspendTask.value = obj;
                return suspendTask;
            case 1:
                // Two-object variants such as this one rebuild from the current slots; the
                // receiver argument obj is dropped because the body reads only value and captured.
                return new SuspendTask((FavoriteGroupsModel) this.value, (FavoriteUiState[]) this.captured, continuation, 1);
            case 2:
                SuspendTask suspendTask2 = new SuspendTask((Set) this.captured, continuation, 2);
                suspendTask2.value = obj;
                return suspendTask2;
            case 3:
                return new SuspendTask((String) this.value, (Context) this.captured, continuation, 3);
            case 4:
                return new SuspendTask((ViewModelLike) this.value, (ArrayList) this.captured, continuation, 4);
            case 5:
                return new SuspendTask((ViewModelLike) this.value, (FileBrowserUiState) this.captured, continuation, 5);
            case 6:
                SuspendTask suspendTask3 = new SuspendTask((PatternViewFragment) this.captured, continuation, 6);
                suspendTask3.value = obj;
                return suspendTask3;
            case 7:
                return new SuspendTask((PatternDocument) this.value, (PDFImportFragment) this.captured, continuation, 7);
            case 8:
                return new SuspendTask((PdfParserSettings) this.value, (PdfImportViewModel) this.captured, continuation, 8);
            case 9:
                SuspendTask suspendTask4 = new SuspendTask((PurchaseImageConverterDialog) this.captured, continuation, 9);
                suspendTask4.value = obj;
                return suspendTask4;
            case 10:
                return new SuspendTask((int[]) this.value, (ColorMapper) this.captured, continuation, 10);
            case 11:
                return new SuspendTask((PatternInfo) this.value, (PatternInfo) this.captured, continuation, 11);
            case 12:
                return new SuspendTask((String) this.value, (String) this.captured, continuation, 12);
            case 13:
                SuspendTask suspendTask5 = new SuspendTask((MeasurementApi) this.captured, continuation, 13);
                suspendTask5.value = obj;
                return suspendTask5;
            case 14:
                return new SuspendTask((PdfPageViewerDialog) this.value, (DebugInfo) this.captured, continuation, 14);
            case 15:
                return new SuspendTask((PdfPageViewerDialog) this.value, (Bitmap) this.captured, continuation, 15);
            case 16:
                SuspendTask suspendTask6 = new SuspendTask((Function2) ((SuspendLambda) this.captured), continuation);
                suspendTask6.value = obj;
                return suspendTask6;
            case 17:
                SuspendTask suspendTask7 = new SuspendTask((PrintOrganizersViewModel) this.captured, continuation, 17);
                suspendTask7.value = obj;
                return suspendTask7;
            case 18:
                return new SuspendTask((PrintOrganizersViewModel) this.value, (PdfRenderer) this.captured, continuation, 18);
            case 19:
                return new SuspendTask((PrintOrganizersViewModel) this.value, (ArrayList) this.captured, continuation, 19);
            case 20:
                SuspendTask suspendTask8 = new SuspendTask((ThrowingSupplier) this.captured, continuation, 20);
                suspendTask8.value = obj;
                return suspendTask8;
            case 21:
                SuspendTask suspendTask9 = new SuspendTask((paradise.q1.s) this.captured, continuation, 21);
                suspendTask9.value = obj;
                return suspendTask9;
            case 22:
                SuspendTask suspendTask10 = new SuspendTask((PurchasesViewModel) this.captured, continuation, 22);
                suspendTask10.value = obj;
                return suspendTask10;
            case 23:
                return new SuspendTask((View) this.value, (PatternTabs) this.captured, continuation, 23);
            case 24:
                SuspendTask suspendTask11 = new SuspendTask((String) this.captured, continuation, 24);
                suspendTask11.value = obj;
                return suspendTask11;
            case 25:
                SuspendTask suspendTask12 = new SuspendTask((paradise.v6.pu0) this.captured, continuation, 25);
                suspendTask12.value = obj;
                return suspendTask12;
            case 26:
                SuspendTask suspendTask13 = new SuspendTask((BackupManagerViewModel) this.captured, continuation, 26);
                suspendTask13.value = obj;
                return suspendTask13;
            case 27:
                SuspendTask suspendTask14 = new SuspendTask((paradise.z0.z0) this.captured, continuation, 27);
                suspendTask14.value = obj;
                return suspendTask14;
            case 28:
                SuspendTask suspendTask15 = new SuspendTask((ImageImportStateHolder) this.captured, continuation, 28);
                suspendTask15.value = obj;
                return suspendTask15;
            default:
                // Any variant number above 28 lands here and is rebuilt as 29, so an unknown
                // number silently runs the image-import settings body.
                return new SuspendTask((ImageImportViewModel) this.value, (PixelDrawable) this.captured, continuation, 29);
        }
    }

    /**
     * Starts a run with a receiver and a continuation: it creates a bound copy and calls
     * invokeSuspend with Unit as the resume value. Variants whose bodies compute something (2, 11,
     * 12, 16, 24, 25, 27) return that result; the others discard it and return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                SuspendTask suspendTask = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                suspendTask.invokeSuspend(unit);
                return unit;
            case 1:
                SuspendTask suspendTask2 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                suspendTask2.invokeSuspend(unit2);
                return unit2;
            case 2:
                // Returns the Boolean from case 2 so the caller learns whether migration is
                // needed.
                return ((SuspendTask) create((Preferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                SuspendTask suspendTask3 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                suspendTask3.invokeSuspend(unit3);
                return unit3;
            case 4:
                SuspendTask suspendTask4 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                suspendTask4.invokeSuspend(unit4);
                return unit4;
            case 5:
                SuspendTask suspendTask5 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                suspendTask5.invokeSuspend(unit5);
                return unit5;
            case 6:
                SuspendTask suspendTask6 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                suspendTask6.invokeSuspend(unit6);
                return unit6;
            case 7:
                SuspendTask suspendTask7 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                suspendTask7.invokeSuspend(unit7);
                return unit7;
            case 8:
                SuspendTask suspendTask8 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit8 = Unit.INSTANCE;
                suspendTask8.invokeSuspend(unit8);
                return unit8;
            case 9:
                SuspendTask suspendTask9 = (SuspendTask) create((ImageImportPurchaseState) obj, (Continuation) obj2);
                Unit unit9 = Unit.INSTANCE;
                suspendTask9.invokeSuspend(unit9);
                return unit9;
            case 10:
                SuspendTask suspendTask10 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit10 = Unit.INSTANCE;
                suspendTask10.invokeSuspend(unit10);
                return unit10;
            case 11:
                // Returns the Boolean computed by case 11 rather than Unit.
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                // Returns the RestoreParams, or null, built by case 12.
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 14:
                SuspendTask suspendTask11 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit11 = Unit.INSTANCE;
                suspendTask11.invokeSuspend(unit11);
                return unit11;
            case 15:
                SuspendTask suspendTask12 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit12 = Unit.INSTANCE;
                suspendTask12.invokeSuspend(unit12);
                return unit12;
            case 16:
                // Returns whatever the wrapped block produced, as read by case 16.
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 17:
                SuspendTask suspendTask13 = (SuspendTask) create((PurchaseState) obj, (Continuation) obj2);
                Unit unit13 = Unit.INSTANCE;
                suspendTask13.invokeSuspend(unit13);
                return unit13;
            case 18:
                SuspendTask suspendTask14 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit14 = Unit.INSTANCE;
                suspendTask14.invokeSuspend(unit14);
                return unit14;
            case 19:
                SuspendTask suspendTask15 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit15 = Unit.INSTANCE;
                suspendTask15.invokeSuspend(unit15);
                return unit15;
            case 20:
                SuspendTask suspendTask16 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit16 = Unit.INSTANCE;
                suspendTask16.invokeSuspend(unit16);
                return unit16;
            case 21:
                SuspendTask suspendTask17 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit17 = Unit.INSTANCE;
                suspendTask17.invokeSuspend(unit17);
                return unit17;
            case 22:
                SuspendTask suspendTask18 = (SuspendTask) create((PurchaseState) obj, (Continuation) obj2);
                Unit unit18 = Unit.INSTANCE;
                suspendTask18.invokeSuspend(unit18);
                return unit18;
            case 23:
                SuspendTask suspendTask19 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit19 = Unit.INSTANCE;
                suspendTask19.invokeSuspend(unit19);
                return unit19;
            case 24:
                // Returns the rebuilt map holder from case 24 as the new value for the caller.
                return ((SuspendTask) create((paradise.v6.tu0) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 25:
                return ((SuspendTask) create((paradise.v6.tu0) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 26:
                SuspendTask suspendTask20 = (SuspendTask) create((PatternBundle) obj, (Continuation) obj2);
                Unit unit20 = Unit.INSTANCE;
                suspendTask20.invokeSuspend(unit20);
                return unit20;
            case 27:
                // Returns the Boolean match result from case 27.
                return ((SuspendTask) create((paradise.z0.z0) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 28:
                SuspendTask suspendTask21 = (SuspendTask) create((PurchaseState) obj, (Continuation) obj2);
                Unit unit21 = Unit.INSTANCE;
                suspendTask21.invokeSuspend(unit21);
                return unit21;
            default:
                SuspendTask suspendTask22 = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit22 = Unit.INSTANCE;
                suspendTask22.invokeSuspend(unit22);
                return unit22;
        }
    }

    /**
     * Each case begins with ResultKt.throwOnFailure(obj), so a failed resume value is rethrown
     * before any work starts. Every Throwable, checked or not, leaves through the catch at the
     * end.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int variant = this.variant;
            // Shared constants read up front; jobKey is used by cases 20 and 21 to look up the
            // Job, and the purchase options by cases 22 and 28.
            paradise.pg.d1 jobKey = paradise.pg.d1.b;
            PurchaseOption imageConverter = PurchaseOption.IMAGE_CONVERTER;
            PurchaseOption proFeatures = PurchaseOption.PRO_FEATURES;
            Unit unit = Unit.INSTANCE;
            Object captured = this.captured;
            switch (variant) {
                case 0: {
                    ChromeTabLoginActivity activity = (ChromeTabLoginActivity) captured;
                    ResultKt.throwOnFailure(obj);
                    // Finishes the login activity only when paradise.pg.c0.r reports true for the
                    // scope and the lifecycle state is RESUMED or later; otherwise the body does
                    // nothing.
                    if (paradise.pg.c0.r((CoroutineScope) this.value)
                            && ((LifecycleRegistry) activity.getLifecycle()).h.compareTo(paradise.q1.q.RESUMED) >= 0) {
                        activity.setResult(0);
                        activity.finish();
                    }
                    return unit;
                }
                case 1: {
                    ResultKt.throwOnFailure(obj);
                    paradise.sg.n0 uiState = ((FavoriteGroupsModel) this.value).uiState;
                    FavoriteUiState[] favoriteUiStateArr = (FavoriteUiState[]) captured;
                    Object current;
                    // Retry loop: each attempt rereads the state and copies it with the captured
                    // favourites array, so a concurrent write causes another attempt instead of
                    // being lost.
                    while (!uiState.compareAndSet(current = uiState.getValue(),
                            GridState.copy((GridState) current, favoriteUiStateArr, 0, null, false, 6))) {}
                    return unit;
                }
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    // Collects the names of every stored preference key into a list used for the
                    // membership test below.
                    Iterable keys = ((Preferences) this.value).asMap().keySet();
                    ArrayList existingNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                    for (paradise.d1.d key : (Iterable<paradise.d1.d>) keys) {
                        existingNames.add(key.a);
                    }
                    Set keysToMigrate = (Set) captured;
                    boolean shouldMigrate;
                    // The shared paradise.c1.j.a set instance is compared by reference and always
                    // forces migration; any other set is checked key by key. An empty set gives
                    // false, since no key can be absent.
                    if (keysToMigrate != paradise.c1.j.a) {
                        // Migration is needed when any requested key is not stored yet.
                        shouldMigrate = false;
                        if (keysToMigrate == null || !keysToMigrate.isEmpty()) {
                            for (Object key : keysToMigrate) {
                                if (!existingNames.contains((String) key)) {
                                    shouldMigrate = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        shouldMigrate = true;
                    }
                    return shouldMigrate;
                }
                case 3: {
                    ResultKt.throwOnFailure(obj);
                    // A toast with the path is shown first, then the share chooser is opened for
                    // the same file.
                    MyApp app = App.getInstance();
                    String path = (String) this.value;
                    Toast.makeText(app, "Preview file: " + path, 0).show();
                    Context context = (Context) captured;
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The file is exposed through the app's FileProvider authority; the file must
                    // sit in a directory that provider is configured for, or getUriForFile throws.
                    Uri uriForFile = FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", new File(path));
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    intent.putExtra("android.intent.extra.SUBJECT", path);
                    intent.setType("image/*");
                    intent.addFlags(1);
                    Intent createChooser = Intent.createChooser(intent, "Share File");
                    // Each package that can handle the chooser intent gets permission on the URI,
                    // so whichever app the user picks can read the file.
                    List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(createChooser, 65536);
                    for (ResolveInfo resolveInfo : queryIntentActivities) {
                        context.grantUriPermission(resolveInfo.activityInfo.packageName, uriForFile, 1);
                    }
                    context.startActivity(createChooser);
                    return unit;
                }
                case 4: {
                    ResultKt.throwOnFailure(obj);
                    // Replaces only the item list in the file-browser state with the captured
                    // list, retrying until compareAndSet succeeds.
                    paradise.sg.n0 stateFlow = ((ViewModelLike) this.value).stateFlow;
                    ArrayList list = (ArrayList) captured;
                    Object current;
                    while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                            FileBrowserUiState.copy((FileBrowserUiState) current, null, null, list, 0, null, false, null, 0, 251))) {}
                    return unit;
                }
                case 5: {
                    ResultKt.throwOnFailure(obj);
                    ViewModelLike viewModelLike = (ViewModelLike) this.value;
                    paradise.sg.n0 stateFlow = viewModelLike.stateFlow;
                    FileBrowserUiState fileBrowserUiState = (FileBrowserUiState) captured;
                    Object current;
                    ArrayList paths;
                    // The new state is built from the captured snapshot and the items rebuilt from
                    // every storage root path, not from current; current is read only so
                    // compareAndSet can detect a concurrent change. Example: two roots give a
                    // two-element paths list passed to buildItems.
                    do {
                        current = stateFlow.getValue();
                        ArrayList storageRoots = viewModelLike.storageRoots;
                        paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storageRoots, 10));
                        for (StorageRoot storageRoot : (ArrayList<StorageRoot>) storageRoots) {
                            paths.add(storageRoot.path);
                        }
                    } while (!stateFlow.compareAndSet(current,
                            FileBrowserUiState.copy(fileBrowserUiState, null, null, viewModelLike.buildItems(paths), 0, null, false, null, 0, 251)));
                    return unit;
                }
                case 6: {
                    CoroutineScope scope = (CoroutineScope) this.value;
                    ResultKt.throwOnFailure(obj);
                    PatternViewFragment patternViewFragment = (PatternViewFragment) captured;
                    // Plays the default sound picked through RingtoneManager; a missing ringtone
                    // is skipped and any exception is caught so the notification never breaks the
                    // caller.
                    try {
                        Uri defaultUri = RingtoneManager.getDefaultUri(2);
                        Ringtone ringtone = RingtoneManager.getRingtone(patternViewFragment.h(), defaultUri);
                        if (ringtone != null) {
                            ringtone.play();
                        }
                    } catch (Throwable e) {
                        // The failure is wrapped and the result dropped, so errors from ringtone
                        // playback go unreported.
                        ResultKt.createFailure(e);
                    }
                    return unit;
                }
                case 7: {
                    ResultKt.throwOnFailure(obj);
                    PatternDocument patternDocument = (PatternDocument) this.value;
                    PDFImportFragment fragment = (PDFImportFragment) captured;
                    // Creates the "PDF Imports/" folder under the app directory before the save
                    // dialog needs it; mkdirs does nothing when it already exists.
                    String folder = HashUtils.appendPath(App.getAppDir(), "PDF Imports/");
                    new File(folder).mkdirs();
                    // The suggested name is whatever AppUtils.getExtension returns for the
                    // document's file path.
                    String fileName = AppUtils.getExtension(((PatternDocument) this.value).filePath);
                    PdfImportFlow pdfImportFlow = new PdfImportFlow(fragment, null, 1);
                    new SavePatternDialog(patternDocument, folder, fileName, null, pdfImportFlow).show(fragment.g(), "Save pattern");
                    return unit;
                }
                case 8: {
                    PdfImportViewModel pdfImportViewModel = (PdfImportViewModel) captured;
                    ResultKt.throwOnFailure(obj);
                    PdfParserSettings pdfParserSettings = (PdfParserSettings) this.value;
                    String str = pdfParserSettings.paletteName;
                    ColorPalette palette;
                    // Maps the palette name from the settings to a registry entry; any name not
                    // listed falls back to the same entry as "DMC".
                    switch (str) {
                        case "Luka-S":
                            palette = PaletteRegistry.getPaletteOrDefault(152);
                            break;
                        case "DMC":
                            palette = PaletteRegistry.getPaletteOrDefault(0);
                            break;
                        case "PNK":
                            palette = PaletteRegistry.getPaletteOrDefault(143);
                            break;
                        case "Gamma":
                            palette = PaletteRegistry.getPaletteOrDefault(92);
                            break;
                        case "Anchor":
                            palette = PaletteRegistry.getPaletteOrDefault(1);
                            break;
                        default:
                            palette = PaletteRegistry.getPaletteOrDefault(0);
                            break;
                    }
                    // Any previous parser is told to stop through its cancelled flag before a new
                    // one replaces it, so two parses do not report results for the same view
                    // model.
                    PdfChartParser previousParser = pdfImportViewModel.parseJob;
                    if (previousParser != null) {
                        previousParser.cancelled = true;
                    }
                    // The new parser is stored on the view model before parsing starts, which lets
                    // a later call flag this one as cancelled mid-parse.
                    PdfChartParser pdfChartParser = pdfImportViewModel.parseJob = new PdfChartParser(pdfParserSettings, pdfImportViewModel.source, palette.getColors());
                    try {
                        // A null result ends the body with no status change and no error shown.
                        ParseResult parseResult = pdfChartParser.parse();
                        if (parseResult != null) {
                            PatternDocument patternDocument = (PatternDocument) parseResult.document;
                            // A document with zero width or height is reported as an error instead
                            // of opened; otherwise its state index is reset to -1 and its
                            // generator text set before it is handed on.
                            if (patternDocument.width > 0 && patternDocument.height > 0) {
                                patternDocument.state.index = -1;
                                patternDocument.generator = "Cross Stitch Paradise PDF converter";
                                pdfImportViewModel.updateStatus(null);
                                PdfImportViewModel.onParsed(pdfImportViewModel, parseResult);
                            } else {
                                pdfImportViewModel.showError(App.getInstance().getString(R.string.pattern_zero_size_error));
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures are logged and shown to the user; the message falls back
                        // to toString when the exception has none.
                        e.printStackTrace();
                        String message = e.getMessage();
                        pdfImportViewModel.showError(message == null ? e.toString() : message);
                    }
                    return unit;
                }
                case 9: {
                    // Forwards the incoming purchase state straight to the dialog.
                    ImageImportPurchaseState purchaseState = (ImageImportPurchaseState) this.value;
                    ResultKt.throwOnFailure(obj);
                    ((PurchaseImageConverterDialog) captured).applyState(purchaseState);
                    return unit;
                }
                case 10: {
                    ResultKt.throwOnFailure(obj);
                    int[] pixels = (int[]) this.value;
                    int length = pixels.length;
                    // Rewrites the pixel array in place; pixels with alpha 0 are left untouched.
                    for (int i = 0; i < length; i++) {
                        // Brightness is the square root of 0.299, 0.587 and 0.114 weighted squared
                        // channel values, divided by 255. Example: with all three channels at 255
                        // the sum is 255 squared, so brightness is 1.0.
                        if (ColorUtil.alpha(pixels[i]) != 0) {
                            int color = pixels[i];
                            // Perceived brightness of the pixel, normalized to 0..1.
                            double red = AppUtils.red(color) * 0.299 * AppUtils.red(color);
                            double weighted = AppUtils.green(color) * 0.587 * AppUtils.green(color) + red;
                            double blue = color & 0xff;
                            double brightness = Math.sqrt(0.114 * blue * blue + weighted) / 255.0;
                            ColorMapper colorMapper = (ColorMapper) captured;
                            // Pixels at or below weightA get one fixed colour, those at or above
                            // weightB another, and pixels strictly between the two thresholds keep
                            // their value; weightA is checked first, so it wins if the thresholds
                            // overlap.
                            if (brightness <= colorMapper.weightA) {
                                pixels[i] = -256;
                            } else if (brightness >= colorMapper.weightB) {
                                pixels[i] = -16711681;
                            }
                        }
                    }
                    return unit;
                }
                case 11: {
                    PatternInfo patternInfo = (PatternInfo) captured;
                    ResultKt.throwOnFailure(obj);
                    PatternInfo oldInfo = (PatternInfo) this.value;
                    // Moves a pattern's backup directory from the location derived from the old
                    // info to the one derived from the new info.
                    File file = BackupHistoryManager.getPatternBackupDir(oldInfo, false);
                    Boolean renamed;
                    // When the old directory does not exist nothing is moved and FALSE is
                    // returned.
                    if (file.exists()) {
                        file.renameTo(BackupHistoryManager.getPatternBackupDir(patternInfo, false));
                        // Inside the moved directory the file named after the old info is renamed
                        // to the name derived from the new info, only if it is present.
                        File oldFile = BackupHistoryManager.getPatternFile(BackupHistoryManager.getPatternBackupDir(patternInfo, false), oldInfo);
                        File newFile = BackupHistoryManager.getPatternFile(BackupHistoryManager.getPatternBackupDir(patternInfo, false), patternInfo);
                        if (oldFile.exists()) {
                            oldFile.renameTo(newFile);
                        }
                        // TRUE reports that the old directory existed; the renameTo return values
                        // are not checked.
                        renamed = Boolean.TRUE;
                    } else {
                        renamed = Boolean.FALSE;
                    }
                    return renamed;
                }
                case 12: {
                    ResultKt.throwOnFailure(obj);
                    // Unpacks a backup archive into the given folder, which is created first.
                    String folder = (String) this.value;
                    new File(folder).mkdirs();
                    // The canonical folder path plus a separator is the prefix each extracted file
                    // must start with; an entry resolving outside the folder, for example through
                    // "../" in its name, is skipped.
                    String canonicalFolder = new File(folder).getCanonicalPath() + File.separator;
                    String archivePath = (String) captured;
                    // A missing or unreadable archive throws from here and leaves through the
                    // rethrow at the end of the method.
                    ZipFile zipFile = new ZipFile(archivePath);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    PatternInfo patternInfo = null;
                    File patternFile = null;
                    File hvnFile = null;
                    boolean infoFound = false;
                    // Walks the entries once, taking the first info entry, the first hvn file and
                    // the first other supported pattern file; later entries of a kind already
                    // found fall through to the remaining checks.
                    while (entries.hasMoreElements()) {
                        ZipEntry nextElement = entries.nextElement();
                        // The info entry is parsed as JSON into a PatternInfo and nothing is
                        // written to disk for it.
                        if (patternInfo == null && paradise.mg.u.o0(nextElement.getName(), "info", true)) {
                            patternInfo = LoganSquare.parse(zipFile.getInputStream(nextElement), PatternInfo.class);
                            infoFound = true;
                            continue;
                        }
                        // An hvn entry that resolves outside the folder is skipped and is not
                        // tried as a pattern file either, because of the continue.
                        if (hvnFile == null) {
                            String name = nextElement.getName();
                            if (AppUtils.getLowerExtension(name, true).equalsIgnoreCase("hvn")) {
                                File target = new File(HashUtils.joinPath(folder, "/", nextElement.getName()));
                                if (!target.getCanonicalPath().startsWith(canonicalFolder)) {
                                    continue;
                                }
                                hvnFile = target;
                                InputStream inputStream = zipFile.getInputStream(nextElement);
                                RestoreLoader.copyTo(hvnFile, inputStream);
                                continue;
                            }
                        }
                        // Directories are ignored; a pattern file is accepted only when
                        // AppUtils.isSupportedPatternFile approves its name.
                        if (patternFile == null && !nextElement.isDirectory()) {
                            String name = nextElement.getName();
                            if (AppUtils.isSupportedPatternFile(new File(name))) {
                                File target = new File(HashUtils.joinPath(folder, "/", nextElement.getName()));
                                if (target.getCanonicalPath().startsWith(canonicalFolder)) {
                                    patternFile = target;
                                    InputStream inputStream = zipFile.getInputStream(nextElement);
                                    RestoreLoader.copyTo(patternFile, inputStream);
                                }
                            }
                        }
                    }
                    // Closed only on the normal path; an exception thrown in the loop skips this
                    // call.
                    zipFile.close();
                    RestoreParams restoreParams;
                    // A restore needs all three parts; if any is missing, the files already
                    // written are deleted and null is returned, so a partial archive leaves
                    // nothing behind.
                    if (infoFound && patternInfo != null && patternFile != null && hvnFile != null) {
                        restoreParams = new RestoreParams(patternInfo, patternFile, hvnFile);
                    } else {
                        if (patternFile != null) {
                            patternFile.delete();
                        }
                        if (hvnFile != null) {
                            hvnFile.delete();
                        }
                        restoreParams = null;
                    }
                    return restoreParams;
                }
                case 13: {
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope scope = (CoroutineScope) this.value;
                    throw null;
                }
                case 14: {
                    ResultKt.throwOnFailure(obj);
                    PdfPageViewerDialog pdfPageViewerDialog = (PdfPageViewerDialog) this.value;
                    PatternCardBinding patternCardBinding = pdfPageViewerDialog.binding;
                    Intrinsics.checkNotNull(patternCardBinding);
                    Object[] imagesArgs = new Object[1];
                    Object[] symbolsArgs = new Object[1];
                    Object[] sizeArgs = new Object[2];
                    DebugInfo debugInfo = (DebugInfo) captured;
                    TextView sizeText = patternCardBinding.sizeText;
                    int width = debugInfo.width;
                    sizeArgs[0] = new Integer(width);
                    int height = debugInfo.height;
                    sizeArgs[1] = new Integer(height);
                    sizeText.setText(pdfPageViewerDialog.getString(R.string.detected_size, sizeArgs));
                    TextView symbolsText = patternCardBinding.symbolsText;
                    int symbols = debugInfo.symbols;
                    symbolsArgs[0] = new Integer(symbols);
                    symbolsText.setText(pdfPageViewerDialog.getString(R.string.detected_symbols, symbolsArgs));
                    TextView imagesText = patternCardBinding.imagesText;
                    int images = debugInfo.images;
                    imagesArgs[0] = new Integer(images);
                    imagesText.setText(pdfPageViewerDialog.getString(R.string.detected_images, imagesArgs));
                    // The size line is highlighted when width or height is zero, and the symbols
                    // line when no symbols were found; the images line is never highlighted.
                    if (debugInfo.width == 0 || height == 0) {
                        sizeText.setTextColor(-65536);
                    }
                    if (symbols == 0) {
                        symbolsText.setTextColor(-65536);
                    }
                    return unit;
                }
                case 15: {
                    ResultKt.throwOnFailure(obj);
                    // The matrix is copied from the view's attacher before the bitmap changes and
                    // handed back afterwards, so this order must be kept when editing.
                    Matrix matrix = new Matrix();
                    PatternCardBinding patternCardBinding = ((PdfPageViewerDialog) this.value).binding;
                    Intrinsics.checkNotNull(patternCardBinding);
                    Bitmap bitmap = (Bitmap) captured;
                    PhotoView photoView = (PhotoView) patternCardBinding.iconView;
                    matrix.set(photoView.getAttacher().n);
                    photoView.setImageBitmap(bitmap);
                    photoView.getAttacher().e(matrix);
                    View progressBar = (ProgressBar) patternCardBinding.iconImage;
                    // The progress view is switched to visibility 8 only when it is not already in
                    // that state.
                    if (progressBar.getVisibility() != 8) {
                        progressBar.setVisibility(8);
                    }
                    return unit;
                }
                case 16: {
                    ResultKt.throwOnFailure(obj);
                    // Starts the block in a new coroutine and waits for its result on the caller's dispatcher.
                    CoroutineContext coroutineContext = ((CoroutineScope) this.value).getCoroutineContext();
                    // The interceptor from the caller's context is required; checkNotNull fails if
                    // the scope has none.
                    paradise.sf.d interceptorKey = paradise.sf.d.b;
                    paradise.sf.f element = coroutineContext.get(interceptorKey);
                    Intrinsics.checkNotNull(element);
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
                    Object outcome = interceptor;
                    paradise.pg.r deferred = new paradise.pg.r();
                    SuspendLambda block = (SuspendLambda) captured;
                    RunBlockingBody runBlockingBody = new RunBlockingBody(deferred, (Function2) block, null);
                    // Builds the context for the new coroutine from the interceptor and adds
                    // Dispatchers.Default only when that result is not already the default
                    // dispatcher and has no interceptor of its own.
                    CoroutineContext folded = paradise.pg.c0.k(EmptyCoroutineContext.INSTANCE, interceptor, true);
                    paradise.wg.e defaultDispatcher = Dispatchers.Default;
                    CoroutineContext newContext = folded != defaultDispatcher && folded.get(interceptorKey) == null
                            ? folded.plus(defaultDispatcher) : folded;
                    // The coroutine starts UNDISPATCHED, so the block runs on this thread until
                    // its first suspension.
                    AbstractCoroutine coroutine = new paradise.pg.u1(newContext, true);
                    coroutine.start(CoroutineStart.UNDISPATCHED, coroutine, runBlockingBody);
                    // While deferred.H() is false, the body returns whatever paradise.pg.c0.w
                    // yields for the interceptor and a task over deferred; an InterruptedException
                    // just restarts the loop. Once H() is true, the value comes from deferred.x().
                    while (!deferred.H()) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            outcome = paradise.pg.c0.w(interceptor, new paradise.dispatch.SuspendTask(deferred, null, 15));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return outcome;
                    }
                    outcome = deferred.x();
                    return outcome;
                }
                case 17: {
                    PurchaseState purchaseState = (PurchaseState) this.value;
                    ResultKt.throwOnFailure(obj);
                    PrintOrganizersViewModel printOrganizersViewModel = (PrintOrganizersViewModel) captured;
                    // Acts only while the current tab is RESULT; on other tabs the purchase change
                    // is ignored here.
                    if (((PrintOrganizersUiState) printOrganizersViewModel.uiStateFlow.b.getValue()).currentTab == PrintOrganizersTab.RESULT) {
                        paradise.sg.n0 uiState = printOrganizersViewModel.uiState;
                        Object current;
                        // Only the button type is replaced, recomputed by resolveButtonType on
                        // each retry.
                        while (!uiState.compareAndSet(current = uiState.getValue(),
                                PrintOrganizersUiState.copy((PrintOrganizersUiState) current, null, printOrganizersViewModel.resolveButtonType(), null, null, false, false, false,
                                        false, false, null, null, null, null, null, 16381))) {}
                    }
                    return unit;
                }
                case 18: {
                    ResultKt.throwOnFailure(obj);
                    paradise.sg.n0 uiState = ((PrintOrganizersViewModel) this.value).uiState;
                    PdfRenderer pdfRenderer = (PdfRenderer) captured;
                    Object current;
                    PrintOrganizersUiState printOrganizersUiState;
                    ArrayList pages;
                    // Rebuilds a page list with one PagePreviewUiState per renderer page and
                    // stores it in the state. Example: three pages give entries for indices 0, 1
                    // and 2. The list is rebuilt on every retry.
                    do {
                        current = uiState.getValue();
                        printOrganizersUiState = (PrintOrganizersUiState) current;
                        int pageCount = pdfRenderer.getPageCount();
                        pages = new ArrayList<>(pageCount);
                        for (int page = 0; page < pageCount; page++) {
                            pages.add(new PagePreviewUiState(page));
                        }
                    } while (!uiState.compareAndSet(current,
                            PrintOrganizersUiState.copy(printOrganizersUiState, null, null, pages, null, false, false, false, false, false, null,
                                    null, null, null, null, 16379)));
                    return unit;
                }
                case 19: {
                    ResultKt.throwOnFailure(obj);
                    paradise.sg.n0 uiState = ((PrintOrganizersViewModel) this.value).uiState;
                    ArrayList list = (ArrayList) captured;
                    Object current;
                    // Replaces the page list in the organizer state with the captured list,
                    // leaving the other fields as copied from current.
                    while (!uiState.compareAndSet(current = uiState.getValue(),
                            PrintOrganizersUiState.copy((PrintOrganizersUiState) current, null, null, list, null, false, false, false, false,
                                    false, null, null, null, null, null, 16379))) {}
                    return unit;
                }
                case 20: {
                    CoroutineScope scope = (CoroutineScope) this.value;
                    ResultKt.throwOnFailure(obj);
                    // The Job must be present in the scope's context; without one an
                    // IllegalStateException names the context.
                    CoroutineContext coroutineContext = scope.getCoroutineContext();
                    ThrowingSupplier throwingSupplier = (ThrowingSupplier) captured;
                    // Runs the block on this thread; cancelling the job interrupts the thread.
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Before the block runs, the thread state is linked to the Job and its
                        // state field is checked: 0 lets the block run, 2 or 3 also break out, and
                        // any other value ends in paradise.pg.z1.l.
                        paradise.pg.z1 threadState = new paradise.pg.z1();
                        Job job = (Job) coroutineContext.get(jobKey);
                        if (job == null) {
                            String message = ("Current context doesn't contain Job in it: " + coroutineContext).toString();
                            throw new IllegalStateException(message);
                        }
                        threadState.g = paradise.pg.c0.q(job, true, threadState);
                        AtomicIntegerFieldUpdater stateUpdater = paradise.pg.z1.h;
                        int state;
                        do {
                            state = stateUpdater.get(threadState);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    paradise.pg.z1.l(state);
                                    throw null;
                                }
                                break;
                            }
                        } while (!stateUpdater.compareAndSet(threadState, state, 0));
                        try {
                            throwingSupplier.invoke();
                        } finally {
                            // Runs after the block, including when it throws, so the thread state
                            // is always released.
                            threadState.k();
                        }
                        return unit;
                    } catch (InterruptedException e) {
                        // An interrupt while the block runs is reported as a CancellationException
                        // with the interrupt as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 21: {
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope scope = (CoroutineScope) this.value;
                    paradise.q1.s lifecycleScope = (paradise.q1.s) captured;
                    // If the lifecycle state is INITIALIZED or later, the captured scope object is
                    // passed to the lifecycle; otherwise the Job in the coroutine context, when
                    // present, is called with null.
                    Lifecycle lifecycle = lifecycleScope.b;
                    if (((LifecycleRegistry) lifecycle).h.compareTo(paradise.q1.q.INITIALIZED) >= 0) {
                        lifecycle.a(lifecycleScope);
                    } else {
                        Job job = (Job) scope.getCoroutineContext().get(jobKey);
                        if (job != null) {
                            job.b(null);
                        }
                    }
                    return unit;
                }
                case 22: {
                    PurchaseState purchaseState = (PurchaseState) this.value;
                    ResultKt.throwOnFailure(obj);
                    PurchasesViewModel purchasesViewModel = (PurchasesViewModel) captured;
                    // Each purchase option is looked up separately, taking the first item whose
                    // option matches; a missing option leaves its UI item null.
                    Iterable items = (Iterable) purchaseState.items;
                    Iterator iterator = items.iterator();
                    Object proCandidate;
                    do {
                        if (!iterator.hasNext()) {
                            proCandidate = null;
                            break;
                        }
                        proCandidate = iterator.next();
                    } while (((PurchaseItem) proCandidate).option != proFeatures);
                    PurchaseItem proItem = (PurchaseItem) proCandidate;
                    PurchaseUiItem proUiItem = proItem != null ? PurchasesViewModel.toUiItem(proItem, true, -13330213) : null;
                    // Owning the pro option counts as owning the others: each later item is marked
                    // purchased when pro is purchased or its own option is.
                    boolean proPurchased = BillingRepository.checkPurchased(proFeatures, false);

                    PurchaseOption cloudSync = PurchaseOption.CLOUD_SYNC;
                    Iterator iterator1 = items.iterator();
                    Object cloudCandidate;
                    do {
                        if (!iterator1.hasNext()) {
                            cloudCandidate = null;
                            break;
                        }
                        cloudCandidate = iterator1.next();
                    } while (((PurchaseItem) cloudCandidate).option != cloudSync);
                    PurchaseItem cloudItem = (PurchaseItem) cloudCandidate;
                    PurchaseUiItem cloudUiItem = cloudItem != null
                            ? PurchasesViewModel.toUiItem(cloudItem, proPurchased || BillingRepository.checkPurchased(cloudSync, true), -586613271)
                            : null;

                    Iterator iterator2 = items.iterator();
                    Object converterCandidate;
                    do {
                        if (!iterator2.hasNext()) {
                            converterCandidate = null;
                            break;
                        }
                        converterCandidate = iterator2.next();
                    } while (((PurchaseItem) converterCandidate).option != imageConverter);
                    PurchaseItem converterItem = (PurchaseItem) converterCandidate;
                    PurchaseUiItem converterUiItem = converterItem != null
                            ? PurchasesViewModel.toUiItem(converterItem, proPurchased || BillingRepository.checkPurchased(imageConverter, true), -812014)
                            : null;

                    PurchaseOption organizerEditor = PurchaseOption.ORGANIZER_EDITOR;
                    Iterator iterator3 = items.iterator();
                    Object organizerCandidate;
                    do {
                        if (!iterator3.hasNext()) {
                            organizerCandidate = null;
                            break;
                        }
                        organizerCandidate = iterator3.next();
                    } while (((PurchaseItem) organizerCandidate).option != organizerEditor);
                    PurchaseItem organizerItem = (PurchaseItem) organizerCandidate;
                    PurchaseUiItem organizerUiItem = organizerItem != null
                            ? PurchasesViewModel.toUiItem(organizerItem, proPurchased || BillingRepository.checkPurchased(organizerEditor, true), -13710223)
                            : null;

                    PurchaseOption patternEditor = PurchaseOption.PATTERN_EDITOR;
                    Iterator iterator4 = items.iterator();
                    Object editorCandidate;
                    do {
                        if (!iterator4.hasNext()) {
                            editorCandidate = null;
                            break;
                        }
                        editorCandidate = iterator4.next();
                    } while (((PurchaseItem) editorCandidate).option != patternEditor);
                    PurchaseItem editorItem = (PurchaseItem) editorCandidate;
                    if (editorItem != null) {
                        PurchasesViewModel.toUiItem(editorItem, proPurchased || BillingRepository.checkPurchased(patternEditor, true), -13710223);
                    }

                    // The four items are stored in the order pro, cloud sync, organizer, image
                    // converter, after passing through paradise.pf.k.f0; the other state fields
                    // come from current.
                    paradise.sg.n0 uiState = purchasesViewModel.uiState;
                    Object current;
                    while (!uiState.compareAndSet(current = uiState.getValue(),
                            PurchasesUiState.copy((PurchasesUiState) current,
                                    paradise.pf.k.f0(new PurchaseUiItem[]{proUiItem, cloudUiItem, organizerUiItem, converterUiItem}), false, false, 30))) {}
                    return unit;
                }
                case 23: {
                    ResultKt.throwOnFailure(obj);
                    View anchor = (View) this.value;
                    PatternTabs patternTabs = (PatternTabs) captured;
                    String filePath = patternTabs.pattern.filePath;
                    AppUtils.showPopupMenuDefaults(anchor, new File(filePath).getName(), R.menu.pattern_menu, null,
                            new MenuActionListener(patternTabs, 10), 8);
                    return unit;
                }
                case 24: {
                    ResultKt.throwOnFailure(obj);
                    // Builds from the incoming value, removes the captured key from the builder's
                    // map and returns the built value as the new state.
                    paradise.v6.qu0 builder = (paradise.v6.qu0) ((paradise.v6.tu0) this.value).r();
                    Collections.unmodifiableMap(((paradise.v6.tu0) builder.c).A());
                    String key = (String) captured;
                    builder.b();
                    ((paradise.v6.tu0) builder.c).D().remove(key);
                    return (paradise.v6.tu0) builder.d();
                }
                case 25: {
                    ResultKt.throwOnFailure(obj);
                    // Same flow as the previous case, but puts the captured entry under its own
                    // id, so an entry with an existing id replaces the old one.
                    paradise.v6.qu0 builder = (paradise.v6.qu0) ((paradise.v6.tu0) this.value).r();
                    Collections.unmodifiableMap(((paradise.v6.tu0) builder.c).A());
                    paradise.v6.pu0 entry = (paradise.v6.pu0) captured;
                    String queryId = entry.C();
                    builder.b();
                    ((paradise.v6.tu0) builder.c).D().put(queryId, entry);
                    return (paradise.v6.tu0) builder.d();
                }
                case 26: {
                    PatternBundle patternBundle = (PatternBundle) this.value;
                    ResultKt.throwOnFailure(obj);
                    paradise.sg.n0 uiState = ((BackupManagerViewModel) captured).uiState;
                    Object current;
                    ArrayList records;
                    boolean loading;
                    // Rebuilds the backup list, replacing the record whose file equals the
                    // bundle's file; every other record is kept as is.
                    do {
                        current = uiState.getValue();
                        BackupManagerUiState backupManagerUiState = (BackupManagerUiState) current;
                        Iterable backups = (Iterable) backupManagerUiState.backups;
                        records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backups, 10));
                        for (BackupRecordUiState backupRecordUiState : (Iterable<BackupRecordUiState>) backups) {
                            File file = backupRecordUiState.file;
                            String sourcePath = backupRecordUiState.sourcePath;
                            if (Intrinsics.areEqual(file, patternBundle.file)) {
                                PatternInfo patternInfo = patternBundle.info;
                                // A bundle with no info gets a fresh PatternInfo(0) so the copy
                                // below always has a base.
                                if (patternInfo == null) {
                                    patternInfo = new PatternInfo(0);
                                }
                                // The record keeps its file, name, progress, counts, date and
                                // existence flags, but takes the bundle's preview and an info copy
                                // that uses the record's source path.
                                PatternInfo copy = PatternInfo.copy(patternInfo, sourcePath, null, 253);
                                Bitmap preview = patternBundle.preview;
                                File recordFile = backupRecordUiState.file;
                                String fileName = backupRecordUiState.fileName;
                                double lastProgress = backupRecordUiState.lastProgress;
                                int recordCount = backupRecordUiState.records;
                                Date lastProgressDate = backupRecordUiState.lastProgressDate;
                                boolean sourceFileNotExists = backupRecordUiState.sourceFileNotExists;
                                boolean patternFileNotExists = backupRecordUiState.patternFileNotExists;
                                backupRecordUiState = new BackupRecordUiState(recordFile, fileName, sourcePath, lastProgress, recordCount,
                                        lastProgressDate, sourceFileNotExists, patternFileNotExists, preview, copy);
                            }
                            records.add(backupRecordUiState);
                        }
                        // The loading flag is carried over from current so this update does not
                        // change it.
                        loading = backupManagerUiState.loading;
                    } while (!uiState.compareAndSet(current, new BackupManagerUiState(records, loading)));
                    return unit;
                }
                case 27: {
                    ResultKt.throwOnFailure(obj);
                    paradise.z0.z0 state = (paradise.z0.z0) this.value;
                    // True only when the value is a paradise.z0.d whose field a is at most the
                    // captured object's a; any other type gives false.
                    return state instanceof paradise.z0.d && state.a <= ((paradise.z0.z0) captured).a;
                }
                case 28: {
                    PurchaseState purchaseState = (PurchaseState) this.value;
                    ResultKt.throwOnFailure(obj);
                    paradise.sg.n0 settingsState = ((ImageImportStateHolder) captured).settingsState;
                    Object current;
                    ImageImportPurchaseState imageImportPurchaseState;
                    // Both purchase flags are recomputed from BillingRepository on each retry and
                    // written into the import settings state.
                    do {
                        current = settingsState.getValue();
                        imageImportPurchaseState = (ImageImportPurchaseState) current;
                    } while (!settingsState.compareAndSet(current,
                            ImageImportPurchaseState.copy(imageImportPurchaseState, BillingRepository.checkPurchased(proFeatures, true),
                                    BillingRepository.checkPurchased(imageConverter, true), null, 4)));
                    return unit;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    // Stores the captured drawable in the image-import state and sets processing
                    // status to READY, with other fields as copied from current.
                    paradise.sg.n0 settingsFlowState = ((ImageImportViewModel) this.value).settingsFlowState;
                    PixelDrawable pixelDrawable = (PixelDrawable) captured;
                    Object current;
                    while (!settingsFlowState.compareAndSet(current = settingsFlowState.getValue(),
                            ImageImportUiState.copy((ImageImportUiState) current, null, null, null, pixelDrawable, 0.0F, 0.0F, 0.0F, 0.0F, false, false, 0, 0, 0, false,
                                    false, null, 0.0F, 0, 0, null, 0, 0, 0, 0, 0, 0, null, ProcessingStatus.READY, false, 0, 0,
                                    0, -738197513, 3))) {}
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // Every failure from any case, including checked exceptions such as IOException from
            // the zip case, propagates unchanged to the caller.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
