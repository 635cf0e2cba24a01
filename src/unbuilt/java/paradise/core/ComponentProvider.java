/*
 * Builds one of seven kinds of component on demand from eight stored source objects. Each
 * constructor records a kind number and spreads its eight arguments over the same eight fields, in
 * an order that differs by constructor, so a field's name says nothing about what it holds. get()
 * switches on the kind, casts every field back to the type its constructor stored, calls each
 * source and passes the results to the component's constructor. Kinds 0 and 4 also read a
 * dispatcher from the static DispatcherHolder.current. Because the class implements
 * ListenerInterface, one instance can be passed as a ListenerInterface argument to another's
 * kind-0 constructor, chaining builds.
 */
package paradise.core;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import paradise.base.Environment;
import paradise.data.ResponseParser;
import paradise.modules.PrefetcherModule;
import paradise.service.DnsExecutor;
import paradise.support.RuntimeState;
import paradise.support.ValueHolder;

public final class ComponentProvider implements ListenerInterface {
	// Selects which component get() builds; set by the constructor used.
	public final int kind;
	/**
	 * All kinds share these eight fields; which source each one holds depends only on the
	 * constructor used, so read a kind's constructor before changing its branch in get().
	 */
	public final ValueSource configProvider;
	public final ValueSource executorProvider;
	public final ValueSource hashTaskProvider;
	public final ValueSource listenerProvider;
	public final SharedSource resultProvider;
	public final ValueSource settingsProvider;
	public final ValueSource storeProvider;
	public final ValueSource taskProvider;

	/**
	 * Kind 0 (EventCoordinator) takes a StateFactory, a ClientInfoFactory, an EventQueue source, a
	 * HandlerSetFactory, two ListenerInterface sources for filter and sink, an Executor source and
	 * an EventLogger source.
	 */
	public ComponentProvider(StateFactory callerIdentityProvider, ClientInfoFactory instanceIdProvider, ValueSource rawAttrProvider, HandlerSetFactory parsedInfoProvider, ListenerInterface dialogCtxProvider, ListenerInterface allowlistProvider, SharedSource notifyCtxProvider, SharedSource legacyCtxProvider) {
		this.kind = 0;
		this.hashTaskProvider = callerIdentityProvider;
		this.configProvider = instanceIdProvider;
		this.taskProvider = rawAttrProvider;
		this.settingsProvider = parsedInfoProvider;
		this.listenerProvider = dialogCtxProvider;
		this.storeProvider = allowlistProvider;
		this.executorProvider = notifyCtxProvider;
		this.resultProvider = legacyCtxProvider;
	}

	/**
	 * Kind 6 is served by the default branch of get() and builds a BackgroundService; the context
	 * and environment factories go to hashTaskProvider and taskProvider, the SettingsModule to
	 * configProvider and the PrefetcherModule to storeProvider.
	 */
	public ComponentProvider(ContextFactory contextProvider, EnvironmentFactory loggerProvider, SharedSource execursionProvider, SharedSource scheduledProvider, SettingsModule connectorProvider, SharedSource endpointProvider, SharedSource pluginProvider, PrefetcherModule factoryProvider) {
		this.kind = 6;
		this.hashTaskProvider = contextProvider;
		this.taskProvider = loggerProvider;
		this.resultProvider = execursionProvider;
		this.executorProvider = scheduledProvider;
		this.configProvider = connectorProvider;
		this.settingsProvider = endpointProvider;
		this.listenerProvider = pluginProvider;
		this.storeProvider = factoryProvider;
	}

	/**
	 * Kind 2 (RequestClient): the fifth and sixth arguments go to resultProvider and
	 * settingsProvider, must yield Strings, and reach RequestClient in that order.
	 */
	public ComponentProvider(ContextFactory contextProvider, SharedSource schedulerProvider, ClockFactory clockProvider, ClientInfoFactory configProvider, SharedSource callProvider, ValueSource socketProvider, SharedSource endpointProvider, SharedSource tracerProvider) {
		this.kind = 2;
		this.hashTaskProvider = contextProvider;
		this.taskProvider = schedulerProvider;
		this.executorProvider = clockProvider;
		this.configProvider = configProvider;
		this.resultProvider = callProvider;
		this.settingsProvider = socketProvider;
		this.listenerProvider = endpointProvider;
		this.storeProvider = tracerProvider;
	}

	/**
	 * Kind 3 (SyncManager): the ContextFactory, EnvironmentFactory and NameFactory are kept as
	 * factories and called inside get(); the rest are plain sources.
	 */
	public ComponentProvider(SharedSource connectorProvider, SharedSource channelProvider, SharedSource sessionProvider, ContextFactory requestProvider, EnvironmentFactory interceptorProvider, SharedSource dispatcherProvider, SharedSource chainProvider, NameFactory callbackProvider) {
		this.kind = 3;
		this.resultProvider = connectorProvider;
		this.hashTaskProvider = channelProvider;
		this.taskProvider = sessionProvider;
		this.executorProvider = requestProvider;
		this.configProvider = interceptorProvider;
		this.settingsProvider = dispatcherProvider;
		this.listenerProvider = chainProvider;
		this.storeProvider = callbackProvider;
	}

