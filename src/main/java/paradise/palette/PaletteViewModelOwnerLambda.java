package paradise.palette;

import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the activity's view model store, creation extras and factory, or the dialog itself. */
public final class PaletteViewModelOwnerLambda extends Lambda implements Function0 {
    /**
     * 0 gives the view model store, 1 the creation extras, 2 the factory; any other value returns
     * the dialog itself.
     */
    public final int kind;
    public final PaletteDialog dialog;

    public PaletteViewModelOwnerLambda(PaletteDialog paletteDialog, int i) {
        super(0);
        this.kind = i;
        this.dialog = paletteDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The view model parts come from the activity, so view models resolved through them
                // are scoped to it rather than to the dialog.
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
