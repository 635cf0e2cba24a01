/*
 * Acts as one tagged adapter that plays many unrelated callback and helper roles. The kind field
 * records which role a constructor set up, and target holds the object that role works on, such as
 * an ad event dispatcher, a menu holder, a content-info builder, an array of 256-coefficient
 * polynomials, a stream reader or a session service. No method checks kind; each one casts target
 * to the type it needs, so calling a method from a different role fails with ClassCastException.
 * The polynomial methods change the same array in place, and power2Round also writes into a second
 * instance of the same shape. Session methods share preference state: checkForeground and
 * updateSession may mark a session pending, and startSession, when measurement is enabled, clears
 * that flag after logging the start events.
 */
package paradise.libversion;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import paradise.executors.DelegatingAdapter;
import paradise.ads4.AdEventDispatcher;
import paradise.ads4.EventDispatcher;
import paradise.ads4.FailureEvent;
import paradise.ads4.FutureListener;
import paradise.ads4.SuccessEvent;
import paradise.analytics.AnalyticsHook;
import paradise.analytics.AnalyticsWrapper;
import paradise.appdelegate.MenuHolder;
import paradise.appdelegate.PanelState;
import paradise.audio.PatternFile;
import paradise.billing.ArraysUtils;
import paradise.binding.RadioGroupBinding;
import paradise.charsets.CharsetConstants;
import paradise.collections.RangeChecks;
import paradise.auth2.AndroidApiCompat;
import paradise.config.AppMeasurementCore;
import paradise.config.ConsentManager;
import paradise.config.ConsentSettings;
import paradise.config.EventLogger;
import paradise.config.FlagConfig;
import paradise.config.MeasurementLogger;
import paradise.config.PrefStore;
import paradise.config.SessionService;
import paradise.controls.PatternViewListener;
import paradise.controls.ToolMode;
import paradise.crashreport.CrashHandler;
import paradise.crashreport.UncaughtExceptionTask;
import paradise.di.ValueFactory;
import paradise.files.FileType;
import paradise.importui.PatternViewHolder;
import paradise.json.BufferPools;
import paradise.json.ByteBufferPool;
import paradise.json.CharsetStreamReader;
import paradise.json.PoolLimits;
import paradise.menu.MenuCallback;
import paradise.menu.MenuItemImpl;
import paradise.compat.PlatformCompat;
import paradise.pattern2.KeyedFileReader;
import paradise.pattern2.PatternBundle;
import paradise.appset.AppSetIdClient;
import paradise.provider.Supplier2;
import paradise.reporting.EventRecorder;
import paradise.runnables.DeferredRunnable;
import paradise.settings.AppSettings;
import paradise.signature.ImageSource;
import paradise.signature.PolyMath;
import paradise.strings.StringConcat;
import paradise.helpers.TypedHelper;
import paradise.task.LoadResult;
import paradise.taskutil.TaskUtils;
import paradise.tasks.TaskContinuation;
import paradise.tasks.TaskHandle;
import paradise.toolbar.PatternToolbar;
import paradise.toolbar.ToolbarBase;
import paradise.viewcompat.Content;
import paradise.viewcompat.ContentBuilder;
import paradise.viewer.ToolbarUpdate;
import paradise.zoom.ZoomController;

public final class Multiplexer implements FutureListener, ValueFactory, PatternViewListener, MenuCallback, EventRecorder, TaskContinuation, ContentBuilder {
    /**
     * Shared instance created lazily by VersionComponent.create with double-checked locking. The
     * field is volatile so that other threads see a fully constructed object once the reference is
     * published.
     */
    public static volatile Multiplexer instance;
    /**
     * Role tag set by each constructor. Only toString reads it, where 3 selects the polynomial
     * listing.
     */
    public final int kind;
    /**
     * Role-specific object whose runtime type depends on kind. Methods cast it without checking.
     */
    public Object target;

