/*
 * Popup menus for favourite pattern rows and group rows, and what their items do. showPatternMenu
 * and showGroupMenu open AppUtils popups and pass the chosen item to onPatternMenuItemClick or
 * onGroupMenuItemClick. Database changes go through launchFavoriteAction. It runs the work on the
 * IO dispatcher within the fragment's lifecycle, then posts a FileHolder so the tab reloads. Group
 * renames, deletes and moves are handed to FavoriteActionHandler and MoveGroupAction. Moving a
 * pattern between groups goes through the submenu from showMenuDialog, then addToNewGroup or
 * moveToGroup.
 */
package paradise.favorites

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import events.FilesRefreshEvent
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup
import com.garrorel.crossstitch.db.PatternInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.files.FileMenuAction
import org.greenrobot.eventbus.EventBus
import paradise.backup.RestoreLoader
import paradise.cloudsync.CloudSyncQueueRepository
import paradise.cloudsync.DownloadQueued
import paradise.common.ProgressPaths
import paradise.dialogs.EditTextDialog
import paradise.events.FilePathEvent
import paradise.files.PatternFilesUseCase
import paradise.events.FileHolder
import paradise.ui.Formats
import paradise.util.AppUtils
import paradise.util.StorageHelper
import utils.DialogUtils
import java.io.File
import java.text.DateFormat
import java.util.Date

/*
 * The favourites tab's row menus: ClickFunctionRef.showPatternMenu / showGroupMenu, the group menu's
 * preparation (LambdaCallbacks kind 0) and the item handlers (ActionAdapter kinds 5 and 6, an R8 merge
 * that waits in src/unbuilt).
 */

/** The title a group shows: the default group (id 0) has no name of its own. */
private fun groupTitle(fragment: Fragment, group: FavoriteGroup): String =
    if (group.id == 0) fragment.getString(R.string.no_group) else group.title

fun showPatternMenu(fragment: Fragment, anchor: View, info: PatternInfo) {
    // The popup title is the file name without its folder, so folder/rose.dize shows rose.dize;
    // the click lambda returns true, so every item counts as handled.
    AppUtils.showPopupMenu(anchor, File(info.filePath).name, R.menu.favorite_pattern_menu, FavoriteMenuAction(info, fragment)) {
        onPatternMenuItemClick(fragment, info, it)
        true
    }
}

fun showGroupMenu(fragment: Fragment, anchor: View, group: FavoriteGroup) {
    AppUtils.showPopupMenu(anchor, groupTitle(fragment, group), R.menu.favorite_group_menu, { menu ->
        // Groups with id zero or below cannot be renamed or deleted, so both menu entries are hidden
        // for them.
        if (group.id <= 0) {
            menu.findItem(R.id.rename_group).isVisible = false
            menu.findItem(R.id.delete_group).isVisible = false
        }
    }) {
        onGroupMenuItemClick(fragment, group, it)
        true
    }
}

/**
 * Runs a change of the favourites off the main thread, while the fragment lives, then posts a
 * [FileHolder]: the favourites tab reloads on it.
 */
fun launchFavoriteAction(fragment: Fragment, action: suspend () -> Unit) {
    // lifecycleScope cancels the job when the fragment is destroyed; withContext then throws, and
    // no FileHolder is posted. An exception from the action skips the post as well.
    fragment.lifecycleScope.launch {
        withContext(Dispatchers.IO) { action() }
        EventBus.getDefault().post(FileHolder(null))
    }
}

/** Fills the "move to group" submenu (Pro): every other group, then a new group. */
suspend fun Fragment.showMenuDialog(menu: Menu, patternInfo: PatternInfo) {
    val database = AppDatabase.getInstance()
    val groups = withContext(Dispatchers.IO) { database.favoriteGroupDao().getAll() }
    val current = withContext(Dispatchers.IO) { database.favoritePatternDao().getByPatternId(patternInfo.id) }
    // The two database reads above have already run when this returns early for a set_group item
    // without a submenu.
    val subMenu = menu.findItem(R.id.set_group).subMenu ?: return
    for (group in groups) {
        // current is null when the pattern has no favourite row; then no id matches it and every
        // group is offered, the default group 0 included.
        if (group.id != current?.groupId) {
            // Each entry gets its own listener bound to that one group.
            subMenu.add(groupTitle(this, group)).setOnMenuItemClickListener(MoveToGroupClickListener(this, patternInfo, group))
        }
    }
    subMenu.add(R.string.add_to_new_group).setOnMenuItemClickListener(CreateGroupClickListener(this, patternInfo))
}

/** Creates a group at the top of the list, open, and moves the pattern into it. */
suspend fun addToNewGroup(name: String, patternInfo: PatternInfo) {
    val database = AppDatabase.getInstance()
    database.favoriteGroupDao().prepareForInsert()
    // The id returned by the insert, narrowed to Int, is what moveToGroup looks up; if that lookup
    // finds nothing, the pattern stays where it was.
    val id = database.favoriteGroupDao().insert(FavoriteGroup(0, 0, name, true, false)).toInt()
    moveToGroup(id, patternInfo)
}

