/*
 * Shows an edit field filled in with the default name and, on OK, saves the pattern under the
 * entered name through PatternSaver. save returns the written path, or null after showing the
 * error.
 */
package paradise.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.garrorel.crossstitch.R
import java.io.File
import paradise.data.PatternSaver
import paradise.pattern.PatternDocument

/**
 * Asks for the file name of a converted pattern and saves it as .dize in the folder (with the
 * key, when one is given); onSaved gets the saved file's path.
 */
class SavePatternDialog(
    private val pattern: PatternDocument,
    private val folder: String,
    private val fileName: String,
    private val key: ByteArray?,
    private val onSaved: (String) -> Unit,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.setText(fileName)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.save_pattern_title)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> save(input.text.toString().trim()) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    fun save(name: String): String? {
        // A name left blank after trimming falls back to fileName, and ".dize" is always appended,
        // so "rose.dize" becomes "rose.dize.dize".
        val file = File(folder, (name.ifEmpty { fileName }) + ".dize")
        return try {
            pattern.filePath = file.path
            PatternSaver.save(pattern, file, key)
            // onSaved runs only after PatternSaver.save returns without throwing.
            onSaved(file.path)
            file.path
        } catch (e: Exception) {
            // Any exception is caught; its message, or its toString when there is none, shows in a
            // long toast and null is returned.
            e.printStackTrace()
            Toast.makeText(requireContext(), e.message ?: e.toString(), Toast.LENGTH_LONG).show()
            null
        }
    }
}
