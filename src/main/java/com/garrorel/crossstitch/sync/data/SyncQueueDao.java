/*
 * Room access to the sync queue, where each row moves between status strings. The default methods
 * fix the status names and limits and wrap four raw queries. moveStatus moves rows in bulk,
 * setStatus changes one row and adds to its attempts, getNext picks the next item of work, and
 * countIn counts waiting work.
 */
package com.garrorel.crossstitch.sync.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The cloud sync queue. Items with 5 or more attempts are neither counted nor picked. */
@Dao
public interface SyncQueueDao {
    /**
     * Interface constants are implicitly static final. STALE_MS works out to 60 × 60 × 1000 =
     * 3,600,000 ms.
     */
    int MAX_ATTEMPTS = 5;
    /** A running item untouched for an hour belongs to a run that died. */
    long STALE_MS = 60 * 60 * 1000L;

    @Insert
    long insert(SyncQueueItem item);

    @Query("UPDATE sync_queue SET status = :toStatus, updated_at = :now WHERE status = :fromStatus AND attempts < :maxAttempts AND updated_at < :before")
    void moveStatus(String fromStatus, String toStatus, int maxAttempts, long before, long now);

    @Query("SELECT COUNT(*) FROM sync_queue WHERE status IN (:statuses) AND attempts < :maxAttempts")
    int countIn(List<String> statuses, int maxAttempts);

    /**
     * Lowest priority value first, then the row whose updated_at is oldest. For example, between
     * rows with priority 1 and 0, the 0 row is picked whatever its age.
     */
    @Query("SELECT * FROM sync_queue WHERE status = :status AND attempts < :maxAttempts ORDER BY priority ASC, updated_at ASC LIMIT 1")
    SyncQueueItem getNext(String status, int maxAttempts);

    /**
     * addAttempts is added to the stored count, not assigned. error replaces last_error, so
     * passing null clears it.
     */
    @Query("UPDATE sync_queue SET status = :status, attempts = attempts + :addAttempts, last_error = :error, updated_at = :now WHERE id = :id")
    void setStatus(long id, String status, int addAttempts, String error, long now);

    @Query("DELETE FROM sync_queue WHERE id = :id")
    void delete(long id);

    @Query("DELETE FROM sync_queue")
    void clear();

    @Query("SELECT * FROM sync_queue ORDER BY priority ASC, updated_at ASC")
    List<SyncQueueItem> getAll();

    /** Items a stopped run left running go back to pending. */
    default void resetInProgress() {
        // Integer.MAX_VALUE and Long.MAX_VALUE switch off the attempts and age filters, so every
        // running row moves back to pending, even one at the attempts limit.
        moveStatus("running", "pending", Integer.MAX_VALUE, Long.MAX_VALUE, System.currentTimeMillis());
    }

    /** Failed items under the attempts limit are tried again. */
    default void requeueFailed() {
        moveStatus("failed", "pending", MAX_ATTEMPTS, Long.MAX_VALUE, System.currentTimeMillis());
    }

    default void requeueStale() {
        long now = System.currentTimeMillis();
        // Only rows last updated before one hour ago move. For example, at now = 10,000,000 the
        // cutoff is 6,400,000: a row updated at 6,000,000 moves and one updated at 7,000,000
        // stays.
        moveStatus("running", "pending", MAX_ATTEMPTS, now - STALE_MS, now);
    }

    default int countPending() {
        return countIn(java.util.Collections.singletonList("pending"), MAX_ATTEMPTS);
    }

    default SyncQueueItem getNext() {
        return getNext("pending", MAX_ATTEMPTS);
    }

    default void markInProgress(long id) {
        setStatus(id, "running", 0, null, System.currentTimeMillis());
    }

    default void markFailed(long id, String error) {
        // The added attempt can reach MAX_ATTEMPTS: a row at 4 becomes 5, and from then on
        // countPending, getNext and requeueFailed skip it.
        setStatus(id, "failed", 1, error, System.currentTimeMillis());
    }
}
