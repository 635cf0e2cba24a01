/*
 * Click action for the palette dialog, with behavior picked by kind. Kind 0 opens the palette
 * conversion instructions link taken from a string resource. Any other kind asks for confirmation
 * before replacing colors. Both branches return Unit.
 */
package paradise.colorsreplace;

import android.content.Context;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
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
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ColorsReplaceDialog dialog2 = this.dialog;
        switch (i) {
            case 0:
                // The argument must be a View here; any other type fails the cast.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Context context = dialog2.requireContext();
                String url = dialog2.getString(R.string.palette_conversion_instruction_url);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                AppUtils.INSTANCE.openUrl(context, url);
                break;
            default:
                // Any non-null argument is accepted. requireActivity throws if the dialog is no
                // longer attached, and Cancel passes a null listener, so pressing it only closes
                // the alert.
                Intrinsics.checkNotNullParameter(obj, "it");
                // The replacement runs only once the user confirms.
                new AlertDialog.Builder(dialog2.requireActivity()).setTitle(R.string.palette_conversion).setMessage(R.string.replace_colors_confirmation)
                        .setPositiveButton(R.string.ok, (d, which) -> dialog2.replaceColors()).setNegativeButton(R.string.cancel, null).show();
                break;
        }
        return unit;
    }
}
