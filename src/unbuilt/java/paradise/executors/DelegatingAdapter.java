/*
 * Adapts one stored delegate to many unrelated callback and provider interfaces. Each constructor
 * stores a delegate of one particular type and sets tag, and each interface method casts delegate
 * to the type it expects and forwards or handles the call. Which methods work therefore depends on
 * which constructor built the instance, and a method belonging to another role fails on its cast
 * or on a null delegate. tag is read only by toString. Some roles do real work in place: a
 * butterfly transform over matrix blocks, window-inset fitting for an action mode bar, delayed
 * submenu scheduling and byte-stream decryption.
 */
package paradise.executors;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import paradise.accessibility.ChangeListener;
import paradise.ads4.ClientSettings;
import paradise.app.MenuHolder;
import paradise.appset.AppSetIdClient;
import paradise.async.TaskHolder;
import paradise.billing.BillingResponse;
import paradise.billing.BillingStateListener;
import paradise.billing.ProductDetailsListener;
import paradise.billing.ProductDetailsOutcome;
import paradise.billing.ProductDetailsResult;
import paradise.billing2.GoogleBilling;
import paradise.billing2.ProductQueryContinuation;
import paradise.boundary.ContextKeys;
import paradise.browser.PrewarmCallback;
import paradise.bytes.DataBlock;
import paradise.cache.CacheLock;
import paradise.cipher.KeyStreamEngine;
import paradise.concurrent.WorkRunner;
import paradise.config.AppMeasurementCore;
import paradise.config.ConsentSettings;
import paradise.config.EventLogger;
import paradise.config.ServiceRegistry;
import paradise.connection.PooledConnections;
import paradise.coroutines.BuildersKt;
import paradise.coroutines.CoroutineScope;
import paradise.coroutines.DeferredValue;
import paradise.coroutines.JobBase;
import paradise.crash.CrashHandler;
import paradise.crypto.DataDecrypter;
import paradise.download.ImageDownloader;
import paradise.errors.ZipFormatException;
import paradise.graphics.InsetValues;
import paradise.graphics.InsetsApi29;
import paradise.hash.HashUtils;
import paradise.helpers.TypedHelper;
import paradise.inject.InstanceProvider;
import paradise.lang.Intrinsics;
import paradise.lattice.NttMath;
import paradise.lattice.PolyParams;
import paradise.lists.UpdateCallback;
import paradise.menu.CascadingEntry;
import paradise.menu.CascadingPopup;
import paradise.menu.MenuEntry;
import paradise.menu.MenuItemImpl;
import paradise.runnables.DispatchRunnable;
import paradise.sizes.SizeUtils;
import paradise.storage.EventDatabase;
import paradise.supply.Supplier2;
import paradise.taskutil.Tasks;
import paradise.tasks.PendingTask;
import paradise.tasks.ResultContinuation;
import paradise.tasks.SuccessListener;
import paradise.tasks.TaskCompletionSource;
import paradise.tasks.TaskContinuation;
import paradise.util.StorageHelper;
import paradise.view.ContentInfoSource;
import paradise.view.ViewCompat2;
import paradise.view.ViewContract;
import paradise.view.WindowInsetsWrapper;
import paradise.webkit.WebViewFactory;
import paradise.webkit.WebViewFeatures;
import paradise.widget.FitSystemWindowsHelper;
import paradise.widget.MenuHoverListener;
import paradise.widget.WidgetCallback;

