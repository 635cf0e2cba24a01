/*
 * Result values of the sync calls: data classes compare by value, and the two skip reasons are
 * singleton objects, so a when over DownloadSkipped can be exhaustive.
 */
package paradise.cloudsync

/** What CloudSyncQueueRepository.syncGroup queued: files to upload and to download. */
data class GroupSyncResult(val uploaded: Int, val downloaded: Int)

/** downloadPatternIfNeeded queued the remote progress (and the pattern file when patternRemoved). */
data class DownloadQueued(val patternRemoved: Boolean)

/** Why downloadPatternIfNeeded queued nothing. */
sealed class DownloadSkipped {
    object NoGroup : DownloadSkipped()
    object NoRemoteProgress : DownloadSkipped()
}
