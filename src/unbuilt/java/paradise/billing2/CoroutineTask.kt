/*
 * Runs one of many unrelated suspend jobs from a single function object, chosen by taskId in
 * invoke. The jobs cover billing product queries, favorites downloads and list building,
 * file-browser uploads and state updates, image and PDF thumbnails, DataStore preference edits,
 * bitmap decoding, pattern loading, PDF import, progress restore, database and query wrappers,
 * cloud-sync cancellation and constraint-tracker listeners. Each branch casts the shared fields
 * input, state and label, and the invoke argument, to the types it expects. Several branches pass
 * the next step to another dispatcher through withContext with a further task object. Branch 14,
 * for example, ends by running a new CoroutineTask with taskId 13 on Main.
 */
package paradise.billing2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.graphics.withTranslation
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker
import com.garrorel.crossstitch.ui.dialogs.import_progress.ImportProgressDialog
import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import paradise.browser.CloudUploader
import paradise.files.FileBrowserViewModel
import paradise.browser.LoadCallback
import paradise.browser.SyncState
import paradise.cloud.CloudAccount
import paradise.events.ProgressRestoredEvent
import paradise.favorites.Action
import paradise.favorites.DownloadTask
import paradise.favorites.FavoriteItem
import paradise.favorites.FavoritesViewModel
import paradise.favorites.GroupItem
import paradise.favorites.ScopeTask
import paradise.files.FileUtils
import paradise.lists.ListTask
import paradise.pattern2.PatternHolder
import paradise.loader.PatternLoadTask
import paradise.messages.Messages
import paradise.parser.PdfPatternReader
import paradise.paths.PathUtils
import paradise.pdf.DesignSettings
import paradise.pdf.PdfImage
import paradise.pdf.PdfListener
import paradise.pdfconvert.PdfImportViewModel
import paradise.preview.PreviewRenderer
import paradise.progress.BackupViewModel
import paradise.storage.SaveTracker
import paradise.sync.DownloadResult
import paradise.tasks.BackgroundTask
import paradise.utils.Logger
import paradise.utils.Thumbnails

/**
 * The constructor fixes taskId, and that selects the branch. The arguments passed must match the
 * casts in that branch, or invoke throws ClassCastException.
 */
