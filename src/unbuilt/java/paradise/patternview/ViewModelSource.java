/*
 * A Function0 that returns one of the activity's view-model accessors, chosen by action: 0 gives
 * the default ViewModelProvider factory, 1 the ViewModelStore, and any other value the default
 * creation extras.
 */
package paradise.patternview;

import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import paradise.cg.Function0;

public final class ViewModelSource implements Function0 {
    public final int action;
    public final PatternViewActivity activity;

    public ViewModelSource(PatternViewActivity activity, int type) {
        this.action = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        if(this.action == 0) {
            result = this.activity.getDefaultViewModelProviderFactory();
        }
        else if(this.action == 1) {
            result = this.activity.getViewModelStore();
        }
        else {
            result = this.activity.getDefaultViewModelCreationExtras();
        }

        return result;
    }
}
