/*
 * Holds resume state for BackupHistoryManager.restoreBackup. When resumed, it stores the value,
 * sets the sign bit of label and calls restoreBackup again with null for the first four arguments
 * and itself last.
 */
package paradise.backup;

public final class PatternLoadContinuation extends paradise.uf.c {
    public int label;
    public Object result;
    public final BackupHistoryManager owner;

    public PatternLoadContinuation(BackupHistoryManager backupHistoryManager, paradise.uf.c completion) {
        super(completion);
        this.owner = backupHistoryManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.restoreBackup(null, null, null, null, this);
    }
}
