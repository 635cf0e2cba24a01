/*
 * Holds fourteen final Object slots and one non-final slot, filled in one of two ways. The no-arg
 * constructor puts an empty HashSet in each final slot and leaves auxiliaryValueFactory null. The
 * add methods then wrap a listener with its Executor in a ListenerWrapper and add it to the
 * matching set. The other constructor instead wires the given executor, context and config into a
 * graph of CachedProvider factories, storing suppliers and providers in the same slots. The add
 * methods cast their slot to HashSet, so they rely on an instance built by the no-arg constructor.
 */
package paradise.ads4;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import paradise.event.DataListener;

public final class ListenerRegistry {

    public final Object self;
    public final Object lifecycleListeners;
    public final Object timeProvider;
    public final Object resultListeners;
    public final Object configSupplier;
    public final Object pipelineFactory;
    public final Object indexedFactory;
    public final Object pairFactory;
    public final Object stateListeners;
    public final Object serviceValueFactory;
    public final Object dataListeners;
    public final Object fallbackFactory;
    public final Object compositeFactory;
    public final Object contextValueFactory;
    public Object auxiliaryValueFactory;

    public ListenerRegistry() {
        this.self = new HashSet<>();
        this.lifecycleListeners = new HashSet<>();
        this.timeProvider = new HashSet<>();
        this.resultListeners = new HashSet<>();
        this.configSupplier = new HashSet<>();
        this.pipelineFactory = new HashSet<>();
        this.indexedFactory = new HashSet<>();
        this.pairFactory = new HashSet<>();
        this.stateListeners = new HashSet<>();
        this.serviceValueFactory = new HashSet<>();
        this.dataListeners = new HashSet<>();
        this.fallbackFactory = new HashSet<>();
        this.compositeFactory = new HashSet<>();
        this.contextValueFactory = new HashSet<>();
    }

