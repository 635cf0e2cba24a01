/*
 * Shows the loaded pattern and keeps the controls around it in step. The activity-scoped
 * PaletteViewState drives it: each fileState value shows either the loading text or the pattern,
 * and selectedMaterial reaches the view once viewReady is set. The first pattern shown on a view
 * builds the toolbar, the settings panels and the pinned goals list; touches show the controls,
 * and a daemon Timer hides them after a delay. EventBus signals redraw, save or refresh the goals.
 * Saving commits the session, writes the progress on IO, updates the database rows and posts a
 * FileHolder event on the main thread.
 */
package com.garrorel.crossstitch.ui.pattern_viewer

import android.graphics.Matrix
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.Material
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternFileInfo
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.format.SessionsManager
import com.garrorel.crossstitch.ui.common.panels.SettingsPanel
import com.garrorel.crossstitch.ui.common.panels.ToolbarPanel
import com.garrorel.crossstitch.ui.common.panels.ViewSettingsPanel
import com.garrorel.crossstitch.ui.common.views.PatternView
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import paradise.binding.PatternViewBinding
import paradise.controls.PatternViewListener
import paradise.controls.ToolMode
import paradise.events.SaveSignal
import paradise.events.SyncSignal
import paradise.events.ValueEvent
import paradise.events.FileHolder
import paradise.pattern.PatternDocument
import paradise.patternview.PaletteViewState
import paradise.patternview.PatternViewHideTask
import paradise.patternview.PatternViewInvoker
import paradise.patternview.PinnedGoalUiState
import paradise.patternview.PinnedGoalsAdapter
import paradise.util.AppUtils

/**
 * The viewer's start destination: shows the loading text until the activity's file view model
 * holds the pattern, then the pattern view; keeps the view matrix in the pattern's settings and
 * saves the progress when the screen is left.
 */
class PatternViewFragment : Fragment() {
    private var _binding: PatternViewBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView; handlers that may run late
     * (updateGoals, setControlsVisible, the ValueEvent handler) read _binding instead.
     */
    val binding: PatternViewBinding get() = _binding!!
    /**
     * Taken from the activity's ViewModelProvider, so it is the same PaletteViewState that
     * PatternViewActivity fills.
     */
    val fileViewModel: Lazy<PaletteViewState> = lazy { ViewModelProvider(requireActivity()).get(PaletteViewState::class.java) }
    var patternView: PatternView? = null
    /**
     * Set once showPattern has a pattern; until then palette selections are ignored, and
     * onDestroyView clears it.
     */
    @JvmField var viewReady = false
    /**
     * Not reset in onDestroyView, so the last tool mode is applied again when a new view shows the
     * pattern.
     */
    @JvmField var viewMode: ToolMode = ToolMode.VIEW
    /**
     * Null until the first pattern is shown on this view; showPattern builds the three panels only
     * while it is null.
     */
    @JvmField var toolbar: ToolbarPanel? = null
    @JvmField var viewSettingsPanel: ViewSettingsPanel? = null
    @JvmField var settingsPanel: SettingsPanel? = null

    /** The pinned goals card's list; a long press on a row edits that goal. */
    @JvmField val pinnedGoalsAdapter: Lazy<PinnedGoalsAdapter> = lazy { PatternViewInvoker(this, 0).invoke() as PinnedGoalsAdapter }
    /**
     * True while the toolbar host is shown; updateGoals reads it to hide the pinned card together
     * with the controls.
     */
    @JvmField var controlsVisible = true
    /**
     * One daemon timer per view, reused for every schedule; hideTask is the single pending hide.
     */
    private var hideTimer: Timer? = null
    private var hideTask: TimerTask? = null

