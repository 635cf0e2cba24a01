/*
 * Bundles several unrelated jobs behind six untyped public slots. Each constructor decides what
 * the slots mean, and each method casts them back, so a method works only on an instance built for
 * it. The AsyncSupplier form keeps a packed generation and counter, a head VersionedFuture and a
 * pending future. With these, acquireTaskForVersion hands out futures gated by version, and
 * obtainDeferred chains new work onto the previous attempt. The Context form builds android: URIs
 * from the package, root, module, account, path and fragment parts. Other instances act as a
 * ConsentManager factory, a dependency container that passes only declared types to a delegate, or
 * a lookup from drawable id to tint.
 */
package paradise.ads2;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.google.common.util.concurrent.ListenableFuture;
import com.garrorel.crossstitch.R;

import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import paradise.analytics.EventLogger;
import paradise.billing.CompletionRunnable;
import paradise.billing.DialogBuilder;
import paradise.billing.TextJoiner;
import paradise.binder.Accounts;
import paradise.binder.ArgumentChecks;
import paradise.binder.ChainedAsyncFunction;
import paradise.binder.FailureFallback;
import paradise.binder.FragmentEncoder;
import paradise.binder.GenerationFuture;
import paradise.binder.PendingTask;
import paradise.binder.TraceContext;
import paradise.binder.TraceContexts;
import paradise.binder.TracedTask;
import paradise.binder.Tracing;
import paradise.binder.UriConstants;
import paradise.binder.VersionedFuture;
import paradise.collect.ImmutableSeq;
import paradise.collect.RegularSeq;
import paradise.collect.SeqBuilder;
import paradise.components.DeferredDependency;
import paradise.components.DependencyContainer;
import paradise.components.QualifiedType;
import paradise.components.RestrictedEvents;
import paradise.consent.AppInfo;
import paradise.consent.AppInfoProvider;
import paradise.consent.ConsentFormFactory;
import paradise.consent.ConsentLoader;
import paradise.consent.ConsentManager;
import paradise.consent.ConsentSettings;
import paradise.consent.ConsentStorage;
import paradise.consent.InstanceFactory;
import paradise.consent.InstanceProvider;
import paradise.consent.LazyProvider;
import paradise.consent.MainThread;
import paradise.consent.MainThreadExecutor;
import paradise.consent.NullChecks;
import paradise.consent.SingletonProvider;
import paradise.content.PermissionHelper;
import paradise.contracts.Callback;
import paradise.errors.ColorSpaceException;
import paradise.futures.AsyncSupplier;
import paradise.futures.BaseFuture;
import paradise.futures.CancelledFuture;
import paradise.futures.ChainableFuture;
import paradise.futures.FallbackFutures;
import paradise.futures.InlineExecutor;
import paradise.futures.InterruptibleTask;
import paradise.futures.SerialExecutor;
import paradise.futures.TaskBody;
import paradise.futures.WritableFuture;
import paradise.graphics.ColorBlending;
import paradise.numbers.Lengths;
import paradise.ha.Registry;
import paradise.strings.Appender;
import paradise.tasks2.LogCallback;
import paradise.text.StringBuilders;
import paradise.util.HashUtils;
import paradise.widget.DrawableManager;
import paradise.widget.DrawableTints;
import paradise.widget.ThemeColors;