class CoroutineTask(
    val input: Any?,
    val taskId: Int
) : suspend (Any?) -> Any? {
    /**
     * Only branch 5 reads this field. There it becomes the file browser's selection index.
     */
    var label: Int = 0
    /**
     * Holds a second payload whose type depends on taskId, such as a view model, a File, a
     * fragment or a suspend block. It stays null when a constructor does not set it.
     */
    var state: Any? = null

    /**
     * Fills both payload slots. Branches that read state and input together, such as 6, 7, 13 and
     * 18, need this constructor.
     */
    constructor(state: Any?, input: Any?, taskId: Int) : this(input, taskId) {
        this.state = state
    }

    /**
     * Fixes taskId 5. The list is stored as input and the index as label, so branch 5 can publish
     * both in one state update.
     */
    constructor(viewModel: FileBrowserViewModel, items: ArrayList<*>, index: Int) : this(items, 5) {
        state = viewModel
        label = index
    }

    /**
     * Fixes taskId 25. The block is stored in state and the query in input, so runWithQuery can
     * call block(query).
     */
    constructor(block: suspend (paradise.p2.q) -> Any?, query: paradise.p2.q) : this(query, 25) {
        state = block
    }

    /**
     * Fixes taskId 8 with the transform as input. state stays null because branch 8 only reads
     * input and argument.
     */
    constructor(transform: suspend (Preferences) -> Preferences) : this(transform, 8)

    /**
     * argument is whatever the caller passes. That is a CoroutineScope for launch-style bodies,
     * Preferences for branches 8 and 9, a group map for branch 2, and a ProducerScope for the
     * final branch. Any taskId outside 0 to 28 reaches the else branch.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (taskId) {
            0 -> {
                val billing = state as BillingManager
                val client = billing.client()
                val params = input as paradise.a2.a
                val deferred = CompletableDeferred<paradise.a4.n>()
                // The listener gets the deferred before the request is sent, so the client's
                // callback completes it and resumes the await below.
                val listener = paradise.qe.b(1)
                listener.c_2 = deferred
                client.e(params, listener)
                val result = deferred.await()
                val list = result.b
                // A null list leaves productDetails unchanged, and the Main-thread follow-up task
                // is skipped.
                if (list != null) {
                    billing.productDetails = list
                    for (details in list as List<paradise.a4.l>) {
                        val offer = details.a()
                        Logger.debug("GoogleBilling", "GooglePlay Details", details.f, details.g, offer?.a)
                    }
                    // Runs on Main only after productDetails has been replaced, so that step sees
                    // the new list.
                    withContext(Dispatchers.Main, BillingTask(billing, null, 1))
                }
                Unit
            }
            1 -> {
                val info = input as PatternInfo
                val uiState = (state as FavoritesViewModel).uiState
                // Returns early when no account is connected. isSyncing is never set to true on
                // this path, so nothing needs resetting.
                if (CloudAccount.accountId().isBlank()) {
                    Messages.show(R.string.cloud_not_connected, 3)
                    return Unit
                }
                // Set before the download so that the next loadPattern call sees the flag and
                // reloads from disk instead of reusing the cached pattern.
                PatternHolder.needToReload = true
                uiState.update { it.copy(isSyncing = true) }
                try {
                    // The download runs on IO. Each DownloadResult case is mapped to its own user
                    // message.
                    when (val result = withContext(Dispatchers.IO, DownloadTask(info, null, 0)) as DownloadResult) {
                        is DownloadResult.Queued -> {
                            val app = MyApp.instance
                            val request = paradise.x6.e(CloudSyncWorker::class.java).b()
                            // Hands the CloudSyncWorker request to paradise.n3.l together with the
                            // name "cloud_sync". cancelCloudSync in branch 26 cancels unique work
                            // under that same name.
                            paradise.n3.l(paradise.n3.s.c0(app), "cloud_sync", listOf(request)).S()
                            val message = MyApp.instance.getString(R.string.cloud_progress_download_queued, result.count)
                            Messages.show(message, 1, 0)
                        }
                        DownloadResult.FavoriteRequired -> Messages.show(R.string.cloud_favorite_required, 2)
                        DownloadResult.NotFound -> Messages.show(R.string.cloud_progress_not_found, 2)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.error("FavoritesViewModel", e, "Unable to download cloud progress for " + info.name)
                    // Uses a generic failure string when the exception has no message.
                    val message = e.message ?: MyApp.instance.getString(R.string.cloud_progress_download_failed)
                    Messages.show(message, 3, 0)
                } finally {
                    uiState.update { it.copy(isSyncing = false) }
                }
                Unit
            }
            // Flattens the group map into list rows: one header per group, followed by that
            // group's patterns only when it is expanded. Example: A is expanded with 2 patterns
            // and B is collapsed with 3. The result is [A header (2), pattern, pattern, B header
            // (3)]. Counts come from the map even when a group is collapsed.
            2 -> {
                val viewModel = input as FavoritesViewModel
                val groups = argument as Map<FavoriteGroup, List<PatternInfo>>
                val items = ArrayList<FavoriteItem>()
                for (group in groups.keys) {
                    val count = groups[group]?.size ?: 0
                    val id = group.id
                    val expanded = group.expanded
                    // Group id 0 gets the localized no_group title instead of its stored name.
                    val title = if (id == 0) {
                        MyApp.instance.getString(R.string.no_group)
                    } else {
                        group.name
                    }
                    items.add(GroupItem(id, count, title, expanded))
                    if (expanded) {
                        val patterns = groups[group]
                        if (patterns != null) {
                            for (info in patterns) {
                                items.add(FavoritesViewModel.toItem(info, group.id, null))
                            }
                        }
                    }
                }
                val array = items.toTypedArray()
                // The finished rows go to Main as an array, through ListTask variant 1.
                withContext(Dispatchers.Main, ListTask(viewModel, array, null, 1))
                Unit
            }
            3 -> {
                val dao = (state as FavoritesViewModel).database.favoriteGroupDao()
                val item = input as GroupItem
                // Stores the opposite of the row's current flag. The GroupItem itself is not
                // changed here.
                dao.setExpanded(!item.expanded, item.id)
                Unit
            }
            4 -> {
                val file = input as File
                val viewModel = state as FileBrowserViewModel
                // Version 0 is passed when cloud is disabled. Otherwise the view model supplies
                // the remote version for this file.
                val version = if (!CloudAccount.isEnabled()) {
                    0
                } else {
                    viewModel.remoteVersion(file)
                }
                val uploaded = CloudUploader.upload(file, version)
                // A null upload result leaves the list untouched.
                if (uploaded != null) {
                    val items = viewModel.state.value.items.toMutableList()
                    val index = items.indexOfFirst { it.file == file }
                    // Only a row that already has a syncState is changed. Its first flag becomes
                    // true and its synced value is kept.
                    if (index >= 0 && items[index].syncState != null) {
                        val item = items[index]
                        val syncState = items[index].syncState?.let { SyncState(true, it.synced) }
                        items[index] = item.copy(syncState = syncState)
                        // The list was copied with toMutableList, so the state update gets a new
                        // list instance.
                        viewModel.mutableState.update { it.copy(items = items) }
                    }
                }
                Unit
            }
            5 -> {
                val items = input as ArrayList<*>
                (state as FileBrowserViewModel).mutableState.update {
                    // Publishes the loaded items, ends loading and applies the index held in
                    // label, all in one update.
                    it.copy(items = items, isLoading = false, selection = label)
                }
                Unit
            }
            6 -> {
                val file = state as File
                // Decodes in two passes. The first pass reads only the dimensions. The second pass
                // decodes with a power-of-two inSampleSize that is at least the smaller of the two
                // side-to-400 ratios.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.absolutePath, options)
                val width = options.outWidth.toFloat()
                val size = 400.toFloat()
                val ratio = Math.min((width / size).toDouble(), (options.outHeight / size).toDouble()).toFloat()
                var sampleSize = 1
                // Example: a 1600x1200 image gives ratios 4 and 3, so the minimum is 3. sampleSize
                // goes 1, 2, 4, and the decode is about 400x300. If the bounds are unreadable,
                // outWidth is negative and sampleSize stays 1.
                while (sampleSize < ratio) {
                    sampleSize *= 2
                }
                options.inSampleSize = sampleSize
                options.inJustDecodeBounds = false
                val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                if (bitmap != null) {
                    Thumbnails.save(file, bitmap, false)
                    (input as suspend (File, Bitmap) -> Any?)(file, bitmap)
                } else {
                    val placeholder = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
                    placeholder.eraseColor(Color.WHITE)
                    Thumbnails.save(file, placeholder, true)
                }
                Unit
            }
            // Renders the first PDF page scaled to a height of 400. Example: a 600x800 page gives
            // scale 0.5 and a 300x400 bitmap.
            7 -> {
                val callback = input as suspend (File, Bitmap) -> Any?
                val file = state as File
                try {
                    val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    val renderer = PdfRenderer(descriptor)
                    renderer.pageCount
                    val page = renderer.openPage(0)
                    val matrix = Matrix()
                    val scale = 400.toFloat() / page.height
                    matrix.setScale(scale, scale)
                    val bitmap = Bitmap.createBitmap(
                        (page.width * scale).roundToInt(),
                        (page.height * scale).roundToInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    // The bitmap is filled white first because the page render draws over the
                    // existing pixels.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // The page is closed before the renderer, and both are closed before the
                    // thumbnail is saved.
                    page.close()
                    renderer.close()
                    Thumbnails.save(file, bitmap, false)
                    callback(file, bitmap)
                } catch (e: SecurityException) {
                    // protected file: draw a lock icon instead of the first page
                    e.printStackTrace()
                    val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    val canvas = Canvas(bitmap)
                    val drawable = VectorDrawableCompat.create(MyApp.instance.resources, R.drawable.ic_lock, null)!!
                    drawable.setTint(Color.BLACK)
                    drawable.setBounds(0, 0, 200, 200)
                    drawable.alpha = 230
                    // The 200x200 icon is shifted by (50, 100), which centres it on the 300x400
                    // bitmap: it covers x 50 to 250 and y 100 to 300.
                    val half = 200 / 2.0f
                    canvas.withTranslation(150.0f - half, 200.0f - half) {
                        drawable.draw(this)
                    }
                    Thumbnails.save(file, bitmap, true)
                    callback(file, bitmap)
                } catch (e: Exception) {
                    val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    val canvas = Canvas(bitmap)
                    val drawable = VectorDrawableCompat.create(MyApp.instance.resources, R.drawable.image_broken, null)!!
                    drawable.setTint(Color.BLACK)
                    drawable.setBounds(0, 0, 200, 200)
                    drawable.alpha = 230
                    val half = 200 / 2.0f
                    canvas.withTranslation(150.0f - half, 200.0f - half) {
                        drawable.draw(this)
                    }
                    Thumbnails.save(file, bitmap, true)
                    callback(file, bitmap)
                }
                Unit
            }
            8 -> {
                val transform = input as suspend (Preferences) -> Preferences
                // The transform must return a MutablePreferences, or this cast throws. The result
                // is frozen before it goes back to the caller.
                val preferences = transform(argument as Preferences) as MutablePreferences
                preferences.freeze()
                preferences
            }
            9 -> {
                // Copies the current preferences into a mutable instance, lets the block edit that
                // copy, and returns the copy.
                val preferences = (argument as Preferences).toMutablePreferences()
                (input as suspend (MutablePreferences) -> Any?)(preferences)
                preferences
            }
            10 -> {
                val job = input as paradise.d4.b
                val scope = argument as CoroutineScope
                try {
                    // If the scope is no longer active, nothing is decoded and no result is
                    // reported.
                    if (scope.isActive) {
                        val uri = job.d
                        val sampled = if (uri != null) {
                            // With a Uri the source is decoded from it. Otherwise the job's
                            // in-memory bitmap is used.
                            paradise.d4.g.c(
                                job.b, uri, job.f, job.g, job.h, job.i, job.j, job.k_2,
                                job.l, job.m, job.n_2, job.o, job.p
                            )
                        } else {
                            val bitmap = job.e
                            if (bitmap == null) {
                                // When there is neither a Uri nor a bitmap, a result with no
                                // bitmap and no error is reported and the branch ends.
                                paradise.d4.b.a(job, paradise.d4.a(null, null, null, 1))
                                return Unit
                            }
                            paradise.d4.g.e(bitmap, job.f, job.g, job.j, job.k_2, job.l, job.o, job.p)
                        }
                        val resized = paradise.d4.g.v(sampled.d as Bitmap, job.m, job.n_2, job.q)
                        // Resizing happens here. The final step runs on IO through ScopeTask
                        // variant 8, with both the resized and the sampled results.
                        scope.launch(Dispatchers.IO, block = ScopeTask(job, resized, sampled, null, 8))
                    }
                } catch (e: Exception) {
                    // A failure in any step is reported as a result that carries the exception.
                    paradise.d4.b.a(job, paradise.d4.a(null, null, e, 1))
                }
                Unit
            }
            11 -> loadBitmap(argument as CoroutineScope)
            12 -> loadPattern()
            13 -> openSavedFile()
            14 -> saveImage()
            15 -> detectDesign()
            16 -> {
                (state as paradise.g2.a).a_2.i(input as Uri)
                Unit
            }
            17 -> updatePixels()
            18 -> restoreProgress()
            19 -> processArchive()
            20 -> runSandboxRequest()
            21 -> runInTransaction(argument as CoroutineScope)
            22 -> refreshTables()
            23 -> runWithConnection()
            24 -> runWithElement()
            25 -> runWithQuery()
            26 -> cancelCloudSync()
            27 -> runInScope(argument as CoroutineScope)
            28 -> reportTimeout()
            else -> {
                // Registers a listener with the tracker under the tracker's lock. The first
                // listener triggers the initial state read, a log line and the start of tracking.
                // Each newly added listener gets the current state at once. A listener that is
                // already present gets neither.
                val scope = argument as ProducerScope<Any?>
                val controller = input as paradise.r3.b
                val listener = paradise.r3.a(controller, scope)
                val tracker = controller.a
                synchronized(tracker.c_2) {
                    if (tracker.d_2.add(listener)) {
                        if (tracker.d_2.size == 1) {
                            tracker.e = tracker.a()
                            paradise.m3.u.e().a(
                                paradise.s3.f.a,
                                tracker.javaClass.simpleName + ": initial state = " + tracker.e
                            )
                            tracker.c()
                        }
                        listener.a(tracker.e)
                    }
                }
                // Keeps the producer open until the collector cancels. Then Action variant 22 runs
                // with this listener.
                awaitClose(Action(controller, listener, 22))
                Unit
            }
        }
    }

    /**
     * Checks isActive before decoding and again before orienting, so work stops early after
     * cancellation. Success and failure both reach Main through BackgroundTask variant 2. A
     * failure carries the exception, zero sizes and no bitmap.
     */
    private suspend fun loadBitmap(scope: CoroutineScope): Any? {
        val job = input as paradise.d4.d
        val context = job.b
        val uri = job.c
        try {
            if (scope.isActive) {
                val decoded = paradise.d4.g.i(context, uri, job.d, job.e)
                if (scope.isActive) {
                    val oriented = paradise.d4.g.u(decoded.d as Bitmap, context, uri)
                    val result = paradise.d4.c(uri, oriented.d as Bitmap, decoded.c, oriented.a_2, oriented.b_2, oriented.c, null)
                    withContext(Dispatchers.Main, BackgroundTask(job, result, null, 2))
                }
            }
        } catch (e: Exception) {
            val result = paradise.d4.c(uri, null, 0, 0, false, false, e)
            withContext(Dispatchers.Main, BackgroundTask(job, result, null, 2))
        }
        return Unit
    }

    /**
     * Decides whether to reuse the pattern held in memory or reload it. Reuse happens only when
     * the reload flag is false, the cache is null or the state file is at most 5000 ms newer than
     * the last save, and the held pattern's path matches, ignoring case.
     */
    private suspend fun loadPattern(): Any? {
        val activity = state as PatternViewActivity
        val path = input as String
        val file = File(path)
        activity.viewModel.workingFile = file
        val absolutePath = file.absolutePath
        val callback = LoadCallback(activity, path, 1)
        Logger.debug("WorkingFile", "loadPattern", absolutePath)
        PatternHolder.filePath = absolutePath
        FirebaseCrashlytics.getInstance().log("loadPattern needToReload = " + PatternHolder.needToReload)
        val stateFile = File(FileUtils.stateFilePath(absolutePath))
        val needToReload: Boolean
        if (!PatternHolder.needToReload && (PatternHolder.cache == null ||
                stateFile.exists() && stateFile.lastModified() <= SaveTracker.lastSaveTime + 5000)) {
            needToReload = false
        } else {
            needToReload = true
        }
        // The decision is written back. A true value stays set until a later call computes false.
        PatternHolder.needToReload = needToReload
        val pattern = PatternHolder.pattern
        if (pattern != null && !needToReload && pattern.path.equals(absolutePath, ignoreCase = true)) {
            Logger.debug("WorkingFile", "No need to reload", stateFile.lastModified())
            FirebaseCrashlytics.getInstance().log("No need to reload " + stateFile.lastModified())
            callback.invoke(PatternHolder.pattern)
        } else {
            // The old pattern and cache are dropped before the load on IO. Combined with the GC
            // request, this lets the old data be freed first.
            PatternHolder.pattern = null
            PatternHolder.cache = null
            System.gc()
            FirebaseCrashlytics.getInstance().log("Start loading")
            withContext(Dispatchers.IO, PatternLoadTask(absolutePath, callback, null))
        }
        return Unit
    }

    /**
     * Writes the image bytes into the patterns folder under the image's own name, replacing any
     * existing file. It then runs branch 13 on Main with the fragment as state and the file as
     * input.
     */
    private suspend fun saveImage(): Any? {
        val image = state as PdfImage
        val file = File(PathUtils.join(MyApp.patternsPath(), image.name))
        FileOutputStream(file).use { stream ->
            stream.write(image.data.toByteArray())
        }
        withContext(Dispatchers.Main, CoroutineTask(input as PDFImportFragment, file, 13))
        return Unit
    }

    private suspend fun openSavedFile(): Any? {
        val file = input as File
        val fragment = state as PDFImportFragment
        val message = fragment.getString(R.string.file_saved_to, file.path)
        Messages.show(message, 4, 0)
        // The current activity is finished before the pattern browser is started with the saved
        // file's Uri.
        fragment.requireActivity().finish()
        val intent = Intent(fragment.context, PatternBrowserActivity::class.java)
        intent.addFlags(4194304)
        intent.data = Uri.fromFile(file)
        fragment.requireContext().startActivity(intent)
        return Unit
    }

    /**
     * Readable embedded images take priority. When there are any, only their names are published
     * and design stays null, so the unknown-design message is shown as well. An IOException also
     * leaves design null.
     */
    private suspend fun detectDesign(): Any? {
        val viewModel = input as PdfImportViewModel
        val uiState = viewModel.uiState
        var design: DesignSettings? = null
        try {
            val reader = PdfPatternReader(viewModel.source(), PdfListener(), 15)
            val images = reader.readImages()
            viewModel.images = images
            if (images.isEmpty()) {
                design = reader.readDesign()
                Logger.info("PDFImportViewModel", "Design detected", design?.title)
            } else {
                uiState.update { it.copy(pages = viewModel.images.map { image -> image.name }) }
                design = null
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Loading is cleared on every path before the design check.
        uiState.update { it.copy(options = it.options.copy(isLoading = false)) }
        if (design == null) {
            uiState.update { it.copy(preview = null) }
            Messages.show(R.string.unknown_design, 4)
            viewModel.finishLoading()
            return Unit
        }
        val message = MyApp.instance.getString(R.string.desing_detected_as, design.title)
        Messages.show(message, 1, 0)
        uiState.update {
            // Copies the detected size, colors, stitches, cell size and title into the options,
            // and stores the design itself.
            it.copy(
                options = it.options.copy(
                    design.width, design.height, design.colors, design.stitches,
                    design.cellWidth, design.cellHeight, title = design.title
                ),
                design = design
            )
        }
        viewModel.finishLoading()
        return Unit
    }

    /**
     * Writes the processed pixels over the whole bitmap with a stride equal to width. The
     * processor must therefore return at least width times height values.
     */
    private suspend fun updatePixels(): Any? {
        val renderer = input as PreviewRenderer
        val bitmap = renderer.bitmap
        val pixels = renderer.processor.process(renderer.pixels)
        val width = renderer.width
        bitmap.setPixels(pixels, 0, width, 0, 0, width, renderer.height)
        return Unit
    }

    private suspend fun restoreProgress(): Any? {
        val info = state as PatternInfo?
        val dialog = input as ImportProgressDialog
        // A null PatternInfo selects the restore overload that takes no argument. On failure the
        // dialog stays open and an error is shown.
        if (info == null) {
            if (!dialog.viewModel.restore()) {
                Messages.show(R.string.progress_restore_failed, 3)
                return Unit
            }
        } else {
            if (!dialog.viewModel.restore(info)) {
                Messages.show(R.string.progress_restore_failed, 3)
                return Unit
            }
        }
        Messages.show(R.string.progress_restored, 1)
        val viewModel = dialog.viewModel
        // Archive deletion is attempted only when the deleteArchive option is set. A failed delete
        // only shows a warning, and the restore still counts as done.
        if (viewModel.state.value.deleteArchive && !File(viewModel.archivePath).delete()) {
            Messages.show(R.string.progress_archive_deletion_failed, 3)
        }
        // The event is posted before the dialog is dismissed.
        EventBus.getDefault().post(ProgressRestoredEvent(null))
        dialog.dismiss()
        return Unit
    }

    private suspend fun processArchive(): Any? {
        val file = File((state as PatternInfo).path)
        val archive = (input as BackupViewModel).archive
        // The nested coroutineScope makes this return only after BackgroundTask variant 6 and any
        // children it starts have finished.
        coroutineScope(BackgroundTask(file, archive, null, 6))
        return Unit
    }

    private suspend fun runSandboxRequest(): Any? {
        val manager = (state as paradise.h2.a).a_2
        return manager.c(input as paradise.j2.b)
    }

    private suspend fun runInTransaction(scope: CoroutineScope): Any? {
        // Throws unless the calling context holds the element keyed by paradise.n2.e0.c. The block
        // runs only when that element is present.
        if (scope.coroutineContext[paradise.n2.e0.c] == null) {
            throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
        return (input as suspend () -> Any?)()
    }

    private suspend fun refreshTables(): Any? {
        val onDone = input as () -> Unit
        try {
            paradise.n2.r0.b(state as paradise.n2.r0)
        } finally {
            onDone()
        }
        return Unit
    }

    private suspend fun runWithConnection(): Any? {
        // Passes the connection to the stored block and returns the block's result unchanged.
        val block = state as suspend (paradise.p2.c0) -> Any?
        return block(input as paradise.p2.c0)
    }

    private suspend fun runWithElement(): Any? {
        val block = state as suspend (Any?) -> Any?
        return block((input as Ref.ObjectRef<*>).element)
    }

    private suspend fun runWithQuery(): Any? {
        val block = state as suspend (paradise.p2.q) -> Any?
        return block(input as paradise.p2.q)
    }

    /**
     * Cancels the "cloud_sync" unique work and blocks until the cancellation completes, then
     * clears the sync queue. If the cancel throws, the queue is not cleared. finish() runs in
     * every case so the receiver's pending broadcast is always released.
     */
    private suspend fun cancelCloudSync(): Any? {
        val pendingResult = input as BroadcastReceiver.PendingResult
        try {
            WorkManager.getInstance(state as Context).cancelUniqueWork("cloud_sync").result.get()
            AppDatabase.getInstance().syncQueueDao().clear()
        } catch (e: Exception) {
            Logger.error("CancelCloudSyncReceiver", e, "Unable to cancel cloud sync")
        } finally {
            pendingResult.finish()
        }
        return Unit
    }

    private suspend fun runInScope(scope: CoroutineScope): Any? {
        (input as suspend (CoroutineScope) -> Any?)(scope)
        return Unit
    }

    private suspend fun reportTimeout(): Any? {
        // Cancelling this coroutine during the delay skips both the log line and the send. trySend
        // does not suspend and has no effect once the channel is closed.
        delay(1000L)
        paradise.m3.u.e().a(
            paradise.q3.l.a,
            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
        )
        (input as ProducerScope<Any?>).trySend(paradise.q3.b(7))
        return Unit
    }
}
