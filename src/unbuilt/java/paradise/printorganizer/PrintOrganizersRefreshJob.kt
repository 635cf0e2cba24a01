package paradise.printorganizer

class PrintOrganizersRefreshJob(
    val target: PrintOrganizersViewModel,
    val kind: Int,
) {
    /**
     * Kind is ignored; every run just saves the settings.
     */
    suspend fun run() {
        this.target.saveSettings()
    }
}
