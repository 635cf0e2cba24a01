/*
 * Handles a dialog click by branching on kind and casting first and second to that kind's types.
 * Kinds 0 to 4 copy text to the clipboard, route typed input or switch on designer mode, start a
 * file action, store a PDF password, or pass a switcher value to a sessions action. Any other kind
 * treats first as a backup history dialog and second as a backup. It then uses the clicked index i
 * to start a restore coroutine, merge the backup's sessions into the current progress file, or
 * report failure.
 */
package paradise.dispatch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.bluelinelabs.logansquare.LoganSquare
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.format.hvn.StitchingSession
import com.garrorel.crossstitch.ui.common.views.SwitcherButton
import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog
import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment
import java.io.File
import paradise.b4.ProgressFileLoader
import paradise.b9.App
import paradise.files.FileActionCoroutine
import paradise.files.FilesFragment
import paradise.dd.ComparatorWrapper
import paradise.backup.BackupItem
import paradise.backup.SessionKeySelector
import paradise.util.AppLog
import paradise.trust.Toasts
import paradise.config2.AppPreferences
import paradise.pg.c0
import paradise.q1.u0
import paradise.s8.ProgressPaths
import paradise.binding.ItemContainerBinding
import paradise.events.FileHolder
import paradise.pattern2.PatternHolder
import paradise.sessions.SessionsDialogAction
import paradise.we.ToastFactory
import paradise.backuphistory.BackupRestoreCoroutine

/**
 * The types first and second must hold depend on kind; a mismatch surfaces only as a
 * ClassCastException when onClick runs.
 */
class ActionClickListener(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : DialogInterface.OnClickListener {

    /**
     * Places the activity first and the edit text second under kind 1, the order in which branch 1
     * casts them.
     */
    constructor(editText: EditText, activity: PatternBrowserActivity) : this(activity, editText, 1)

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val context: Context = first as PatternBrowserActivity
                val text = second as String
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the clip gets a null
                // label.
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
            }

            1 -> {
                val editText = second as EditText
                val activity = first as PatternBrowserActivity
                val input = paradise.mg.m.e1(editText.text.toString()).toString()
                // Input matching neither designer phrase goes to processInput, and submitInput
                // runs only when processInput returns false.
                if (!paradise.mg.u.o0(input, "I am designer", true) &&
                    !paradise.mg.u.o0(input, "I am a designer", true)
                ) {
                    if (!activity.processInput(input)) {
                        activity.submitInput(input)
                    }
                } else {
                    // The designer flag is staged here but stored only by apply() below, after the
                    // toast is shown; apply() updates the in-memory preferences at once and writes
                    // to disk in the background.
                    val editor = AppPreferences.prefs.edit()
                    editor.putBoolean("pref_diz_mode", true)
                    ToastFactory.makeText(
                        App.instance().applicationContext,
                        "The app now is in Designer mode",
                        1,
                        2
                    ).show()
                    editor.apply()
                }
            }

            2 -> {
                val fragment = first as FilesFragment
                val file = second as File
                c0.s(u0.e(fragment), null, null, FileActionCoroutine(fragment, file, null, 2), 3)
            }

            3 -> {
                val editText = first as EditText
                val fragment = second as PDFImportFragment
                val pass = editText.text.toString()
                val password = fragment.viewModel.password
                // Retries compareAndSet until it succeeds, replacing whatever value the state held
                // with the typed text.
                while (true) {
                    val current = password.value
                    if (password.compareAndSet(current, pass)) {
                        break
                    }
                }
            }

            4 -> {
                val binding = second as ItemContainerBinding
                (first as SessionsDialogAction).invoke(
                    (binding.contentView as SwitcherButton).value.toInt()
                )
            }

            else -> {
                val dialog = first as BackupHistoryDialog
                val backup = second as BackupItem
                // i is the which index from the dialog; any value other than 0, 1 or 2 does
                // nothing.
                when (i) {
                    0 -> {
                        c0.s(u0.e(dialog), null, null, BackupRestoreCoroutine(dialog, backup, null, 0), 3)
                    }

                    1 -> {
                        val patternInfo: PatternInfo = dialog.viewModel.patternInfo
                        val backupProgress = ProgressFileLoader.load(backup.file.absolutePath)
                        val currentProgress =
                            ProgressFileLoader.load(ProgressPaths.progressFilePath(patternInfo.filePath))
                        // Both files must load and the backup must hold a session, since index 0
                        // is read below.
                        if (backupProgress != null && currentProgress != null && backupProgress.sessions.isNotEmpty()) {
                            backupProgress.sessions.sortWith(ComparatorWrapper(SessionKeySelector(0), 1))
                            currentProgress.sessions.sortWith(ComparatorWrapper(SessionKeySelector(1), 2))
                            // firstStart is the start of whichever session the sort put at index
                            // 0.
                            val firstStart = backupProgress.sessions[0].startTime
                            // A set makes the start-time membership test below a hash lookup per
                            // session.
                            val backupStarts = backupProgress.sessions.map { it.startTime }.toSet()
                            // Matches are gathered and removed after the loop rather than during
                            // iteration of the same list.
                            val toRemove = ArrayList<StitchingSession>()
                            for (session in currentProgress.sessions) {
                                // Current sessions that start at or before the first backup
                                // session, or that share a start time with a backup session, are
                                // dropped and replaced by the backup's sessions. For example, with
                                // backup starts 100 and 200 and current starts 50, 150, 200 and
                                // 300, 50 and 200 are removed, leaving 100, 150, 200 and 300
                                // after the merge.
                                if (session.startTime <= firstStart || session.startTime in backupStarts) {
                                    toRemove.add(session)
                                }
                            }
                            AppLog.log("BackupHistoryManager", "To remove new sessions: ", toRemove.size)
                            // removeAll drops each collected session; the log lines record how
                            // many are removed and how many backup sessions are added.
                            currentProgress.sessions.removeAll(toRemove)
                            AppLog.log("BackupHistoryManager", "Add old sessions: ", backupProgress.sessions.size)
                            // Backup sessions are appended unchanged, then the combined list is
                            // sorted again.
                            currentProgress.sessions.addAll(backupProgress.sessions)
                            currentProgress.sessions.sortWith(ComparatorWrapper(SessionKeySelector(2), 3))
                            // A null from serialize fails the !! check and, like any write error,
                            // is caught and sets saved to false.
                            val saved = try {
                                val json = LoganSquare.serialize(currentProgress)!!
                                paradise.h.a.h0(File(ProgressPaths.progressFilePath(patternInfo.filePath)), json)
                                true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                            if (saved) {
                                // Reached only on a successful save; the return below skips the
                                // failure toast.
                                PatternHolder.needsReload = true
                                Toasts.show(R.string.progress_restored, 1, 0)
                                paradise.ln.d.b().e(FileHolder(backup.id))
                                dialog.X(false, false)
                                return
                            }
                        }
                        // Reached when either progress file fails to load, the backup holds no
                        // sessions, or the save fails.
                        Toasts.show(R.string.progress_restore_failed, 3, 0)
                    }

                    2 -> {
                        // The view model is read but not used.
                        dialog.viewModel
                        // This restore mode always reports failure.
                        Toasts.show(R.string.progress_restore_failed, 3, 0)
                    }
                }
            }
        }
    }
}
