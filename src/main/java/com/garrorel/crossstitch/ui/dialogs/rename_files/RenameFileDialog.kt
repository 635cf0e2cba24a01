/*
 * Drives a rename through a FileViewModel built for the path in the dialog's arguments. Each edit
 * of the name field goes to setFileName. Each state the view model emits comes back through
 * render, which echoes the name and file details, sets the field error and the positive button,
 * and closes the dialog on request. The positive action set in init calls rename. The views are
 * held in a Binding from createContentView until releaseViews.
 */
package com.garrorel.crossstitch.ui.dialogs.rename_files

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.garrorel.crossstitch.R
import kotlinx.coroutines.launch
import paradise.dialog.BaseDialogFragment
import paradise.rename.RenameFileState
import paradise.sd.FileViewModel
import java.io.File

/**
 * Renames a pattern (the "FilePath" argument) with the files that belong to it: a new name without
 * the extension, checked for illegal symbols and for a file of that name already there.
 */
class RenameFileDialog : BaseDialogFragment(R.layout.dialog_rename_file) {

    /** The views the state is shown in. */
    class Binding(
        @JvmField val root: View,
        @JvmField val etName: EditText,
        @JvmField val tvExt: TextView,
        @JvmField val tvOldFileName: TextView,
        @JvmField val tvOldFileSize: TextView,
        @JvmField val pbLoadingFiles: ProgressBar,
    )

    /**
     * Non-null only while the views exist; render asserts on it with !!.
     */
    @JvmField
    var binding: Binding? = null

    val viewModel: FileViewModel by lazy {
        // A custom factory is needed because FileViewModel takes a File. It only runs when this
        // fragment has no stored FileViewModel yet, so the argument is read once per view model.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FileViewModel(File(requireArguments().getString("FilePath", ""))) as T
        })[FileViewModel::class.java]
    }

    init {
        // Set at construction, so the action is in place before any view exists. Its parameter is
        // ignored.
        positiveAction = { _: Any? -> viewModel.rename() }
    }

    override fun getTitle(): String = getString(R.string.rename)

    override fun createContentView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_rename_file, null, false)
        // Each view is asserted non-null, so a layout missing any of these ids fails here rather
        // than later in render.
        binding = Binding(
            view, view.findViewById(R.id.etName)!!, view.findViewById(R.id.tvExt)!!, view.findViewById(R.id.tvOldFileName)!!,
            view.findViewById(R.id.tvOldFileSize)!!, view.findViewById(R.id.pbLoadingFiles)!!
        )
        return view
    }

    override fun setupViews() {
        binding!!.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The whole current text is sent after every edit, not just the changed part.
                viewModel.setFileName(s.toString())
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted runs the collector only while the view lifecycle is at least STARTED and
            // suspends it otherwise.
            viewLifecycleOwner.lifecycle.whenStarted { viewModel.uiState.collect { render(it) } }
        }
    }

    override fun releaseViews() {
        binding = null
    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        // Null listeners: OK goes through the base class's positive action, and Cancel only closes
        // the dialog.
        builder.setPositiveButton(R.string.ok, null)
        builder.setNegativeButton(R.string.cancel, null)
    }

    /** Shows the state; the positive button is enabled only while the name has no error. */
    fun render(uiState: RenameFileState) {
        // Only safe while views exist; the collector is tied to the view lifecycle, which keeps
        // calls inside that window.
        val binding = binding!!
        // Text is set only when it differs. Otherwise setText would fire afterTextChanged, send
        // the same name back and emit again, and the cursor would jump on each keystroke.
        if (binding.etName.text.toString() != uiState.fileName) binding.etName.setText(uiState.fileName)
        binding.tvExt.text = ".${uiState.fileExt}"
        binding.tvOldFileName.text = uiState.oldFileName
        binding.tvOldFileSize.text = uiState.oldFileSize
        // Illegal symbols are reported before an existing name; with both set, only the symbol error shows.
        binding.etName.error = when {
            uiState.hasIllegalSymbols -> getString(R.string.illegal_symbols)
            uiState.fileNameExists -> getString(R.string.error_exists)
            else -> null
        }
        // positiveButton can be null before the dialog is shown; the safe call then skips the
        // update.
        positiveButton?.isEnabled = !uiState.hasIllegalSymbols && !uiState.fileNameExists
        binding.pbLoadingFiles.visibility = if (uiState.loadingFiles) View.VISIBLE else View.GONE
        // The state itself asks for closing, typically after rename succeeds, so the dialog closes
        // from render rather than from the button.
        if (uiState.autodismiss) {
            dismiss()
        }
    }
}
