/*
 * Manages cloud sync for the app's folders from one dialog backed by a fragment-scoped
 * SyncSettingsViewModel. A collector launched in setupViews feeds render, which sets the progress
 * bar, folder rows, sync checkbox and account button text from each SyncSettingsUiState. Row
 * clicks open showSyncItemMenu, whose choices either confirm and run a SyncFolderAction, create a
 * group, post a FilePathEvent, or go through runCloudJob. The header's Status menu ends in
 * onSyncMenuItemClick. runCloudJob marks the state busy, works through the rows on the IO
 * dispatcher, queues the cloud sync, and on every path reloads the folders and clears the
 * progress.
 */
package com.garrorel.crossstitch.ui.dialogs.sync_settings

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.common.table.SyncFoldersHeaderView
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import paradise.cloud.stub.SignInContract
import paradise.cloudsync.CloudSyncQueueRepository
import paradise.config2.SyncPrefs
import paradise.dialog.BaseDialogFragment
import paradise.events.FilePathEvent
import paradise.itemview.ColumnId
import paradise.organizer2.OrganizerMenuClickListener
import paradise.sync2.GroupFromFolderCreator
import paradise.sync2.SyncFolderAction
import paradise.sync2.SyncFolderUiState
import paradise.sync2.SyncFoldersAdapter
import paradise.sync2.SyncSettingsClickListener
import paradise.sync2.SyncSettingsCollector
import paradise.sync2.SyncSettingsLoader
import paradise.sync2.SyncSettingsUiState
import paradise.sync2.SyncSettingsViewModel
import paradise.ui.DialogHelper
import paradise.ui.showMessage
import paradise.util.AppUtils
import paradise.util.StorageHelper

/**
 * Cloud sync settings: the app's folders against the favourite groups and the cloud folders, each
 * with its sync state; sign in to the cloud, turn the sync on, sync one folder, cancel a running sync;
 * a row's menu also moves a group's patterns into its folder, adds a folder's patterns to its group, or
 * makes a group of a folder; the header's menu syncs all groups or folders, or downloads all files, and a row's
 * menu sends its folder or downloads its cloud folder.
 */
class SyncSettingsDialog : BaseDialogFragment(R.layout.dialog_sync_settings) {
    /**
     * viewModels() scopes the view model to this fragment, so state and launched jobs survive
     * configuration changes.
     */
    val viewModel: SyncSettingsViewModel by viewModels()

    /**
     * Every row click opens that row's popup menu, with the adapter's untyped arguments cast back.
     */
    @JvmField
    val adapter = SyncFoldersAdapter { view, item -> showSyncItemMenu(view as View, item as SyncFolderUiState) }

    /** Sign-in (the cloud OAuth SDK); a token signs the account in and the folders load again. */
    val yandexAuthLauncher = registerForActivityResult(SignInContract()) { token ->
        if (!token.isNullOrBlank()) {
            SyncPrefs.INSTANCE.setYandexDiskAccessToken(token)
            SyncPrefs.INSTANCE.setYandexDiskAccountConnected(true)
            // After the token is stored, the state is refreshed and the loader runs in
            // viewModelScope, so the reload still finishes if the dialog closes.
            viewModel.refreshState("")
            viewModel.viewModelScope.launch { SyncSettingsLoader(viewModel, 1)() }
        }
    }

    /**
     * These views are set together in createContentView and cleared together in releaseViews.
     * render guards on pbSync and then asserts on the others.
     */
    @JvmField var cbSync: AppCompatCheckBox? = null
    @JvmField var tvChangeProcess: AppCompatButton? = null
    @JvmField var pbSync: ProgressBar? = null
    @JvmField var btnCancel: AppCompatImageButton? = null
    @JvmField var rvOptions: RecyclerView? = null
    @JvmField var foldersHeader: SyncFoldersHeaderView? = null

    init {
        // nn/ActionFunction kind 17
        helpAction = { _: Any? -> AppUtils.openUrl(requireContext(), getString(R.string.files_sync_instruction_url)) }
    }