public final class DialogArgsHolder implements InstanceFactory, DependencyContainer {
    /**
     * Supplier form: the PendingTask. Context form: the package name used as URI authority.
     * Consent factory: provider of the Application. Container: the Set of types allowed for
     * getQualified and getByClass.
     */
    public Object declaredDependencies;
    /**
     * Supplier form: the AtomicLong packing generation and counter. Context form: the root
     * segment. Tint lookup: ids tinted with colorControlNormal. Consent factory: the settings
     * LazyProvider. Container: types allowed for getProvider.
     */
    public Object generation;
    /**
     * Supplier form: AtomicReference to the newest VersionedFuture. Context form: the module
     * segment. Consent factory: the loader provider. Container: types allowed for getDeferred.
     */
    public Object cacheHead;
    /**
     * Supplier form: AtomicReference to the latest future from obtainDeferred. Context form: the
     * Account. Consent factory: the AppInfoProvider. Container: types allowed for getSet.
     */
    public Object pending;
    /**
     * Supplier form: the SerialExecutor for fallback chaining. Context form: the relative path.
     * Tint lookup: ids mapped to abc_tint_default. Consent factory: the storage provider.
     * Container: types allowed for getSetProvider.
     */
    public Object path;
    /**
     * Supplier form: the WritableFuture fallback. Context form: the fragment builder. Tint lookup:
     * ids mapped to abc_tint_btn_checkable. Consent factory: the form factory provider. Container:
     * the delegate that receives every allowed request.
     */
    public Object fallback;

    /**
     * Stores the arguments unchanged, so the caller chooses the instance's role by what it passes.
     */
    public DialogArgsHolder(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        this.declaredDependencies = obj;
        this.generation = obj2;
        this.cacheHead = obj3;
        this.pending = obj4;
        this.path = obj5;
        this.fallback = obj6;
    }

    public DialogArgsHolder(AsyncSupplier supplier) {
        // upper 32 bits hold the current generation, lower 32 bits a counter
        long initial = Integer.MIN_VALUE;
        // Both halves start at Integer.MIN_VALUE: 0x80000000 in the low half ORed with it shifted
        // up gives 0x8000000080000000, so no int version is below the starting generation.
        this.generation = new AtomicLong((initial & 0xffffffffL) | (initial << 32));
        this.cacheHead = new AtomicReference<>(null);
        this.pending = new AtomicReference<>(null);
        InlineExecutor executor = InlineExecutor.INSTANCE;
        // Serializes the fallback callbacks that obtainDeferred chains onto earlier futures.
        this.path = new SerialExecutor(executor);
        BaseFuture settable = new WritableFuture();
        // acquireTaskForVersion mirrors this future when no supplier can run, and obtainDeferred
        // returns it directly once it is done.
        this.fallback = settable;
        PendingTask pendingTask = new PendingTask();
        pendingTask.supplier = supplier;
        pendingTask.executor = executor;
        this.declaredDependencies = pendingTask;
        // The PendingTask is registered as a listener, so it runs on the inline executor once the
        // fallback future completes.
        settable.addCallback(pendingTask, executor);
    }

    public DialogArgsHolder(Context context) {
        // Defaults give a path of /files/common/<default account>/ until setters change the parts.
        this.generation = "files";
        this.cacheHead = "common";
        this.pending = UriConstants.DEFAULT_ACCOUNT;
        this.path = "";
        ImmutableSeq emptySeq = RegularSeq.EMPTY;
        this.fallback = new SeqBuilder(4);
        // Checked before the dereference below, because the package name becomes the URI
        // authority.
        ArgumentChecks.check(context != null, "Context cannot be null");
        this.declaredDependencies = context.getPackageName();
    }

    public void setModuleName(String str) {
        // For example, "ads" and "user_data" match the required form, while "User" and "a__b" are
        // rejected.
        ArgumentChecks.check(UriConstants.MODULE_PATTERN.matcher(str).matches(), "Module must match [a-z]+(_[a-z]+)*: %s", str);
        ArgumentChecks.check(!UriConstants.RESERVED_MODULES.contains(str), "Module name is reserved and cannot be used: %s", str);
        this.cacheHead = str;
    }

    public void setPath(String str) {
        // Only one leading slash is removed, because buildUri adds its own separator: "/a/b"
        // becomes "a/b", and "//x" becomes "/x".
        if (str.startsWith("/")) {
            str = str.substring(1);
        }
        Pattern pattern = UriConstants.MODULE_PATTERN;
        this.path = str;
    }

