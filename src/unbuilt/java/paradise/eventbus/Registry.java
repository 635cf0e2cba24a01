/*
 * Collects static helpers and one class that implements many callback interfaces: progress data
 * for background work, tab indicator geometry, view-model provider creation, hex and UTF-8 byte
 * strings, stitch-type lookup, ad overlay and intent launching, module version selection, binder
 * wrapping, database creation, stack-trace trimming and default settings. Launching runs through
 * launchAdOverlay, which either starts the ad activity itself or hands off to launchOverlay, which
 * builds or reuses an intent and ends in launchIntent. The only state is the type field, which
 * only toString reads, and the static database instance that getDatabase fills.
 */
package paradise.eventbus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.db.AppDatabase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.logging.Level;

import org.json.JSONObject;

import paradise.ads2.AdClickCallback;
import paradise.ads2.AdsConfig;
import paradise.ads3.AdUtil;
import paradise.ads3.AdsLogger;
import paradise.ads3.OpenHelperConfig;
import paradise.ads4.ClickObserver;
import paradise.ads4.ClickTracker;
import paradise.ads4.CoreFlags;
import paradise.ads3.ContentHashConfig;
import paradise.adsruntime.AdsContext;
import paradise.animation.Interpolation;
import paradise.audio.Status;
import paradise.billing.DialogBuilder;
import paradise.binder.BinderConverter;
import paradise.bytes.ByteString;
import paradise.chars.CharChecks;
import paradise.colors.ColorUtils;
import paradise.crashlytics.EventLogger;
import paradise.trust.ArrayUtils2;
import paradise.display.DisplayUtils;
import paradise.dynamite.ModuleVersions;
import paradise.dynamite.Sink;
import paradise.dynamite.VersionPolicy;
import paradise.filter.OxsChartLoader;
import paradise.flags.FeatureFlags;
import paradise.gms.ClientCallback;
import paradise.hashing.HashUtils;
import paradise.hex.HexDigits;
import paradise.hsdp.HsdpService;
import paradise.hsdp.HsdpServiceProxy;
import paradise.hsdp.HsdpServiceStub;
import paradise.kotlinrt.ClassRefs;
import paradise.kotlinrt.Intrinsics;
import paradise.lifecycle.Descriptor;
import paradise.lifecycle.HasDefaultViewModelProviderFactory;
import paradise.lifecycle.ModelProvider;
import paradise.lifecycle.ViewModelFactory;
import paradise.menu.MenuCallback;
import paradise.menu.MenuItemImpl;
import paradise.overlay.LaunchCallback;
import paradise.overlay.LaunchData;
import paradise.overlay.LaunchListener;
import paradise.pair.NamedValue;
import paradise.roomdb.DatabaseBuilder;
import paradise.scroll.ScrollFeedback;
import paradise.settings.Settings;
import paradise.settings.SettingsJsonTransform;
import paradise.sqlite.OpenHelperFactory;
import paradise.sqlite.StreamWrapper;
import paradise.sqliteframework.FrameworkOpenHelper;
import paradise.stacktrace.StackTraceFilter;
import paradise.stitch2.StitchType;
import paradise.support.App;
import paradise.support2.DataBuilder;
import paradise.support2.WorkData;
import paradise.tabs.TabIndicator;
import paradise.tabview.TabContentView;
import paradise.text.Charsets;
import paradise.viewmodel.CreationExtras;
import paradise.viewmodel.CreationExtrasKey;
import paradise.viewmodel.EmptyCreationExtras;

/**
 * Each instance carries a type code; among the methods shown, only toString branches on it, and
 * every other override behaves the same for any type.
 */
