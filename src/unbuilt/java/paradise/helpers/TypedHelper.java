/*
 * Holds an int type tag and an untyped delegate, and serves many unrelated jobs through them. Each
 * constructor fixes both, and each method casts the delegate to the one class it needs, so a
 * method called on an instance built for another purpose fails with ClassCastException. The jobs
 * include JSON output, window insets, RecyclerView child geometry, menu callbacks, colour
 * distance, a migration registry, crash breadcrumbs and uncaught exceptions, measurement logging,
 * consent status, PDF import progress, key checking and pattern-file headers. Only toString and
 * onApplyWindowInsets branch on type. logBreadcrumbEvent does nothing until
 * registerAnalyticsReceiver has stored a receiver.
 */
package paradise.helpers;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import paradise.ads4.BannerLoader;
import paradise.ads4.Futures;
import paradise.analytics.AnalyticsSink;
import paradise.appcompat.MenuHolder;
import paradise.audio.PatternFile;
import paradise.banner.AdLoader;
import paradise.binder.KeyParams;
import paradise.binder.PublicKeyHolder;
import paradise.bounds.Lifecycle;
import paradise.bounds.Restorable;
import paradise.bytes.ByteArrayUtils;
import paradise.color.ColorDistance;
import paradise.color.DistanceSettings;
import paradise.color.LabColor;
import paradise.config.AppMeasurementCore;
import paradise.config.ConsentHolder;
import paradise.config.ConsentPurpose;
import paradise.config.ConsentStatus;
import paradise.config.MeasurementLogger;
import paradise.context.ThrowableContext;
import paradise.coordinator.CoordinatorLayoutParams;
import paradise.crash.AnalyticsEventTask;
import paradise.crash.AnalyticsReceiver;
import paradise.crash.BreadcrumbSink;
import paradise.crash.CrashHandler;
import paradise.crash.ReportSender;
import paradise.crash.UncaughtExceptionTask;
import paradise.errors.ColorSpaceException;
import paradise.flow.MutableStateFlow;
import paradise.holders.ViewHolderRef;
import paradise.host.AdapterHost;
import paradise.insets.ViewCompat2;
import paradise.insets.ViewContract;
import paradise.insets.ViewImplApi30;
import paradise.insets.WindowInsetsSystem;
import paradise.insets.WindowInsetsWrapper;
import paradise.json.JsonConfig;
import paradise.json.JsonWriter;
import paradise.jvm.Intrinsics;
import paradise.limits.Limiter;
import paradise.limits.LimiterConfig;
import paradise.limits.NoLimiter;
import paradise.limits.RetryLimiter;
import paradise.logging.EventLogger;
import paradise.menu.MenuCallback;
import paradise.menu.MenuItemImpl;
import paradise.pattern2.KeyedFileReader;
import paradise.pdfconvert.PaletteOptions;
import paradise.pdfconvert.PdfImportState;
import paradise.pdfconvert.PdfImportViewModel;
import paradise.reporting.Reporter;
import paradise.room.Migration;
import paradise.billingsupport.ConfigHolder;
import paradise.text.TextViewHelper;
import paradise.threads.ThreadUtils;
import paradise.billing.ArraysUtils;

/**
 * Multi-purpose helper whose behaviour depends on {@code type} and on the object held in {@code delegate}.
 */
public final class TypedHelper implements BannerLoader, ViewContract, MenuCallback, Lifecycle, Restorable, AnalyticsSink, Reporter {
    /**
     * Read only by toString, where 14 gives the consent string, and by onApplyWindowInsets, where
     * 4 selects CoordinatorLayout and every other value AppBarLayout.
     */
    public final int type;
    /**
     * Its class is set by the constructor, or later by registerAnalyticsReceiver; the (int,
     * boolean) constructor leaves it null.
     */
    public Object delegate;

    public TypedHelper(int type, boolean flag) {
        this.type = type;
    }