// One class serving several roles; the constructor used decides the role and the type of the delegate.
public final class DelegatingAdapter
        implements
        BillingStateListener, ProductDetailsListener, InstanceProvider, ViewContract, MenuHoverListener, DataDecrypter,
        ChangeListener, EventLogger, UpdateCallback, WidgetCallback, WebViewFactory, WebViewFeatures, SuccessListener,
        TaskContinuation, ResultContinuation, ContentInfoSource {

    /**
     * Shared instance built lazily by getInstance with tag 0 and no delegate; volatile so the
     * unlocked first read in getInstance sees a fully constructed object.
     */
    public static volatile DelegatingAdapter instance;

    /**
     * Untyped object for the current role; every method casts it to the single type its role uses,
     * so the pairing chosen at construction must match the methods later called.
     */
    public Object delegate;

    // Role of this instance; selects the toString() format.
    public final int tag;


    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each creating and publishing an instance.
     */
    public static DelegatingAdapter getInstance() {
        if (instance == null) {
            synchronized (DelegatingAdapter.class) {
                if (instance == null) instance = new DelegatingAdapter(0);
            }
        }
        return instance;
    }

    /**
     * The ContentInfo accessors need a ContentInfo delegate, set by the ContentInfo constructor or
     * by the general two-argument one.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) delegate).getClip();
    }

    @Override
    public String[] getSupportedFeatures2() {
        return ((WebViewProviderFactoryBoundaryInterface) delegate).getSupportedFeatures();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) delegate;
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) delegate).getFlags();
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) delegate).getSource();
    }

    /**
     * The three factory methods forward to a WebViewProviderFactoryBoundaryInterface delegate and
     * pass each raw result through ContextKeys.castTo with the wanted boundary interface before
     * casting it.
     */
    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) ContextKeys.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ContextKeys.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).getStatics());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) ContextKeys.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).createWebView(webView));
    }

    /**
     * Leaves delegate null; getInstance uses this form with tag 0.
     */
    public DelegatingAdapter(int tag) {
        this.tag = tag;
    }

    /**
     * General form taking any delegate with any tag; the caller must pair them so the later casts
     * match.
     */
    public DelegatingAdapter(Object delegate, int tag) {
        this.tag = tag;
        this.delegate = delegate;
    }

    /**
     * Keeps only the prewarm callback as delegate; the deep-link service argument is not stored.
     */
    public DelegatingAdapter(final HsdpDeepLinkServiceWrapper hsdpService, final PrewarmCallback prewarmService) {
        tag = 26;
        delegate = prewarmService;
    }

    /**
     * The list is kept by reference, so toResultTask sees changes made to it after construction.
     */
    public DelegatingAdapter(final List list) {
        tag = 23;
        delegate = list;
    }

    /**
     * A null ContentInfo throws here, at construction, rather than at the first accessor call.
     */
    public DelegatingAdapter(ContentInfo contentInfo) {
        tag = 25;
        delegate = Objects.requireNonNull(contentInfo);
    }

    /**
     * Builds matrix.count AppSetIdClient entries, each from the same PolyParams; a count of 0
     * gives an empty array, which transformBlocks skips and toString prints as a bare bracket
     * pair.
     */
    public DelegatingAdapter(final PolyParams matrix) {
        tag = 3;
        AppSetIdClient[] bAppSetIdClient = new AppSetIdClient[matrix.count];
        for (int i = 0; i < matrix.count; i++)
            bAppSetIdClient[i] = new AppSetIdClient(matrix);
        delegate = bAppSetIdClient;
    }

    public DelegatingAdapter() {
        tag = 2;
        Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
        delegate = new PooledConnections(WorkRunner.instance);
    }

    /**
     * Stores the task holder as delegate; helper is only checked for null and is not kept.
     */
    public DelegatingAdapter(TypedHelper helper, TaskHolder holder) {
        tag = 22;
        delegate = holder;
        Objects.requireNonNull(helper);
    }

    /**
     * Both branches return an already completed task with a null result, so a continuation chained
     * on it runs whether or not settings arrived; only non-null settings cause cached crash
     * reports to be sent.
     */
    @Override
    public PendingTask handleAppSettings(Object appSettings) {
        ClientSettings clientSettings = (ClientSettings) delegate;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        } else {
            CrashHandler crashHandler = (CrashHandler) clientSettings.crashHandler;
            CrashHandler.prepare(crashHandler);
            crashHandler.reportManager.sendReports(null, crashHandler.environment.executor);
            crashHandler.sendCompletion.trySet(null);
            return Tasks.forResult(null);
        }
    }

    /**
     * Each call opens a new EventDatabase on the Context supplied by the Supplier2 delegate, with
     * a fixed database name and EventDatabase.version.
     */
    @Override
    public Object get() {
        final Context context = (Context) ((Supplier2) delegate).get();
        return new EventDatabase(context, "com.google.android.datatransport.events", EventDatabase.version);
    }

    /**
     * Returns a completed task holding a copy of the delegate list, so later changes to that list
     * do not reach the result; the passed task is not read.
     */
    @Override
    public Object toResultTask(Task task) {
        ArrayList list = new ArrayList<>();
        list.addAll((List) delegate);
        return Tasks.forResult(list);
    }

    /**
     * Both accessors need a CacheLock delegate and throw IllegalStateException when it is null;
     * primary holds the downloader and secondary the cache.
     */
    public ImageDownloader getDownloader() {
        if (((CacheLock) delegate) == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        return (ImageDownloader) ((CacheLock) delegate).primary;
    }

    public DataBlock getCache() {
        if (((CacheLock) delegate) == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        return (DataBlock) ((CacheLock) delegate).secondary;
    }

    /**
     * Replaces the values of every AppSetIdClient in order with their transform; an empty array
     * does nothing.
     */
    public void transformBlocks() {
        for (int i = 0; i < ((AppSetIdClient[]) delegate).length; i++) {
            AppSetIdClient[] bAppSetIdClient = (AppSetIdClient[]) delegate;

            // apply NTT
            int[] tempBlock = (int[]) bAppSetIdClient[i].values;
            // Working on a copy leaves the original values array untouched until the finished
            // block is stored back.
            int tempBlockLength = SizeUtils.clampSize(0, tempBlock.length);
            int[] newTempBlock = new int[tempBlockLength];
            System.arraycopy(tempBlock, 0, newTempBlock, 0, Math.min(tempBlock.length, tempBlockLength));
            int[] finalBlock = newTempBlock;
            int omegaIdx = 0;
            // Radix-2 butterfly passes: len halves 128, 64, ..., 1 while the group count doubles
            // 1, 2, ..., 128, so 255 roots are read, roots[1] through roots[255], because omegaIdx
            // is raised before each read. Indices reach 255, so a block needs at least 256
            // entries.
            for (int len = 0x80; len > 0; len >>>= 0x1) {
                for (int j = 0; j < 0x100; j += 2 * len) {
                    omegaIdx++;
                    int omegaIdxElem = NttMath.roots[omegaIdx];
                    for (int k = j; k < j + len; k++)
                    {
                        // Worked pass: with len 128 and k 0, v is the reduced product of roots[1]
                        // and entry 128; entry 128 becomes entry 0 minus v and entry 0 becomes
                        // entry 0 plus v. Only the product is reduced; sum and difference are
                        // stored as they are.
                        int v = NttMath.reduce(((long) omegaIdxElem) * (finalBlock[k + len]));
                        finalBlock[k + len] = (finalBlock[k]) - v;
                        finalBlock[k] = (finalBlock[k]) + v;
                    }
                }
            }
            // Stores the new array in place of the original reference.
            bAppSetIdClient[i].values = finalBlock;
        }
    }

    @Override
    public String toString() {

        // Only tags 3 and 25 have their own form; every other role falls back to Object.toString.
        switch (tag) {
            case 3: {
                AppSetIdClient[] bAppSetIdClient = (AppSetIdClient[]) delegate;
                String result = "\n[";
                // The separator goes only between entries: two entries give "\n[Inner Matrix 0
                // A,\nInner Matrix 1 B]", where A and B are each entry's own toString.
                for (int i = 0; i < bAppSetIdClient.length; i++) {
                    result += "Inner Matrix " + i + " " + bAppSetIdClient[i].toString();
                    if (i != bAppSetIdClient.length - 1) {
                        result = HashUtils.concat(result, ",\n");
                    }
                }
                return HashUtils.concat(result, "]");
            }
            case 25:
                return "ContentInfoCompat{" + (ContentInfo) delegate + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The list-update callbacks forward position and count unchanged to the matching notify call
     * on the delegate; onChanged also passes the payload through.
     */
    @Override
    public void onInserted(int intPos, int presentCount) {
        ((androidx.recyclerview.widget.g) delegate).notifyItemRangeInserted(intPos, presentCount);
    }

    @Override
    public void onRemoved(int intPos, int presentCount) {
        ((androidx.recyclerview.widget.g) delegate).notifyItemRangeRemoved(intPos, presentCount);
    }

    @Override
    public void onMoved(int intPos, int presentCount) {
        ((androidx.recyclerview.widget.g) delegate).notifyItemMoved(intPos, presentCount);
    }

    @Override
    public void onChanged(int intPos, int presentCount, Object payload) {
        ((androidx.recyclerview.widget.g) delegate).notifyItemRangeChanged(intPos, presentCount, payload);
    }

    /**
     * The result is only cast to Void, which throws for anything but null or Void; success
     * completes the task of the holder's completion source.
     */
    @Override
    public void onSuccess(Object result) {
        Void h = (Void) result;
        ((TaskCompletionSource) (((TaskHolder) delegate).completionSource)).task.complete();
    }

    /**
     * The next index comes from the passed view, but the pager that moves is the one in the
     * delegate's primary slot, so if they differ the held pager jumps to one past the passed
     * view's item. The move happens only when s is true, and true is returned either way.
     */
    @Override
    public boolean advanceViewPager(View v) {
        ViewPager2 viewPager = (ViewPager2) v;
        CacheLock holder = (CacheLock) delegate;
        int positionToMove = viewPager.getCurrentItem() + 1;
        if (((ViewPager2) holder.primary).s) {
            ((ViewPager2) holder.primary).f(positionToMove, true);
        }
        return true;
    }

    /**
     * When the action mode bar is shown, its left and right margins become the part of the bar
     * insets not already taken by the sub-decor, and the top inset passed on may be consumed.
     */
    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper wi) {
        WindowInsetsWrapper applied = wi;
        int originalTop = wi.top();
        MenuHolder delegateWrapper = (MenuHolder) delegate;
        int newTop = wi.top();

        ActionBarContextView decorView = delegateWrapper.actionModeView;
        if (decorView != null && (decorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) delegateWrapper.actionModeView.getLayoutParams();

            boolean marginsChanged = false;
            if (delegateWrapper.actionModeView.isShown()) {
                // Scratch rects are allocated on the first shown pass and reused on later calls.
                if (delegateWrapper.tempRect1 == null) {
                    delegateWrapper.tempRect1 = new Rect();
                    delegateWrapper.tempRect2 = new Rect();
                }
                Rect rect = delegateWrapper.tempRect1;
                Rect rect2 = delegateWrapper.tempRect2;
                rect.set(wi.left(), wi.top(), wi.right(), wi.bottom());
                InsetValues barInsets = wi.impl.getInsets(2);
                ViewGroup container = delegateWrapper.subDecor;
                if (Build.VERSION.SDK_INT >= 29) {
                    InsetsApi29.computeSystemWindowInsets(rect, rect2, container);
                } else {
                    // Looked up once through reflection on older platforms
                    if (!FitSystemWindowsHelper.methodLookedUp) {
                        // Set before the lookup, so a failed lookup is never retried;
                        // computeMethod is then not assigned, and the invoke step below is
                        // skipped.
                        FitSystemWindowsHelper.methodLookedUp = true;
                        try {
                            FitSystemWindowsHelper.computeMethod = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
                            if (!FitSystemWindowsHelper.computeMethod.isAccessible()) {
                                FitSystemWindowsHelper.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils",
                                    "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FitSystemWindowsHelper.computeMethod;
                    if (method != null) {
                        try {
                            // A failure is logged and swallowed, and rect2 keeps whatever values
                            // it held before.
                            method.invoke(container, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int newMargin = rect2.top;
                int newMargin2 = rect2.left;
                int newMargin3 = rect2.right;
                // Each side is the bar inset minus the sub-decor's computed inset, floored at 0:
                // bar left 40 with rect2.left 10 gives 30, and with rect2.left 50 gives 0.
                InsetValues rectInsets = InsetValues.of(
                        Math.max(0, (barInsets.left - newMargin2)),
                        Math.max(0, (barInsets.top - newMargin)),
                        Math.max(0, (barInsets.right - newMargin3)),
                        Math.max(0, (barInsets.bottom - rect2.bottom)));
                int right = rectInsets.right;
                int left = rectInsets.left;
                // Margins are written only when they differ, so setLayoutParams, and the layout
                // request it triggers, runs only on a real change.
                if ((lp.leftMargin != left) || (lp.rightMargin != right)) {
                    marginsChanged = true;
                    lp.leftMargin = left;
                    lp.rightMargin = right;
                }
                ActionBarContextView view1 = delegateWrapper.actionModeView;
                // The horizontal values are the window insets less the new margin, so rect.left 40
                // with margin 30 gives 10; the top is passed unchanged.
                int insetLeft = rect.left - left;
                int insetTop = rect.top;
                int insetRight = rect.right - right;
                view1.v_2 = insetLeft;
                view1.w = insetTop;
                view1.x = insetRight;
                view1.k();
                // Outside overlay mode a positive top inset is consumed, so the insets handed on
                // report a top of 0.
                if (!delegateWrapper.overlayActionMode && rect.top > 0) {
                    newTop = 0;
                }
            }
            if (marginsChanged) {
                delegateWrapper.actionModeView.setLayoutParams(lp);
            }
        }
        // The insets are rebuilt only if the top changed; otherwise the original object goes to
        // applyInsets.
        if (originalTop != newTop) {
            applied = wi.replaceInsets(wi.left(), newTop, wi.right(), wi.bottom());
        }
        return ViewCompat2.applyInsets(view, applied);
    }

    /**
     * An empty or null s is not logged. With no core it returns silently; otherwise it checks that
     * the core is initialized and warns with s2. Any other event is posted to the scheduler
     * instead of being handled on the calling thread.
     */
    @Override
    public void logEvent(String s, Bundle bundle, String s2) {
        ServiceRegistry host = (ServiceRegistry) delegate;
        if (TextUtils.isEmpty(s)) {
            if (host.core == null) {
                return;
            }
            final ConsentSettings consentSettings = host.core.consentSettings;
            AppMeasurementCore.checkInitialized(consentSettings);
            consentSettings.warnings.log(s2, "AppId not known when logging event");
            return;
        }
        {
            host.scheduler().post(new DispatchRunnable(this, s, s2, bundle, 0xC, false));
        }
    }

    /**
     * Every pending callback on the handler is cleared first (a null token matches all), even when
     * the menu turns out not to be showing.
     */
    @Override
    public void scheduleItem(MenuItemImpl menu, MenuEntry item) {
        CascadingPopup that = (CascadingPopup) delegate;
        Handler handler = that.handler;

        handler.removeCallbacksAndMessages(null);
        ArrayList itemList = that.showingMenus;
        int itemIndex = -1;
        // Entries are matched by identity, not equals.
        for (int i = 0; i < itemList.size(); i++) {
            if (menu == ((CascadingEntry) itemList.get(i)).menu) {
                itemIndex = i;
                break;
            }
        }
        if (itemIndex == -1) {
            return;
        }
        // nextEntry stays null when the menu is the last one showing.
        int nextIndex = itemIndex + 1;
        CascadingEntry nextEntry = null;
        if (nextIndex < itemList.size()) {
            nextEntry = (CascadingEntry) itemList.get(nextIndex);
        }
        // Posted 200 ms ahead with menu as its token, which lets cancelItem remove just this
        // menu's callbacks.
        handler.postAtTime(new DispatchRunnable(this, nextEntry, item, menu, 0xD, false), menu,
                SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Removes only callbacks posted with menuItem as their token, such as the delayed runnable
     * from scheduleItem; menuItem_a is not read.
     */
    @Override
    public void cancelItem(MenuItemImpl menuItem, MenuItem menuItem_a) {
        CascadingPopup that = (CascadingPopup) delegate;
        Handler handler_ = that.handler;
        MenuItemImpl menuItem_2 = menuItem;
        handler_.removeCallbacksAndMessages(menuItem_2);
    }

    /**
     * Decrypts len bytes of buf in place from offset and returns len. A negative offset or len
     * throws ZipFormatException, while a null buf or a range past its end fails with the usual
     * array exceptions.
     */
    @Override
    public int decrypt(byte[] buf, int offset, int len) throws ZipFormatException {
        KeyStreamEngine data = (KeyStreamEngine) delegate;

        if (offset < 0 || len < 0) {
            throw new ZipFormatException(
                    "one of the input parameters were null in standard decrypt data");
        }
        for (int i = offset; i < offset + len; i++) {
            // For each byte: XOR it with the next keystream byte, then feed the plain byte to
            // updateKeys. Swapping the two steps would feed ciphertext into the key state.
            // Example: cipher 0x5A with key byte 0x0F gives 0x55, and 0x55 then updates the keys.
            byte b = (byte) (data.decryptByte() & 0xFF);
            buf[i] = (byte) ((buf[i] & 0xFF) ^ b);
            byte newKey = buf[i];
            data.updateKeys(newKey);
        }

        return len;
    }

    @Override
    public void onBillingServiceDisconnected() {
        StorageHelper.logDebug("GoogleBilling", "onBillingServiceDisconnected");
    }

    /**
     * Product querying starts only on response code 0 and is launched in the billing object's
     * coroutine scope; any other code is only logged.
     */
    @Override
    public void onBillingSetupFinished(BillingResponse billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        StorageHelper.logDebug("GoogleBilling", "onBillingSetupFinished", billingResult.responseCode, billingResult.debugMessage);
        if (billingResult.responseCode == 0) { // BillingClient.BillingResponseCode.OK
            GoogleBilling billing_foo = (GoogleBilling) delegate;
            BuildersKt.launch((CoroutineScope) billing_foo.scope, null, null, new ProductQueryContinuation(billing_foo, null, 2), 3);
        }
    }

    /**
     * Completes the deferred with the billing result paired with the product list; a null result
     * throws when productDetails is read, so the deferred is not completed.
     */
    @Override
    public void onProductDetailsResponse(BillingResponse billingResult, ProductDetailsResult result) {
        JobBase deferred = (DeferredValue) delegate;
        Intrinsics.checkNotNull(billingResult);
        List detailList = result.productDetails;
        deferred.complete(new ProductDetailsOutcome(billingResult, detailList));
    }
}