    /**
     * Kind 2 holds the "authsdk" SharedPreferences opened with mode 0, which is private mode.
     */
    public Multiplexer(Activity activity) {
        this.kind = 2;
        this.target = activity.getSharedPreferences("authsdk", 0);
    }

    /**
     * Generic constructor where the caller supplies both the tag and the target. The target must
     * match the type expected by every method later called on this instance.
     */
    public Multiplexer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 3 holds an array of imageSource.size AppSetIdClient objects, each built from the same
     * source. The polynomial methods below walk this array and treat each element's coefficients
     * as 256 ints.
     */
    public Multiplexer(ImageSource imageSource) {
        this.kind = 3;
        int i = imageSource.size;
        this.target = new AppSetIdClient[i];
        for (int i2 = 0; i2 < i; i2++) {
            ((AppSetIdClient[]) this.target)[i2] = new AppSetIdClient(imageSource);
        }
    }

    /**
     * Kind 10 wraps the stream in a CharsetStreamReader using the default charset constant.
     * releaseBuffer later returns that reader's byte buffer to the pool.
     */
    public Multiplexer(BufferedInputStream bufferedInputStream) {
        this.kind = 10;
        this.target = new CharsetStreamReader(bufferedInputStream, CharsetConstants.defaultCharset);
    }

    /**
     * Kind 28 holds a ContentInfo.Builder created through the compat helper. The build,
     * setLinkUri, setFlags and setExtras methods all operate on it.
     */
    public Multiplexer(ClipData clipData, int i) {
        this.kind = 28;
        this.target = AndroidApiCompat.newContentInfoBuilder(clipData, i);
    }

    /**
     * Kind 4 parses a header and discards every field except the final int, which gives the number
     * of PatternFile records that follow. Each read advances the reader, so this exact order of
     * reads must match the data layout. Truncated input throws EOFException out of the
     * constructor. For example, a count of 3 reads three records with argument 8, and a count of 0
     * or less yields an empty array.
     */
    public Multiplexer(KeyedFileReader keyedFileReader) throws EOFException {
        this.kind = 4;
        keyedFileReader.readIntLE();
        keyedFileReader.readLengthPrefixedString();
        keyedFileReader.readLengthPrefixedString();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readLengthPrefixedString();
        keyedFileReader.readIntLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readLengthPrefixedString();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        int readIntLE = keyedFileReader.readIntLE();
        ArrayList<PatternFile> patternFiles = new ArrayList<>();
        for (int i = 0; i < readIntLE; i++) {
            patternFiles.add(new PatternFile(keyedFileReader, 8));
        }
        this.target = patternFiles.toArray(new PatternFile[0]);
    }

    /**
     * Kind 27 keeps the crash task for onResult. The string argument is not stored.
     */
    public Multiplexer(UncaughtExceptionTask uncaughtExceptionTask, String str) {
        this.kind = 27;
        this.target = uncaughtExceptionTask;
    }

    /**
     * Kind 6 holds an AtomicBoolean initialised to z.
     */
    public Multiplexer(boolean z) {
        this.kind = 6;
        this.target = new AtomicBoolean(z);
    }

