/*
 * A no-argument Kotlin function whose result depends on selector. Values 0 to 2 return the host
 * activity's ViewModelStore, its default CreationExtras and its default factory, the inputs
 * androidx ViewModelProvider takes; any other value returns the dialog itself.
 */
package paradise.highlightsettings;

import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogViewModelProvider extends Lambda implements Function0 {
    public final int selector;
    public final HighlightSettingsDialog dialog;

    public DialogViewModelProvider(HighlightSettingsDialog dialog, int selector) {
        super(0);
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // requireActivity throws IllegalStateException when the dialog is not attached to
                // an activity.
                return this.dialog.requireActivity().getViewModelStore();
            case 1:
                return this.dialog.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.dialog.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.dialog;
        }
    }
}
