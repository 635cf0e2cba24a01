/*
 * Returns one of three view-model lookups from a pattern browser activity, or an empty array sized
 * to a Flow array, chosen by kind.
 */
package paradise.dispatch;

import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity;

import paradise.cg.Function0;
import paradise.progress.ViewModelStoreItem;
import paradise.sg.Flow;

public final class ViewModelAccessor implements Function0 {

    public final int kind;
    public final Object receiver;

    public ViewModelAccessor(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((PatternBrowserActivity) this.receiver).getDefaultViewModelProviderFactory();
            case 1:
                return ((PatternBrowserActivity) this.receiver).getViewModelStore();
            case 2:
                return ((PatternBrowserActivity) this.receiver).getDefaultViewModelCreationExtras();
            default:
                // Any other kind casts the receiver to a Flow array and returns an array of the
                // same length with every slot null.
                return new ViewModelStoreItem[((Flow[]) this.receiver).length];
        }
    }
}