	/**
	 * Kind 1 (DataRepository): the two StoreModule arguments are used differently, the first
	 * through provide() and the second through its parent's sessionStore().
	 */
	public ComponentProvider(SharedSource configProvider, SharedSource registryProvider, SharedSource policyProvider, SharedSource logSourceProvider, SharedSource requestProvider, StoreModule safetyEvalProvider, StoreModule transportProvider, SharedSource lifecycleProvider) {
		this.kind = 1;
		this.resultProvider = configProvider;
		this.executorProvider = registryProvider;
		this.hashTaskProvider = policyProvider;
		this.configProvider = logSourceProvider;
		this.taskProvider = requestProvider;
		this.settingsProvider = safetyEvalProvider;
		this.listenerProvider = transportProvider;
		this.storeProvider = lifecycleProvider;
	}

	/**
	 * Kind 5 (ConfigLoader): the two InstanceSource arguments are read through their instance
	 * field, as a String and a Context, not through get().
	 */
	public ComponentProvider(InstanceSource registryProvider, SharedSource policyProvider, InstanceSource logSourceProvider, SharedSource requestProvider, SharedSource safetyEvalProvider, EnvironmentFactory transportProvider, SharedSource opProvider, SharedSource lifecycleProvider) {
		this.kind = 5;
		this.configProvider = registryProvider;
		this.resultProvider = policyProvider;
		this.settingsProvider = logSourceProvider;
		this.listenerProvider = requestProvider;
		this.storeProvider = safetyEvalProvider;
		this.hashTaskProvider = transportProvider;
		this.taskProvider = opProvider;
		this.executorProvider = lifecycleProvider;
	}

	/**
	 * Kind 4 (TaskScheduler): the first source yields the ScheduledExecutorService, the second a
	 * String, and the ClientInfoFactory is called through provide().
	 */
	public ComponentProvider(ValueSource schedulerProvider, ValueSource nameProvider, ValueSource taskStoreProvider, SharedSource contextProvider, ClientInfoFactory clientInfoProvider, SharedSource runnerProvider, ValueSource monitorProvider, ValueSource policyProvider) {
		this.kind = 4;
		this.hashTaskProvider = schedulerProvider;
		this.taskProvider = nameProvider;
		this.executorProvider = taskStoreProvider;
		this.resultProvider = contextProvider;
		this.configProvider = clientInfoProvider;
		this.settingsProvider = runnerProvider;
		this.listenerProvider = monitorProvider;
		this.storeProvider = policyProvider;
	}

	/**
	 * Calls each kind-0 source once per call in EventCoordinator argument order, with the logger
	 * fetched last inside the constructor call; every cast assumes the kind-0 constructor set the
	 * fields.
	 */
	public EventCoordinator createEventCoordinator() {
		RuntimeState runtimeState = ((StateFactory) this.hashTaskProvider).get();
		ClientInfo clientInfo = ((ClientInfoFactory) this.configProvider).provide();
		EventQueue eventQueue = (EventQueue) this.taskProvider.get();
		HandlerSet handlerSet = ((HandlerSetFactory) this.settingsProvider).provide();
		EventFilter eventFilter = (EventFilter) ((ListenerInterface) this.listenerProvider).get();
		EventSink eventSink = (EventSink) ((ListenerInterface) this.storeProvider).get();
		Executor executor = (Executor) this.executorProvider.get();
		// The dispatcher is read from the static DispatcherHolder.current at call time rather than
		// from a stored source, so the coordinator gets whatever value that field holds when get()
		// runs.
		Dispatcher dispatcher = DispatcherHolder.current;
		Checks.requireNonNull(dispatcher);
		return new EventCoordinator(runtimeState, clientInfo, eventQueue, handlerSet, eventFilter, eventSink, executor, dispatcher, (EventLogger) this.resultProvider.get());
	}

