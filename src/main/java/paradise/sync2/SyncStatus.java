/*
 * Names four sync states that a caller can hold and switch on.
 */
package paradise.sync2;

public enum SyncStatus {
    NoSync,
    CloudSync,
    InProgress,
    AllSynced
}
