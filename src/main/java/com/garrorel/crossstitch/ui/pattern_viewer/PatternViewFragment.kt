package com.garrorel.crossstitch.ui.pattern_viewer

import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.Material
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternFileInfo
import com.garrorel.crossstitch.ui.common.panels.SettingsPanel
import com.garrorel.crossstitch.ui.common.panels.ToolbarPanel
import com.garrorel.crossstitch.ui.common.panels.ViewSettingsPanel
import com.garrorel.crossstitch.ui.common.views.PatternView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import paradise.binding.PatternViewBinding
import paradise.controls.ModeMarker
import paradise.controls.ToolMode
import paradise.events.SaveSignal
import paradise.events.ValueEvent
import paradise.pattern.PatternDocument
import paradise.patternview.PaletteViewState
import paradise.util.AppUtils

/**
 * The viewer's start destination: shows the loading text until the activity's file view model
 * holds the pattern, then the pattern view; keeps the view matrix in the pattern's settings and
 * saves the progress when the screen is left.
 */
class PatternViewFragment : Fragment() {
    private var _binding: PatternViewBinding? = null
    val binding: PatternViewBinding get() = _binding!!
    val fileViewModel: Lazy<PaletteViewState> = lazy { ViewModelProvider(requireActivity()).get(PaletteViewState::class.java) }
    var patternView: PatternView? = null
    @JvmField var viewReady = false
    @JvmField var viewMode: ToolMode = ToolMode.VIEW
    @JvmField var toolbar: ToolbarPanel? = null
    @JvmField var viewSettingsPanel: ViewSettingsPanel? = null
    @JvmField var settingsPanel: SettingsPanel? = null

    /** The pattern view's listener: redraws what depends on the tool mode and the counts. */
    @JvmField val eventListener: ModeMarker = object : ModeMarker {
        override fun onToolModeChanged(toolMode: ToolMode) {
            viewMode = toolMode
            toolbar?.updateModeButtons()
        }

        override fun updateToolbar(z: Boolean, z2: Boolean) {
            val toolbar = toolbar ?: return
            toolbar.materialView.setMaterial(binding.patternView.selectedMaterial)
            toolbar.updateStitchCounter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PatternViewBinding.inflate(inflater, container, false)
        patternView = binding.patternView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        viewLifecycleOwner.lifecycleScope.launch {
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
        val pattern = binding.patternView.pattern ?: return
        binding.patternView.invalidate()
        save(pattern, false)
    }

    /** A material was edited (its id): the pattern is drawn anew with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ValueEvent) {
        _binding?.patternView?.invalidate()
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
        if (patternView.width > 0 && patternView.height > 0) {
            patternView.initPattern(patternView.width, patternView.height)
        }
        patternView.setDrawMatrix(savedMatrix(pattern))
        patternView.setWorkMode(viewMode)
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
        }
        viewReady = true
    }

    /** The view matrix kept in the pattern's settings (zoom, scrollX, scrollY); all zeros when none is kept. */
    fun savedMatrix(pattern: PatternDocument): FloatArray {
        val settings = pattern.settings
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
        binding.patternView.drawMatrix.getValues(values)
        pattern.settings.zoom = values[Matrix.MSCALE_X]
        pattern.settings.scrollX = values[Matrix.MTRANS_X].toInt()
        pattern.settings.scrollY = values[Matrix.MTRANS_Y].toInt()
        save(pattern, false)
    }

    /** The save button: saves the progress now and tells so. */
    fun btnSave(view: View?): Boolean {
        val pattern = binding.patternView.pattern ?: return true
        save(pattern, true)
        return true
    }

    fun save(pattern: PatternDocument, notify: Boolean) {
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            val saved = withContext(NonCancellable + Dispatchers.IO) { saveProgress(pattern) }
            if (notify && saved) {
                Toast.makeText(context, R.string.progress_saved, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Writes the pattern's progress file, <pattern>.hvn, beside the pattern. */
    fun saveProgress(pattern: PatternDocument): Boolean {
        val progress = pattern.progress
        val saved = progress.saveProgress(pattern, progress.selection, AppDatabase.getInstance().patternFileInfoDao().findByFilePath(pattern.filePath) ?: PatternFileInfo(pattern.filePath), pattern.filePath + ".hvn")
        if (saved) {
            pattern.dirty = false
        }
        return saved
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        viewReady = false
        toolbar = null
        viewSettingsPanel = null
        settingsPanel = null
        patternView = null
        _binding = null
    }
}