    public Uri buildUri() {
        String root = (String) this.generation;
        String module = (String) this.cacheHead;
        Account sharedAccount = Accounts.SHARED_ACCOUNT;
        Account account = (Account) this.pending;
        // ':' joins type and name, and '/' splits path segments, so either character inside the
        // parts would blur the segment boundaries.
        ArgumentChecks.check(account.type.indexOf(':') == -1, "Account type contains ':'.");
        ArgumentChecks.check(account.type.indexOf('/') == -1, "Account type contains '/'.");
        ArgumentChecks.check(account.name.indexOf('/') == -1, "Account name contains '/'.");
        String accountSegment;
        // The shared account gets the fixed segment "shared". Any other account becomes type:name,
        // for example type "t" and name "n" give "t:n".
        if (Accounts.SHARED_ACCOUNT.equals(account)) {
            accountSegment = "shared";
        } else {
            String type = account.type;
            String name = account.name;
            int typeSize = StringBuilders.sizeWith(1, type);
            int nameLength = String.valueOf(name).length();
            accountSegment = TextJoiner.append(new StringBuilder(typeSize + nameLength), type, ":", name);
        }
        String relativePath = (String) this.path;
        // Presizes the builder for the root, module, account and path plus their four slashes.
        int capacity = Lengths.sum(Lengths.sum(root.length() + 2, 1, module), 1, accountSegment);
        int pathLength = String.valueOf(relativePath).length();
        StringBuilder builder = new StringBuilder(capacity + pathLength);
        Appender.appendAll(builder, "/", root, "/", module);
        // With defaults and the shared account this gives "/files/common/shared/", and the empty
        // path leaves the trailing slash.
        String fullPath = StringBuilders.appendAndBuild(builder, "/", accountSegment, "/", relativePath);
        String fragment = FragmentEncoder.encode(((SeqBuilder) this.fallback).build());
        // The fragment is already encoded by FragmentEncoder, so it is set with encodedFragment to
        // avoid encoding it twice.
        return new Uri.Builder().scheme("android").authority((String) this.declaredDependencies).path(fullPath).encodedFragment(fragment).build();
    }

    /**
     * Returns a future for version i. It is cancelled if the generation or the current head is
     * newer; otherwise it is installed as the head and fed by the supplier or the fallback.
     */
    public BaseFuture acquireTaskForVersion(int i) {
        AtomicLong counter = (AtomicLong) this.generation;
        // Compares the high half of the packed long, which holds the generation, with the
        // requested version.
        if ((int) (counter.get() >>> 32) > i) {
            CancelledFuture cancelled = CancelledFuture.INSTANCE;
            if (cancelled != null) {
                return cancelled;
            }
            return new CancelledFuture();
        }
        // Created once and reused on every retry of the install loop.
        BaseFuture future = new VersionedFuture(i);
        while (true) {
            AtomicReference current = (AtomicReference) this.cacheHead;
            VersionedFuture existing = (VersionedFuture) current.get();
            // A head with a higher version wins, but an equal version is replaced: with head
            // version 5, i = 5 installs and i = 4 is cancelled.
            if (existing != null && existing.version > i) {
                CancelledFuture cancelled = CancelledFuture.INSTANCE;
                if (cancelled != null) {
                    return cancelled;
                }
                return new CancelledFuture();
            }
            do {
                // If the head moved since it was read, the outer loop rereads it and repeats the
                // version check.
                if (current.compareAndSet(existing, future)) {
                    // a newer generation started meanwhile: give up this one
                    if ((int) (counter.get() >>> 32) > i) {
                        // The generation passed i while installing, so this future is cancelled
                        // and returned cancelled.
                        future.cancel(true);
                        // Clears the head only while it still holds this future, leaving any newer
                        // future installed by another caller.
                        while (!current.compareAndSet(future, null) && current.get() == future) {}
                        return future;
                    }
                    PendingTask pendingTask = (PendingTask) this.declaredDependencies;
                    AsyncSupplier supplier = (AsyncSupplier) pendingTask.supplier;
                    // The supplier path needs both a supplier and an executor; if either is
                    // missing, the future mirrors the fallback.
                    if (supplier != null) {
                        InlineExecutor executor = (InlineExecutor) pendingTask.executor;
                        if (executor != null) {
                            TracedTask traced = Tracing.wrap(supplier);
                            InterruptibleTask runner = new InterruptibleTask();
                            runner.task = new TaskBody(runner, traced);
                            executor.execute(runner);
                            // The versioned future then takes the traced task's result or failure.
                            future.setFrom(runner);
                            return future;
                        }
                    }
                    future.setFrom((WritableFuture) this.fallback);
                    return future;
                }
            } while (current.get() == existing);
        }
    }

