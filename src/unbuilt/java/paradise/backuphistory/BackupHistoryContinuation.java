/*
 * Suspension state for the view model's backup restore. invokeSuspend records the resumed value
 * and sets the sign bit of label. It then re-enters restoreBackup with a null item and this object
 * as the continuation.
 */
package paradise.backuphistory;

import paradise.backup.BackupItem;
import paradise.continuation.BaseContinuation;

public final class BackupHistoryContinuation extends BaseContinuation {
   public BackupItem result;
   public Object lastInput;
   public int label;
   public final BackupViewModel owner;

   public BackupHistoryContinuation(BackupViewModel owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastInput = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.restoreBackup((BackupItem)null, this);
   }
}