	@Override
	public final Object get() {
		// Constructors set kind only to values 0 through 6, so only kind 6 reaches the default
		// branch.
		switch (this.kind) {
			case 0:
				return createEventCoordinator();
			case 1:
				LocalStore localStore = (LocalStore) this.resultProvider.get();
				SyncStrategy strategy = (SyncStrategy) this.executorProvider.get();
				RemoteStore remoteStore = (RemoteStore) this.hashTaskProvider.get();
				CacheStore cacheStore = (CacheStore) this.configProvider.get();
				IndexStore indexStore = (IndexStore) this.taskProvider.get();
				ProfileStore profileStore = ((StoreModule) this.settingsProvider).provide();
				// Unlike the line above, this StoreModule is not asked to provide(); its parent
				// object supplies the SessionStore.
				SessionStore sessionStore = ((StoreModule) this.listenerProvider).parent.sessionStore();
				StoreConfig storeConfig = (StoreConfig) this.storeProvider.get();
				return new DataRepository(localStore, strategy, remoteStore, cacheStore, indexStore, profileStore, sessionStore, storeConfig);
			case 2:
				Context context = ((ContextFactory) this.hashTaskProvider).provide();
				RequestQueue requestQueue = (RequestQueue) this.taskProvider.get();
				Clock clock = ((ClockFactory) this.executorProvider).get();
				ClientInfo clientInfo = ((ClientInfoFactory) this.configProvider).provide();
				// Both values are cast to String, so swapping these two constructor arguments
				// would swap them in RequestClient without any error.
				String firstText = (String) this.resultProvider.get();
				String secondText = (String) this.settingsProvider.get();
				EventTracker tracker = (EventTracker) this.listenerProvider.get();
				ResponseParser parser = (ResponseParser) this.storeProvider.get();
				return new RequestClient(context, requestQueue, clock, clientInfo, firstText, secondText, tracker, parser);
			case 3:
				SyncStore syncStore = (SyncStore) this.resultProvider.get();
				SyncApi syncApi = (SyncApi) this.hashTaskProvider.get();
				SyncQueue syncQueue = (SyncQueue) this.taskProvider.get();
				ContextFactory contextFactory = (ContextFactory) this.executorProvider;
				EnvironmentFactory environmentFactory = (EnvironmentFactory) this.configProvider;
				Context syncContext = contextFactory.provide();
				Environment environment = environmentFactory.provide();
				SyncPolicy syncPolicy = (SyncPolicy) this.settingsProvider.get();
				SyncListener syncListener = (SyncListener) this.listenerProvider.get();
				// Two new ValueHolder objects are made on every get() call, so no two SyncManager
				// instances built here share them.
				ValueHolder firstHolder = new ValueHolder();
				ValueHolder secondHolder = new ValueHolder();
				NameFactory nameFactory = (NameFactory) this.storeProvider;
				String syncName = nameFactory.get();
				return new SyncManager(syncStore, syncApi, syncQueue, syncContext, environment, syncPolicy, syncListener, firstHolder, secondHolder, syncName);
			case 4:
				// Same static dispatcher lookup as in createEventCoordinator.
				Dispatcher dispatcher = DispatcherHolder.current;
				Checks.requireNonNull(dispatcher);
				return new TaskScheduler(dispatcher, (ScheduledExecutorService) this.hashTaskProvider.get(), (String) this.taskProvider.get(), (TaskStore) this.executorProvider.get(), (Context) this.resultProvider.get(), ((ClientInfoFactory) this.configProvider).provide(), (TaskRunner) this.settingsProvider.get(), (TaskMonitor) this.listenerProvider.get(), (TaskPolicy) this.storeProvider.get());
			case 5:
				// Arguments follow ConfigLoader's order, not field order: configProvider,
				// resultProvider, settingsProvider, listenerProvider, storeProvider,
				// hashTaskProvider, taskProvider, then executorProvider.
				return new ConfigLoader((String) ((InstanceSource) this.configProvider).instance, (ConfigStore) this.resultProvider.get(), (Context) ((InstanceSource) this.settingsProvider).instance, (ConfigParser) this.listenerProvider.get(), (ConfigCache) this.storeProvider.get(), ((EnvironmentFactory) this.hashTaskProvider).provide(), (EventTracker) this.taskProvider.get(), (ConfigFetcher) this.executorProvider.get());
			default:
				ContextFactory serviceContextFactory = (ContextFactory) this.hashTaskProvider;
				EnvironmentFactory serviceEnvironmentFactory = (EnvironmentFactory) this.taskProvider;
				Context serviceContext = serviceContextFactory.provide();
				Environment serviceEnvironment = serviceEnvironmentFactory.provide();
				ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.resultProvider.get();
				RequestExecutor requestExecutor = (RequestExecutor) this.executorProvider.get();
				// Settings are built through Settings.from from what the SettingsModule's source
				// reads at this moment.
				Settings settings = Settings.from(((SettingsModule) this.configProvider).source.read());
				DnsExecutor dnsExecutor = (DnsExecutor) this.settingsProvider.get();
				OperationExecutor opExecutor = (OperationExecutor) this.listenerProvider.get();
				// The prefetcher comes from the PrefetcherModule's provide(), so storeProvider
				// must hold a PrefetcherModule for kind 6.
				Prefetcher roomPrefetcher = ((PrefetcherModule) this.storeProvider).provide();
				return new BackgroundService(serviceContext, serviceEnvironment, scheduledExecutorService, requestExecutor, settings, dnsExecutor, opExecutor, roomPrefetcher);
		}
	}
}