    public ListenerRegistry(ExecutorService e, Context cx, ConfigSource c) {
        // Here self refers back to this registry instead of holding a set.
        this.self = this;
        // The context, the executor service and the config each go through
        // ObjectSupplier.ofNonNull; these three suppliers feed most factories below.
        this.lifecycleListeners = ObjectSupplier.ofNonNull(cx);
        this.timeProvider = CachedProvider.of(Sources.TIME);
        this.resultListeners = ObjectSupplier.ofNonNull(e);

        // Each slot is assigned before any later line reads it. Moving a read above its assignment
        // would hand the factory null, since final fields read through this hold null until set.
        CachedProvider combined = CachedProvider.of(new CombinedFactory((ObjectSupplier) this.lifecycleListeners, (CachedProvider) this.timeProvider, (ObjectSupplier) this.resultListeners));
        CachedProvider indexedTwo = CachedProvider.of(new IndexedFactory((ObjectSupplier) this.lifecycleListeners, (ObjectSupplier) this.resultListeners, 2));
        CachedProvider indexedThree = CachedProvider.of(new IndexedFactory((ObjectSupplier) this.lifecycleListeners, (ObjectSupplier) this.resultListeners, 3));
        CachedProvider service = CachedProvider.of((BaseProvider) this.resultListeners);
        CachedProvider serviceArg = CachedProvider.of(new ArgFactory(service, (CachedProvider) this.timeProvider, 16));
        CachedProvider defaults = CachedProvider.of(Defaults.FACTORY);

        this.configSupplier = ObjectSupplier.ofNonNull(c);
        this.pipelineFactory = CachedProvider.of(new CombinedFactory(serviceArg, defaults, (ObjectSupplier) this.configSupplier));
        this.indexedFactory = CachedProvider.of(new IndexedFactory((ObjectSupplier) this.resultListeners, (ObjectSupplier) this.configSupplier, 1));
        this.pairFactory = CachedProvider.of(new PairFactory(this.lifecycleListeners, (CachedProvider) this.pipelineFactory, this.resultListeners, this.indexedFactory, this.configSupplier, 18));

        // firstList has four providers and no extras; combined, indexedTwo and indexedThree are
        // the same objects that appear again in allList.
        List first = new ArrayList(4);
        List firstExtras = Collections.EMPTY_LIST;
        first.add(combined);
        first.add(indexedTwo);
        first.add(indexedThree);
        first.add(this.pairFactory);
        ProviderList firstList = new ProviderList(first, firstExtras);

        // Each ServiceHook gets this registry, with indexes 0, 1 and 2, while later slots such as
        // dataListeners and compositeFactory are still unassigned.
        ServiceHook firstHook = new ServiceHook(this, 0);
        CachedProvider firstHooked = CachedProvider.of(new HookFactory(firstHook, 23));
        ServiceHook secondHook = new ServiceHook(this, 1);
        CachedProvider secondHooked = CachedProvider.of(new HookFactory(secondHook, 24));
        ServiceHook thirdHook = new ServiceHook(this, 2);
        CachedProvider thirdHooked = CachedProvider.of(new HookFactory(thirdHook, 25));

        // stateListeners depends on timeProvider and pairFactory. It is then read by combo, pair,
        // cache, triple, listed, fallbackFactory, fallbackTriple and compositeFactory, so it must
        // be set before all of them.
        this.stateListeners = CachedProvider.of(new ArgFactory((CachedProvider) this.timeProvider, (CachedProvider) this.pairFactory, 17));

        CachedProvider combo = CachedProvider.of(new ComboFactory(firstHooked, secondHooked, thirdHooked, (ObjectSupplier) this.configSupplier, (ObjectSupplier) this.resultListeners, (CachedProvider) this.stateListeners));
        CachedProvider pair = CachedProvider.of(new PairFactory(this.configSupplier, combo, this.pairFactory, this.resultListeners, this.stateListeners, 19));

        // Both CacheCoordinator providers below read serviceValueFactory, so it is set here first.
        this.serviceValueFactory = CachedProvider.of(new ValueFactory((ObjectSupplier) this.resultListeners, 5));

        CachedProvider cache = CachedProvider.of(new CacheCoordinator((ObjectSupplier) this.lifecycleListeners, (CachedProvider) this.stateListeners, (ObjectSupplier) this.configSupplier, (CachedProvider) this.serviceValueFactory));
        // Same argument shape as fallbackTriple below, which passes 0 and fallbackFactory where
        // this passes 2 and serviceValueFactory.
        CachedProvider triple = CachedProvider.of(new CacheCoordinator(2, (CachedProvider) this.stateListeners, (CachedProvider) this.serviceValueFactory, (ObjectSupplier) this.lifecycleListeners, (ObjectSupplier) this.configSupplier));

        List second = new ArrayList(3);
        List secondExtras = Collections.EMPTY_LIST;
        second.add(pair);
        second.add(cache);
        second.add(triple);
        ProviderList secondList = new ProviderList(second, secondExtras);

        // listed draws on both provider lists, the executor supplier cast to ListenerInterface,
        // and stateListeners.
        CachedProvider listed = CachedProvider.of(new ListFactory(firstList, secondList, (ListenerInterface) this.resultListeners, (CachedProvider) this.stateListeners, 17));

        CachedProvider defaultSource = CachedProvider.of(Sources.DEFAULT);
        CachedProvider single = CachedProvider.of(new SingleFactory((CachedProvider) this.timeProvider, 17));

        // allList holds seven providers and reuses five from the earlier lists. defaultSource is
        // both its first entry and, separately, the first argument of ZippedFactory.
        List all = new ArrayList(7);
        List allExtras = Collections.EMPTY_LIST;
        all.add(defaultSource);
        all.add(combined);
        all.add(indexedTwo);
        all.add(single);
        all.add(indexedThree);
        all.add(cache);
        all.add(triple);
        ProviderList allList = new ProviderList(all, allExtras);

        this.dataListeners = CachedProvider.of(new ZippedFactory(defaultSource, allList, 16));
        this.fallbackFactory = CachedProvider.of(new SingleFactory((CachedProvider) this.stateListeners, 16));

        CachedProvider fallbackTriple = CachedProvider.of(new CacheCoordinator(0, (CachedProvider) this.stateListeners, (CachedProvider) this.fallbackFactory, (ObjectSupplier) this.lifecycleListeners, (ObjectSupplier) this.configSupplier));

        // compositeFactory sits at the top of the graph, reading listed, pair, dataListeners,
        // stateListeners, pipelineFactory, fallbackTriple and the config supplier.
        this.compositeFactory = CachedProvider.of(new CompositeFactory(listed, pair, (CachedProvider) this.dataListeners, (CachedProvider) this.stateListeners, (CachedProvider) this.pipelineFactory, fallbackTriple, (ObjectSupplier) this.configSupplier));

        // ValueFactory is used three times: index 4 over the context supplier, and indexes 5 and 6
        // over the executor supplier.
        this.contextValueFactory = CachedProvider.of(new ValueFactory((ObjectSupplier) this.lifecycleListeners, 4));

        this.auxiliaryValueFactory = CachedProvider.of(new ValueFactory((ObjectSupplier) this.resultListeners, 6));
    }

    /**
     * Each call builds a fresh ListenerWrapper from the listener and Executor and adds it to the
     * stateListeners set. The other add methods do the same for their own slots.
     */
    public void addStateListener(StateListener h, Executor s) {
        ListenerWrapper h2 = new ListenerWrapper(h, s);
        HashSet v = (HashSet) this.stateListeners;

        v.add(h2);
    }

    public void addDataListener(DataListener h, Executor s) {
        ListenerWrapper g = new ListenerWrapper(h, s);
        HashSet v = (HashSet) this.dataListeners;

        v.add(g);
    }

    public void addResultListener(ResultListener h, Executor s) {
        ListenerWrapper g = new ListenerWrapper(h, s);
        HashSet v = (HashSet) this.resultListeners;

        v.add(g);
    }

    public void addLifecycleListener(LifecycleListener h, Executor s) {
        ListenerWrapper p = new ListenerWrapper(h, s);
        HashSet r = (HashSet) this.lifecycleListeners;

        r.add(p);
    }
}
