/*
 * Turns clicks on the image-import screen into view-model updates and a pattern save, choosing the
 * work by the integer action the listener was built with. Actions 0, 5 and 6 rewrite the view
 * model's state flow: 0 starts a conversion and switches to the result page, and 5 and 6 turn the
 * picture. Actions 1, 2, 3 and every unlisted value reset one correction to zero. Action 4 passes
 * through a chain of gates: a result pattern must exist, two purchase checks and an account check
 * must pass, and the picture's file name must be resolved from its Uri. Only then is the pattern
 * written off the main thread and handed to ImageImportCoroutine.
 */
package paradise.imageimport

import android.app.AlertDialog
import android.view.View
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.image_converter.ImageImportActivity
import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment
import java.io.File
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.data.PatternSaver
import paradise.util.AppUtils

/**
 * action is fixed at construction, so an instance always runs the same branch of onClick; fragment
 * supplies the view model, the dialog state and the host activity.
 */
class ImageImportClickListener(
    val fragment: ImageImportFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        when (action) {
            0 -> {
                val stateFlow = viewModel.stateFlow
                val state = viewModel.stateHolder.value
                // The state is read once before any update, so convert receives this snapshot,
                // which still holds the old resultImage. With no cropped image nothing is
                // converted, but the page still switches to the result.
                if (state.croppedImage != null) {
                    stateFlow.update {
                        it.copy(
                            resultImage = null
                        )
                    }
                    // The conversion runs in the view model's scope, so the page switch below
                    // happens at once without waiting for it.
                    viewModel.viewModelScope.launch { fragment.convert(state) }
                }
                stateFlow.update {
                    it.copy(
                        showPageNo = ImageImportPage.PAGE_RESULT
                    )
                }
            }
            // Actions 1 to 3 and any unlisted action set a correction back to 0.0f rather than
            // stepping it.
            1 -> viewModel.setShadows(0.0f)
            2 -> viewModel.setSaturation(0.0f)
            3 -> viewModel.setBrightness(0.0f)
            4 -> {
                val resultPattern = viewModel.stateHolder.value.resultPattern
                // With no pattern there is nothing to save, so the click is ignored without a
                // message.
                if (resultPattern == null) return
                val purchaseState = fragment.dialogState.value.settingsFlow.value
                // First gate: without hasPro, a dialog offers purchase information through
                // ActivityDialogClickListener built with 1, and the save stops.
                if (!purchaseState.hasPro) {
                    val parentActivity = fragment.activity as ImageImportActivity
                    AlertDialog.Builder(parentActivity).setTitle(R.string.only_in_pro)
                        .setMessage(
                            parentActivity.getString(R.string.pro_users_image)
                        )
                        .setPositiveButton(R.string.close, null)
                        .setNegativeButton(
                            parentActivity.getString(R.string.purchase_information),
                            ActivityDialogClickListener(parentActivity, 1)
                        ).create()
                        .show()
                    return
                }
                // Second gate: Pro users still need either hasFullImage or the state's
                // canSaveAsPro. Otherwise a different dialog is shown, with the listener built
                // with 0; the three numbers fill the format arguments of pro_image_pro.
                if (!(purchaseState.hasFullImage || viewModel.stateHolder.value.canSaveAsPro)) {
                    val parentActivity2 = fragment.activity as ImageImportActivity
                    AlertDialog.Builder(parentActivity2).setTitle(R.string.only_in_pro_image)
                        .setMessage(
                            parentActivity2.getString(
                                R.string.pro_image_pro,
                                100, 100, 30
                            )
                        )
                        .setPositiveButton(R.string.close, null)
                        .setNegativeButton(
                            parentActivity2.getString(R.string.purchase_information),
                            ActivityDialogClickListener(parentActivity2, 0)
                        ).create()
                        .show()
                    return
                }
                // Third gate: with no account name the activity is asked to show the account step
                // and nothing is saved, so the save needs another click.
                if (AppUtils.getAccountName() == null) {
                    (fragment.activity as ImageImportActivity).showAccount()
                } else {
                    val uri = viewModel.stateHolder.value.imageUri
                    val context = fragment.requireContext()
                    val scheme = uri.scheme
                    // The name is resolved per scheme. Any exception in any branch lands in the
                    // catch below and ends the click without a save or a message.
                    val fileName = try {
                    if (scheme != null) {
                        // Each hash branch re-checks the exact scheme text, so a scheme with the
                        // same hash but different text takes the last-slash fallback.
                        when (scheme.hashCode()) {
                            -368816979 -> {
                                if (scheme == "android.resource") {
                                    val lastPathSegment = uri.lastPathSegment
                                    // A numeric last segment is taken as a resource id.
                                    // getResourceName then gives the package:type/entry form, e.g.
                                    // "pkg:drawable/rose", which later yields the base name
                                    // "rose".
                                    val id = if (lastPathSegment != null) {
                                        lastPathSegment.toIntOrNull()
                                    } else null
                                    if (id != null) {
                                        context.resources.getResourceName(id)
                                    } else {
                                        val authority = uri.authority
                                        // Otherwise the path must hold the type and then the entry
                                        // name, with the authority as the package. getIdentifier
                                        // returns 0 for an unknown resource, getResourceName(0)
                                        // then throws, and the catch turns that into a silent
                                        // return.
                                        if (uri.pathSegments.size < 1) {
                                            throw Exception("Resource type could not be found")
                                        }
                                        val type = uri.pathSegments[0]
                                        if (uri.pathSegments.size < 2) {
                                            throw Exception("Resource entry name could not be found")
                                        }
                                        val name = uri.pathSegments[1]
                                        val resourceId = context.resources.getIdentifier(
                                            name,
                                            type,
                                            authority
                                        )
                                        context.resources.getResourceName(resourceId)
                                    }
                                } else {
                                    // Fallback: the text after the last slash, e.g.
                                    // "x:a/b/rose.png" gives "rose.png"; a string with no slash is
                                    // used whole.
                                    val uriString = uri.toString().trim()
                                    val nameStartIndex = uriString.lastIndexOf("/")
                                    if (nameStartIndex != -1) {
                                        uriString.substring(nameStartIndex + 1, uriString.length)
                                    } else {
                                        uriString
                                    }
                                }
                            }
                            3143036 -> {
                                if (scheme == "file") {
                                    if (uri.scheme != "file") {
                                        throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
                                    }
                                    // For file Uris the name is the last element of the path, e.g.
                                    // "/sdcard/Pictures/rose.jpg" gives "rose.jpg".
                                    val path = uri.path ?: throw IllegalArgumentException("Uri path is null: $uri")
                                    File(path).name
                                } else {
                                    val uriString = uri.toString().trim()
                                    val nameStartIndex = uriString.lastIndexOf("/")
                                    if (nameStartIndex != -1) {
                                        uriString.substring(nameStartIndex + 1, uriString.length)
                                    } else {
                                        uriString
                                    }
                                }
                            }
                            951530617 -> {
                                if (scheme == "content") {
                                    // Content Uris ask the resolver for the display-name column
                                    // only; a null cursor or an empty result throws into the
                                    // catch.
                                    val cursor = context.contentResolver.query(
                                        uri,
                                        arrayOf("_display_name"),
                                        null,
                                        null,
                                        null
                                    ) ?: throw Exception("Failed to obtain cursor from the content resolver")
                                    cursor.moveToFirst()
                                    if (cursor.count == 0) {
                                        throw Exception("The given Uri doesn't represent any file")
                                    }
                                    // A null display name fails at the !! below and is caught like
                                    // the other failures.
                                    val name = cursor.getString(cursor.getColumnIndex("_display_name"))
                                    cursor.close()
                                    name!!.trim()
                                } else {
                                    val uriString = uri.toString().trim()
                                    val nameStartIndex = uriString.lastIndexOf("/")
                                    if (nameStartIndex != -1) {
                                        uriString.substring(nameStartIndex + 1, uriString.length)
                                    } else {
                                        uriString
                                    }
                                }
                            }
                            else -> {
                                val uriString = uri.toString().trim()
                                val nameStartIndex = uriString.lastIndexOf("/")
                                if (nameStartIndex != -1) {
                                    uriString.substring(nameStartIndex + 1, uriString.length)
                                } else {
                                    uriString
                                }
                            }
                        }
                    } else {
                        val uriString = uri.toString().trim()
                        val nameStartIndex = uriString.lastIndexOf("/")
                        if (nameStartIndex != -1) {
                            uriString.substring(nameStartIndex + 1, uriString.length)
                        } else {
                            uriString
                        }
                    }
                    } catch (e: Exception) {
                        // The name could not be resolved, so the save stops here.
                        return
                    }
                    val extension = AppUtils.getLowerExtension(fileName, true)
                    val app = MyApp.instance
                    // saveFolder always ends in a slash, so plain concatenation forms the file
                    // path; mkdirs creates any missing folders and its result is not checked.
                    val saveFolder = File(MyApp.getStoragePath(), "Image Imports/").path + "/"
                    File(saveFolder).mkdirs()
                    // Saved as .dize under the picture's name, keyed to the account (the save job of the
                    // merged ActionHandler), then reported and opened by ImageImportCoroutine mode 1.
                    val file = File(saveFolder + File(fileName).nameWithoutExtension + ".dize")
                    // The write runs on the IO dispatcher inside the fragment's lifecycle scope.
                    // ImageImportCoroutine is invoked back on that scope only after save returns,
                    // so a throwing save never reaches it.
                    fragment.lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            // The license key is derived from the target file inside the IO block,
                            // before the pattern is written.
                            PatternSaver.save(resultPattern, file, AppUtils.getLicenseKeyForFile(file))
                        }
                        ImageImportCoroutine(fragment, null, 1).invoke(file.path, null)
                    }
                }
            }
            5 -> {
                val stateFlow = viewModel.stateFlow
                stateFlow.update {
                    // Action 5 turns the picture by -90 and action 6 by +90. The value builds up
                    // without wrapping, e.g. 0 becomes -180 after two clicks of action 5.
                    it.copy(
                        rotation = it.rotation - 90
                    )
                }
            }
            6 -> {
                val stateFlow = viewModel.stateFlow
                stateFlow.update {
                    it.copy(
                        rotation = it.rotation + 90
                    )
                }
            }
            else -> viewModel.setWhites(0.0f)
        }
    }
}
