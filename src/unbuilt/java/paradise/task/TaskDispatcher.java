/*
 * Runs one of twenty-one deferred jobs behind the Callable interface. The integer kind picks a
 * branch in call(), and the two Object fields hold that branch's receiver and input, cast to
 * whatever types the branch expects. The branches cover consent-gated instance-id lookup, reading
 * and caching the user agent, WebView setup, signal gathering with fallbacks, key hand-off,
 * per-context device-info caching, ad loading with flag-driven timeouts, retried fetches, signed
 * requests, atomic file writes, reflective method lookup, id fetching and signal collection.
 * Instances never change after construction, so results depend only on the state of the held
 * objects and on flags read when call() runs. A kind paired with the wrong field types is not
 * caught until call() throws ClassCastException.
 */
package paradise.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import paradise.adsruntime.AdsContext;
import paradise.client.FlagRegistry;
import paradise.config.BundleWrapper;
import paradise.config.ClientRecord;
import paradise.config.ConsentPurpose;
import paradise.config.ConsentSettings;
import paradise.config.DataStore;
import paradise.config.RegistryService;
import paradise.config.ServiceRegistry;
import paradise.ads.AdFetchException;
import paradise.ads.AdRequestClient;
import paradise.ads.AdRequestLoader;
import paradise.ads.AdRequestParams;
import paradise.ads.AdResponse;
import paradise.ads.AtomicFileStore;
import paradise.ads.CacheFlags;
import paradise.ads.CachedInfo;
import paradise.ads.CollectTask;
import paradise.ads4.CoreFlags;
import paradise.ads.DecryptException;
import paradise.ads.DefaultKeyConsumer;
import paradise.ads.DeviceInfo;
import paradise.ads.Encoding;
import paradise.ads.EncodingMode;
import paradise.ads.ErrorReporter;
import paradise.ads.ExecutorHolder;
import paradise.ads.FetchPipeline;
import paradise.ads.FetchRequest;
import paradise.ads.FetchResponse;
import paradise.ads.FetchResult;
import paradise.ads.FetchTask;
import paradise.ads.FutureUtil;
import paradise.ads.FutureWrapper;
import paradise.ads.Guards;
import paradise.ads.IdFetcher;
import paradise.ads.IdProvider;
import paradise.ads.InfoBuilder;
import paradise.ads.InfoCache;
import paradise.ads.KeyConsumer;
import paradise.ads.KeyFormatException;
import paradise.ads.KeyLoader;
import paradise.ads.KeyMaterial;
import paradise.ads.KeyVersion;
import paradise.ads.LoadState;
import paradise.ads.LoadTracker;
import paradise.ads.LoaderHolder;
import paradise.ads.MethodResolver;
import paradise.ads.MethodSpec;
import paradise.ads.ParsedResponse;
import paradise.ads.PayloadException;
import paradise.ads.ReflectiveInvoker;
import paradise.ads4.RemoteAdServiceConnector;
import paradise.ads.RequestCoordinator;
import paradise.ads.ResultCallback;
import paradise.ads.ResultHolder;
import paradise.ads.SettableResult;
import paradise.ads.SignalCollector;
import paradise.ads.SignalConfig;
import paradise.ads.SignalException;
import paradise.ads.SignalResult;
import paradise.ads.SignalSource;
import paradise.ads.SignedRequester;
import paradise.ads.StringDecryptor;
import paradise.ads.TaskHandle;
import paradise.ads.TaskRunnable;
import paradise.ads.TextUtil;
import paradise.ads.TimedFuture;
import paradise.ads.TrackedFuture;

/**
 * The work done is fixed at construction. Any kind outside 0 to 19, including negative values,
 * falls through to the signal-collection default branch.
 */
public final class TaskDispatcher implements Callable {
    /**
     * Kinds 0 to 19 map one-to-one onto switch cases. Every other value runs the default branch.
     */
    public final int kind;
    /**
     * Usually the object whose methods or state the branch uses. For kinds 2 and 3 it holds a
     * ClientRecord, and for kinds 5 and 9 it holds a Context.
     */
    public final Object owner;
    /**
     * The input for the branch. Kinds 2 and 3 reverse the usual roles and keep the service or
     * registry here.
     */
    public final Object argument;

