/*
 * A dialog fragment that lists the backups of one pattern and restores or merges them. The
 * BackupViewModel is built from the "FileInfo" argument, BackupHistoryCollector feeds its state to
 * render while the views exist, and the adapter routes taps to confirmRestore and long presses to
 * showBackupMenu. A full restore goes through BackupHistoryAction or BackupRestoreCoroutine. The
 * menu's second entry instead merges the backup's sessions into the current progress file in
 * place, then closes the dialog. The binding is valid only between createContentView and
 * releaseViews.
 */
package com.garrorel.crossstitch.ui.dialogs.backup_history

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.logansquare.LoganSquare
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.format.hvn.HeavenFile
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import paradise.backup.BackupItem
import paradise.backuphistory.BackupHistoryAction
import paradise.backuphistory.BackupHistoryAdapter
import paradise.backuphistory.BackupHistoryCollector
import paradise.backuphistory.BackupHistoryUiState
import paradise.backuphistory.BackupRestoreCoroutine
import paradise.backuphistory.BackupViewModel
import paradise.backuphistory.CurrentProgress
import paradise.common.ProgressPaths
import paradise.dialog.BaseDialogFragment
import paradise.events.FileHolder
import paradise.pattern2.PatternHolder
import paradise.ui.DialogHelper
import paradise.ui.Formats
import paradise.ui.showMessage
import paradise.util.AppUtils

/**
 * Backup history of one pattern (the "FileInfo" argument, a PatternInfo): its backups newest first and
 * its current progress file. A tap on a backup asks, then restores it in place (after a failure it
 * offers to restore into the safe folder); a long press opens the backup's menu.
 */
class BackupHistoryDialog : BaseDialogFragment(R.layout.dialog_backup_history) {

    /** The views the state is shown in. */
    class Binding(
        @JvmField val root: View,
        @JvmField val listview: RecyclerView,
        @JvmField val tvTitle: TextView,
        @JvmField val tvFilename: TextView,
        @JvmField val pbSync: ProgressBar,
    )

    /**
     * Set by createContentView and cleared by releaseViews; every use through binding!! must
     * happen while the views exist.
     */
    @JvmField
    var binding: Binding? = null