    /**
     * Maps a drawable resource id to its tint list. Named widget drawables come first, then
     * membership in the three id arrays, and the method returns null when nothing matches.
     */
    public ColorStateList resolveTintList(Context context, int i) {
        if (i == R.drawable.abc_edit_text_material) {
            return PermissionHelper.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return PermissionHelper.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            // Three specs in the order disabled, checked, default; ColorStateList takes the first
            // match, so the catch-all empty state must stay last.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeColors.getAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful theme list supplies its own disabled and default colours; otherwise a
            // disabled variant of the attribute colour is derived.
            if (thumbColors != null && thumbColors.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATES;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATES;
                colors[1] = ThemeColors.getAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATES;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED_STATES;
                colors[0] = ThemeColors.getDisabledAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATES;
                colors[1] = ThemeColors.getAttrColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATES;
                colors[2] = ThemeColors.getAttrColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createTintList(context, ThemeColors.getAttrColor(context, R.attr.colorButtonNormal));
        }
        if (i == R.drawable.abc_btn_borderless_material) {
            // A transparent base (0) makes only the pressed and focused states show the highlight.
            return createTintList(context, 0);
        }
        if (i == R.drawable.abc_btn_colored_material) {
            return createTintList(context, ThemeColors.getAttrColor(context, R.attr.colorAccent));
        }
        // Both spinner drawables skip the array checks and fall through to abc_tint_spinner.
        if (i != R.drawable.abc_spinner_mtrl_am_alpha && i != R.drawable.abc_spinner_textfield_background_material) {
            if (containsValue((int[]) this.generation, i)) {
                return ThemeColors.getAttrColorStateList(context, R.attr.colorControlNormal);
            }
            // Checked in order: the path array, the fallback array, then the seekbar thumb; any
            // other id yields null.
            return containsValue((int[]) this.path, i) ? PermissionHelper.getColorStateList(context, R.color.abc_tint_default) : containsValue((int[]) this.fallback, i) ? PermissionHelper.getColorStateList(context, R.color.abc_tint_btn_checkable) : i == R.drawable.abc_seekbar_thumb_material ? PermissionHelper.getColorStateList(context, R.color.abc_tint_seek_thumb) : null;
        }
        return PermissionHelper.getColorStateList(context, R.color.abc_tint_spinner);
    }

    /**
     * Linear scan that returns false for an empty array and throws NullPointerException for a null
     * one.
     */
    public static boolean containsValue(int[] values, int i) {
        for (int value : values) {
            if (value == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds four specs: disabled, pressed, focused, default. Pressed and focused composite the
     * control highlight over base colour i, and the disabled colour is fixed and does not depend
     * on i.
     */
    public static ColorStateList createTintList(Context context, int i) {
        int highlight = ThemeColors.getAttrColor(context, R.attr.colorControlHighlight);
        int disabled = ThemeColors.getDisabledAttrColor(context, R.attr.colorButtonNormal);
        int[][] states = new int[4][];
        int[] colors = new int[4];
        states[0] = ThemeColors.DISABLED_STATES;
        colors[0] = disabled;
        states[1] = ThemeColors.PRESSED_STATES;
        colors[1] = ColorBlending.composite(highlight, i);
        states[2] = ThemeColors.FOCUSED_STATES;
        colors[2] = ColorBlending.composite(highlight, i);
        states[3] = ThemeColors.EMPTY_STATES;
        colors[3] = i;
        return new ColorStateList(states, colors);
    }

    public static LayerDrawable createRatingDrawable(DrawableManager manager, Context context, int i) {
        // i is a dimension resource id, and its pixel size sets both sides of every star bitmap.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable star = manager.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = manager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable background;
        BitmapDrawable progress;
        // A BitmapDrawable that already has the exact size is reused; anything else is rendered
        // into a new ARGB_8888 square.
        if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == dimensionPixelSize
                && star.getIntrinsicHeight() == dimensionPixelSize) {
            background = (BitmapDrawable) star;
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            star.draw(canvas);
            background = new BitmapDrawable(createBitmap);
            progress = new BitmapDrawable(createBitmap);
        }
        // Only the progress layer repeats horizontally, so one star image tiles across the filled
        // width.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryProgress;
        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == dimensionPixelSize
                && halfStar.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryProgress = (BitmapDrawable) halfStar;
        } else {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            halfStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStar.draw(canvas2);
            secondaryProgress = new BitmapDrawable(createBitmap2);
        }
        // Layer order and the three ids are what a ProgressBar-style widget looks up to find the
        // background, secondary and primary layers.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    public static void applyTint(Drawable drawable, int i, PorterDuff.Mode mode) {
        if (mode == null) {
            mode = DrawableTints.DEFAULT_MODE;
        }
        // mutate() keeps the colour filter from reaching other drawables that share the same
        // constant state.
        drawable.mutate().setColorFilter(DrawableTints.getPorterDuffFilter(i, mode));
    }

    /**
     * Logs an analytics event with action "no_ads_fallback" and the given flow, under the event
     * name from the shared AppServices settings.
     */
    public static void sendNoAdsFallback(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", str);
        AppServices services = AppServices.instance;
        EventLogger logger = services.analytics;
        String eventName = services.settings.eventName;
        EventLogger.log(context, eventName, bundle, new LogCallback(logger, context, 2));
    }

    /**
     * Leaves every slot null; the fields are public so callers can fill them afterwards.
     */
    public DialogArgsHolder() {
    }

    @Override // InstanceFactory
    public ConsentManager get() {
        Application application = (Application) ((InstanceProvider) this.declaredDependencies).get();
        ConsentSettings settings = (ConsentSettings) ((LazyProvider) this.generation).get();
        Handler handler = MainThread.handler;
        NullChecks.requireNonNull(handler);
        MainThreadExecutor executor = MainThread.executor;
        NullChecks.requireNonNull(executor);
        ConsentLoader loader = (ConsentLoader) ((InstanceProvider) this.cacheHead).get();
        AppInfo appInfo = ((AppInfoProvider) this.pending).get();
        ConsentStorage storage = (ConsentStorage) ((SingletonProvider) this.path).get();
        ConsentFormFactory formFactory = (ConsentFormFactory) ((InstanceProvider) this.fallback).get();
        return new ConsentManager(application, settings, handler, executor, loader, appInfo, storage, formFactory);
    }

    @Override // DependencyContainer
    public Registry getProvider(QualifiedType qualified) {
        if (((Set) this.generation).contains(qualified)) {
            return ((DependencyContainer) this.fallback).getProvider(qualified);
        }
        throw new ColorSpaceException("Attempting to request an undeclared dependency Provider<" + qualified + ">.", 3);
    }

    @Override // DependencyContainer
    public Object getQualified(QualifiedType qualified) {
        if (((Set) this.declaredDependencies).contains(qualified)) {
            return ((DependencyContainer) this.fallback).getQualified(qualified);
        }
        throw new ColorSpaceException("Attempting to request an undeclared dependency " + qualified + ".", 3);
    }

    @Override // DependencyContainer
    public Object getByClass(Class cls) {
        if (!((Set) this.declaredDependencies).contains(QualifiedType.of(cls))) {
            throw new ColorSpaceException(HashUtils.concat("Attempting to request an undeclared dependency ", cls, "."), 3);
        }
        Object instance = ((DependencyContainer) this.fallback).getByClass(cls);
        // For Callback the delegate is still asked first, but a new RestrictedEvents is returned
        // instead of its instance.
        if (!cls.equals(Callback.class)) {
            return instance;
        }
        Callback callback = (Callback) instance;
        return new RestrictedEvents();
    }

    @Override // DependencyContainer
    public Registry getProviderByClass(Class cls) {
        // Converts the class and reuses getProvider's declared-type check.
        return getProvider(QualifiedType.of(cls));
    }

    public DeferredDependency getDeferredByClass(Class cls) {
        // Converts the class and reuses getDeferred's declared-type check.
        return getDeferred(QualifiedType.of(cls));
    }

    @Override // DependencyContainer
    public DeferredDependency getDeferred(QualifiedType qualified) {
        if (((Set) this.cacheHead).contains(qualified)) {
            return ((DependencyContainer) this.fallback).getDeferred(qualified);
        }
        throw new ColorSpaceException("Attempting to request an undeclared dependency Deferred<" + qualified + ">.", 3);
    }

    @Override // DependencyContainer
    public Registry getSetProvider(QualifiedType qualified) {
        if (((Set) this.path).contains(qualified)) {
            return ((DependencyContainer) this.fallback).getSetProvider(qualified);
        }
        throw new ColorSpaceException("Attempting to request an undeclared dependency Provider<Set<" + qualified + ">>.", 3);
    }

    @Override // DependencyContainer
    public Set getSet(QualifiedType qualified) {
        if (((Set) this.pending).contains(qualified)) {
            return ((DependencyContainer) this.fallback).getSet(qualified);
        }
        throw new ColorSpaceException("Attempting to request an undeclared dependency Set<" + qualified + ">.", 3);
    }

    /**
     * Returns the fallback directly once it is done. Otherwise it bumps the counter, starts or
     * chains a task for the current generation, and returns a GenerationFuture for it.
     */
    public BaseFuture obtainDeferred() {
        InlineExecutor executor = InlineExecutor.INSTANCE;
        BaseFuture result = (WritableFuture) this.fallback;
        if (!result.isDone()) {
            AtomicLong counter;
            long current;
            int generationValue;
            do {
                counter = (AtomicLong) this.generation;
                current = counter.get();
                generationValue = (int) (current >>> 32);
            } while (!counter.compareAndSet(current, ((int) current + 1) & 0xffffffffL | (long) generationValue << 32));
            AtomicReference pendingRef = (AtomicReference) this.pending;
            BaseFuture next = new WritableFuture();
            // Swapping in the new future first means a later call chains onto this one rather than
            // onto an older one.
            ListenableFuture previous = (ListenableFuture) pendingRef.getAndSet(next);
            ChainableFuture chained;
            if (previous == null) {
                // No earlier attempt exists, so a fresh traced DialogBuilder task runs on the
                // inline executor.
                TracedTask traced = Tracing.wrap(new DialogBuilder(this, generationValue, 2));
                InterruptibleTask runner = new InterruptibleTask();
                chained = runner;
                runner.task = new TaskBody(runner, traced);
                executor.execute(runner);
            } else {
                FailureFallback failureFallback = new FailureFallback(this, generationValue);
                int tracingState = Tracing.state;
                Class<Throwable> throwableClass = Throwable.class;
                TraceContext traceContext = TraceContexts.current();
                // Chains onto the previous future so that a failure of any Throwable type hands
                // over to FailureFallback on the serial executor.
                chained = FallbackFutures.withFallback(previous, throwableClass, new ChainedAsyncFunction(traceContext, failureFallback, 4), (SerialExecutor) this.path);
            }
            // The pending future then mirrors whichever task was chosen above.
            next.setFrom(chained);
            result = new GenerationFuture(this, generationValue);
            // A CompletionRunnable runs once the pending future completes, with this holder, the
            // pending future and the returned GenerationFuture.
            next.addCallback(new CompletionRunnable(this, 7, next, result), executor);
        }
        return result;
    }
}
