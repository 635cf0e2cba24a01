/*
 * Launches a backup restore for one backup item when invoked as a no-argument callback. invoke
 * starts a BackupRestoreCoroutine on the dialog's lifecycle scope, so the job is tied to the
 * dialog's lifecycle and is cancelled when that lifecycle is destroyed. invoke returns Unit at
 * once and does not wait for the restore.
 */
package paradise.backuphistory;

import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import paradise.backup.BackupItem;

public final class BackupHistoryAction implements Function0 {
   public final int mode;
   public final BackupHistoryDialog dialog;
   public final BackupItem backup;

   public BackupHistoryAction(BackupHistoryDialog dialog, BackupItem backup, int mode) {
      this.mode = mode;
      this.dialog = dialog;
      this.backup = backup;
   }

   @Override
   public final Object invoke() {
      // Mode 0 passes 0 to the coroutine, and every other mode value, not just 1, passes 1.
      switch(this.mode) {
      case 0:
         BackupHistoryDialog owner = this.dialog;
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new BackupRestoreCoroutine(this.dialog, this.backup, 0).invoke(c));
         return Unit.INSTANCE;
      default:
         owner = this.dialog;
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new BackupRestoreCoroutine(this.dialog, this.backup, 1).invoke(c));
         return Unit.INSTANCE;
      }
   }
}