    public TypedHelper(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Needs a JsonConfig delegate and passes its encoder maps, fallback encoder and null-skipping
     * flag to a new JsonWriter.
     */
    public final String serialize(Object data) {
        StringWriter stringWriter = new StringWriter();
        JsonConfig jsonConfig = ((JsonConfig) this.delegate);
        try {
            JsonWriter jsonWriter = new JsonWriter(stringWriter, jsonConfig.objectEncoders, jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
            jsonWriter.write(data);
            jsonWriter.finish();
            // The steps run in order (write, then finish, then flush) so that buffered output
            // reaches the StringWriter. An IOException in any step stops the rest and leaves only
            // the text written so far.
            jsonWriter.writer.flush();
        } catch (IOException e) {
            // ignored; the text written so far is returned
        }
        return stringWriter.toString();
    }

    /**
     * The insets passed in are returned unchanged in both branches. Only the delegate view's
     * stored insets, its draw flag and its layout are updated.
     */
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        CoordinatorLayout coordinatorLayout;
        WindowInsetsSystem windowInsetsSystem;
        boolean drawFlag = true;
        WindowInsetsWrapper windowInsetsWrapper = null;
        switch (this.type) {
            case 4:
                windowInsetsSystem = windowInsets.impl;
                coordinatorLayout = (CoordinatorLayout) this.delegate;
                // A relayout is requested only when the insets differ from the last ones stored;
                // repeated identical dispatches do nothing.
                if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsets)) {
                    coordinatorLayout.mLastInsets = windowInsets;
                    coordinatorLayout.mDrawStatusBarBackground = windowInsets.getTopInset() > 0;
                    // The layout must draw (willNotDraw false) when it paints a status-bar
                    // background, that is a top inset above 0, or when it has a background of its
                    // own.
                    if (coordinatorLayout.mDrawStatusBarBackground || coordinatorLayout.getBackground() != null) {
                        drawFlag = false;
                    }
                    coordinatorLayout.setWillNotDraw(drawFlag);
                    if (!windowInsetsSystem.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i2 = 0; i2 < childCount; i2++) {
                            View childAt = coordinatorLayout.getChildAt(i2);
                            WeakHashMap weakHashMap = ViewCompat2.viewMap;
                            if (childAt.getFitsSystemWindows()) {
                                if (((CoordinatorLayoutParams) childAt.getLayoutParams()).behavior == null) {
                                    continue;
                                } else {
                                    if (windowInsetsSystem.isConsumed()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Runs once per change of insets, so children are measured again against the
                    // new insets.
                    coordinatorLayout.requestLayout();
                }
                return windowInsets;
            default:
                AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
                // When the bar does not fit system windows it stores null, so the later comparison
                // is against null and a change of fitting mode also counts as a change.
                if (appBarLayout.getFitsSystemWindows()) {
                    windowInsetsWrapper = windowInsets;
                }
                if (!Objects.equals(appBarLayout.lastInsets, windowInsetsWrapper)) {
                    appBarLayout.lastInsets = windowInsetsWrapper;
                    // The bar draws only when it has a status-bar foreground and a positive top
                    // inset. For example, with no foreground and a 24 px inset it sets
                    // willNotDraw(true).
                    if (appBarLayout.statusBarForeground == null || appBarLayout.getTopInset() <= 0) {
                        drawFlag = false;
                    }
                    appBarLayout.setWillNotDraw(!drawFlag);
                    appBarLayout.requestLayout();
                }
                return windowInsets;
        }
    }

    @Override
    public final View getChildAtIndex(int index) {
        return ((RecyclerView.LayoutManager) this.delegate).getChildAt(index);
    }

    @Override
    public final int getItemTopOffset(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedTop(view) - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
    }

    @Override
    public final int getItemBottomOffset(View view) {
        // Decorated bottom plus the bottom margin: a decorated bottom of 300 with a 12 px margin
        // gives 312.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedBottom(view) + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
    }

    @Override
    public final int getPaddingTop2() {
        return ((RecyclerView.LayoutManager) this.delegate).getPaddingTop();
    }

    @Override
    public final int getVisibleHeight() {
        // Gives the bottom edge of the content area, not a height between paddings: a height of
        // 1000 with 24 bottom padding returns 976.
        Object obj = this.delegate;
        return ((RecyclerView.LayoutManager) obj).getHeight() - ((RecyclerView.LayoutManager) obj).getPaddingBottom();
    }

    @Override
    public final boolean onMenuOpened(MenuItemImpl item) {
        // Forwards to the window's callback only when one is set; the method reports the event as
        // handled either way.
        Window.Callback callback = ((MenuHolder) this.delegate).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, item);
        }
        return true;
    }

    @Override
    public final void onMenuChanged(MenuItemImpl item, boolean z) {
        ((MenuHolder) this.delegate).closeMenu(item);
    }

    /**
     * Blends a weighted RGB distance with a Lab-space distance. DistanceSettings.weight sets the
     * share of the Lab part: 0 gives pure RGB and 1 gives pure Lab. Identical colours return 0 at
     * once.
     */
    public final double colorDistance(int colorA, int colorB, double reference) {
        double labDistance;
        DistanceSettings colorDistance = (DistanceSettings) this.delegate;
        double weight = colorDistance.weight;
        double rgbDistance = 0.0;
        if (colorA == colorB) {
            return 0.0;
        }
        // The RGB part is computed only when weight is below 1. At weight 1 it stays 0, which also
        // rules out the early return below unless maxDistance or the reference is negative.
        if (weight < 1.0) {
            int redA = (colorA >> 16) & 255;
            int redB = (colorB >> 16) & 255;
            double redMean = (redB / 2.0) + (redA / 2.0);
            int greenDiff = ((colorA >> 8) & 255) - ((colorB >> 8) & 255);
            int blueDiff = (colorA & 255) - (colorB & 255);
            int redDiff = redA - redB;
            // Red and blue are weighted by the mean red, green by 4, and the root is divided by
            // 10. For 0xFF0000 against 0x000000: redMean 127.5, red weight about 2.498, 2.498 ×
            // 255² ≈ 162435, root ≈ 403, result ≈ 40.3.
            rgbDistance = Math.sqrt(((2 + ((255 - redMean) / 256.0)) * blueDiff * blueDiff) + ((((redMean / 256.0) + 2) * redDiff * redDiff) + (greenDiff * 4 * greenDiff))) / 10.0;
        }
        // Above level 30, a pair already far apart in RGB (over maxDistance, or over 1.5 times the
        // reference) skips the costlier Lab work and returns the raw RGB distance without
        // blending.
        if (colorDistance.level > 30 && (rgbDistance > colorDistance.maxDistance || rgbDistance > 1.5 * reference)) {
            return rgbDistance;
        }
        if (weight > 0.0) {
            int ordinal = colorDistance.colorSpace.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    LabColor labA = ColorDistance.rgbToLab((colorA >> 16) & 255, (colorA >> 8) & 255, colorA & 255);
                    LabColor labB = ColorDistance.rgbToLab((colorB >> 16) & 255, (colorB >> 8) & 255, colorB & 255);
                    double lightnessDiff = labA.lightness - labB.lightness;
                    double aDiff = labA.aStar - labB.aStar;
                    double bDiff = labA.bStar - labB.bStar;
                    // Ordinal 1 uses plain Euclidean distance across L*, a* and b*.
                    labDistance = Math.sqrt((aDiff * aDiff) + (lightnessDiff * lightnessDiff) + (bDiff * bDiff));
                } else if (ordinal == 2) {
                    LabColor labA = ColorDistance.rgbToLab((colorA >> 16) & 255, (colorA >> 8) & 255, colorA & 255);
                    LabColor labB = ColorDistance.rgbToLab((colorB >> 16) & 255, (colorB >> 8) & 255, colorB & 255);
                    double chromaA = Math.sqrt(Math.pow(labA.bStar, 2.0) + Math.pow(labA.aStar, 2.0));
                    double chromaB = Math.sqrt(Math.pow(labB.bStar, 2.0) + Math.pow(labB.aStar, 2.0));
                    double deltaL = labB.lightness - labA.lightness;
                    double deltaC = chromaB - chromaA;
                    double lightnessDiff = labA.lightness - labB.lightness;
                    double aDiff = labA.aStar - labB.aStar;
                    double bDiff = labA.bStar - labB.bStar;
                    double deltaE = Math.sqrt((aDiff * aDiff) + (lightnessDiff * lightnessDiff) + (bDiff * bDiff));
                    double rootDeltaE = Math.sqrt(deltaE);
                    double rootDeltaL = Math.sqrt(Math.abs(deltaL));
                    double rootDeltaC = Math.sqrt(Math.abs(deltaC));
                    // The hue term is taken only when the root of ΔE exceeds the sum of the roots
                    // of |ΔL| and |ΔC|; otherwise it is set to 0 rather than taking the root of a
                    // value that may be negative.
                    double deltaH = rootDeltaE > rootDeltaL + rootDeltaC ? Math.sqrt((deltaE * deltaE) - (deltaL * deltaL) - (deltaC * deltaC)) : 0.0;
                    double scaledC = deltaC / ((0.045d * chromaA) + 1.0);
                    double scaledH = deltaH / (1.0 + (chromaA * 0.015d));
                    labDistance = Math.sqrt(Math.pow(scaledC, 2.0) + Math.pow(deltaL / 1.0, 2.0) + Math.pow(scaledH, 2.0));
                } else {
                    throw new ColorSpaceException((byte) 0, 7);
                }
            } else {
                // Ordinal 0 hands both packed colours to ColorDistance.deltaE.
                labDistance = ColorDistance.deltaE(colorA, colorB);
            }
        } else {
            labDistance = 0.0;
        }
        // Linear blend. With weight 0.25, rgb 40 and lab 20, the result is 0.75 × 40 + 0.25 × 20 =
        // 35.
        return ((1.0 - weight) * rgbDistance) + (labDistance * weight);
    }

    /**
     * Files migrations in a two-level map: start version to a TreeMap keyed by end version. The
     * TreeMap keeps each start version's targets sorted by end version.
     */
    public final void addMigration(Migration migration) {
        Intrinsics.checkNotNullParameter(migration, "migration");
        int start = migration.startVersion;
        int end = migration.endVersion;
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.delegate;
        Object targets = linkedHashMap.get(Integer.valueOf(start));
        if (targets == null) {
            targets = new TreeMap();
            linkedHashMap.put(Integer.valueOf(start), targets);
        }
        TreeMap<Integer, Migration> treeMap = (TreeMap) targets;
        // A second migration with the same start and end replaces the first, with only a warning
        // logged.
        if (treeMap.containsKey(Integer.valueOf(end))) {
            Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(end)) + " with " + migration);
        }
        treeMap.put(Integer.valueOf(end), migration);
    }

    /**
     * Builds {"name": name, "parameters": {...}} with every bundle key copied as a parameter. A
     * value JSONObject rejects makes it throw JSONException, which logBreadcrumbEvent catches.
     */
    public static String eventToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        Iterator<String> it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public final void registerAnalyticsReceiver(AnalyticsReceiver analyticsReceiver) {
        // Replaces the delegate, so logBreadcrumbEvent starts forwarding only from this call on.
        // Before it, a null delegate makes events be dropped silently.
        this.delegate = analyticsReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public TypedHelper(AdapterHost adapterHost) {
        this.type = 1;
        this.delegate = (ConfigHolder) adapterHost.delegate;
    }

    @Override
    public final ListenableFuture loadBannerAd() {
        AdLoader adLoader = (AdLoader) this.delegate;
        try {
            // Requests a "BANNER" ad with the loader's stored config and an empty Bundle, and
            // returns the future of the request's result.
            return (ListenableFuture) adLoader.requestAd(adLoader.adConfig, null, "BANNER", null, null, new Bundle()).result.getFuture();
        } catch (NullPointerException e) {
            // A NullPointerException from the request is returned as an already-failed future
            // rather than thrown, so callers see every failure through the future.
            return Futures.immediateFailedFuture(e);
        }
    }

    public TypedHelper(PublicKeyHolder publicKeyHolder, ViewHolderRef viewHolderRef) {
        this.type = 19;
        this.delegate = publicKeyHolder;
    }

    /**
     * A NoLimiter is returned as it is; any other limiter is wrapped in a RetryLimiter built with
     * the configured limit negated.
     */
    public final Limiter wrapWithLimiter(Limiter limiter) {
        Object obj;
        if (limiter instanceof NoLimiter) {
            obj = limiter;
        } else {
            obj = new RetryLimiter(-((LimiterConfig) this.delegate).getLimit(), limiter);
        }
        return (Limiter) obj;
    }

    public final void handleUncaughtException(ThrowableContext throwableContext, Thread thread, Throwable th) {
        CrashHandler crashHandler = (CrashHandler) this.delegate;
        // Locking on the crash handler makes uncaught exceptions from several threads be handled
        // one at a time.
        synchronized (crashHandler) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            ThreadUtils.checkThread();
            long currentTimeMillis = System.currentTimeMillis();
            paradise.tasks.LinkedList task = crashHandler.workers.worker.submit(new UncaughtExceptionTask(crashHandler, currentTimeMillis, th, thread, throwableContext));
            try {
                // Blocks the crashing thread until the submitted task finishes, so the report is
                // handled before the thread goes on. A timeout and any other failure are only
                // logged.
                ReportSender.awaitResult(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    @Override
    public final void logBreadcrumbEvent(Bundle bundle, String name) {
        AnalyticsReceiver analyticsReceiver = (AnalyticsReceiver) this.delegate;
        // Events arriving before a receiver is registered are ignored.
        if (analyticsReceiver != null) {
            try {
                String json = eventToJson(bundle, name);
                BreadcrumbSink breadcrumbSink = analyticsReceiver.breadcrumbSink;
                // The timestamp is relative to the sink's start time, and the JSON is prefixed
                // with "$A$:" before it is queued on the sink's worker.
                breadcrumbSink.workers.worker.submit(new AnalyticsEventTask(breadcrumbSink, System.currentTimeMillis() - breadcrumbSink.startTime, "$A$:" + json));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Chooses a logger from level and two flags, then passes format and arguments to it.
     * levelIndex 0 gives debug, 1 an error logger, 3 verbose and 4 a warning logger; every other
     * level, 3 included, gives info.
     */
    public final void logEvent(int level, String format, List args, boolean isService, boolean isExternal) {
        EventLogger eventLogger;
        ConsentHolder consentHolder = (ConsentHolder) this.delegate;
        // For the error and warning levels, isService wins over isExternal, and with both false
        // the internal variant is used.
        int levelIndex = level - 1;
        if (levelIndex == 0) {
            MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
            AppMeasurementCore.checkInitialized(logger);
            eventLogger = logger.debug;
        } else if (levelIndex == 1) {
            if (isService) {
                MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
                AppMeasurementCore.checkInitialized(logger);
                eventLogger = logger.serviceError;
            } else if (isExternal) {
                MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
                AppMeasurementCore.checkInitialized(logger);
                eventLogger = logger.error;
            } else {
                MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
                AppMeasurementCore.checkInitialized(logger);
                eventLogger = logger.internalError;
            }
        } else if (levelIndex == 3) {
            MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
            AppMeasurementCore.checkInitialized(logger);
            eventLogger = logger.verbose;
        } else if (levelIndex != 4) {
            MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
            AppMeasurementCore.checkInitialized(logger);
            eventLogger = logger.info;
        } else if (isService) {
            MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
            AppMeasurementCore.checkInitialized(logger);
            eventLogger = logger.serviceWarning;
        } else if (isExternal) {
            MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
            AppMeasurementCore.checkInitialized(logger);
            eventLogger = logger.warning;
        } else {
            MeasurementLogger logger = ((AppMeasurementCore) consentHolder.core).logger;
            AppMeasurementCore.checkInitialized(logger);
            eventLogger = logger.internalWarning;
        }
        // Only 1 to 3 arguments are passed on, with the first argument placed before the format.
        // With 0 or more than 3 arguments, only the format is logged and the arguments are
        // dropped.
        int size = args.size();
        if (size == 1) {
            eventLogger.log(args.get(0), format);
        } else if (size != 2) {
            if (size != 3) {
                eventLogger.log(format);
            } else {
                eventLogger.log(format, args.get(0), args.get(1), args.get(2));
            }
        } else {
            eventLogger.log(args.get(0), format, args.get(1));
        }
    }

    public final void putConsentValue(ConsentPurpose consentPurpose, ConsentStatus consentStatus) {
        ((EnumMap) this.delegate).put(consentPurpose, consentStatus);
    }

    /**
     * Maps the numeric source to a status: -30 gives TCF, -20 and 0 give API, -10 MANIFEST, 30
     * INITIALIZATION, and any other value UNSET. A later call for the same purpose overwrites the
     * earlier one.
     */
    public final void setConsentStatus(ConsentPurpose consentPurpose, int value) {
        ConsentStatus consentStatus;
        if (value == -30) {
            consentStatus = ConsentStatus.TCF;
        } else if (value != -20) {
            if (value == -10) {
                consentStatus = ConsentStatus.MANIFEST;
            } else if (value == 0) {
                consentStatus = ConsentStatus.API;
            } else {
                consentStatus = value != 30 ? ConsentStatus.UNSET : ConsentStatus.INITIALIZATION;
            }
        } else {
            consentStatus = ConsentStatus.API;
        }
        ((EnumMap) this.delegate).put(consentPurpose, consentStatus);
    }

    @Override
    public final String toString() {
        // For type 14, writes "1" followed by one status code for each ConsentPurpose in enum
        // order, using UNSET for a purpose not in the map. The string's length is therefore one
        // more than the number of purposes.
        switch (this.type) {
            case 14:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentPurpose consentPurpose : ConsentPurpose.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.delegate).get(consentPurpose);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Moves palette progress into the range 90 to 100: 5 of 10 pages gives (int)(0.5 × 10 + 90) =
     * 95. Float division means a total of 0 gives NaN for 0 processed (cast to 0), or infinity
     * otherwise.
     */
    public void updatePaletteProgress(int processed, int total) {
        MutableStateFlow stateFlow = ((PdfImportViewModel) this.delegate).state;
        Object current;
        PdfImportState state;
        PaletteOptions paletteOptions;
        // Compare-and-set loop: it rebuilds the state from the value it read and retries when
        // another writer changed the flow in between, so concurrent updates are not lost.
        do {
            current = stateFlow.getValue();
            state = (PdfImportState) current;
            paletteOptions = state.paletteOptions;
            MyApp myApp = MyApp.instance;
        } while (!stateFlow.compareAndSet(current,
                PdfImportState.copy(state, null, null, null,
                PaletteOptions.copy(paletteOptions, (int) ((float) processed / total * 10.0F + 90), null, null, 0.0F, null,
                ArraysUtils.getString(R.string.processing_palette_pages, "getString(...)"), null, false, false, 478), false,
                null, 119)));
    }

    /**
     * The consents are put into a new EnumMap, so later setConsentStatus calls change only this
     * helper's map, not the caller's.
     */
    public TypedHelper(EnumMap consents) {
        this.type = 14;
        EnumMap copy = new EnumMap(ConsentPurpose.class);
        this.delegate = copy;
        copy.putAll(consents);
    }

    /**
     * Type 14 gets an empty consent map, 23 a task list, 25 the LinkedHashMap used by
     * addMigration; any other type gets a ConcurrentHashMap with initial capacity 16.
     */
    public TypedHelper(int type) {
        this.type = type;
        switch (type) {
            case 14:
                this.delegate = new EnumMap(ConsentPurpose.class);
                return;
            case 23:
                this.delegate = new paradise.tasks.LinkedList();
                return;
            case 25:
                this.delegate = new LinkedHashMap();
                return;
            default:
                this.delegate = new ConcurrentHashMap(16);
                return;
        }
    }

    /**
     * From API 30 the view is wrapped in ViewImplApi30, and its view field is set again after
     * construction; older releases use AdapterHost.
     */
    public TypedHelper(View view) {
        this.type = 28;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewImplApi30 impl = new ViewImplApi30(view);
            impl.view = view;
            this.delegate = impl;
        } else {
            this.delegate = new AdapterHost(view);
        }
    }

    public TypedHelper(TextView textView) {
        this.type = 13;
        this.delegate = new TextViewHelper(textView);
    }

    /**
     * Checks run in this order: params not null, no null key, key count equal to
     * keyParams.keyCount, then each key's length equal to keyParams.keyLength. The first failure
     * throws and no delegate is stored.
     */
    public TypedHelper(KeyParams keyParams, byte[][] keys) {
        this.type = 26;
        if (keyParams == null) {
            throw new NullPointerException("params == null");
        }
        for (byte[] key : keys) {
            if (key == null) {
                throw new NullPointerException("publicKey byte array == null");
            }
        }
        if (keys.length != keyParams.keyCount) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        for (byte[] key : keys) {
            if (key.length != keyParams.keyLength) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
        }
        this.delegate = ByteArrayUtils.copyArrays(keys);
    }

    /**
     * Reads a header in a fixed order (an int, two length-prefixed strings, four ints), then an
     * entry count. Each header value is discarded except the count; the order must match the file
     * layout or the count is read from the wrong place.
     */
    public TypedHelper(KeyedFileReader keyedFileReader) throws EOFException {
        this.type = 5;
        // header values are read and skipped
        keyedFileReader.readIntLE();
        keyedFileReader.readLengthPrefixedString();
        keyedFileReader.readLengthPrefixedString();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        int count = keyedFileReader.readIntLE();
        // A negative count is reported as an EOFException, so a corrupt header fails the same way
        // as a truncated file.
        if (count < 0) {
            throw new EOFException("Invalid pattern file count: " + count);
        }
        ArrayList<PatternFile> fileList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each PatternFile reads its own entry from the shared reader in sequence; a count
            // larger than the data available fails while reading the entries.
            fileList.add(new PatternFile(keyedFileReader, 8));
        }
        this.delegate = fileList.toArray(new PatternFile[0]);
    }
}