    /**
     * Held in this dialog's own store. The factory reads the PatternInfo stored under "FileInfo",
     * and the !! throws if that argument is missing.
     */
    val viewModel: BackupViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                BackupViewModel(requireArguments().getParcelable<PatternInfo>("FileInfo")!!) as T
        })[BackupViewModel::class.java]
    }

    @JvmField
    val adapter = BackupHistoryAdapter({ confirmRestore(it) }, { showBackupMenu(it) })

    init {
        // The help action opens the URL held in the backup_instruction_url string.
        helpAction = { _: Any? -> AppUtils.openUrl(requireContext(), getString(R.string.backup_instruction_url)) }
    }

    override fun getTitle(): String = getString(R.string.progress_history)

    override fun getMaxWidth(): Int = 400

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_backup_history, null, false)
        // Each lookup is forced with !!, so a layout missing any of these ids fails here rather
        // than later.
        binding = Binding(
            view, view.findViewById(R.id.rvBackups)!!, view.findViewById(R.id.tvTitle)!!,
            view.findViewById(R.id.tvFilename)!!, view.findViewById(R.id.pbSync)!!
        )
        return view
    }

    override fun setupViews() {
        binding!!.listview.layoutManager = LinearLayoutManager(requireContext())
        binding!!.listview.adapter = adapter
        // Launched in the view lifecycle scope, so the collection is cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch { BackupHistoryCollector(this@BackupHistoryDialog, 1)() }
    }

    override fun releaseViews() {
        binding = null
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
    }

    /** Shows the state: loading, the backups, the current file, and "not found" once an empty list has loaded. */
    fun render(uiState: BackupHistoryUiState) {
        val binding = binding!!
        val items = uiState.backups
        binding.pbSync.visibility = if (uiState.loading) View.VISIBLE else View.GONE
        @Suppress("UNCHECKED_CAST")
        adapter.update(items as List<Any>)
        val current: CurrentProgress? = uiState.progress
        // With a current progress file, the text joins the current_file label, the progress
        // formatted by Formats.percentWithSuffix and the session count in brackets.
        binding.tvFilename.text = if (current == null) getString(R.string.no_current_file)
        else getString(R.string.current_file) + ": " + Formats.percentWithSuffix.format(current.progress) + " (" + current.sessions + ")"
        // An empty list is reported as not found only once loading is over
        if (items.isEmpty() && !uiState.loading) {
            binding.tvTitle.setText(R.string.backups_not_found)
            binding.listview.visibility = View.GONE
        } else {
            binding.tvTitle.setText(R.string.select_to_restore)
            binding.listview.visibility = View.VISIBLE
        }
    }

    /** A row's tap: asks, then restores the backup in place. */
    fun confirmRestore(backup: BackupItem) {
        // The message names the pattern file by its last path segment only, and
        // BackupHistoryAction is the action the confirmation runs.
        DialogHelper.showConfirmDialogText(
            requireActivity(), R.string.restore_dialog_title,
            getString(R.string.restore_dialog_text) + "\n" + File(viewModel.patternInfo.filePath).name,
            BackupHistoryAction(this, backup, 0)
        )
    }

    /** A row's long press: restore the backup, or add its sessions to the current progress. */
    fun showBackupMenu(backup: BackupItem) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.backup_menu_title)
            .setItems(R.array.backup_history_menu) { _, which -> onBackupMenuClick(backup, which) }
            .show()
    }

    fun onBackupMenuClick(backup: BackupItem, which: Int) {
        // which is the index of the tapped entry in backup_history_menu; any index other than 0 or
        // 1 does nothing.
        when (which) {
            0 -> {
                // Launched in the fragment's lifecycleScope rather than the view's, so the restore
                // is tied to the fragment, not to its views.
                lifecycleScope.launch { BackupRestoreCoroutine(this@BackupHistoryDialog, backup, 0)() }
            }
            1 -> {
                val patternInfo: PatternInfo = viewModel.patternInfo
                // Either load may yield null, and both results are checked before anything is
                // changed.
                val backupProgress = HeavenFile.load(backup.progressFile.absolutePath)
                val currentProgress = HeavenFile.load(ProgressPaths.progressFilePath(patternInfo.filePath))
                if (backupProgress != null && currentProgress != null && backupProgress.sessions.isNotEmpty()) {
                    // Sorting the backup first makes sessions[0] its earliest session, which the
                    // cut-off below depends on.
                    backupProgress.sessions.sortBy { it.startTime }
                    currentProgress.sessions.sortBy { it.startTime }
                    // Current sessions that start at or before the first backup session, or that
                    // share a start time with a backup session, are replaced by the backup's sessions.
                    val firstStart = backupProgress.sessions[0].startTime
                    // A set keeps each membership test in removeAll cheap.
                    val backupStarts = backupProgress.sessions.map { it.startTime }.toSet()
                    // For example, with backup starts 10, 20, 30 and current starts 5, 15, 20, 40,
                    // firstStart is 10, so 5 and the shared 20 are removed while 15 and 40 stay.
                    // After the add and the sort, the list is 10, 15, 20, 30, 40.
                    currentProgress.sessions.removeAll { it.startTime <= firstStart || it.startTime in backupStarts }
                    currentProgress.sessions.addAll(backupProgress.sessions)
                    // Sorting again interleaves the added backup sessions with the kept current
                    // ones by start time.
                    currentProgress.sessions.sortBy { it.startTime }
                    val saved = try {
                        // LoganSquare serializes the merged progress to JSON, and writeText
                        // overwrites the whole progress file; any exception is printed and counted
                        // as a failed save.
                        File(ProgressPaths.progressFilePath(patternInfo.filePath)).writeText(LoganSquare.serialize(currentProgress))
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (saved) {
                        // Sets PatternHolder's needToReload flag and posts a FileHolder for the
                        // backup's pattern file before the dialog closes.
                        PatternHolder.needToReload = true
                        MyApp.instance.getString(R.string.progress_restored).showMessage(1, 0)
                        EventBus.getDefault().post(FileHolder(backup.patternFile))
                        dismiss()
                        // Returning ends the success path before the failure message.
                        return
                    }
                }
                // Reached when either progress file fails to load, the backup has no sessions, or the save fails.
                MyApp.instance.getString(R.string.progress_restore_failed).showMessage(3, 0)
            }
        }
    }
}
