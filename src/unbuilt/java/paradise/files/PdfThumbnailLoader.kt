/*
 * Loads the extra data a list entry shows, chosen by variant and file type, and pushes the result
 * to the UI. Variant 1 renders every page of a PDF into page preview states for the print view
 * model. Any other variant updates a file browser entry: folder info for directories, a thumbnail
 * for images, a subtitle plus cached or new thumbnail for video and audio, and details for all
 * else. Entries are found by file in the view model's item list, replaced in place, and the whole
 * list is handed to the callback on the main dispatcher. Video and audio thumbnails come back
 * through a CacheEntryUpdater over that same list.
 */
package paradise.files

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.startup.AppDispatchers
import paradise.util.FileTypes
import paradise.util.ThumbnailCache
import paradise.printorganizer.PagePreviewUiState
import paradise.printorganizer.PrintOrganizersViewModel
import java.io.File

class PdfThumbnailLoader(private val variant: Int, private val file: File?, private val viewModel: FileBrowserViewModel?, private val item: FileItem?, private val function: ((List<FileItem>) -> Unit)? , private val path: String? , private val printViewModel: PrintOrganizersViewModel?)  {
    suspend fun invoke(): Any {
        return when (variant) {
            1 -> {
                // Any failure while opening or rendering is caught here, so this branch returns a
                // Result while every other branch returns Unit.
                runCatching {
                    val vm = printViewModel!!
                    val raw = path!!
                    val renderer = PdfRenderer(ParcelFileDescriptor.open(File(raw), ParcelFileDescriptor.MODE_READ_ONLY))

                    // use closes the renderer once all pages are rendered and the settings are
                    // pushed.
                    renderer.use { pdfRenderer ->
                        withContext(Dispatchers.Main) {
                            vm.onRendererOpened(pdfRenderer)
                        }
                        val total = pdfRenderer.pageCount
                        // Every page starts as a placeholder, so a page whose render gives null
                        // keeps its placeholder state; for a 3-page file where page 1 fails, pages
                        // 0 and 2 get bitmaps and page 1 does not.
                        val settingsPages = MutableList(total) { i -> PagePreviewUiState(i) }
                        for (i in 0 until total) {
                            val bmpPage = vm.renderPage(pdfRenderer, i)
                            if (bmpPage != null) {
                                val updatedState = PagePreviewUiState(
                                    pageIndex = i,
                                    previewUiState = bmpPage,
                                    loading = false
                                )
                                settingsPages[i] = updatedState
                            }
                        }
                        withContext(Dispatchers.Main) {
                            vm.updateSettings(settingsPages)
                        }
                    }
                }
            }
            else -> {
                val fileRef = file!!
                val vm = viewModel!!

                // Storage roots skip this branch and, if not images, video or audio, fall through
                // to the details update at the end.
                if (fileRef.isDirectory && !vm.isStorageRoot(fileRef)) {
                    val folderInfo = withContext(Dispatchers.IO) {
                        vm.readFolderInfo(fileRef)
                    }
                    val items = vm.store.state.value.items
                    val index = items.indexOfFirst { it.file == fileRef }
                    // The list changes only if the folder is still listed and holds at least one
                    // child; an empty folder leaves its entry as it was.
                    if (index >= 0 && folderInfo.childCount > 0) {
                        items[index] = vm.createFolderItem(items[index].file, folderInfo)
                        withContext(Dispatchers.Main) {
                            function!!.invoke(items)
                        }
                    }
                    return Unit
                }

                if (FileTypes.isImage(fileRef)) {
                    val current = item!!
                    // The thumbnail is only loaded when the entry has no preview yet, so a repeat
                    // call for the same image does no work.
                    if (current.preview == null) {
                        ImageThumbnailLoader.load(fileRef, 300, false) { bitmap ->
                            vm.applyPreview(fileRef, current, bitmap, function!!)
                        }
                    }
                    return Unit
                }

                if (FileTypes.isVideo(fileRef.name)) {
                    val items = vm.store.state.value.items
                    val index = items.indexOfFirst { it.file == fileRef }
                    if (index < 0) return Unit
                    val current = items[index]
                    val subtitle = vm.loadFileInfo(fileRef)
                    // The subtitle is published before the thumbnail is sought, so the list shows
                    // file info without waiting for the slower thumbnail step.
                    items[index] = current.copy(subtitle = subtitle)
                    withContext(Dispatchers.Main) {
                        function!!.invoke(items)
                    }
                    // The copy above keeps the old preview, so this check still sees whether a
                    // thumbnail is already set.
                    if (items[index].preview == null) {
                        // The updater writes the bitmap into this same list and calls the callback
                        // again on the main dispatcher.
                        val updater = CacheEntryUpdater(0, items, function, null)
                        val bitmap = ThumbnailCache.get(fileRef)
                        // On a cache miss the thumbnail is built on the thumbnails dispatcher; on
                        // a hit the cached bitmap is applied at once.
                        if (bitmap == null) {
                            withContext(AppDispatchers.thumbnails) {
                                ThumbnailCache.createVideoThumbnail(fileRef, updater)
                            }
                        } else {
                            updater.invoke(fileRef, bitmap)
                        }
                    }
                    return Unit
                }

                if (FileTypes.isAudio(fileRef.name)) {
                    val items = vm.store.state.value.items
                    val index = items.indexOfFirst { it.file == fileRef }
                    if (index < 0) return Unit
                    val current = items[index]
                    val subtitle = vm.loadFileInfo(fileRef)
                    items[index] = current.copy(subtitle = subtitle)
                    withContext(Dispatchers.Main) {
                        function!!.invoke(items)
                    }
                    if (items[index].preview == null) {
                        val updater = CacheEntryUpdater(1, items, function, null)
                        val bitmap = ThumbnailCache.get(fileRef)
                        if (bitmap == null) {
                            withContext(AppDispatchers.thumbnails) {
                                ThumbnailCache.createAudioThumbnail(fileRef, updater)
                            }
                        } else {
                            updater.invoke(fileRef, bitmap)
                        }
                    }
                    return Unit
                }

                // Files that are not folders, images, video or audio only get their details
                // updated, with no preview.
                val items = vm.store.state.value.items
                val index = items.indexOfFirst { it.file == fileRef }
                if (index < 0) return Unit
                val current = items[index]
                val details = vm.loadFileInfo(fileRef)
                items[index] = current.copy(details = details)
                withContext(Dispatchers.Main) {
                    function!!.invoke(items)
                }
                Unit
            }
        }
    }

}
