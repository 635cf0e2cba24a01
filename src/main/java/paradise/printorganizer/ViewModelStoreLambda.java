/*
 * Supplies view model plumbing from an owner held in a Lazy. Even modes 0 to 24 return the owner's
 * ViewModelStore. Odd modes 1 to 23, and every mode outside 0 to 24, return its default creation
 * extras. Each call resolves the owner through Lazy.getValue, so the owner is created on the first
 * call by any instance sharing that Lazy and is reused afterwards. The branches come in identical
 * pairs (0 and 1, 2 and 3, up to 24 and the default), so within a pair the mode only tells store
 * from extras.
 */
package paradise.printorganizer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke. Within 0 to 24 only its parity matters, so mode 7 gives the same
     * extras as mode 1.
     */
    public final int mode;
    /**
     * Typed Object but always the Lazy passed to the constructor, so the Lazy casts in invoke
     * hold. The Lazy's value must be a ViewModelStoreOwner, or the owner casts throw
     * ClassCastException.
     */
    public final Object ownerLazy;

    public ViewModelStoreLambda(Lazy lazy0, int v) {
        // Arity 0 matches Function0; the mode and the Lazy stay fixed for the life of the
        // instance.
        super(0);
        this.mode = v;
        this.ownerLazy = lazy0;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch calls getValue again instead of caching the owner, relying on the Lazy to
        // hand back the same instance each time.
        switch(this.mode) {
            case 0: {
                // Mode 0: new ViewModelStoreLambda(lazy, 0).invoke() resolves the owner and
                // returns its store.
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 1: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                // Extras come from the owner only when it also implements
                // HasDefaultViewModelProviderFactory; otherwise factory0 stays null.
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                // owners without a default factory get empty creation extras
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 2: {
                // Mode 2 acts exactly like mode 0.
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 3: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 4: {
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 5: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 6: {
                // Mode 6, like every even mode up to 24, returns the store just as mode 0 does.
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 7: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 8: {
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 9: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 10: {
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 11: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                // Mode 11 gives the same result as mode 1 for the same owner, for example Empty
                // for an owner without a default factory.
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 12: {
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 13: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 14: {
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 15: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 16: {
                // Mode 16: the store again, as for every even mode in range.
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 17: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 18: {
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 19: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 20: {
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 21: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 22: {
                // Mode 22: the store.
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            case 23: {
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 24: {
                // Mode 24 is the last mode that returns a store; 25 and every larger or negative
                // mode fall through to default.
                return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
            }
            default: {
                // Default covers mode 25 and any value outside 0 to 24: mode -1 or 30 both return
                // creation extras, never a store.
                ViewModelStoreOwner owner0 = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factory0;
                if(owner0 instanceof HasDefaultViewModelProviderFactory) {
                    factory0 = (HasDefaultViewModelProviderFactory)owner0;
                }
                else {
                    factory0 = null;
                }
                return factory0 != null ? factory0.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
