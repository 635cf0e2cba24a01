/*
 * Supplies, on demand, one of two values taken from a ViewModelStoreOwner held behind a Kotlin
 * Lazy: the owner's ViewModelStore, or the CreationExtras offered by its default factory. The
 * constructor fixes the Lazy and an integer that picks the branch. Each later invoke call reads
 * the Lazy and dispatches on that integer, so a given instance keeps returning the same kind of
 * value. Extending Kotlin's Lambda and implementing Function0 lets an instance be passed wherever
 * a no-argument Kotlin function is expected. The class holds no state beyond its two final fields,
 * and it asks the Lazy for the owner only inside invoke.
 */
package paradise.dispatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * One class serves many call sites, which are told apart only by caseIndex. The branch is chosen
 * afresh on every invoke rather than at construction, so two instances sharing one Lazy but
 * holding different indices can hand out the store and the extras of the same owner.
 */
public final class ViewModelSupplier extends Lambda implements Function0 {

    /**
     * Routes invoke. The values 0, 2, 4 and so on up to 28 return the store. Every other value,
     * including negatives and anything from 29 upward, takes the creation-extras path. For
     * example, 30 is even, but it has no case label, so it reaches default and returns extras.
     */
    public final int caseIndex;
    /**
     * Declared as Object, but the constructor only ever sets it from its Lazy parameter, so the
     * Lazy casts in invoke hold. The value the Lazy produces must be a ViewModelStoreOwner, or the
     * cast in whichever branch runs throws ClassCastException.
     */
    public final Object ownerLazy;

    /**
     * Keeps both arguments as given. No range check is made on caseIndex, so any int is accepted
     * and later sorted by the switch alone.
     */
    public ViewModelSupplier(Lazy ownerLazy, int caseIndex) {
        // Passes arity 0 to Kotlin's Lambda base, matching the empty parameter list of
        // Function0.invoke.
        super(0);
        this.caseIndex = caseIndex;
        this.ownerLazy = ownerLazy;
    }

