/*
 * Zero-argument supplier whose index picks one of eighteen behaviours. It either returns target
 * cast to a dialog type, or invokes a supplier held in target and casts the result to g1, or runs
 * a side effect and returns w.a. The cast fixes what target must be for each index. A mismatch
 * throws ClassCastException only when invoke runs, not at construction.
 */
package paradise.backup2;

import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog;
import com.garrorel.crossstitch.ui.dialogs.backups_manager.BackupManagerDialog;
import com.garrorel.crossstitch.ui.dialogs.rename_files.RenameFileDialog;
import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;

import paradise.colorsreplace.OwnerStoreSupplier;
import paradise.dg.l;
import paradise.dispatch.ProviderFunction;
import paradise.imageimport.FragmentViewModelSource;
import paradise.of.w;
import paradise.sessions.DialogOwnerSupplier;
import paradise.pg.o0;
import paradise.q1.g1;
import paradise.usage2.DialogViewModelLookup;
import paradise.highlightsettings.DialogViewModelProvider;
import paradise.z0.c0;

public final class DialogInitializer extends l implements paradise.cg.a {
    public final int index;
    public final Object target;

    /**
     * index must match the kind of object passed as target; nothing checks that at construction.
     */
    public DialogInitializer(Object obj, int i) {
        super(0);
        this.index = i;
        this.target = obj;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0:
                return (g1) ((ProviderFunction) this.target).invoke();
            case 1:
                return (RenameFileDialog) this.target;
            case 2:
                // Cases 2, 4, 8, 10 and 12 call invoke on another DialogInitializer, so a chain
                // resolves one link per call.
                return (g1) ((DialogInitializer) this.target).invoke();
            case 3:
                return (RulersSettingsDialog) this.target;
            case 4:
                return (g1) ((DialogInitializer) this.target).invoke();
            case 5:
                return (g1) ((DialogOwnerSupplier) this.target).invoke();
            case 6:
                return (g1) ((DialogViewModelProvider) this.target).invoke();
            case 7:
                return (BackupHistoryDialog) this.target;
            case 8:
                return (g1) ((DialogInitializer) this.target).invoke();
            case 9:
                return (SyncSettingsDialog) this.target;
            case 10:
                return (g1) ((DialogInitializer) this.target).invoke();
            case 11:
                return (BackupManagerDialog) this.target;
            case 12:
                return (g1) ((DialogInitializer) this.target).invoke();
            case 13:
                return (g1) ((DialogViewModelLookup) this.target).invoke();
            case 14:
                // Calls remove on c0.d with the file's absolute path while holding c0.e, so the
                // removal is serialised with other code that locks the same object.
                Object lock = c0.e;
                File file = (File) this.target;
                synchronized (lock) {
                    c0.d.remove(file.getAbsolutePath());
                }
                return w.a;
            case 15:
                ((o0) this.target).dispose();
                return w.a;
            case 16:
                return (g1) ((OwnerStoreSupplier) this.target).invoke();
            // Every other index, including negatives and values above 16, lands here and needs a
            // FragmentViewModelSource.
            default:
                return (g1) ((FragmentViewModelSource) this.target).invoke();
        }
    }
}
