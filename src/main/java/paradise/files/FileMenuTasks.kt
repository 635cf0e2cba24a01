/*
 * Builds a file row's popup menu on the files page and carries out the chosen item. showFileMenu
 * adjusts the items from three checks: the file's extension, the Pro status of the host
 * BillingActivity, and whether the file is a supported pattern. It then routes clicks to
 * onFileMenuItem. That returns true for a handled item and false for any other id.
 */
package paradise.files

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.garrorel.crossstitch.R
import java.io.File
import paradise.billing.BillingActivity
import paradise.util.AppUtils
import utils.DialogUtils

/**
 * A file row's menu on the files page (favorites/ClickFunctionRef kind 5, `showFileMenu`): its items
 * shown as `files/CallbackDispatcher.kt` kind 0 decides, and done as `ads/ActionAdapter` case 12 does.
 */
fun showFileMenu(fragment: FilesFragment, view: View, file: File) {
    AppUtils.showPopupMenu(view, file.name, R.menu.file_menu, { menu ->
        // Menu edits below run in order and later assignments to the same item win.
        if (AppUtils.getLowerExtension(file.name, true) == "dize") {
            // A .dize file needs no conversion, so the item is hidden.
            menu.findItem(R.id.menu_convert_to_dize)?.isVisible = false
        }
        // Without Pro the item stays in the menu, greyed out, with a "[PRO] " prefix on its title.
        if (!(fragment.requireActivity() as BillingActivity).isPro()) {
            // ?.let skips the change when the menu has no such item.
            menu.findItem(R.id.menu_convert_to_dize)?.let { item ->
                item.isEnabled = false
                item.title = "[PRO] " + fragment.getString(R.string.convert_to_dize)
            }
        }
        // Unsupported files lose every pattern-only action, whatever the earlier steps set.
        if (!AppUtils.isSupportedPatternFile(file)) {
            menu.findItem(R.id.menu_convert_to_dize)?.isVisible = false
            menu.findItem(R.id.menu_add_to_favorites)?.isVisible = false
            menu.findItem(R.id.menu_create_preview)?.isVisible = false
        }
    }) { menuItem -> onFileMenuItem(fragment, file, menuItem.itemId) }
}

/** A file menu item chosen (`ads/ActionAdapter` case 12). */
fun onFileMenuItem(fragment: FilesFragment, selectedFile: File, itemId: Int): Boolean {
    when (itemId) {
        R.id.menu_add_to_favorites -> fragment.getViewModel().addToFavorites(selectedFile)
        // run is called directly on the main thread; the preview work itself still goes to the
        // executor inside createPreview, so the menu returns at once.
        R.id.menu_create_preview -> FileMenuAction(fragment, selectedFile, 0).run()
        R.id.menu_convert_to_dize -> FileMenuAction(fragment, selectedFile, 1).run()
        R.id.menu_delete_file -> DialogUtils.showConfirmDialog(R.string.ask_delete_title, fragment.requireContext(), { _, _ ->
            // The list is refreshed only when the delete succeeded. The toast reports either outcome
            // (favorites/FavoriteActionLambda kind 2).
            val deleted = selectedFile.delete()
            if (deleted) {
                fragment.getViewModel().refreshRoot()
            }
            Toast.makeText(fragment.requireContext(), if (deleted) R.string.file_deleted_toast else R.string.file_not_deleted_toast, Toast.LENGTH_SHORT).show()
        }, selectedFile.absolutePath)
        R.id.menu_share_file -> {
            val context = fragment.requireContext()
            val share = Intent(Intent.ACTION_SEND)
            // The bare file name is used for both the text and the subject.
            share.putExtra(Intent.EXTRA_TEXT, selectedFile.name)
            share.putExtra(Intent.EXTRA_SUBJECT, selectedFile.name)
            // A content URI from the same provider authority as shareProgress, together with the
            // read grant below, lets the receiving app open the file.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", selectedFile))
            share.type = "application/octet-stream"
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(share, context.getString(R.string.share_with)))
        }
        else -> return false
    }
    return true
}
