/*
 * Opens the pattern viewer for the path in its intent. The file goes into the activity's
 * PaletteViewState, and a load starts only once per view model. loadPattern either reuses the
 * pattern PatternHolder holds or reads the file on IO. onLoaded starts a session on the document's
 * progress, stores the document in PatternHolder with both flags cleared and sets fileState, which
 * the viewer fragment collects.
 */
package com.garrorel.crossstitch.ui.pattern_viewer

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.format.SessionsManager
import com.garrorel.crossstitch.format.hvn.HeavenFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.billing.BillingActivity
import paradise.pattern.PatternDocument
import paradise.pattern2.PatternHolder
import paradise.pattern2.PatternFileLoader
import paradise.patternview.PaletteViewState

/**
 * The pattern viewer screen (nav destination pattern_view_activity, argument "arg:filepath"). It
 * loads the pattern into its file view model and hosts the viewer's own nav graph, whose start
 * is PatternViewFragment.
 */
class PatternViewActivity : BillingActivity() {
    /**
     * Scoped to the activity: PatternViewFragment reaches the same instance through
     * ViewModelProvider(requireActivity()).
     */
    val viewModel: PaletteViewState by lazy { ViewModelProvider(this).get(PaletteViewState::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading text, shown as the content is set, names the file.
        viewModel.file = File(intent.getStringExtra("arg:filepath") ?: "")
        setContentView(R.layout.activity_pattern_view)
        // loaded lives in the view model, which outlives configuration changes, so a recreated
        // activity does not load again; it is set before launching.
        if (!viewModel.loaded) {
            viewModel.loaded = true
            val path = intent.getStringExtra("arg:filepath") ?: ""
            lifecycleScope.launch { loadPattern(path) }
        }
    }

    /** Reuses the held pattern when it is the same file and no reload is flagged, else reads it on IO. */
    suspend fun loadPattern(path: String) {
        val file = File(path)
        viewModel.file = file
        val absolutePath = file.absolutePath
        val held = PatternHolder.pattern
        // Reuse needs all four: a held pattern, neither flag set, and the same absolute path
        // ignoring case, e.g. /x/Chart and /x/chart count as one file.
        if (held != null && !PatternHolder.needToReload && !PatternHolder.changed && held.filePath.equals(absolutePath, ignoreCase = true)) {
            onLoaded(held)
            return
        }
        PatternHolder.filePath = absolutePath
        // The pattern with its progress file <pattern>.hvn (or its newest backup's progress when the file is gone); it calls onLoaded.
        withContext(Dispatchers.IO) { PatternFileLoader(absolutePath, this@PatternViewActivity).load() }
    }

    /** A null document means loading failed: the error is shown and the screen closes. */
    fun onLoaded(doc: PatternDocument?) {
        if (doc == null) {
            Toast.makeText(this, R.string.loading_error, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // Marking counts into the progress's recent session and its active goals.
        SessionsManager.get().setWorkingFile(doc.progress)
        SessionsManager.get().startNewSession(true)
        PatternHolder.pattern = doc
        // Clearing the flags after storing the document lets the next loadPattern of this path
        // reuse it.
        PatternHolder.needToReload = false
        PatternHolder.changed = false
        // fileState is set last, so the fragment shows the pattern only once the session and
        // holder are in place.
        viewModel.fileState.value = doc
    }
}
