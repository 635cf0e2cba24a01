// Waiting part of FileBrowserViewModel: four actions and a background load that nothing calls; BrowserAction and
// FileIoTask are not in the tree.
    /**
     * Declared after init, so these are not yet assigned while applyRootDir runs during
     * construction.
     */
    val actionKind0 = BrowserAction(this, 0)
    /**
     * The four actions differ only by kind number, 0 to 3, and each is built with this view model.
     */
    val actionKind1 = BrowserAction(this, 1)
    val actionKind2 = BrowserAction(this, 2)
    val actionKind3 = BrowserAction(this, 3)

    /**
     * The FileIoTask kind 1 block runs on the IO dispatcher while the caller suspends.
     */
    suspend fun loadInBackground(file: File): Any? =
        withContext(Dispatchers.IO, FileIoTask(this, file, null, 1))