    /**
     * Nothing checks that owner and argument match what the chosen kind will cast them to, so the
     * caller must pair them correctly.
     */
    public TaskDispatcher(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Kind 2 keeps the RegistryService in argument. Kind 1, built through the general constructor,
     * expects the same service type in owner instead.
     */
    public TaskDispatcher(RegistryService service, ClientRecord record) {
        this.kind = 2;
        this.owner = record;
        this.argument = service;
    }

    /**
     * The registry is null-checked here, so a missing registry fails at construction rather than
     * inside call(). The record is not checked.
     */
    public TaskDispatcher(ServiceRegistry registry, ClientRecord record) {
        this.kind = 3;
        this.owner = record;
        Objects.requireNonNull(registry);
        this.argument = registry;
    }

    /**
     * The context becomes the owner because kind 9 uses it as the key into the cache's weak map.
     */
    public TaskDispatcher(InfoCache cache, Context context) {
        this.kind = 9;
        this.owner = context;
        Objects.requireNonNull(cache);
        this.argument = cache;
    }

    /**
     * Checked exceptions from whichever branch is chosen pass straight through. The return type
     * differs by kind and may be null.
     */
    @Override
    public final Object call() throws IOException, InterruptedException, ExecutionException, AdFetchException, SignalException, PayloadException {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the String argument to the tracker and returns its click signals
                // unchanged.
                return ((ClickTracker) this.owner).getClickSignals((String) this.argument);

            case 1: {
                RegistryService service = (RegistryService) this.owner;
                // The registry is initialized before its store field is read, and the store then
                // goes through checkInitialized before the query runs.
                service.registry.ensureInitialized();
                DataStore store = service.registry.store;
                ServiceRegistry.checkInitialized(store);
                return store.query((String) this.argument);
            }

            case 2: {
                RegistryService service = (RegistryService) this.argument;
                service.registry.ensureInitialized();
                ClientRecord record = (ClientRecord) this.owner;
                // The registry loads the bundle by the record's appId, and the result is wrapped
                // before it is returned.
                return new BundleWrapper(service.registry.loadBundle(record.appId));
            }

            case 3: {
                ServiceRegistry registry = (ServiceRegistry) this.argument;
                ClientRecord record = (ClientRecord) this.owner;
                String appId = record.appId;
                // An empty appId is rejected before any consent lookup happens.
                paradise.common.Checks.checkNotEmpty(appId);
                ConsentSettings settings = registry.getConsentSettings(appId);
                ConsentPurpose purpose = ConsentPurpose.ANALYTICS_STORAGE;
                String instanceId = null;
                // Both checks must grant analytics storage: the stored settings for the app, and
                // the record's own consent string parsed with 100. For example, if the stored
                // settings grant it but the record's string denies it, the verbose log is written
                // and null is returned.
                if (settings.isGranted(purpose) && ConsentSettings.parse(100, record.consentString).isGranted(purpose)) {
                    instanceId = registry.lookupApp(record).getAppInstanceId();
                } else {
                    registry.getLogger().verbose.log("Analytics storage consent denied. Returning null app instance id");
                }
                // This is null whenever either consent check fails.
                return instanceId;
            }

            case 4: {
                paradise.adsruntime.ContextInfoReader reader = (paradise.adsruntime.ContextInfoReader) this.owner;
                return reader.read((Context) this.argument);
            }

            case 5: {
                Context context = (Context) this.owner;
                Context context2 = (Context) this.argument;
                SharedPreferences sharedPreferences;
                boolean shouldPersist;
                // A non-null owner context means the owner's preferences are read and never
                // written. With a null owner, the argument context's preferences serve as a local
                // cache that the result is saved back into.
                if (context != null) {
                    paradise.ads3.ContentHashConfig.debugLog("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                    shouldPersist = false;
                } else {
                    paradise.ads3.ContentHashConfig.debugLog("Attempting to read user agent from local cache.");
                    sharedPreferences = context2.getSharedPreferences("admob_user_agent", 0);
                    shouldPersist = true;
                }
                // The default is an empty string, so a missing key and a stored empty value both
                // lead to the WebSettings lookup.
                String string = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(string)) {
                    paradise.ads3.ContentHashConfig.debugLog("Reading user agent from WebSettings");
                    // The default user agent is always taken from the argument context, even when
                    // the owner context supplied the preferences.
                    string = WebSettings.getDefaultUserAgent(context2);
                    // Only the local-cache path saves the result. An empty result from the owner's
                    // preferences is looked up again on every call.
                    if (shouldPersist) {
                        sharedPreferences.edit().putString("user_agent", string).apply();
                        paradise.ads3.ContentHashConfig.debugLog("Persisting user agent.");
                    }
                }
                // A non-empty cached value is returned without touching WebSettings.
                return string;
            }

            case 6: {
                paradise.adsutil.UtilityState state = paradise.adsutil.AdsUtilities.shared;
                // The database path is derived from the argument context, so each context gets its
                // own ads database location.
                String absolutePath = ((Context) this.argument).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings webSettings = (WebSettings) this.owner;
                webSettings.setDatabasePath(absolutePath);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                // With built-in zoom on and display controls off, pinch zoom works but no
                // on-screen zoom buttons are shown.
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                // Text zoom is forced to 100 only when the flag is on. Otherwise the existing
                // value is left alone.
                if (((Boolean) FlagRegistry.instance.flags.get(CoreFlags.TEXT_ZOOM_ENABLED)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                // This branch returns only after every setting has been applied.
                return Boolean.TRUE;
            }

            case 7: {
                SignalSource source = (SignalSource) this.owner;
                Context appContext = (Context) this.argument;
                SignalConfig config = (SignalConfig) source.config;
                TimedFuture signalFuture = (TrackedFuture) ((TaskHandle) source.signalTask).future;
                String signal;
                // The pending signal is used only when the config is not disabled and the future
                // exists. On API 31 and above the future must also already be done, so the call
                // never waits there. Below 31, get() may block up to the config timeout.
                if (!config.isDisabled() && signalFuture != null && (Build.VERSION.SDK_INT < 31 || signalFuture.isDone())) {
                    try {
                        SignalResult result = (SignalResult) signalFuture.get(config.getTimeoutMillis(), TimeUnit.MILLISECONDS);
                        if (result != null && result.isAvailable()) {
                            signal = result.getSignal();
                        } else {
                            // "E" is the marker for no signal, and the steps below treat it as a
                            // cue to try other sources.
                            signal = "E";
                        }
                    } catch (InterruptedException | ExecutionException | TimeoutException e) {
                        // A timeout, interruption or failure in the pending signal gives the same
                        // marker as an unavailable result.
                        signal = "E";
                    }
                } else {
                    signal = "E";
                }
                // The package-verification source is tried only when the first source produced the
                // marker.
                if (signal.equals("E")) {
                    int sdk = Build.VERSION.SDK_INT;
                    // Package verification is only attempted on API 31 and above.
                    if (sdk >= 31) {
                        try {
                            Future future;
                            if (sdk < 31) {
                                future = FutureUtil.immediate("");
                            } else {
                                try {
                                    String packageName = appContext.getPackageName();
                                    // X.509 certificates are built from the embedded DER bytes
                                    // decoded from hex.
                                    CertificateFactory factory = CertificateFactory.getInstance("X.509");
                                    Encoding hex = Encoding.HEX;
                                    // Certificates the package signature is verified against
                                    byte[] primaryCert = hex.decoder()
                                            .decode("308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a");
                                    ArrayList certificates = new ArrayList<>();
                                    certificates.add(factory.generateCertificate(new ByteArrayInputStream(primaryCert)));
                                    // The second certificate is trusted only on builds whose type
                                    // is not "user".
                                    if (!Build.TYPE.equals("user")) {
                                        byte[] extraCert = hex.decoder()
                                                .decode("308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b");
                                        certificates.add(factory.generateCertificate(new ByteArrayInputStream(extraCert)));
                                    }
                                    ResultCallback callback = new ResultCallback();
                                    // The verifier checks the package against the certificate list
                                    // and reports back through the callback's future.
                                    paradise.signing.PackageVerifier.verify(appContext.getPackageManager(), packageName, certificates, callback);
                                    future = (SettableResult) callback.future;
                                } catch (Throwable t) {
                                    // Any failure while building the certificates or starting
                                    // verification becomes an empty result, which leaves the
                                    // marker in place.
                                    future = FutureUtil.immediate("");
                                }
                            }
                            // This wait has no timeout, so the call blocks until verification
                            // completes.
                            String value = (String) future.get();
                            // Only a non-empty verification result replaces the marker.
                            if (!TextUtil.isNullOrEmpty(value)) {
                                signal = value;
                            }
                        } catch (InterruptedException | ExecutionException e) {
                        }
                    }
                }
                // The static fallback is the last resort, and it is skipped when the config says
                // so. A ClassCastException while reading it leaves the marker unchanged.
                if (signal.equals("E") && !config.skipsFallback()) {
                    try {
                        signal = SignalSource.readFallbackSignal(appContext);
                    } catch (ClassCastException e) {
                    }
                }
                // The result may still be "E" when every source failed.
                return signal;
            }

            case 8: {
                KeyLoader keyLoader = (KeyLoader) this.owner;
                TaskHandle pending = keyLoader.pendingTask;
                // The loader waits on the pending task's future if one exists, and otherwise on
                // loadFuture. If that future failed, get() throws ExecutionException out of
                // call().
                if ((pending != null ? (TrackedFuture) pending.future : keyLoader.loadFuture) != null) {
                    (pending != null ? (TrackedFuture) pending.future : keyLoader.loadFuture).get();
                }
                // A null key means nothing is handed off, and the branch still returns null.
                KeyMaterial key = keyLoader.getKey();
                if (key != null) {
                    try {
                        KeyConsumer consumer = (DefaultKeyConsumer) this.argument;
                        // Locking on the consumer keeps concurrent hand-offs of key bytes from
                        // interleaving.
                        synchronized (consumer) {
                            byte[] bytes = key.toBytes();
                            EncodingMode standard = EncodingMode.STANDARD;
                            int version = KeyVersion.CURRENT;
                            // The key bytes are always passed in COMPACT mode.
                            consumer.accept(bytes, EncodingMode.COMPACT);
                        }
                    } catch (KeyFormatException | NullPointerException e) {
                    }
                }
                // Kind 8 runs only for its side effect. A KeyFormatException or
                // NullPointerException from the hand-off is swallowed.
                return null;
            }

            case 9: {
                InfoCache cache = (InfoCache) this.argument;
                Context context = (Context) this.owner;
                // The entries are held in a WeakHashMap keyed by Context, so an entry disappears
                // once its context is garbage-collected.
                CachedInfo cached = (CachedInfo) ((WeakHashMap) cache.entries).get(context);
                DeviceInfo info;
                if (cached != null) {
                    // The expiry is the entry timestamp plus the TTL flag. For example, a
                    // timestamp of 1000 and a TTL of 500 keep the entry valid up to and including
                    // time 1500.
                    long expiry = cached.timestamp + ((Long) CacheFlags.infoTtl.read()).longValue();
                    // getClass() only forces a NullPointerException if the clock is missing. The
                    // comparison itself uses System.currentTimeMillis().
                    AdsContext.instance.clock.getClass();
                    if (expiry >= System.currentTimeMillis()) {
                        // An unexpired entry seeds the builder with its earlier info instead of
                        // starting from nothing.
                        info = new InfoBuilder(context, cached.info).build();
                    } else {
                        info = new InfoBuilder(context).build();
                    }
                } else {
                    info = new InfoBuilder(context).build();
                }
                // A new entry replaces the old one on every call, whether or not the old one was
                // still valid.
                CachedInfo fresh = new CachedInfo(cache, info);
                ((WeakHashMap) cache.entries).put(context, fresh);
                return info;
            }

            case 10:
                // The method is looked up by its name string and invoked with the context, and the
                // result is cast to String.
                return (String) ((ReflectiveInvoker) this.owner).invoke((Context) this.argument, "getAppInstanceId");

            case 11: {
                LoadState loadState = (LoadState) this.owner;
                LoadTracker tracker = (LoadTracker) this.argument;
                // Order matters here. The flag is set and the tracker is marked loaded before the
                // snapshot is taken, so the published snapshot shows the loaded state.
                loadState.loadedFlag.update(Boolean.TRUE);
                tracker.setLoaded(true);
                loadState.statusSink.update(tracker.snapshot());
                return null;
            }

            case 12: {
                LoaderHolder holder = (LoaderHolder) this.owner;
                AdRequestParams params = (AdRequestParams) this.argument;
                AdRequestLoader loader = (AdRequestLoader) holder.loader;
                FutureWrapper result;
                // The lock makes sure only the first caller stores params, starts the timer and
                // attaches listeners. Later callers just wait on the same result future.
                synchronized (loader.lock) {
                    if (loader.started) {
                        result = loader.result;
                    } else {
                        loader.started = true;
                        loader.params = params;
                        loader.timer.start();
                        result = loader.result;
                        // When the result completes, a TaskRunnable wrapping the loader runs on
                        // the background executor.
                        result.delegate.addListener(new TaskRunnable(loader, 14), ExecutorHolder.background);
                        RemoteAdServiceConnector.attach(loader.listener, result, loader.callbackExecutor);
                    }
                }
                // The timeout, in seconds, is read from the flag on each call. Waiting longer than
                // that makes get() throw.
                long timeout = ((Integer) FlagRegistry.instance.flags.get(CoreFlags.LOAD_TIMEOUT_SECONDS)).intValue();
                return (AdResponse) result.delegate.get(timeout, TimeUnit.SECONDS);
            }

            case 13: {
                RequestCoordinator coordinator = (RequestCoordinator) this.owner;
                AdRequestParams params = (AdRequestParams) this.argument;
                // The coordinator hands loading to its loader and then waits on the underlying
                // future with the same flag timeout as kind 12.
                ListenableFuture future = ((AdRequestLoader) coordinator.loader).load(params);
                long timeout = ((Integer) FlagRegistry.instance.flags.get(CoreFlags.LOAD_TIMEOUT_SECONDS)).intValue();
                return (AdResponse) ((FutureWrapper) future).delegate.get(timeout, TimeUnit.SECONDS);
            }

            case 14: {
                FetchTask fetchTaskImpl = (FetchTask) this.owner;
                FetchRequest fetchRequest = (FetchRequest) this.argument;
                // Events 35 and 36 bracket the fetch, and 36 is recorded only when a 200 response
                // arrives.
                fetchTaskImpl.recordEvent(35);
                // This stays -1 if the attempt-count flag is zero or less and no request is made,
                // so the error message reports -1.
                int statusCode = -1;
                try {
                    // The attempt limit is read again on every iteration. For example, with a
                    // limit of 3 and statuses 500, 500, 200, the body from attempt index 2 is
                    // returned and "fr" is set to "2" if reporting is on.
                    for (int attempt = 0; attempt < ((Integer) FlagRegistry.instance.flags.get(CoreFlags.MAX_FETCH_ATTEMPTS)).intValue(); attempt++) {
                        Context requestContext = fetchTaskImpl.context;
                        String clientId = fetchTaskImpl.requestInfo.clientId;
                        Binder.getCallingUid();
                        // A new client is created for each attempt.
                        AdRequestClient client = new AdRequestClient(requestContext, 12, clientId, null);
                        FetchResponse response = client.execute(fetchRequest);
                        statusCode = response.statusCode;
                        if (((Boolean) FlagRegistry.instance.flags.get(CoreFlags.REPORT_FETCH_ATTEMPTS)).booleanValue()) {
                            fetchTaskImpl.metrics.put("fr", Integer.toString(attempt));
                        }
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            fetchTaskImpl.recordEvent(36);
                            return response.body;
                        }
                    }
                    // This throw is inside the try, so the catch below wraps it again. Callers
                    // always get an AdFetchException that carries the inner message and cause.
                    throw new AdFetchException(1, "Received HTTP error code from ad server:" + statusCode);
                } catch (Exception e) {
                    String message = e.getMessage();
                    // Exceptions without a message get a generic one so the wrapper's message is
                    // never null.
                    if (message == null) {
                        message = "Fetch failed.";
                    }
                    throw new AdFetchException(message, e);
                }
            }

            case 15: {
                // The supplier gives the raw response, and the parsed JSON and metadata come from
                // the holder. Both are combined into one result.
                FetchResponse response = (FetchResponse) ((FetchPipeline) this.owner).responseSupplier.get();
                ParsedResponse parsed = (ParsedResponse) ((ResultHolder) this.argument).value;
                return new FetchResult(response, parsed.json, parsed.meta);
            }

            case 16: {
                SignedRequester signedRequester = (SignedRequester) this.owner;
                String url = (String) this.argument;
                // Requests are signed only when the flag is on and the URL is an ad-server URL or
                // an ad-click URL.
                if (((Boolean) FlagRegistry.instance.flags.get(CoreFlags.SIGNED_REQUESTS_ENABLED)).booleanValue()
                        && (AdsContext.instance.urlChecker.isAdServerUrl(url) || AdsContext.instance.urlChecker.isAdClickUrl(url))) {
                    KeyMaterial key = signedRequester.keyHolder.currentKey;
                    // Flags 10 combine NO_WRAP and URL_SAFE, so the encoded key is one URL-safe
                    // line with no line breaks.
                    String encodedKey = key != null ? Base64.encodeToString(key.toBytes(), 10) : null;
                    HashMap headers = new HashMap();
                    // With no current key, an empty header map is sent rather than null.
                    if (encodedKey != null) {
                        headers.put((String) FlagRegistry.instance.flags.get(CoreFlags.SIGNATURE_HEADER_NAME), encodedKey);
                    }
                    return signedRequester.requester.request(url, headers);
                }
                // URLs that do not qualify are sent with null headers.
                return signedRequester.requester.request(url, null);
            }

            case 17: {
                AtomicFileStore fileStore = (AtomicFileStore) this.owner;
                Object value = this.argument;
                boolean renameFailed = false;
                // Locking on the store keeps concurrent writes from sharing the same temp file.
                synchronized (fileStore) {
                    File file = fileStore.file;
                    Guards.requireNotNull(file);
                    String parent = file.getParent();
                    String name = file.getName();
                    // Write to a temporary file first, then move it over the target
                    File tempFile = new File(parent, name + ".temp");
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        try {
                            fileStore.serializer.write(value, fileOutputStream);
                            // The stream is closed before the rename, so all serialized bytes are
                            // in the temp file when it replaces the target.
                            fileOutputStream.close();
                            // When renameTo returns false, the failure is turned into an
                            // IOException.
                            if (!tempFile.renameTo(fileStore.file)) {
                                renameFailed = true;
                            }
                            if (renameFailed) {
                                throw new IOException("Failed to rename file.");
                            }
                        } catch (Throwable error) {
                            try {
                                // The stream is closed again on failure. Errors from that close
                                // are ignored so the first error is the one rethrown.
                                fileOutputStream.close();
                            } catch (Throwable closeError) {
                            }
                            throw error;
                        }
                    } catch (IOException e) {
                        // The partial temp file is deleted before the IOException is rethrown.
                        tempFile.delete();
                        throw e;
                    }
                }
                return null;
            }

            case 18: {
                MethodResolver resolver = (MethodResolver) this.owner;
                MethodSpec spec = (MethodSpec) this.argument;
                ClassLoader classLoader = resolver.classLoader;
                StringDecryptor decryptor = resolver.decryptor;
                byte[] key = resolver.key;
                String className = spec.className;
                String methodName = spec.methodName;
                Class[] parameterTypes = spec.parameterTypes;
                try {
                    decryptor.getClass();
                    // The class and method names are decrypted with the resolver's key and decoded
                    // with CHARSET. The class is loaded through the resolver's class loader, and
                    // getMethod finds only public methods with the exact parameter types.
                    return classLoader.loadClass(new String(StringDecryptor.decrypt(className, key), StringDecryptor.CHARSET))
                            .getMethod(new String(StringDecryptor.decrypt(methodName, key), StringDecryptor.CHARSET), parameterTypes);
                } catch (DecryptException | ClassNotFoundException | NoSuchMethodException | NullPointerException e) {
                    // Decryption, lookup and null failures are all rethrown as
                    // IllegalStateException, with the original as the cause.
                    throw new IllegalStateException(e);
                }
            }

            case 19: {
                IdFetcher fetcher = (IdFetcher) this.owner;
                Context context = (Context) this.argument;
                // The result is an empty string unless the provider returns an id.
                String id = "";
                ErrorReporter reporter = fetcher.reporter;
                IdProvider provider = fetcher.providerSource.getProvider();
                if (provider == null) {
                    // A missing provider is reported as 15004, and a provider that returns null is
                    // reported as 15006.
                    reporter.report(15004);
                } else {
                    String providedId = provider.getId(context);
                    if (providedId != null) {
                        id = providedId;
                    } else {
                        reporter.report(15006);
                    }
                }
                // The empty string comes back in both failure cases, so callers cannot tell them
                // apart from the result alone.
                return id;
            }

            default: {
                SignalCollector collector = (SignalCollector) this.owner;
                Context context = (Context) this.argument;
                HashMap signals = new HashMap();
                // The executor runs a CollectTask that fills the signals map for the context,
                // tagged with 20106.
                collector.executor.run(new CollectTask(collector, 10, signals, context), 20106);
                String serialized = collector.serialize(signals);
                // The map is cleared only after serializing, so the string returned holds every
                // collected signal.
                signals.clear();
                return serialized;
            }
        }
    }

}