    override fun getTitle(): String = getString(R.string.sync_settings_title)

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_sync_settings, null, false)
        cbSync = view.findViewById(R.id.cbSync)
        tvChangeProcess = view.findViewById(R.id.tvChangeProcess)
        pbSync = view.findViewById(R.id.pbSync)
        btnCancel = view.findViewById(R.id.btnCancel)
        rvOptions = view.findViewById(R.id.rvOptions)
        foldersHeader = view.findViewById(R.id.foldersHeader)
        return view
    }

    override fun setupViews() {
        rvOptions!!.layoutManager = LinearLayoutManager(requireContext())
        rvOptions!!.adapter = adapter
        // The account button and cancel button share one listener class, distinguished by kind 1
        // and kind 0.
        tvChangeProcess!!.setOnClickListener(SyncSettingsClickListener(this, 1))
        btnCancel!!.setOnClickListener(SyncSettingsClickListener(this, 0))
        // Only the header's Status column opens the organizer-style menu, anchored on the header.
        foldersHeader!!.setCellClickListener(ColumnId.Status, OrganizerMenuClickListener(this, foldersHeader, 1))
        // render changes the checkbox only when it differs from the state. A change that state
        // forces will still call setSyncEnabled, with the value the state already holds.
        cbSync!!.setOnCheckedChangeListener { _, checked -> viewModel.setSyncEnabled(checked) }
        // The collector lives on the view lifecycle and stops with the view.
        viewLifecycleOwner.lifecycleScope.launch { SyncSettingsCollector(this@SyncSettingsDialog, 1)() }
    }

    override fun releaseViews() {
        cbSync = null
        tvChangeProcess = null
        pbSync = null
        btnCancel = null
        rvOptions = null
        foldersHeader = null
    }

    /**
     * No buttons are added; the dialog has no positive or negative action.
     */
    override fun configureBuilder(builder: AlertDialog.Builder) {
    }

    /** Shows the state: progress, the folders, the sync switch and the account button. */
    fun render(state: SyncSettingsUiState) {
        // Returns when the views are released, because pbSync is cleared along with the other
        // views.
        val pbSync = pbSync ?: return
        val isProgress = state.loading
        val isIndeterminate = state.cloudSyncRunning
        var totalProgress = state.cloudSyncMax
        btnCancel!!.visibility = if (isIndeterminate) View.VISIBLE else View.GONE
        // Hidden only when nothing is loading, no sync runs and there is no sync total.
        pbSync.visibility = if (isProgress || isIndeterminate || totalProgress > 0) View.VISIBLE else View.GONE
        // The sync progress is shown while the sync runs, or after loading ends with a positive
        // total; otherwise the folder progress is shown on a 0..100 scale.
        val showProgress = isIndeterminate || (!isProgress && totalProgress > 0)
        // Indeterminate only while a sync runs with no known total yet.
        pbSync.isIndeterminate = isIndeterminate && totalProgress == 0
        // Example: a running sync with a total of 0 shows max 1. Loading with a total of 5 shows
        // the folder progress out of 100. Loading finished with a total of 5 shows the sync
        // progress out of 5. maxOf keeps the max from being 0.
        totalProgress = if (showProgress) maxOf(totalProgress, 1) else 100
        pbSync.max = totalProgress
        pbSync.progress = if (showProgress) state.cloudSyncProgress else state.syncProgress
        // While the folders load, every control that could start or change a sync is disabled.
        for (view in listOf(tvChangeProcess!!, cbSync!!, rvOptions!!)) {
            view.isEnabled = !isProgress
        }
        adapter.items = state.syncFolders
        // A full rebind on every state, even when the rows are unchanged.
        adapter.notifyDataSetChanged()
        if (cbSync!!.isChecked != state.groupSyncEnabled) {
            cbSync!!.isChecked = state.groupSyncEnabled
        }
        // A missing purchase is reported before a missing account.
        tvChangeProcess!!.text = when {
            !state.cloudSyncPurchased -> getString(R.string.buy_cloud_sync)
            !state.yandexDiskConnected -> getString(R.string.connect_cloud)
            else -> getString(R.string.change_cloud_account)
        }
    }

    /** A row's menu, titled by its group, local folder or cloud folder name. */
    fun showSyncItemMenu(view: View, item: SyncFolderUiState) {
        // Falls back from group title to local folder name to cloud folder name.
        val title = item.group?.title ?: item.file?.name ?: item.cloudFolderName
        AppUtils.showPopupMenu(view, title, R.menu.sync_item_menu, { menu ->
            val cloudConnected = viewModel.stateStore.value.yandexDiskConnected
            // Group-only items need a group, folder items need a local file, and creating a group
            // is offered only for rows without one.
            menu.findItem(R.id.sync_to_folder).isVisible = item.group != null
            menu.findItem(R.id.sync_from_folder).isVisible = item.file != null
            menu.findItem(R.id.create_group_from_folder).isVisible = item.group == null
            menu.findItem(R.id.sync_to_cloud).isVisible = cloudConnected && (item.group != null || item.cloudFolder != null)
            menu.findItem(R.id.show_folder).isVisible = item.file != null
            // u3/DatabaseAction's menu kind
            menu.findItem(R.id.sync_folder_to_cloud).isVisible = cloudConnected && item.file != null
            menu.findItem(R.id.download_files_from_cloud).isVisible = cloudConnected && item.cloudFolder != null
        }) { menuItem -> onSyncItemMenuClick(item, menuItem); true }
    }

    fun onSyncItemMenuClick(item: SyncFolderUiState, menuItem: MenuItem) {
        // Independent checks; a menu item has one id, so at most one branch runs.
        if (menuItem.itemId == R.id.sync_to_folder) {
            DialogHelper.showConfirmDialogText(requireActivity(), R.string.confirmation, getString(R.string.sync_to_folder_confirmation), SyncFolderAction(this, item, 0))
        }
        if (menuItem.itemId == R.id.sync_from_folder) {
            DialogHelper.showConfirmDialogText(requireActivity(), R.string.confirmation, getString(R.string.sync_from_folder_confirmation), SyncFolderAction(this, item, 1))
        }
        if (menuItem.itemId == R.id.create_group_from_folder) {
            // Runs in viewModelScope, so group creation continues if the dialog is dismissed.
            viewModel.viewModelScope.launch { GroupFromFolderCreator(viewModel, item).createGroup() }
        }
        if (menuItem.itemId == R.id.sync_to_cloud) {
            DialogHelper.showConfirmDialogText(requireActivity(), R.string.confirmation, getString(R.string.sync_to_cloud_confirmation), SyncFolderAction(this, item, 2))
        }
        if (menuItem.itemId == R.id.sync_folder_to_cloud) {
            // Passes true, so the row takes the folder-upload path of syncAllToCloud.
            syncFolderToCloud(item, true)
        }
        if (menuItem.itemId == R.id.download_files_from_cloud) {
            downloadFilesFromCloud(item)
        }
        if (menuItem.itemId == R.id.show_folder) {
            // the files page opens the folder; the dialog closes after posting it
            EventBus.getDefault().post(FilePathEvent(item.file?.path ?: ""))
            // The event is posted before dismissing, so the receiver gets it even though the
            // dialog closes.
            dismiss()
        }
    }

    /** The header's menu (transport/ListenerAdapter's default kind). */
    fun onSyncMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // false syncs all groups, true all folders
            R.id.sync_all_groups_to_cloud -> syncAllToCloud(null, false)
            R.id.sync_all_folders_to_cloud -> syncAllToCloud(null, true)
            R.id.download_all_files_from_cloud -> downloadAllFromCloud(null)
        }
        // Every item counts as handled, including unknown ids.
        return true
    }

    /**
     * Each group's row (folders false) or each local folder's row (true), or only the given row,
     * goes to the cloud: a group as one row's sync does (SyncGroupCoroutine), a folder's patterns
     * and progress files that the cloud lacks or holds older.
     */
    fun syncAllToCloud(item: SyncFolderUiState?, folders: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val rows = item?.let { listOf(it) } ?: viewModel.stateStore.value.syncFolders as List<SyncFolderUiState>
        runCloudJob(rows) { row ->
            if (folders) {
                (row!!.file?.let { CloudSyncQueueRepository.uploadFolder(it, File(MyApp.getStoragePath()), false) } ?: 0) to 0
            } else {
                // Group mode syncs the row's group with its local and cloud folders. A row without
                // a group gives (0, 0).
                row!!.group?.let { CloudSyncQueueRepository.syncGroup(it, row.file, row.cloudFolder, true, false) }
                    ?.let { it.uploaded to it.downloaded } ?: (0 to 0)
            }
        }
    }

    /**
     * The flag is passed through unchanged.
     */
    fun syncFolderToCloud(item: SyncFolderUiState, folders: Boolean) = syncAllToCloud(item, folders)

    /** The files the device lacks, of the whole cloud folder of the app (no row) or of the row's cloud folder. */
    fun downloadAllFromCloud(item: SyncFolderUiState?) {
        val root = File(MyApp.getStoragePath())
        // A null item still makes one pass, with a null row, which downloads into the storage
        // root.
        runCloudJob(listOf(item)) { row ->
            val cloudFolder = row?.cloudFolder
            // The target is the row's local folder, else a folder under the root named like the
            // cloud folder, else the root itself.
            val folder = row?.file ?: cloudFolder?.let { File(root, it.name) } ?: root
            // Only downloads are counted, so the upload count stays 0.
            0 to CloudSyncQueueRepository.downloadRemoteFolder(false, cloudFolder?.path ?: "app:/", folder) {}
        }
    }

    /**
     * Always a single row; the row's cloud folder chooses the remote path.
     */
    fun downloadFilesFromCloud(item: SyncFolderUiState) = downloadAllFromCloud(item)

    /**
     * Queues each row's files off the main thread with the bar at the share of rows done, then
     * runs the queue and reloads the folders as one row's sync does; only signed in and not while
     * loading (as the first commit's sync-all confirmation, sync2/SyncConfirmListener).
     */
    private fun runCloudJob(rows: List<SyncFolderUiState?>, step: suspend (SyncFolderUiState?) -> Pair<Int, Int>) {
        // Held locally so the coroutine works on this view model instance without going back
        // through the fragment.
        val viewModel = viewModel
        // Returns silently, with no message, when no token is stored or folders are still loading.
        if (SyncPrefs.INSTANCE.getYandexDiskAccessToken().isBlank() || viewModel.stateStore.value.loading) return
        // The busy state is set before the coroutine starts, so the UI shows it at once.
        viewModel.stateFlow.update { SyncSettingsUiState.`copy$default`(it, null, false, false, false, true, 0, null, false, 0, 0, 1007) }
        // viewModelScope lets the job outlive the dialog's views.
        viewModel.viewModelScope.launch {
            var uploaded = 0
            var downloaded = 0
            try {
                // Step calls run sequentially on the IO dispatcher, so counters are updated from
                // one coroutine at a time.
                withContext(Dispatchers.IO) {
                    rows.forEachIndexed { i, row ->
                        val (up, down) = step(row)
                        uploaded += up
                        downloaded += down
                        // Progress is the share of finished rows. With 4 rows it reads 25, 50, 75,
                        // then 100. An empty list never enters the loop, so there is no division
                        // by zero.
                        viewModel.stateFlow.update { SyncSettingsUiState.`copy$default`(it, null, false, false, false, false, (i + 1) * 100 / rows.size, null, false, 0, 0, 991) }
                    }
                }
                // The queue is started only after every row has been processed, and the message
                // reports totals even when both are 0.
                CloudSyncQueueRepository.enqueueCloudSync()
                MyApp.instance.getString(R.string.cloud_sync_group_queued, uploaded, downloaded).showMessage(1, 0)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it propagates instead of being shown as a failure;
                // the finally block still runs.
                throw e
            } catch (e: Exception) {
                StorageHelper.logException("SyncSettingsDialog", e, "Unable to sync with the cloud")
                (e.message ?: MyApp.instance.getString(R.string.cloud_sync_group_failed)).showMessage(3, 0)
            } finally {
                // Runs on success, failure and cancellation, so the folders are reloaded and the
                // progress is reset in every case.
                viewModel.loadFolders(true)
                viewModel.stateFlow.update { SyncSettingsUiState.`copy$default`(it, null, false, false, false, false, 0, null, false, 0, 0, 991) }
            }
        }
    }
}