public class Registry implements Logger, TabIndicator, MenuCallback, ScrollFeedback, CreationExtrasKey,
        EventLogger, Sink, VersionPolicy, ClientCallback, SettingsJsonTransform,
        BinderConverter, OpenHelperFactory, StackTraceFilter {

    public final int type;

    public Registry(int type) {

        this.type = type;
    }

    /**
     * Packs a message, a current step and a maximum into work data under the keys
     * progress_message, progress_current and progress_max, in that insertion order. For example,
     * (3, 10, "Saving") yields three entries: "Saving", 3 and 10.
     */
    public static final WorkData createProgressData(int current, int max, String message) {
        NamedValue namedValue = new NamedValue("progress_message", message);
        NamedValue namedValue2 = new NamedValue("progress_current", Integer.valueOf(current));
        NamedValue namedValue3 = new NamedValue("progress_max", Integer.valueOf(max));
        NamedValue[] namedValueArr = new NamedValue[]{namedValue, namedValue2, namedValue3};
        DataBuilder dataBuilder = new DataBuilder();
        for (int index = 0; index < 3; index++) {
            NamedValue entry = namedValueArr[index];
            String key = (String) entry.name;
            // DataBuilder.put takes the value first and the key second.
            dataBuilder.put(entry.value, key);
        }
        WorkData prepareDataToSend = new WorkData((LinkedHashMap) dataBuilder.values);
        ColorUtils.validate(prepareDataToSend);
        return prepareDataToSend;
    }

    /**
     * Returns the box used to place the tab indicator, and a null view gives an all-zero
     * rectangle. When tabLayout.G is false and the view is a TabContentView, the box is centered
     * on the view's center and is at least 24 dp wide. Otherwise it is the view's own bounds.
     */
    public static RectF getTabRect(TabLayout tabLayout, View tabView) {
        if (tabView == null) {
            return new RectF();
        }
        if (!tabLayout.G && (tabView instanceof TabContentView)) {
            TabContentView badgeableIconView = (TabContentView) tabView;
            int contentViewWidth = badgeableIconView.getContentWidth();
            int contentHeight = badgeableIconView.getContentHeight();
            Context context = badgeableIconView.getContext();
            // This sets the minimum width. If 24 dp converts to 48 px, content 30 px wide is
            // widened to 48, giving a box from center minus 24 to center plus 24.
            int mul = (int) DisplayUtils.dpToPx(context, 24);
            if (contentViewWidth < mul) {
                contentViewWidth = mul;
            }
            // Here left and top hold the view's center coordinates, not its edges.
            int left = (badgeableIconView.getLeft() + badgeableIconView.getRight()) / 2;
            int top = (badgeableIconView.getTop() + badgeableIconView.getBottom()) / 2;
            // only the horizontal bounds are used by interpolateIndicator
            return new RectF(left - (contentViewWidth / 2), top - (contentHeight / 2), left + (contentViewWidth / 2), top + (left / 2));
        }
        return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
    }

    /**
     * Builds a provider over the descriptor's view-model store. The creation extras come from the
     * descriptor when it implements HasDefaultViewModelProviderFactory and are the empty singleton
     * otherwise. A null factory or null extras fails the checks before construction.
     */
    public static ModelProvider obtainViewModelProvider(Descriptor descriptor, ViewModelFactory factory) {
        CreationExtras defaultExtras;
        if (descriptor instanceof HasDefaultViewModelProviderFactory) {
            defaultExtras = ((HasDefaultViewModelProviderFactory) descriptor).getDefaultViewModelCreationExtras();
        } else {
            defaultExtras = EmptyCreationExtras.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(defaultExtras, "extras");
        return new ModelProvider(descriptor.getViewModelStore(), factory, defaultExtras);
    }

    /**
     * Turns each pair of hex digits into one byte, high digit first, and a string of odd length
     * throws IllegalArgumentException. For "0aff" the bytes are 0x0a and 0xff, and 0xff is stored
     * as -1.
     */
    public static ByteString decodeHex(String str) {
        if (str.length() % 2 == 0) {
            byte[] bytes = new byte[str.length() / 2];
            int length = bytes.length;
            for (int index = 0; index < length; index++) {
                // Each byte is (high << 4) + low, so digit values up to 15 give 0 to 255 before
                // the narrowing cast to byte.
                bytes[index] = (byte) ((HexDigits.decodeHexDigit(str.charAt(index * 2)) << 4) + HexDigits.decodeHexDigit(str.charAt((index * 2) + 1)));
            }
            return new ByteString(bytes);
        }
        throw new IllegalArgumentException(("Unexpected hex string: " + str).toString());
    }

    /**
     * Builds fixed default settings whose first value lies one hour (3,600,000 ms) after the
     * current time; the argument is not read.
     */
    public static Settings createDefaultBackoff(Registry settingsJsonTransform) {
        return new Settings(System.currentTimeMillis() + 3600000, new OxsChartLoader(8, 18), new FeatureFlags(true, false, false), 10.0d, 1.2d, 60);
    }

    /**
     * Encodes the string as UTF-8 bytes and also keeps the source string in the result's utf8
     * field; a null string fails the parameter check.
     */
    public static ByteString encodeUtf8(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        byteString.utf8 = str;
        return byteString;
    }

    /**
     * Scans StitchType values in declaration order and returns the first one whose code matches;
     * any code that matches nothing gives StitchType.Unknown.
     */
    public static StitchType fromValue(int value) {
        for (StitchType stitchType : StitchType.values()) {
            if (stitchType.code == value) {
                return stitchType;
            }
        }
        return StitchType.Unknown;
    }

    /**
     * Opens an ad overlay in one of two ways. When field l is 4 and d is null, it notifies
     * whichever of the click callback and click observer is set, then delegates to launchOverlay
     * with b_2 as launch data, using the activity from e_2 as context when custom tabs are
     * requested and that activity exists. Otherwise it starts the ad activity by class name,
     * carrying the parcel and the callOnOverlayOpened flag as extras.
     */
    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean callOnOverlayOpened, ClickTracker clickTracker) {
        if (adOverlayInfoParcel.l == 4 && adOverlayInfoParcel.d == null) {
            AdClickCallback clickCallback = adOverlayInfoParcel.c;
            if (clickCallback != null) {
                clickCallback.onAdClicked();
            }
            ClickObserver clickObserver = adOverlayInfoParcel.v;
            if (clickObserver != null) {
                clickObserver.onClick();
            }
            Activity activity = adOverlayInfoParcel.e_2.l();
            LaunchData launchData = adOverlayInfoParcel.b_2;
            if (launchData != null && launchData.customTabs && activity != null) {
                context = activity;
            }
            Registry overlayLauncher = AdsContext.instance.overlayLauncher;
            // The boolean result of launchOverlay is dropped, so a failure there shows only in its
            // warnings and in the listener callback.
            launchOverlay(context, launchData, adOverlayInfoParcel.j_2, launchData != null ? launchData.launchListener : null, clickTracker, adOverlayInfoParcel.r_2);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.n.e);
        intent.putExtra("shouldCallOnOverlayOpened", callOnOverlayOpened);
        // The parcel travels inside a one-entry bundle, which is stored in the intent under the
        // same key as its own entry.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // A context that is not an Activity gets an extra launch flag before the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        // With INTENT_TRACKING on, the activity is started through the tracking variant with the
        // click tracker and r_2. The flag is read on every call.
        if (((Boolean) AdsConfig.instance.flags.get(CoreFlags.INTENT_TRACKING)).booleanValue()) {
            AdUtil adUtil = AdsContext.instance.adUtil;
            AdUtil.startActivityWithTracking(context, intent, clickTracker, adOverlayInfoParcel.r_2);
            return;
        }
        AdUtil adUtil = AdsContext.instance.adUtil;
        AdUtil.startActivity(context, intent);
    }

    /**
     * Starts an intent and reports the outcome to the optional callback and listener. With
     * customTabs set, only the intent's data URI is used: it is opened as a custom tab, the
     * listener receives the tab result, and the method returns true only when that result is 5.
     * Otherwise the whole intent is started, and true means no ActivityNotFoundException occurred.
     * Other exceptions propagate to the caller.
     */
    public static final boolean launchIntent(Context context, Intent intent, LaunchCallback launchCallback, LaunchListener launchListener, boolean customTabs, ClickTracker clickTracker, String str, Bundle bundle) {
        int result;
        if (customTabs) {
            Uri data = intent.getData();
            try {
                // onLaunched runs only when openCustomTab returns without throwing.
                result = AdsContext.instance.adUtil.openCustomTab(context, data, bundle);
                if (launchCallback != null) {
                    launchCallback.onLaunched();
                }
            } catch (ActivityNotFoundException e) {
                String message = e.getMessage();
                int logLevel = AdsLogger.level;
                ContentHashConfig.warn(message);
                // A missing activity is recorded as result 6, which the listener receives and
                // which makes the method return false.
                result = 6;
            }
            if (launchListener != null) {
                launchListener.onCustomTabResult(result);
            }
            return result == 5;
        }
        try {
            String uri = intent.toURI();
            // The capacity adds 21, the length of the "Launching an intent: " prefix, to the
            // length of the URI text.
            int capacity = String.valueOf(uri).length() + 21;
            AdsLogger.verbose(new StringBuilder(capacity).append("Launching an intent: ").append(uri).toString());
            if (((Boolean) AdsConfig.instance.flags.get(CoreFlags.INTENT_TRACKING)).booleanValue()) {
                AdUtil adUtil = AdsContext.instance.adUtil;
                AdUtil.startActivityWithTracking(context, intent, clickTracker, str);
            } else {
                AdUtil adUtil = AdsContext.instance.adUtil;
                AdUtil.startActivity(context, intent);
            }
            if (launchCallback != null) {
                launchCallback.onLaunched();
            }
            if (launchListener != null) {
                launchListener.onIntentResult(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            String message = e.getMessage();
            int logLevel = AdsLogger.level;
            ContentHashConfig.warn(message);
            if (launchListener != null) {
                launchListener.onIntentResult(false);
            }
            return false;
        }
    }

    /**
     * Turns launch data into an intent and hands it to launchIntent. Null data, an empty URL or a
     * component name without a slash logs a warning and returns false without launching.
     */
    public static final boolean launchOverlay(Context context, LaunchData launchData, LaunchCallback launchCallback, LaunchListener launchListener, ClickTracker clickTracker, String str) {
        int flags = 0;
        if (launchData == null) {
            int logLevel = AdsLogger.level;
            ContentHashConfig.warn("No intent data for launcher overlay.");
            return false;
        }
        // Runs before any of the flag lookups below and before either launch path.
        CoreFlags.initialize(context);
        Intent intent = launchData.intent;
        if (intent != null) {
            // A prebuilt intent skips all of the URL, package, component and flag handling below.
            return launchIntent(context, intent, launchCallback, launchListener, launchData.customTabs, clickTracker, str, launchData.extras);
        }
        Intent intent2 = new Intent();
        if (TextUtils.isEmpty(launchData.url)) {
            int logLevel = AdsLogger.level;
            ContentHashConfig.warn("Open GMSG did not contain a URL.");
            return false;
        }
        // Without a MIME type only the data URI is set; otherwise the URI and type are set
        // together.
        if (TextUtils.isEmpty(launchData.mimeType)) {
            intent2.setData(Uri.parse(launchData.url));
        } else {
            intent2.setDataAndType(Uri.parse(launchData.url), launchData.mimeType);
        }
        intent2.setAction("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(launchData.packageName)) {
            intent2.setPackage(launchData.packageName);
        }
        if (!TextUtils.isEmpty(launchData.componentName)) {
            // Splits on the first slash only, so "com.example/.ui.Main" gives package com.example
            // and class .ui.Main.
            String[] split = launchData.componentName.split("/", 2);
            if (split.length < 2) {
                int logLevel = AdsLogger.level;
                ContentHashConfig.warn("Could not parse component name from open GMSG: " + launchData.componentName);
                return false;
            }
            intent2.setClassName(split[0], split[1]);
        }
        if (!TextUtils.isEmpty(launchData.intentFlags)) {
            try {
                // Flags are parsed as a decimal integer. Text that does not parse is logged and
                // leaves flags at 0, so addFlags below adds nothing.
                flags = Integer.parseInt(launchData.intentFlags);
            } catch (NumberFormatException e) {
                int logLevel = AdsLogger.level;
                ContentHashConfig.warn("Could not parse intent flags.");
            }
            intent2.addFlags(flags);
        }
        // The opt-out flag takes precedence: when it is set, the custom-tabs extras are not added,
        // and the intent gets an extra launch flag plus the opt-out extra.
        if (((Boolean) AdsConfig.instance.flags.get(CoreFlags.CUSTOM_TABS_OPT_OUT)).booleanValue()) {
            intent2.addFlags(268435456);
            intent2.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else if (((Boolean) AdsConfig.instance.flags.get(CoreFlags.CUSTOM_TABS_EXTRAS)).booleanValue()) {
            AdUtil adUtil = AdsContext.instance.adUtil;
            AdUtil.addCustomTabsExtras(context, intent2);
        }
        return launchIntent(context, intent2, launchCallback, launchListener, launchData.customTabs, clickTracker, str, launchData.extras);
    }

    /**
     * Writes the level in brackets, then the message, to standard output, for example "[INFO]
     * started".
     */
    @Override
    public void log(Level level, String str) {
        System.out.println("[" + level + "] " + str);
    }

    @Override
    public int getRemoteVersion(Context context, String str, boolean force) {
        return ModuleVersions.getRemoteVersion(context, str, force);
    }

    @Override
    public Status selectModule(Context context, String str, Sink sink) {
        Status status = new Status();
        status.kind = sink.getLocalVersion(context, str);
        status.major = sink.getRemoteVersion(context, str, true);
        // 0 when neither version exists, -1 when the local version is at least the remote one, else 1
        status.minor = status.kind == 0 && status.major == 0 ? 0 : status.kind >= status.major ? -1 : 1;
        return status;
    }

    @Override
    public int getLocalVersion(Context context, String str) {
        return ModuleVersions.getLocalVersion(context, str);
    }

    @Override
    public Object asInterface(IBinder iBinder) {
        int stubVersion = HsdpServiceStub.version;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
        return queryLocalInterface instanceof HsdpService ? (HsdpService) queryLocalInterface : new HsdpServiceProxy(iBinder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 2);
    }

    @Override
    public StreamWrapper create(OpenHelperConfig client) {
        return new FrameworkOpenHelper((Context) client.context, (String) client.name, (DialogBuilder) client.callback, client.useNoBackupDirectory, client.allowDataLossOnRecovery);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] proxies) {
        HashMap<StackTraceElement, Integer> hashMap = new HashMap<>();
        StackTraceElement[] stackTraceElementArr = new StackTraceElement[proxies.length];
        int size = 0;
        int repeatCount = 1;
        int next;
        // For example, with A B A B, the frames A and B are first copied singly. At index 2, A was
        // last seen at 0, so the run length is 2; frames 2 and 3 match frames 0 and 1, so they are
        // copied, and the loop resumes at index 4.
        for (int index = 0; index < proxies.length; index = next + 1) {
            StackTraceElement stackTraceElement = proxies[index];
            Integer previousIndex = hashMap.get(stackTraceElement);
            // a run of frames that repeats the run since the previous occurrence is copied at most 10 times in a row
            copied: {
                if (previousIndex != null) {
                    int runLength = index - previousIndex.intValue();
                    if (index + runLength <= proxies.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= runLength) {
                                if (repeatCount < 10) {
                                    System.arraycopy(proxies, index, stackTraceElementArr, size, runLength);
                                    size += runLength;
                                    repeatCount++;
                                }
                                // The loop adds one to next, so setting next to the run's last
                                // index resumes scanning just after the run, whether it was copied
                                // or skipped.
                                next = index + runLength - 1;
                                break copied;
                            }
                            if (!proxies[previousIndex.intValue() + offset].equals(proxies[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                stackTraceElementArr[size] = proxies[index];
                size++;
                // A frame copied on its own breaks any streak, so the repeat counter restarts at
                // 1.
                repeatCount = 1;
                next = index;
            }
            // Only the frame at the loop index is recorded, so after a run the map points at the
            // run's first frame, not at its later ones.
            hashMap.put(stackTraceElement, Integer.valueOf(index));
        }
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[size];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, size);
        // When no frame was dropped, the input array itself is returned, not the copy.
        return size < proxies.length ? stackTraceElementArr2 : proxies;
    }

    @Override
    public Settings buildFromJson(Registry settingsJsonTransform, JSONObject settingsJson) {
        return createDefaultBackoff(settingsJsonTransform);
    }

    @Override
    public void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override
    public void log(Level level, String msg, Throwable thrown) {
        System.out.println("[" + level + "] " + msg);
        thrown.printStackTrace(System.out);
    }

    @Override
    public void onCloseMenu(MenuItemImpl itemImpl, boolean updateChildrenOnMenuViews) {
    }

    @Override
    public void onScrollProgress(int totalColumns, int visibleColumns, int posLeft, int delta) {
    }

    @Override
    public void onScrollLimit(int totalColumns, int visibleColumns, int posLeft, boolean isStart) {
    }

    /**
     * Returns the shared AppDatabase, building it when AppDatabase.instance is null. The build
     * targets app.db under the application context, registers migrations one through eight and
     * AppDatabase.callback, and allows queries on the main thread. The result goes into the static
     * field, so later calls return it directly.
     */
    public AppDatabase getDatabase() {
        AppDatabase instance = AppDatabase.instance;
        if (instance == null) {
            synchronized (this) {
                MyApp app = MyApp.instance;
                Context appContext = App.getAppContext();
                DatabaseBuilder builder = ArrayUtils2.databaseBuilder(appContext, AppDatabase.class, "app.db");
                builder.addMigrations(AppDatabase.MIGRATION_1, AppDatabase.MIGRATION_2, AppDatabase.MIGRATION_3, AppDatabase.MIGRATION_4, AppDatabase.MIGRATION_5, AppDatabase.MIGRATION_6, AppDatabase.MIGRATION_7, AppDatabase.MIGRATION_8);

                builder.callbacks.add(AppDatabase.callback);
                builder.allowMainThreadQueries = true;

                instance = AppDatabase.instance = (AppDatabase) builder.build();
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        switch (type) {
            case 8:
                int hashCode = hashCode();
                CharChecks.checkRadix(16);
                String hexString = Integer.toString(hashCode, 16);
                Intrinsics.checkNotNullExpressionValue(hexString, "toString(...)");
                return HashUtils.concat("CreationExtras.Key@", hexString, "<", ClassRefs.classOf(Descriptor.class).getName(), ">");
            default:
                return super.toString();
        }
    }

    /**
     * Sets the indicator's left and right edges by passing each edge of the start and end tab
     * boxes, with fraction, to Interpolation.lerp; the indicator keeps its current top and bottom.
     */
    public void interpolateIndicator(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF tabRect = getTabRect(tabLayout, startTitle);
        RectF tabRect2 = getTabRect(tabLayout, endTitle);
        indicator.setBounds(Interpolation.lerp((int) tabRect.left, fraction, (int) tabRect2.left), indicator.getBounds().top, Interpolation.lerp((int) tabRect.right, fraction, (int) tabRect2.right), indicator.getBounds().bottom);
    }
}
