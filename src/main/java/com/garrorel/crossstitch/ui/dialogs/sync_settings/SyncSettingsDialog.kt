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
import com.garrorel.crossstitch.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import paradise.cloud.stub.SignInContract
import paradise.config2.SyncPrefs
import paradise.dialog.BaseDialogFragment
import paradise.events.FilePathEvent
import paradise.sync2.NameResolver
import paradise.sync2.SyncFolderAction
import paradise.sync2.SyncFolderUiState
import paradise.sync2.SyncFoldersAdapter
import paradise.sync2.SyncSettingsClickListener
import paradise.sync2.SyncSettingsCollector
import paradise.sync2.SyncSettingsLoader
import paradise.sync2.SyncSettingsUiState
import paradise.sync2.SyncSettingsViewModel
import paradise.ui.DialogHelper
import paradise.util.AppUtils

/**
 * Cloud sync settings: the app's folders against the favourite groups and the cloud folders, each
 * with its sync state; sign in to the cloud, turn the sync on, sync one folder, cancel a running sync;
 * a row's menu also moves a group's patterns into its folder, adds a folder's patterns to its group, or
 * makes a group of a folder.
 */
class SyncSettingsDialog : BaseDialogFragment(R.layout.dialog_sync_settings) {
    val viewModel: SyncSettingsViewModel by viewModels()

    @JvmField
    val adapter = SyncFoldersAdapter { view, item -> showSyncItemMenu(view as View, item as SyncFolderUiState) }

    /** Sign-in (the cloud OAuth SDK); a token signs the account in and the folders load again. */
    val yandexAuthLauncher = registerForActivityResult(SignInContract()) { token ->
        if (!token.isNullOrBlank()) {
            SyncPrefs.INSTANCE.setYandexDiskAccessToken(token)
            SyncPrefs.INSTANCE.setYandexDiskAccountConnected(true)
            viewModel.refreshState("")
            viewModel.viewModelScope.launch { SyncSettingsLoader(viewModel, 1)() }
        }
    }

    @JvmField var cbSync: AppCompatCheckBox? = null
    @JvmField var tvChangeProcess: AppCompatButton? = null
    @JvmField var pbSync: ProgressBar? = null
    @JvmField var btnCancel: AppCompatImageButton? = null
    @JvmField var rvOptions: RecyclerView? = null

    override fun getTitle(): String = getString(R.string.sync_settings_title)

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_sync_settings, null, false)
        cbSync = view.findViewById(R.id.cbSync)
        tvChangeProcess = view.findViewById(R.id.tvChangeProcess)
        pbSync = view.findViewById(R.id.pbSync)
        btnCancel = view.findViewById(R.id.btnCancel)
        rvOptions = view.findViewById(R.id.rvOptions)
        return view
    }

    override fun setupViews() {
        rvOptions!!.layoutManager = LinearLayoutManager(requireContext())
        rvOptions!!.adapter = adapter
        tvChangeProcess!!.setOnClickListener(SyncSettingsClickListener(this, 1))
        btnCancel!!.setOnClickListener(SyncSettingsClickListener(this, 0))
        cbSync!!.setOnCheckedChangeListener { _, checked -> viewModel.setSyncEnabled(checked) }
        viewLifecycleOwner.lifecycleScope.launch { SyncSettingsCollector(this@SyncSettingsDialog, 1)() }
    }

    override fun releaseViews() {
        cbSync = null
        tvChangeProcess = null
        pbSync = null
        btnCancel = null
        rvOptions = null
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
    }

    /** Shows the state: progress, the folders, the sync switch and the account button. */
    fun render(state: SyncSettingsUiState) {
        val pbSync = pbSync ?: return
        val isProgress = state.loading
        val isIndeterminate = state.cloudSyncRunning
        var totalProgress = state.cloudSyncMax
        btnCancel!!.visibility = if (isIndeterminate) View.VISIBLE else View.GONE
        pbSync.visibility = if (isProgress || isIndeterminate || totalProgress > 0) View.VISIBLE else View.GONE
        // The sync progress is shown while the sync runs, or after loading ends with a positive
        // total; otherwise the folder progress is shown on a 0..100 scale.
        val showProgress = isIndeterminate || (!isProgress && totalProgress > 0)
        pbSync.isIndeterminate = isIndeterminate && totalProgress == 0
        totalProgress = if (showProgress) maxOf(totalProgress, 1) else 100
        pbSync.max = totalProgress
        pbSync.progress = if (showProgress) state.cloudSyncProgress else state.syncProgress
        // While the folders load, every control that could start or change a sync is disabled.
        for (view in listOf(tvChangeProcess!!, cbSync!!, rvOptions!!)) {
            view.isEnabled = !isProgress
        }
        adapter.items = state.syncFolders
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
        val title = item.group?.title ?: item.file?.name ?: item.cloudFolderName
        AppUtils.showPopupMenu(view, title, R.menu.sync_item_menu, { menu ->
            val cloudConnected = viewModel.stateStore.value.yandexDiskConnected
            menu.findItem(R.id.sync_to_folder).isVisible = item.group != null
            menu.findItem(R.id.sync_from_folder).isVisible = item.file != null
            menu.findItem(R.id.create_group_from_folder).isVisible = item.group == null
            menu.findItem(R.id.sync_to_cloud).isVisible = cloudConnected && (item.group != null || item.cloudFolder != null)
            menu.findItem(R.id.show_folder).isVisible = item.file != null
        }) { menuItem -> onSyncItemMenuClick(item, menuItem); true }
    }

    fun onSyncItemMenuClick(item: SyncFolderUiState, menuItem: MenuItem) {
        if (menuItem.itemId == R.id.sync_to_folder) {
            DialogHelper.showConfirmDialogText(requireActivity(), R.string.confirmation, getString(R.string.sync_to_folder_confirmation), SyncFolderAction(this, item, 0))
        }
        if (menuItem.itemId == R.id.sync_from_folder) {
            DialogHelper.showConfirmDialogText(requireActivity(), R.string.confirmation, getString(R.string.sync_from_folder_confirmation), SyncFolderAction(this, item, 1))
        }
        if (menuItem.itemId == R.id.create_group_from_folder) {
            viewModel.viewModelScope.launch { NameResolver(viewModel, item).resolveName() }
        }
        if (menuItem.itemId == R.id.sync_to_cloud) {
            DialogHelper.showConfirmDialogText(requireActivity(), R.string.confirmation, getString(R.string.sync_to_cloud_confirmation), SyncFolderAction(this, item, 2))
        }
        if (menuItem.itemId == R.id.show_folder) {
            // the files page opens the folder; the dialog closes after posting it
            EventBus.getDefault().post(FilePathEvent(item.file?.path ?: ""))
            dismiss()
        }
    }
}
