/*
 * Holds resume state for the static BackupHistoryManager.pruneOldBackups. When resumed, it stores
 * the value, sets the sign bit of label and calls pruneOldBackups again with null first and itself
 * as the second argument.
 */
package paradise.backup;

public final class PatternLoadContinuation2 extends paradise.uf.c {
    public Object result;
    public int label;

    public PatternLoadContinuation2(paradise.sf.c continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        BackupHistoryManager backupHistoryManager = BackupHistoryManager.INSTANCE;
        return BackupHistoryManager.pruneOldBackups(null, this);
    }
}