    /* Even cases return the owner's ViewModelStore, odd cases its default creation extras. */
    @Override
    public final Object invoke() {
        // Each case asks the Lazy for its value instead of holding the owner in a field, so
        // nothing is resolved before the first invoke. Whether later calls see the same owner
        // depends on the Lazy that was passed in.
        switch (this.caseIndex) {
            case 0:
                // With a null owner, this branch fails with NullPointerException on
                // getViewModelStore. The odd branches instead treat null as an owner without a
                // default factory, because instanceof is false for null.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                // The store is fetched from the owner on each call and returned directly, with no
                // wrapping or caching in this class.
                return storeOwner.getViewModelStore();
            case 1:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                // The reference stays null for an owner that does not implement
                // HasDefaultViewModelProviderFactory, and for a null owner. Either case drops to
                // the empty-extras fallback below.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (hasDefaultViewModelProviderFactory != null) {
                    // The owner decides what these extras hold. They are handed back as returned,
                    // so a caller receives exactly the owner's default extras.
                    Object defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras;
                }
                // Fallback when no default factory is available. It returns the shared
                // CreationExtras.Empty singleton rather than null, so callers of this path always
                // get a usable extras object.
                Object obj = CreationExtras.Empty.INSTANCE;
                return obj;
            // Cases 2 through 28 repeat the pattern of 0 and 1. Every even case fetches the store
            // as case 0 does, and every odd case resolves extras as case 1 does, with its own
            // local names.
            case 2:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner2.getViewModelStore();
            // Worked example: caseIndex 3 lands here. If the owner implements
            // HasDefaultViewModelProviderFactory, the result is its default extras; otherwise it
            // is the empty singleton.
            case 3:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = owner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner2 : null;
                if (hasDefaultViewModelProviderFactory2 != null) {
                    Object defaultViewModelCreationExtras2 = hasDefaultViewModelProviderFactory2.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras2;
                }
                Object obj2 = CreationExtras.Empty.INSTANCE;
                return obj2;
            case 4:
                ViewModelStoreOwner storeOwner3 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner3.getViewModelStore();
            case 5:
                ViewModelStoreOwner owner3 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory3 = owner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner3 : null;
                if (hasDefaultViewModelProviderFactory3 != null) {
                    Object defaultViewModelCreationExtras3 = hasDefaultViewModelProviderFactory3.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras3;
                }
                Object obj3 = CreationExtras.Empty.INSTANCE;
                return obj3;
            // Worked example: caseIndex 6 lands here and returns the owner's ViewModelStore, just
            // as index 0 would for the same Lazy.
            case 6:
                ViewModelStoreOwner storeOwner4 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner4.getViewModelStore();
            case 7:
                ViewModelStoreOwner owner4 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory4 = owner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner4 : null;
                if (hasDefaultViewModelProviderFactory4 != null) {
                    Object defaultViewModelCreationExtras4 = hasDefaultViewModelProviderFactory4.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras4;
                }
                Object obj4 = CreationExtras.Empty.INSTANCE;
                return obj4;
            case 8:
                ViewModelStoreOwner storeOwner5 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner5.getViewModelStore();
            case 9:
                ViewModelStoreOwner owner5 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory5 = owner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner5 : null;
                if (hasDefaultViewModelProviderFactory5 != null) {
                    Object defaultViewModelCreationExtras5 = hasDefaultViewModelProviderFactory5.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras5;
                }
                Object obj5 = CreationExtras.Empty.INSTANCE;
                return obj5;
            case 10:
                ViewModelStoreOwner storeOwner6 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner6.getViewModelStore();
            case 11:
                ViewModelStoreOwner owner6 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory6 = owner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner6 : null;
                if (hasDefaultViewModelProviderFactory6 != null) {
                    Object defaultViewModelCreationExtras6 = hasDefaultViewModelProviderFactory6.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras6;
                }
                Object obj6 = CreationExtras.Empty.INSTANCE;
                return obj6;
            // Any change to how a store case behaves has to be made in each even case separately,
            // since nothing here is shared between the cases.
            case 12:
                ViewModelStoreOwner storeOwner7 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner7.getViewModelStore();
            case 13:
                ViewModelStoreOwner owner7 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory7 = owner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner7 : null;
                if (hasDefaultViewModelProviderFactory7 != null) {
                    Object defaultViewModelCreationExtras7 = hasDefaultViewModelProviderFactory7.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras7;
                }
                Object obj7 = CreationExtras.Empty.INSTANCE;
                return obj7;
            case 14:
                ViewModelStoreOwner storeOwner8 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner8.getViewModelStore();
            // Odd cases such as 15 keep the same instanceof guard. Removing it would turn owners
            // without a default factory into ClassCastException instead of the empty fallback.
            case 15:
                ViewModelStoreOwner owner8 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory8 = owner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner8 : null;
                if (hasDefaultViewModelProviderFactory8 != null) {
                    Object defaultViewModelCreationExtras8 = hasDefaultViewModelProviderFactory8.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras8;
                }
                Object obj8 = CreationExtras.Empty.INSTANCE;
                return obj8;
            case 16:
                ViewModelStoreOwner storeOwner9 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner9.getViewModelStore();
            case 17:
                ViewModelStoreOwner owner9 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory9 = owner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner9 : null;
                if (hasDefaultViewModelProviderFactory9 != null) {
                    Object defaultViewModelCreationExtras9 = hasDefaultViewModelProviderFactory9.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras9;
                }
                Object obj9 = CreationExtras.Empty.INSTANCE;
                return obj9;
            case 18:
                ViewModelStoreOwner storeOwner10 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner10.getViewModelStore();
            case 19:
                ViewModelStoreOwner owner10 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory10 = owner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner10 : null;
                if (hasDefaultViewModelProviderFactory10 != null) {
                    Object defaultViewModelCreationExtras10 = hasDefaultViewModelProviderFactory10.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras10;
                }
                Object obj10 = CreationExtras.Empty.INSTANCE;
                return obj10;
            case 20:
                ViewModelStoreOwner storeOwner11 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner11.getViewModelStore();
            case 21:
                ViewModelStoreOwner owner11 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory11 = owner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner11 : null;
                if (hasDefaultViewModelProviderFactory11 != null) {
                    Object defaultViewModelCreationExtras11 = hasDefaultViewModelProviderFactory11.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras11;
                }
                Object obj11 = CreationExtras.Empty.INSTANCE;
                return obj11;
            case 22:
                ViewModelStoreOwner storeOwner12 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner12.getViewModelStore();
            case 23:
                ViewModelStoreOwner owner12 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory12 = owner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner12 : null;
                if (hasDefaultViewModelProviderFactory12 != null) {
                    Object defaultViewModelCreationExtras12 = hasDefaultViewModelProviderFactory12.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras12;
                }
                Object obj12 = CreationExtras.Empty.INSTANCE;
                return obj12;
            case 24:
                ViewModelStoreOwner storeOwner13 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner13.getViewModelStore();
            case 25:
                ViewModelStoreOwner owner13 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory13 = owner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner13 : null;
                if (hasDefaultViewModelProviderFactory13 != null) {
                    Object defaultViewModelCreationExtras13 = hasDefaultViewModelProviderFactory13.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras13;
                }
                Object obj13 = CreationExtras.Empty.INSTANCE;
                return obj13;
            case 26:
                ViewModelStoreOwner storeOwner14 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner14.getViewModelStore();
            case 27:
                ViewModelStoreOwner owner14 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory14 = owner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner14 : null;
                if (hasDefaultViewModelProviderFactory14 != null) {
                    Object defaultViewModelCreationExtras14 = hasDefaultViewModelProviderFactory14.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras14;
                }
                Object obj14 = CreationExtras.Empty.INSTANCE;
                return obj14;
            // Case 28 is the last labelled store case. An even index above it receives extras, not
            // a store.
            case 28:
                ViewModelStoreOwner storeOwner15 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                return storeOwner15.getViewModelStore();
            // Catches 29 together with every index that has no label, whether negative, odd or
            // even, and always takes the creation-extras path. For example, caseIndex -2 and
            // caseIndex 40 both end here.
            default:
                ViewModelStoreOwner owner15 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory15 = owner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner15 : null;
                // Same guard as the odd cases: only an owner that implements
                // HasDefaultViewModelProviderFactory reaches the factory-supplied extras.
                if (hasDefaultViewModelProviderFactory15 != null) {
                    Object defaultViewModelCreationExtras15 = hasDefaultViewModelProviderFactory15.getDefaultViewModelCreationExtras();
                    return defaultViewModelCreationExtras15;
                }
                // Same empty-extras fallback as the odd cases, so an unlisted index still yields a
                // non-null CreationExtras value whenever the Lazy yields an owner of the expected
                // type.
                Object obj15 = CreationExtras.Empty.INSTANCE;
                return obj15;
        }
    }
}