    /**
     * The kind is chosen by the argument. 9 gives an insertion-ordered LinkedHashSet, 14 leaves
     * target null, 23 gives a TypedHelper, 26 gives a Handler on the main looper, and any other
     * value gives a HashSet. For example, new Multiplexer(0), as used by VersionComponent, holds a
     * HashSet.
     */
    public Multiplexer(int i) {
        this.kind = i;
        switch (i) {
            case 9:
                this.target = new LinkedHashSet();
                return;
            case 14:
                return;
            case 23:
                this.target = new TypedHelper(23);
                return;
            case 26:
                Handler handler = null;
                Looper mainLooper = Looper.getMainLooper();
                // From API 28 the platform factory creates an asynchronous handler. Older releases
                // instead reach the hidden Handler(Looper, Callback, boolean) constructor through
                // reflection, passing true for the async flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = PlatformCompat.createAsyncHandler(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    } catch (InvocationTargetException e2) {
                        Throwable cause = e2.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                    // Falls back to an ordinary synchronous handler so that target is never null
                    // for kind 26.
                    if (handler == null) {
                        handler = new Handler(mainLooper);
                    }
                }
                this.target = handler;
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Returns normally for an empty list. If the list has elements, throws whatever
     * ArraysUtils.unexpected builds from the iterator.
     */
    public static void assertEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw ArraysUtils.unexpected(it);
        }
    }

    public static Multiplexer fromText(String str) {
        // Only a string of exactly one character is parsed. Null, empty or longer strings map to
        // UNINITIALIZED; for example, "ab" gives UNINITIALIZED.
        ConsentSettings consentSettings = !TextUtils.isEmpty(str) && str.length() <= 1 ? ConsentManager.parseSetting(str.charAt(0)) : ConsentSettings.UNINITIALIZED;
        return new Multiplexer(consentSettings, 16);
    }

    @Override
    public final void onFailure(Throwable th) {
        // Target must be an AdEventDispatcher. The failure is sent as a FailureEvent carrying the
        // throwable's message, which may be null, together with code 7.
        EventDispatcher eventDispatcher = (AdEventDispatcher) this.target;
        String message = th.getMessage();
        // Locks the dispatcher, so failure dispatches are serialized with the success dispatches
        // in onSuccess.
        synchronized (eventDispatcher) {
            eventDispatcher.dispatch(new FailureEvent(message, 7));
        }
    }

    // Adds the modulus to every negative coefficient.
    public final void conditionalAddModulus() {
        AppSetIdClient[] appSetIdClientArr = (AppSetIdClient[]) this.target;
        for (int i = 0; i < appSetIdClientArr.length; i++) {
            AppSetIdClient appSetIdClient = appSetIdClientArr[i];
            for (int i2 = 0; i2 < 256; i2++) {
                int[] coefficients = (int[]) appSetIdClient.coefficients;
                int value = coefficients[i2];
                // value >> 31 is all ones for a negative value and zero otherwise, so 0x7fe001
                // (8380417) is added only to negatives. For example, -5 becomes 8380412, while 7
                // stays 7.
                coefficients[i2] = value + (value >> 31 & 0x7fe001);
            }
        }
    }

    @Override
    public final void onCloseMenu(MenuItemImpl menuItemImpl, boolean z) {
        // Target must be the MenuHolder that owns the panels.
        MenuHolder menuHolder = (MenuHolder) this.target;
        MenuItemImpl rootMenu = menuItemImpl.getRootMenu();
        int i = 0;
        // When a submenu closes, the search below uses its root menu, because panels are keyed by
        // root menu.
        boolean z2 = rootMenu != menuItemImpl;
        if (z2) {
            menuItemImpl = rootMenu;
        }
        PanelState[] panelStateArr = menuHolder.panels;
        // A null panels array is treated as empty, so no panel is found and the method does
        // nothing.
        int length = panelStateArr != null ? panelStateArr.length : 0;
        PanelState panelState;
        while (true) {
            if (i >= length) {
                panelState = null;
                break;
            }
            panelState = panelStateArr[i];
            if (panelState != null && panelState.menu == menuItemImpl) {
                break;
            }
            i++;
        }
        // For a submenu, the owning panel is notified and then closed fully with true. For a root
        // menu, the caller's flag is passed through to closePanel.
        if (panelState != null) {
            if (z2) {
                menuHolder.onPanelClosed(panelState.featureId, panelState, rootMenu);
                menuHolder.closePanel(panelState, true);
                return;
            }
            menuHolder.closePanel(panelState, z);
        }
    }

    @Override
    public final Content build() {
        // Builds the platform ContentInfo from the kind 28 builder and wraps it in a
        // DelegatingAdapter inside a Content.
        return new Content(new DelegatingAdapter(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public final void setLinkUri(Uri uri) {
        AndroidApiCompat.setContentLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public final void setFlags(int i) {
        AndroidApiCompat.setContentFlags((ContentInfo.Builder) this.target, i);
    }

    // Inverse number-theoretic transform of every polynomial, followed by the final scaling.
    public final void inverseNtt() {
        AppSetIdClient[] appSetIdClientArr = (AppSetIdClient[]) this.target;
        for (int i = 0; i < appSetIdClientArr.length; i++) {
            AppSetIdClient appSetIdClient = appSetIdClientArr[i];
            int[] coefficients = (int[]) appSetIdClient.coefficients;
            // The transform works on a fresh copy, and only the finished copy is stored back at
            // the end.
            int length = RangeChecks.checkedLength(0, coefficients.length);
            int[] copy = new int[length];
            System.arraycopy(coefficients, 0, copy, 0, Math.min(coefficients.length, length));
            // zetaIndex is decremented before each use. The len loop runs 128 + 64 + ... + 1 = 255
            // blocks, so the zetas are read at indices 255 down to 1 and index 0 is never read.
            int zetaIndex = 256;
            for (int len = 1; len < 256; len <<= 1) {
                int j;
                for (int start = 0; start < 256; start = j + len) {
                    zetaIndex--;
                    // Each block uses the negated table value.
                    int zeta = PolyMath.zetas[zetaIndex] * -1;
                    for (j = start; j < start + len; j++) {
                        int value = copy[j];
                        int partner = j + len;
                        // Butterfly step: the lower slot gets the sum, and the upper slot gets the
                        // difference, which is then multiplied by the zeta and Montgomery-reduced.
                        copy[j] = copy[partner] + value;
                        copy[partner] = value - copy[partner];
                        copy[partner] = PolyMath.montgomeryReduce((long) zeta * copy[partner]);
                    }
                }
            }
            for (int i2 = 0; i2 < 256; i2++) {
                // Final pass multiplies every coefficient by 41978 and Montgomery-reduces the
                // product.
                copy[i2] = PolyMath.montgomeryReduce(copy[i2] * 41978L);
            }
            // Replaces the coefficient array with the new copy; the old array object is left
            // unchanged.
            appSetIdClient.coefficients = copy;
        }
    }

    @Override
    public final TaskHandle onResult(Object obj) {
        // Target must be an UncaughtExceptionTask.
        AppSettings appSettings = (AppSettings) obj;
        CrashHandler crashHandler = ((UncaughtExceptionTask) this.target).crashHandler;
        if (appSettings != null) {
            // With settings present, returns a task that completes once both the pending
            // submissions and the report upload on the worker executor have finished.
            return TaskUtils.whenAll((List) Arrays.asList(new Task[]{CrashHandler.submitPending(crashHandler), crashHandler.reportManager.sendReports(null, crashHandler.workers.executor)}));
        }
        Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
        // Without settings, nothing is sent and an already-completed task holding null is
        // returned.
        return TaskUtils.completed(null);
    }

    @Override
    public final Object get() {
        // Resolves the Context from the supplier and provides its package name. A null name throws
        // NullPointerException instead of being returned.
        String packageName = ((Context) ((Supplier2) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public final void flush() {
        ((FileType) this.target).delegate.update();
    }

    public final void bindPatternView(PatternBundle patternBundle) {
        // Target must be the PatternViewHolder whose binding is updated.
        PatternViewHolder patternViewHolder = (PatternViewHolder) this.target;
        RadioGroupBinding radioGroupBinding = patternViewHolder.binding;
        PatternInfo patternInfo = patternBundle.info;
        if (patternInfo != null) {
            StringBuilder sb = new StringBuilder();
            // The label takes the form "N. title (WxH)", where N is the position plus one, the
            // title comes from the holder's pattern and the size comes from the bundle's info. For
            // example, position 2, title "Rose" and a 30 by 40 pattern give "3. Rose (30x40)". A
            // null holder pattern appends the text "null" as the title.
            sb.append(patternViewHolder.getPosition() + 1);
            sb.append(". ");
            PatternInfo patternInfo2 = patternViewHolder.pattern;
            sb.append(patternInfo2 != null ? patternInfo2.title : null);
            sb.append(" (");
            sb.append(patternInfo.width);
            sb.append("x");
            sb.append(patternInfo.height);
            sb.append(")");
            ((TextView) radioGroupBinding.radioTwo).setText(sb.toString());
        }
        // The preview image is set only when the bundle has a bitmap; otherwise the view keeps its
        // current image.
        Bitmap bitmap = patternBundle.preview;
        if (bitmap != null) {
            ((ImageView) radioGroupBinding.radioOne).setImageBitmap(bitmap);
        }
    }

    @Override
    public final void recordEvent(Bundle bundle) {
        ((AnalyticsWrapper) ((AnalyticsHook) this.target)).logEvent("clx", "_ae", bundle);
    }

    @Override
    public final boolean onOpenSubMenu(MenuItemImpl menuItemImpl) {
        MenuHolder menuHolder = (MenuHolder) this.target;
        // Only a root menu opened while an action bar is present notifies the window callback,
        // using feature id 108, and only if the holder is not destroyed. The method returns true
        // in every case.
        if (menuItemImpl == menuItemImpl.getRootMenu() && menuHolder.hasActionBar) {
            Window.Callback callback = menuHolder.window.getCallback();
            if (callback != null && !menuHolder.destroyed) {
                callback.onMenuOpened(108, menuItemImpl);
            }
        }
        return true;
    }

    public final void onScale(float f, float f2, float f3) {
        ZoomController zoomController = (ZoomController) this.target;
        // Scaling is skipped only when the current scale is already at or above maxScale and the
        // factor is at least 1, so zooming out is always applied. For example, at maxScale a
        // factor of 1.2 is ignored, while 0.8 is applied.
        if (!(zoomController.getScale() < zoomController.maxScale) && !(f < 1.0F)) {
            return;
        }
        // Scales around the pivot (f2, f3) and then pushes the updated matrix to the view.
        zoomController.matrix.postScale(f, f, f2, f3);
        zoomController.applyMatrix();
    }

    // Splits every coefficient into a high part (kept here) and a low part (stored in the other set).
    public final void power2Round(Multiplexer multiplexer) {
        AppSetIdClient[] appSetIdClientArr = (AppSetIdClient[]) this.target;
        for (int i = 0; i < appSetIdClientArr.length; i++) {
            AppSetIdClient high = appSetIdClientArr[i];
            // The other instance must hold at least as many polynomials as this one; its
            // coefficients are overwritten with the low parts.
            AppSetIdClient low = ((AppSetIdClient[]) multiplexer.target)[i];
            for (int i2 = 0; i2 < 256; i2++) {
                int[] parts = new int[2];
                int[] coefficients = (int[]) high.coefficients;
                int value = coefficients[i2];
                // Rounds to the nearest multiple of 2^13, with ties going down, so value equals
                // high * 8192 + low, with low between -4095 and 4096. For example, 10000 gives
                // high 1 and low 1808, while 4096 gives high 0 and low 4096.
                int rounded = value + 4095 >> 13;
                parts[0] = rounded;
                parts[1] = value - (rounded << 13);
                coefficients[i2] = parts[0];
                ((int[]) low.coefficients)[i2] = parts[1];
            }
        }
    }

    // Reduces every coefficient towards the centered range of the modulus.
    public final void reduceAll() {
        AppSetIdClient[] appSetIdClientArr = (AppSetIdClient[]) this.target;
        for (int i = 0; i < appSetIdClientArr.length; i++) {
            AppSetIdClient appSetIdClient = appSetIdClientArr[i];
            for (int i2 = 0; i2 < 256; i2++) {
                int[] coefficients = (int[]) appSetIdClient.coefficients;
                int value = coefficients[i2];
                // Subtracts q = 8380417 once for each 2^23 step of (value + 2^22). For example,
                // 8380422 gives (12574726 >> 23) = 1 and becomes 5, while 100 gives 0 and stays
                // 100.
                coefficients[i2] = value - (4194304 + value >> 23) * 8380417;
            }
        }
    }

    // Returns the reader's buffer to the shared pool while the pool is below its limit.
    public final void releaseBuffer() {
        CharsetStreamReader charsetStreamReader = (CharsetStreamReader) this.target;
        ByteBufferPool byteBufferPool = BufferPools.shared;
        byte[] array = charsetStreamReader.byteBuffer.array();
        // Locking the pool keeps the size check and the append consistent with other threads using
        // the shared pool.
        synchronized (byteBufferPool) {
            int totalSize = byteBufferPool.totalSize;
            // If adding this array would reach the pool limit, it is not added to the pool.
            if (array.length + totalSize < PoolLimits.maxSize) {
                byteBufferPool.totalSize = totalSize + array.length / 2;
                byteBufferPool.arrays.addLast(array);
            }
        }
    }

    public final void removeViewAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // A child that exists is reported as detached and has its animation cleared before
        // removal. RecyclerView.removeViewAt is called even when getChildAt returns null.
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    public final void onToolModeChanged(ToolMode toolMode) {
        PatternViewFragment patternViewFragment = (PatternViewFragment) this.target;
        // Ignored until the fragment's view is ready. Otherwise the change is applied on the next
        // animation frame through a DeferredRunnable.
        if (!patternViewFragment.viewReady) {
            return;
        }
        ToolbarBase toolbar = patternViewFragment.toolbar;
        toolbar.rootView.postOnAnimation(new DeferredRunnable(patternViewFragment, toolMode, 4));
    }

    public final void updateToolbar(boolean z, boolean z2) {
        PatternViewFragment patternViewFragment = (PatternViewFragment) this.target;
        PatternToolbar toolbar = patternViewFragment.toolbar;
        // z2 requests a canvas redraw on the next frame. The toolbar update is also posted to the
        // next frame, while the controller refresh runs immediately, before both posted actions.
        if (z2) {
            toolbar.getViews().canvasView.postInvalidateOnAnimation();
        }
        toolbar.rootView.postOnAnimation(new ToolbarUpdate(toolbar, 0, patternViewFragment, z));
        patternViewFragment.getController().refresh();
    }

    public final void checkForeground() {
        SessionService sessionService = (SessionService) this.target;
        // Must run on the measurement worker thread.
        sessionService.checkOnWorkerThread();
        AppMeasurementCore appMeasurementCore = (AppMeasurementCore) sessionService.core;
        PrefStore prefStore = appMeasurementCore.prefs;
        AppMeasurementCore.checkComponent(prefStore);
        // When the stored session has expired at the current wall time, a new session is marked
        // pending. It is started here only if the process reports importance 100, which is the
        // foreground level; otherwise it stays pending for updateSession.
        if (prefStore.isSessionExpired(System.currentTimeMillis())) {
            PrefStore prefStore2 = appMeasurementCore.prefs;
            AppMeasurementCore.checkComponent(prefStore2);
            prefStore2.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                MeasurementLogger measurementLogger = appMeasurementCore.logger;
                AppMeasurementCore.checkLogger(measurementLogger);
                measurementLogger.messages.log("Detected application was in foreground");
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedRealtime;
                // The elapsed-time argument is real only when the flag is enabled, and 0
                // otherwise.
                if (appMeasurementCore.config.isFlagEnabled(null, FlagConfig.elapsedTimeFlag)) {
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } else {
                    elapsedRealtime = 0L;
                }
                startSession(currentTimeMillis, elapsedRealtime);
            }
        }
    }

    @Override
    public final void setExtras(Bundle bundle) {
        AndroidApiCompat.setContentExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Reports a LoadResult as a SuccessEvent with code 21, under the same dispatcher lock as
        // onFailure.
        EventDispatcher eventDispatcher = (AdEventDispatcher) this.target;
        LoadResult loadResult = (LoadResult) obj;
        synchronized (eventDispatcher) {
            eventDispatcher.dispatch(new SuccessEvent(loadResult, 21));
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                // For kind 3, lists each polynomial prefixed by its index, separated by a comma
                // and newline, inside brackets. For example, two entries give "[0 p0,\n1 p1]".
                // Every other kind uses Object.toString.
                AppSetIdClient[] appSetIdClientArr = (AppSetIdClient[]) this.target;
                String str = "[";
                for (int i = 0; i < appSetIdClientArr.length; i++) {
                    str = str + i + " " + appSetIdClientArr[i].toString();
                    if (i != appSetIdClientArr.length - 1) {
                        str = StringConcat.concat(str, ",\n");
                    }
                }
                return StringConcat.concat(str, "]");
            default:
                return super.toString();
        }
    }

    /**
     * j is the activity time in wall-clock milliseconds, and j2 is the elapsed time passed on to
     * startSession.
     */
    public final void updateSession(long j, long j2) {
        SessionService sessionService = (SessionService) this.target;
        sessionService.checkOnWorkerThread();
        sessionService.checkInitialized();
        AppMeasurementCore appMeasurementCore = (AppMeasurementCore) sessionService.core;
        PrefStore prefStore = appMeasurementCore.prefs;
        AppMeasurementCore.checkComponent(prefStore);
        // An expired session marks a new one pending and clears the measurement store before the
        // activity time is recorded.
        if (prefStore.isSessionExpired(j)) {
            AppMeasurementCore.checkComponent(prefStore);
            prefStore.sessionPending.set(true);
            appMeasurementCore.getMeasurementStore().reset();
        }
        AppMeasurementCore.checkComponent(prefStore);
        // The last activity time is always updated, whether or not the session expired.
        prefStore.lastActiveTime.set(j);
        // Starts a session if one is pending, either because it was just marked here or because it
        // was left pending earlier, for example by checkForeground.
        if (prefStore.sessionPending.get()) {
            startSession(j, j2);
        }
    }

    public final void startSession(long j, long j2) {
        SessionService sessionService = (SessionService) this.target;
        sessionService.checkOnWorkerThread();
        AppMeasurementCore appMeasurementCore = (AppMeasurementCore) sessionService.core;
        // Nothing happens when measurement is disabled, so any pending flag stays set.
        if (appMeasurementCore.isEnabled()) {
            PrefStore prefStore = appMeasurementCore.prefs;
            AppMeasurementCore.checkComponent(prefStore);
            prefStore.lastActiveTime.set(j);
            // This elapsed reading is used only for the log message; the events use j2.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLogger measurementLogger = appMeasurementCore.logger;
            AppMeasurementCore.checkLogger(measurementLogger);
            measurementLogger.messages.logValue(elapsedRealtime, "Session started, time");
            // The session id is the wall time in whole seconds; for example, 12345678 ms gives
            // 12345.
            long sessionId = j / 1000L;
            Long boxedSessionId = sessionId;
            EventLogger eventLogger = appMeasurementCore.eventLogger;
            AppMeasurementCore.checkService(eventLogger);
            eventLogger.setUserProperty(j, boxedSessionId, "auto", "_sid");
            AppMeasurementCore.checkComponent(prefStore);
            prefStore.sessionId.set(sessionId);
            // The pending flag is cleared before the start events are logged.
            prefStore.sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            AppMeasurementCore.checkService(eventLogger);
            eventLogger.logEvent(j, j2, bundle, "auto", "_s");
            // A "_ssr" event carrying the stored rollouts string under "_ffr" is logged only when
            // that string is non-empty.
            String str = prefStore.rollouts.get();
            if (!TextUtils.isEmpty(str)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", str);
                AppMeasurementCore.checkService(eventLogger);
                eventLogger.logEvent(j, j2, bundle2, "auto", "_ssr");
            }
        }
    }
}
