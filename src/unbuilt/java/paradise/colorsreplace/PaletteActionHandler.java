package paradise.colorsreplace;

import android.content.Context;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;

import paradise.favorites.FavoriteActionLambda;
import paradise.conversion.ConversionTarget;
import paradise.core.Unit;
import paradise.ui.DialogHelper;
import paradise.fragment.Fragment;
import paradise.functions.Function1;
import paradise.jvm.Intrinsics;
import paradise.util.AppUtils;

public final class PaletteActionHandler implements Function1 {
    public final int kind;
    public final ColorsReplaceDialog dialog;

    public PaletteActionHandler(ColorsReplaceDialog colorsReplaceDialog, int i) {
        this.kind = i;
        this.dialog = colorsReplaceDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 opens the conversion instruction page; any other kind asks for confirmation
        // before replacing colors with the chosen target.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Fragment dialog2 = this.dialog;
        switch (i) {
            case 0:
                // The clicked view is only null-checked; the dialog supplies the context.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                byte[] keyHash = AppUtils.cachedKeyHash;
                Context context = dialog2.requireContext();
                String url = dialog2.getString(R.string.palette_conversion_instruction_url);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                AppUtils.openUrl(context, url);
                break;
            default:
                ConversionTarget target = (ConversionTarget) obj;
                Intrinsics.checkNotNullParameter(target, "it");
                // The replacement runs only once the user confirms, through the callback passed
                // here.
                DialogHelper.showConfirmDialog(dialog2.requireActivity(), R.string.palette_conversion, R.string.replace_colors_confirmation, new FavoriteActionLambda(dialog2, target, 27));
                break;
        }
        return unit;
    }
}
