/*
 * Packs four dialog actions into one Function1, chosen by the action code given at construction: 0
 * asks to confirm restoring a pattern, 1 opens the backup instruction link, 2 sets
 * deleteBackupFile, and any other code sets forceRestorePatternFile in the dialog's view model
 * state. Each call returns Unit.
 */
package paradise.importui;

import android.content.Context;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.dialogs.import_progress.ImportProgressDialog;

import paradise.favorites.FavoriteActionLambda;
import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.util.AppUtils;
import paradise.of.Unit;
import paradise.ui.DialogHelper;
import paradise.qi.HashUtils;
import paradise.s8.ColorUtil;
import paradise.sg.MutableStateFlow;

public final class ImportProgressCallback implements Function1 {
    public final ImportProgressDialog dialog;
    public final int action;

    public ImportProgressCallback(ImportProgressDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (action) {
            case 0:
                PatternInfo info = (PatternInfo) arg;
                Intrinsics.checkNotNullParameter(info, "it");
                // The message is the restore text, a newline and the formatted pattern name;
                // FavoriteActionLambda with code 6 receives the dialog and the pattern.
                DialogHelper.showConfirmDialogText(dialog.requireActivity(), R.string.restore_dialog_title, HashUtils.concat(dialog.requireContext().getString(R.string.restore_dialog_text), "\n", ColorUtil.format(info.name)), new FavoriteActionLambda(dialog, info, 6));
                break;
            case 1:
                Intrinsics.checkNotNullParameter((View) arg, "it");
                byte[] bytes = AppUtils.BYTES;
                Context context = dialog.requireContext();
                String url = dialog.getString(R.string.backup_instruction_url);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                AppUtils.openUrl(context, url);
                break;
            case 2:
                boolean b = ((Boolean) arg).booleanValue();
                MutableStateFlow stateFlow = dialog.getViewModel().state;

                Object current;
                // Re-reads and rebuilds the state until compareAndSet succeeds, so an update that
                // lands between the read and the write causes a retry instead of being
                // overwritten. Mask 4087 clears only bit 8, so deleteBackupFile is the only field
                // that takes the new value b.
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, ImportProgressUiState.copyWith((ImportProgressUiState) current, null, false, b, false, false, 0, 0, 0.0, null, 4087)));

                break;
            default:
                boolean b2 = ((Boolean) arg).booleanValue();
                MutableStateFlow stateFlow2 = dialog.getViewModel().state;

                Object current2;
                // Mask 4091 clears only bit 4, so only forceRestorePatternFile takes b2; the same
                // retry loop applies.
                do {
                    current2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(current2, ImportProgressUiState.copyWith((ImportProgressUiState) current2, null, b2, false, false, false, 0, 0, 0.0, null, 4091)));
        }
        return Unit.INSTANCE;
    }
}