fun onGroupMenuItemClick(fragment: Fragment, group: FavoriteGroup, menuItem: MenuItem) {
    when (menuItem.itemId) {
        // The rename dialog opens filled with the stored title, not the no_group text;
        // FavoriteActionHandler in mode 0 receives the entered name.
        R.id.rename_group -> EditTextDialog(1, fragment.getString(R.string.group_name), group.title, FavoriteActionHandler(fragment, group, 0))
            .show(fragment.childFragmentManager, "InputNewNameDialog")
        R.id.delete_group -> {
            // The order of these items fixes the index passed to the handler: 0 moves everything
            // to the default group and 1 removes everything from favourites.
            val items = arrayOf<CharSequence>(
                fragment.getString(R.string.move_all_to_default_group),
                fragment.getString(R.string.remove_all_from_favorites)
            )
            val callback = FavoriteActionHandler(fragment, group, 1)
            AlertDialog.Builder(fragment.requireActivity())
                .setTitle(fragment.getString(R.string.gelete_group_confirmation, group.title))
                .setItems(items) { _, which -> callback.invoke(which) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        // MoveGroupAction gets 1 for up and 0 for down.
        R.id.move_up -> launchFavoriteAction(fragment) { MoveGroupAction(group, 1).move() }
        R.id.move_down -> launchFavoriteAction(fragment) { MoveGroupAction(group, 0).move() }
    }
}

fun onPatternMenuItemClick(fragment: Fragment, info: PatternInfo, menuItem: MenuItem) {
    val context = fragment.requireContext()
    when (menuItem.itemId) {
        // Only the confirm button launches the removal; after it the tab reloads through the
        // FileHolder post.
        R.id.remove_from_favorites -> DialogUtils.showConfirmDialog(R.string.remove_from_favorites_warning, context, { _, _ ->
            launchFavoriteAction(fragment) { PatternFilesUseCase.removeFromFavorites(info) }
        }, context.getString(R.string.remove_from_favorites_warning_text))
        R.id.file_information -> {
            // The message describes both the pattern file and its progress file, whose path
            // ProgressPaths derives from the pattern path.
            val message = context.getString(R.string.files_info,
                AppUtils.describeFile(info.filePath), AppUtils.describeFile(ProgressPaths.progressFilePath(info.filePath)))
            AlertDialog.Builder(context)
                .setTitle(R.string.file_information)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        // Only the pattern path is posted on the EventBus; the subscriber decides what to show.
        R.id.browse_file -> EventBus.getDefault().post(FilePathEvent(info.filePath))
        R.id.share_progress -> shareProgress(fragment, info)
        R.id.rename_files -> {
            val navController = NavHostFragment.findNavController(fragment)
            // When there is no current destination or no matching action, the menu choice does nothing.
            val destination = navController.currentDestination ?: return
            val action = destination.getAction(R.id.action_pattern_browser_to_rename_file_dialog) ?: return
            // A graph destination resolves the target itself; any other destination uses its parent graph.
            val graph = if (destination is NavGraph) destination else destination.parent
            // Navigates only when the action has a target id and the graph holds that node, so
            // navigate is never asked for an unknown destination.
            if (action.destinationId != 0 && graph?.findNode(action.destinationId) != null) {
                // The pattern path goes to the rename dialog in the arguments under the key
                // FilePath.
                navController.navigate(R.id.action_pattern_browser_to_rename_file_dialog, bundleOf("FilePath" to info.filePath))
            }
        }
        // This item needs the fragment to be a FavoritesTabFragment; any other fragment throws
        // ClassCastException here.
        R.id.progress_history -> (fragment as FavoritesTabFragment).navigateToBackupHistory(info)
        // convertToDize runs this callback on the main thread, and only after a successful save,
        // so the files page is refreshed only then.
        R.id.convert_to_dize -> FileMenuAction.convertToDize(context, File(info.filePath)) { EventBus.getDefault().post(FilesRefreshEvent()) }
        R.id.reload_from_cloud -> launchFavoriteAction(fragment) {
            // Without a cloud account or connection the listing fails: logged, nothing is queued.
            try {
                // Cloud sync is enqueued only when a download was actually queued; any other
                // result leaves the queue untouched.
                if (CloudSyncQueueRepository.downloadPatternIfNeeded(info) is DownloadQueued) {
                    CloudSyncQueueRepository.enqueueCloudSync()
                }
            } catch (e: Exception) {
                StorageHelper.logException("FavoritesViewModel", e, "Unable to reload from the cloud: " + info.filePath)
            }
        }
    }
}

/**
 * Shares the packed progress (pattern, progress file and info); when packing fails, the pattern and
 * its progress file themselves.
 */
fun shareProgress(fragment: Fragment, info: PatternInfo) {
    val context = fragment.requireContext()
    val share = Intent(Intent.ACTION_SEND)
    // The share text ends with a timestamp: medium date and short time, in the device locale.
    val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    // Stays null if packing the progress fails, which switches sharing to the pattern files.
    var file: File? = null
    try {
        file = RestoreLoader.packPattern(info)
    } catch (e: Exception) {
        StorageHelper.logException("FavoritesTabFragment", e, "Unable to pack " + info.filePath)
    }
    // Falls back to the file name when the title is null or empty.
    val name = if (TextUtils.isEmpty(info.title)) File(info.filePath).name else info.title
    // The text reads as the name, then the progress_on string filled with the percentage, then the
    // current date and time.
    share.putExtra(Intent.EXTRA_TEXT, name + " " + context.getString(R.string.progress_on,
        Formats.percentWithSuffix.format(info.progress)) + " " + format.format(Date()))
    if (file != null) {
        share.putExtra(Intent.EXTRA_SUBJECT, file.name)
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", file))
    } else {
        // No packed progress: share the pattern and its progress file instead.
        share.action = Intent.ACTION_SEND_MULTIPLE
        val uris = ArrayList<Uri>()
        // The progress file is added first, then the pattern file.
        uris.add(FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", File(ProgressPaths.progressFilePath(info.filePath))))
        uris.add(FileProvider.getUriForFile(context, "com.garrorel.crossstitch.provider", File(info.filePath)))
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
    }
    share.type = "application/octet-stream"
    // Lets the chosen app read the content URIs, which it could not open without this grant.
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(share, context.getString(R.string.share_progress)))
}