    /** The pattern view's listener: redraws what depends on the tool mode and the counts. */
    @JvmField val eventListener: PatternViewListener = object : PatternViewListener {
        override fun onToolModeChanged(toolMode: ToolMode) {
            viewMode = toolMode
            toolbar?.updateModeButtons()
        }

        override fun updateToolbar(z: Boolean, z2: Boolean) {
            // Before the panels exist nothing is updated, not even the pinned goals.
            val toolbar = toolbar ?: return
            toolbar.materialView.setMaterial(binding.patternView.selectedMaterial)
            toolbar.updateStitchCounter()
            // The counts changed, and with them the pinned goals' progress.
            updateGoals(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attach is false because the fragment framework adds the returned root to the container
        // itself.
        _binding = PatternViewBinding.inflate(inflater, container, false)
        patternView = binding.patternView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered only while a view exists (unregistered in onDestroyView), which the handlers
        // rely on when they read binding.
        EventBus.getDefault().register(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each fileState value goes to showPattern; null means the pattern is still loading
            // and shows the loading text.
            fileViewModel.value.fileState.collect { showPattern(it as PatternDocument?) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A material chosen in the palette becomes the pattern view's selected material.
            fileViewModel.value.selectedMaterial.collect { if (viewReady) binding.patternView.selectMaterial(it as Material?, false, false) }
        }
    }

    /** A settings dialog changed the pattern's settings: redraw and save them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SaveSignal) {
        // With no pattern in the view there is nothing to redraw or save.
        val pattern = binding.patternView.pattern ?: return
        binding.patternView.invalidate()
        save(pattern, false)
    }

    /** A material was edited (its id): the pattern is drawn anew with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ValueEvent) {
        // Reads _binding, so an event that arrives after the view is gone does nothing.
        _binding?.patternView?.invalidate()
    }

    /** A goal was saved, finished or resumed in the goal dialog: the pinned card and the goal cards show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyncSignal) {
        PatternViewInvoker(this, 1).invoke()
    }

    fun showPattern(pattern: PatternDocument?) {
        val binding = binding
        if (pattern == null) {
            // While loading, the loading text shows the file's path.
            binding.tvLoading.text = getString(R.string.loading_file, AppUtils.run { fileViewModel.value.file.path.mapStoragePath() })
            binding.tvLoading.visibility = View.VISIBLE
            return
        }
        binding.tvLoading.visibility = View.GONE
        val patternView = binding.patternView
        patternView.visibility = View.VISIBLE
        patternView.pattern = pattern
        patternView.setEventListener(eventListener)
        // Only once the view has a size; with a zero width or height initPattern is not called
        // here.
        if (patternView.width > 0 && patternView.height > 0) {
            patternView.initPattern(patternView.width, patternView.height)
        }
        patternView.setDrawMatrix(savedMatrix(pattern))
        patternView.setWorkMode(viewMode)
        // Built once per view: a later fileState value only swaps the pattern in, and the panels
        // keep the patternView they were given. btnSave returns true, so the long press on the
        // deselect button is consumed and no click follows.
        if (toolbar == null) {
            // The panels find their views under the fragment's root; the toolbar shows at once.
            val navController = NavHostFragment.findNavController(this)
            val viewSettingsPanel = ViewSettingsPanel(patternView, navController, binding.root)
            val settingsPanel = SettingsPanel(patternView, navController, binding.root)
            val toolbar = ToolbarPanel(patternView, viewSettingsPanel, settingsPanel, navController, binding.root)
            toolbar.materialView.setPattern(pattern)
            toolbar.materialView.setMaterial(patternView.selectedMaterial)
            toolbar.show()
            // A long press on the deselect button saves the progress.
            binding.root.findViewById<View>(R.id.btnDeselectMaterial)?.setOnLongClickListener { btnSave(it) }
            this.viewSettingsPanel = viewSettingsPanel
            this.settingsPanel = settingsPanel
            this.toolbar = toolbar
            binding.pinnedGoalsCard.layoutManager = LinearLayoutManager(requireContext())
            // The lazy adapter belongs to the fragment and is attached again to each new view's
            // card.
            binding.pinnedGoalsCard.adapter = pinnedGoalsAdapter.value
            // A touch on the pattern shows the controls and starts their hide timer again.
            patternView.setOnTouchListener { _, _ ->
                setControlsVisible(true)
                // Returning false leaves the touch to the pattern view's own handling.
                false
            }
        }
        viewReady = true
        updateGoals(false)
    }

    /**
     * Shows the pattern's pinned goals on the card: a finished goal stays for three minutes after
     * it ended; the newest goal first. With reload, the settings panel's goal cards are refreshed too.
     */
    fun updateGoals(reload: Boolean) {
        val binding = _binding ?: return
        val pattern = binding.patternView.pattern ?: return
        val now = System.currentTimeMillis()
        // withIndex keeps each goal's place in progress.goals, carried as the ui state's index.
        // For example, at now = 1,000,000 ms a goal that ended at 900,000 (100 s ago) stays, one
        // that ended at 700,000 (300 s ago) is dropped, and endTime 0 marks a running goal. For
        // the percent, a limit of 400 with 150 stitches gives 150 × 100 / 400 = 37.5, rounded to
        // 38. The sort compares b before a, so a larger goal.time comes first.
        val goals = pattern.progress.goals.withIndex()
            .filter { (_, goal) -> goal.pinned && (goal.endTime == 0L || now - goal.endTime < PINNED_FINISHED_MILLIS) }
            .map { (index, goal) ->
                val completed = goal.totalStitches().toFloat()
                // progress is a rounded percentage; a limit of zero or less has none.
                PinnedGoalUiState(index, goal.name ?: "", goal.stitchesLimit, completed, goal.endTime != 0L,
                    if (goal.stitchesLimit > 0) (completed * 100f / goal.stitchesLimit).roundToInt() else 0, goal)
            }
            .sortedWith { a, b -> b.goal.time.compareTo(a.goal.time) }
        val adapter = pinnedGoalsAdapter.value
        // Compared with equals: an equal list leaves the adapter as it is and skips the full
        // redraw.
        if (adapter.items != goals) {
            adapter.items = goals
            adapter.notifyDataSetChanged()
        }
        // The card is hidden when nothing is pinned and while the controls are hidden.
        binding.pinnedGoalsCard.visibility = if (controlsVisible && goals.isNotEmpty()) View.VISIBLE else View.GONE
        if (reload) {
            settingsPanel?.statsPage?.refreshGoalCards()
        }
    }

    /** A long press on a pinned goal: the goal dialog edits it as the progress's current session. */
    fun editGoal(goal: PinnedGoalUiState) {
        val pattern = binding.patternView.pattern ?: return
        val navController = NavHostFragment.findNavController(this)
        // navigate throws for an action the current destination lacks, so in that case the press
        // is dropped instead.
        if (navController.currentDestination?.getAction(R.id.action_patternViewFragment_to_editGoalDialog) == null) return
        // Set before navigating, since the dialog is reached with no arguments and the goal
        // travels through currentSession.
        pattern.progress.currentSession = goal.goal
        navController.navigate(R.id.action_patternViewFragment_to_editGoalDialog)
    }

    /**
     * Shows or hides the toolbar and the pinned goals card (the hide timer calls this from its own
     * thread). Showing them starts the timer again; while a panel is open the controls stay.
     */
    fun setControlsVisible(visible: Boolean) {
        val binding = _binding ?: return
        // The hide task runs on the timer's thread; view changes must be on the main thread, so
        // the call is posted to the root's queue and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            binding.root.post { setControlsVisible(visible) }
            return
        }
        // A hide while a settings panel is open is put off by another full delay rather than
        // dropped.
        if (!visible && (viewSettingsPanel?.isVisible == true || settingsPanel?.isVisible == true)) {
            scheduleHide()
            return
        }
        // Only a real change touches the views and the goals card.
        if (controlsVisible != visible) {
            controlsVisible = visible
            binding.toolbarHost.visibility = if (visible) View.VISIBLE else View.GONE
            updateGoals(false)
        }
        // Every show restarts the delay, even when the controls are already visible, so each touch
        // moves the hide 3 s later.
        if (visible) {
            scheduleHide()
        }
    }

    /** Starts the hide timer again: the controls hide when the pattern is not touched for a while. */
    private fun scheduleHide() {
        hideTask?.cancel()
        // Timer(true) runs on a daemon thread, which does not keep the process alive; the timer is
        // made on the first schedule.
        val timer = hideTimer ?: Timer(true).also { hideTimer = it }
        // A cancelled TimerTask cannot be scheduled again, so each schedule makes a new
        // PatternViewHideTask.
        hideTask = PatternViewHideTask(this).also { timer.schedule(it, CONTROLS_HIDE_DELAY_MILLIS) }
    }

    /** The view matrix kept in the pattern's settings (zoom, scrollX, scrollY); all zeros when none is kept. */
    fun savedMatrix(pattern: PatternDocument): FloatArray {
        val settings = pattern.settings
        // Row-major 3×3 values: zoom 2, scrollX -150 and scrollY 40 give [2, 0, -150, 0, 2, 40, 0,
        // 0, 1].
        val values = FloatArray(9)
        if (settings.zoom > 0) {
            values[Matrix.MSCALE_X] = settings.zoom
            values[Matrix.MSCALE_Y] = settings.zoom
            values[Matrix.MTRANS_X] = settings.scrollX.toFloat()
            values[Matrix.MTRANS_Y] = settings.scrollY.toFloat()
            values[Matrix.MPERSP_2] = 1f
        }
        return values
    }

    override fun onPause() {
        super.onPause()
        val pattern = binding.patternView.pattern ?: return
        // The view matrix is kept in the pattern's settings, which the progress file saves.
        val values = FloatArray(9)
        // Only scale X and the translations are kept; toInt cuts toward zero, e.g. a translation
        // of -150.7 is stored as -150.
        binding.patternView.drawMatrix.getValues(values)
        pattern.settings.zoom = values[Matrix.MSCALE_X]
        pattern.settings.scrollX = values[Matrix.MTRANS_X].toInt()
        pattern.settings.scrollY = values[Matrix.MTRANS_Y].toInt()
        save(pattern, false)
    }

    /** The save button: saves the progress now and tells so. */
    fun btnSave(view: View?): Boolean {
        // True even without a pattern, so the long press is always consumed.
        val pattern = binding.patternView.pattern ?: return true
        save(pattern, true)
        return true
    }

    fun save(pattern: PatternDocument, notify: Boolean) {
        // The application context, taken now, lets the toast show even after the fragment has left
        // its activity.
        val context = requireContext().applicationContext
        // The session is committed on the main thread before the IO write begins.
        SessionsManager.get().commitSession()
        // The fragment's scope, not the view's, so a save from onPause is not cut off when the
        // view goes; NonCancellable keeps the write itself running if that scope is cancelled.
        lifecycleScope.launch {
            val saved = withContext(NonCancellable + Dispatchers.IO) { saveProgress(pattern, notify) }
            if (notify && saved) {
                Toast.makeText(context, R.string.progress_saved, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Writes the pattern's progress file, <pattern>.hvn, beside the pattern. The backup and the pattern's
     * records take the percent stitched (the first commit's SaveProgressContinuation's record lines); asked (the
     * save button) backs it up also when nothing changed.
     */
    fun saveProgress(pattern: PatternDocument, asked: Boolean): Boolean {
        val progress = pattern.progress
        // A pattern with no file row still saves, through a detached PatternFileInfo that is never
        // written back.
        val fileRecord = AppDatabase.getInstance().patternFileInfoDao().findByFilePath(pattern.filePath)
        val file = fileRecord ?: PatternFileInfo(pattern.filePath)
        // The percent comes from the pattern itself, through a fresh PatternFileInfo built from
        // it.
        file.percentComplete = PatternFileInfo(pattern).percentComplete
        val saved = progress.saveProgress(pattern, progress.selection, file, pattern.filePath + ".hvn", asked)
        if (saved) {
            pattern.dirty = false
            if (fileRecord != null) AppDatabase.getInstance().patternFileInfoDao().update(file)
            val patternInfoRepository = AppDatabase.getInstance().patternInfoDao()
            var existingPatternInfo = patternInfoRepository.findByPath(pattern.filePath)
            // First save of this pattern: the row is inserted so its id can key the progress.
            if (existingPatternInfo == null) {
                existingPatternInfo = PatternInfo(pattern)
                existingPatternInfo.id = patternInfoRepository.insertInfo(existingPatternInfo).toInt()
            }
            // On every successful save the info row gets the percent and the current time.
            patternInfoRepository.updateProgress(file.percentComplete.toDouble(), System.currentTimeMillis(), existingPatternInfo.id)
            // the favourites page reads the progress again, the files page when it shows the pattern's folder (on the main thread)
            android.os.Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(FileHolder(java.io.File(pattern.filePath))) }
        }
        return saved
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in onViewCreated; EventBus throws when a subscriber is registered
        // twice.
        EventBus.getDefault().unregister(this)
        // Cancelling stops the timer thread and drops the pending hide, so nothing posts to the
        // destroyed root.
        hideTimer?.cancel()
        hideTimer = null
        hideTask = null
        controlsVisible = true
        viewReady = false
        // The panels hold this view's patternView, so they are dropped, and showPattern builds new
        // ones for the next view.
        toolbar = null
        viewSettingsPanel = null
        settingsPanel = null
        patternView = null
        _binding = null
    }

    companion object {
        /** How long the controls stay after the last touch on the pattern. */
        const val CONTROLS_HIDE_DELAY_MILLIS = 3000L

        /** How long a finished pinned goal stays on the card. */
        const val PINNED_FINISHED_MILLIS = 3 * 60 * 1000L
    }
}
