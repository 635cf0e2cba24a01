/*
 * Click callback for palette dialog views: actionId 0 opens the palette menu popup at the clicked
 * view, and any other value opens the palette instructions URL. Both return Unit.
 */
package paradise.palette;

import android.content.Context;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import paradise.fabric.FabricPopupWindow;
import paradise.util.AppUtils;

public final class PaletteViewClickHandler implements Function1 {
    public final int actionId;
    public final PaletteDialog dialog;

    public PaletteViewClickHandler(PaletteDialog dialog, int i) {
        this.actionId = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionId;
        Unit unit = Unit.INSTANCE;
        View view = (View) obj;
        switch (i) {
            case 0:
                // Shows the palette menu popup anchored to the clicked view
                Intrinsics.checkNotNullParameter(view, "view");
                PaletteDialog paletteDialog = this.dialog;
                // The popup gets the dialog's palette view model, its context, the clicked view
                // and a callback that calls showPaletteConversion when the popup runs it.
                new FabricPopupWindow(paletteDialog.paletteViewModel.getValue(), paletteDialog.requireContext(), view, () -> {
                    paletteDialog.showPaletteConversion();
                    return Unit.INSTANCE;
                }).show();
                break;
            default:
                // Opens the palette instructions page
                Intrinsics.checkNotNullParameter(view, "it");
                // requireContext throws if the dialog is not attached.
                Fragment fragment = this.dialog;
                Context context = fragment.requireContext();
                String url = fragment.getString(R.string.palette_instructions_url);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                AppUtils.INSTANCE.openUrl(context, url);
                break;
        }
        return unit;
    }
}
