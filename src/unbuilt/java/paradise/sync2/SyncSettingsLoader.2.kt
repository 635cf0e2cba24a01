package paradise.sync2

/** Waiting remainder of SyncSettingsLoader: its other kind, which joins back once SyncRequest and syncFolders(SyncRequest) build. */
class SyncSettingsLoader2(
    private val dialog: SyncSettingsViewModel,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            else -> {
                dialog.syncFolders(SyncRequest())
            }
        }
    }
}
