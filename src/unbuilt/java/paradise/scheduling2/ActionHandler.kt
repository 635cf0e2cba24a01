/*
 * ActionHandler is one class that plays many unrelated roles. The integer variant set by each
 * constructor picks the role, and the five untyped slots first, second, third, fourth and extra
 * hold that role's state. The roles include: a signal-generation future callback, an HTTP request
 * builder, a navigation deep-link builder, a PDF report writer, an image-picker intent lister, a
 * lazy ViewModel holder, dependency providers behind get(), a saved-state map, a palette mapper
 * and the PDF page-import form wiring. Each method casts the slots back to the types its own
 * constructor stored. Calling a method on an instance built for another role fails at those casts.
 */
package paradise.scheduling2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageActivity
import com.google.common.util.concurrent.ListenableFuture
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.common.views.SwitcherButton
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.json.JSONException
import org.json.JSONObject
import paradise.ads4.ColorMapper
import paradise.ads.Flags
import paradise.ads.FutureCallback
import paradise.ads.LoggingSwitches
import paradise.ads.SignalCallback
import paradise.ads.SignalLogEntry
import paradise.ads.SignalRequest
import paradise.adsconfig.FlagStore
import paradise.adsinternal.AdsContext
import paradise.adslog.AdsLog
import paradise.backends.BackendRegistry
import paradise.base.Preconditions
import paradise.binding.MainTabsBinding
import paradise.chartpdf.Quad
import paradise.color.DistanceSettings
import paradise.color.PatternImage
import paradise.color.SavePatternCoroutine
import paradise.common.Codec
import paradise.common.Codecs
import paradise.common.EventBuilder
import paradise.cropping.ImagePickerCallback
import paradise.daggerinternal.InstanceFactory
import paradise.data.DataSource
import paradise.favorites.ClickFunctionRef
import paradise.firebase.FirebaseApp
import paradise.httpmethod.HttpMethods
import paradise.imagepicker.PickResultCallback
import paradise.inject.Provider
import paradise.installations.InstallationsApi
import paradise.lazy.LazyValue
import paradise.lifecycle.ViewModel
import paradise.lifecycle.ViewModelFactory
import paradise.lifecycle.ViewModelStore
import paradise.menus.showPopupMenu
import paradise.navcommon.NavContext
import paradise.navigation.DeepLinkDestination
import paradise.navigation.NavController
import paradise.navigation.NavDestination
import paradise.navigation.NavGraph
import paradise.okhttp.HttpUrl
import paradise.okhttp.Request
import paradise.okhttp.RequestBody
import paradise.organizer.PdfPageWriter
import paradise.organizer.ReportColumn
import paradise.organizer.ReportRow
import paradise.organizer.TextCellDrawer
import paradise.pdfconvert.ImportClickListener
import paradise.pdfconvert.PageAdapter
import paradise.pdfconvert.PageMenuHandler
import paradise.pdfconvert.PageSettingsUpdater
import paradise.pdfconvert.PdfImportViewModel
import paradise.persistence.EventStore
import paradise.providers.ModelProvider
import paradise.resultcontracts.ResultContract
import paradise.runtimeinject.InjectFactory
import paradise.savedstate.StateProvider
import paradise.sessions.AppInfo
import paradise.sessions.EventLogger
import paradise.sessions.SessionPublisher
import paradise.sessions.TimeProvider
import paradise.sessionsinject.EventHandler
import paradise.sessionsinject.SessionsProvider
import paradise.sessionsettings.RemoteSettings
import paradise.sessionsettings.SessionsSettings
import paradise.sessionsettings.SettingsCache
import paradise.sessionsettings.SettingsFetcher
import paradise.task.AdLoader
import paradise.signals.QueryInfoResult
import paradise.synchronization.SynchronizationGuard
import paradise.taskstack.TaskStackBuilder
import paradise.trackers.ConstraintTracker
import paradise.trackers.NetworkStateTracker
import paradise.transportapi.Encoding
import paradise.transportapi.Event
import paradise.transportapi.Transformer
import paradise.transportapi.TransportScheduleCallback
import paradise.transportruntime.EncodedPayload
import paradise.transportruntime.TransportContext
import paradise.transportruntime.TransportRuntime
import paradise.util.TextUtil
import paradise.views.addTextWatcher
import paradise.webbridge.AdapterHost
import paradise.workscheduler.WorkSchedulerProvider

class ActionHandler : InjectFactory<Any>, FutureCallback<Any?>, LazyValue<Any?>, EventHandler<Any> {

    // Selects the role this instance plays; the five slots below hold that role's state.
    val variant: Int
    /**
     * The meaning of each slot depends on variant. For example, extra is the AdLoader for variant
     * 1, the PageAdapter for variant 5, the cached ViewModel for variant 9 and the request tag map
     * for the request-builder role.
     */
    var extra: Any? = null
    var second: Any? = null
    var third: Any? = null
    var first: Any? = null
    var fourth: Any? = null

    /**
     * Stores all six values exactly as given. It serves roles without a dedicated constructor,
     * such as variant 12 of get() and the slots that generateSignals reads: transport context,
     * name, encoding, transformer and runtime.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, extra: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
    }

    constructor(flag: Boolean) {
        // The flag argument is not read. This only sets variant 2 and leaves every slot null.
        variant = 2
    }

    constructor(
        loader: AdLoader,
        future: ListenableFuture<*>,
        request: SignalRequest,
        callback: SignalCallback?,
        logEntry: SignalLogEntry,
    ) {
        // Variant 1 is the signal-generation callback. onSuccess and onFailure cast the slots back
        // in this layout: future in first, request in second, optional callback in third, log
        // entry in fourth and loader in extra.
        variant = 1
        this.first = future
        this.second = request
        this.third = callback
        this.fourth = logEntry
        this.extra = loader
    }

    constructor(source: DataSource, codec: Codec, entries: HashMap<*, *>) {
        variant = 3
        // first starts as an empty concurrent map. second, third and extra are assigned before the
        // check runs. An empty entries map makes checkArgument throw out of the constructor before
        // fourth is set.
        this.first = ConcurrentHashMap<Any, Any>()
        this.second = source
        this.third = codec
        this.extra = entries
        Preconditions.checkArgument(!entries.isEmpty())
        this.fourth = Codecs.DEFAULT
    }

    constructor(palette: IntArray, settings: DistanceSettings, onProgress: suspend (Int) -> Unit) {
        // Variant 7 is the palette mapper. The ColorMapper built here is replaced by generate() on
        // every call. extra starts as an AtomicInteger at 0.
        variant = 7
        this.first = palette
        this.second = settings
        this.third = onProgress
        this.fourth = ColorMapper(palette, settings)
        this.extra = AtomicInteger(0)
    }

    constructor(context: Context, binding: MainTabsBinding, viewModel: PdfImportViewModel, clickFunction: ClickFunctionRef?) {
        // Variant 5 wires the PDF page-import form. The AdapterHost gets this handler, and the
        // PageAdapter built on it is kept in extra so the handler and the adapter share one
        // instance.
        variant = 5
        this.first = context
        this.second = binding
        this.third = viewModel
        this.fourth = clickFunction
        val pageHost = AdapterHost(this)
        val adapter = PageAdapter(viewModel, pageHost)
        this.extra = adapter

        // The span count comes from resources. GridLayoutManager is a LinearLayoutManager
        // subclass, so setting a vertical orientation makes the pages fill row by row, with that
        // many pages per row.
        val columns = context.resources.getInteger(R.integer.pdf_pages_span)
        val manager: LinearLayoutManager = GridLayoutManager(context, columns)
        manager.orientation = LinearLayoutManager.VERTICAL
        val form = binding.content
        // All three buttons share this handler. The indexes 0, 1 and 2 are the only thing that
        // distinguishes the ok, reset and cancel listeners.
        form.okButton.setOnClickListener(ImportClickListener(this, 0))
        form.resetButton.setOnClickListener(ImportClickListener(this, 1))
        (form.cancelButton as AppCompatButton).setOnClickListener(ImportClickListener(this, 2))
        val pagesView = form.optionsView as RecyclerView
        pagesView.layoutManager = manager
        pagesView.adapter = adapter

        // Six PageSettingsUpdater listeners share this handler and differ only by index.
        // firstInput gets 0, thirdInput gets 1, secondInput gets 2, the label gets 3 and the two
        // switches get 4 and 5.
        form.firstInput.addTextWatcher(PageSettingsUpdater(this, 0))
        form.thirdInput.addTextWatcher(PageSettingsUpdater(this, 1))
        form.secondInput.addTextWatcher(PageSettingsUpdater(this, 2))
        (form.label as EditText).addTextWatcher(PageSettingsUpdater(this, 3))
        (form.switchOne as SwitcherButton).setOnValueChangeListener(PageSettingsUpdater(this, 4))
        (form.switchTwo as SwitcherButton).setOnValueChangeListener(PageSettingsUpdater(this, 5))
    }

    constructor(activity: CropImageActivity, callback: ImagePickerCallback) {
        // Variant 4 is the image picker. first holds the callback, second the chooser title and
        // third the preferred package list that getPickIntents reads.
        variant = 4
        this.first = callback
        this.second = activity.getString(R.string.pick_image_chooser_title)
        // Gallery apps offered first in the picker
        this.third = listOf(
            "com.google.android.apps.photos",
            "com.google.android.apps.photosgo",
            "com.sec.android.gallery3d",
            "com.oneplus.gallery",
            "com.miui.gallery",
        )
        // The Activity Result API requires registration before the activity reaches STARTED, so
        // the launcher is created in the constructor and kept in extra.
        this.extra = activity.registerForActivityResult(ResultContract(3), PickResultCallback(this, 0))
    }

    constructor(
        title: String,
        info: String,
        columns: List<ReportColumn>,
        rows: ArrayList<*>,
        logo: ByteArray,
        secondLogo: ByteArray,
    ) {
        // Variant 8 is the report writer. addReportPage reads the title from first, the info line
        // from second, the header columns from third and the left and right logo bytes from fourth
        // and extra.
        variant = 8
        this.first = title
        this.second = info
        this.third = columns
        this.fourth = logo
        this.extra = secondLogo
    }

    constructor(initialState: Map<String, Any?>) {
        variant = 10
        // first is a mutable copy, so later putValue calls do not change the caller's map. third
        // and fourth are per-key flow maps that putValue updates when a key is written.
        this.first = initialState.toMutableMap()
        this.second = LinkedHashMap<String, Any?>()
        this.third = LinkedHashMap<String, Any?>()
        this.fourth = LinkedHashMap<String, Any?>()
        this.extra = StateProvider(this, 3)
    }

    constructor(context: Context, taskExecutor: ModelProvider) {
        variant = 11
        // Every tracker gets the application context rather than the context passed in. Each
        // ConstraintTracker gets a different index: 0 for battery charging, 1 for battery not low
        // and 2 for storage not low.
        val batteryChargingTracker = ConstraintTracker(context.applicationContext, taskExecutor, 0)
        val batteryNotLowTracker = ConstraintTracker(context.applicationContext, taskExecutor, 1)
        // The network tracker is built only below API 28. On API 28 and later, fourth stays null,
        // so its users must handle a missing tracker.
        val networkStateTracker = if (Build.VERSION.SDK_INT < 28) {
            NetworkStateTracker(context.applicationContext, taskExecutor)
        } else {
            null
        }
        val storageNotLowTracker = ConstraintTracker(context.applicationContext, taskExecutor, 2)
        this.first = context
        this.second = batteryChargingTracker
        this.third = batteryNotLowTracker
        this.fourth = networkStateTracker
        this.extra = storageNotLowTracker
    }

    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelFactory,
        extrasProducer: () -> CreationExtrasHolder,
    ) {
        // Variant 9 is a lazy ViewModel holder. The three producers are not invoked until getValue
        // runs, and extra stays null until then.
        variant = 9
        this.first = viewModelClass
        this.second = storeProducer
        this.third = factoryProducer
        this.fourth = extrasProducer
    }

    constructor(
        executor: Provider<*>,
        backendRegistry: Provider<*>,
        workScheduler: WorkSchedulerProvider,
        eventStore: Provider<*>,
        guard: Provider<*>,
    ) {
        // Variant 0 supplies the scheduler's parts. The work scheduler goes into extra while the
        // event store goes into third, which is the layout the variant-0 branch of get() reads
        // back.
        variant = 0
        this.first = executor
        this.second = backendRegistry
        this.extra = workScheduler
        this.third = eventStore
        this.fourth = guard
    }

    constructor(navController: NavController) {
        // Variant 14 is the deep-link builder. It keeps the context, a NavContext for destination
        // display names, the launch intent, a destination list and the controller's current graph.
        variant = 14
        val context = navController.context
        this.first = context
        this.second = NavContext(context, 2)
        // Follows baseContext through nested ContextWrappers and takes the first Activity found.
        // The sequence ends at a context that is not a wrapper.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .mapNotNull { it as? Activity }
            .firstOrNull()
        val intent: Intent
        if (activity != null) {
            intent = Intent(context, activity.javaClass)
        } else {
            // With no Activity in the chain, the package's launch intent is used. If the package
            // has none, a bare Intent is used.
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        }
        // NEW_TASK with CLEAR_TASK makes starting the deep link replace any existing task for that
        // activity rather than stack onto it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        this.third = intent
        this.extra = ArrayList<DeepLinkDestination>()
        this.fourth = navController.impl.getGraph()
    }

    constructor(variant: Int) {
        this.variant = variant
        // Variant 6 leaves every slot null. Any other value sets up the request builder: an empty
        // tag map, method "GET" and a header builder. The URL in first and the body in fourth stay
        // null, and build() rejects a missing URL.
        when (variant) {
            6 -> {
            }
            else -> {
                this.extra = LinkedHashMap<Any?, Any?>()
                this.second = "GET"
                this.third = AdapterHost(4, false)
            }
        }
    }

    /**
     * Queues a TextCellDrawer that receives this handler, then returns a Quad for the block.
     * Callers advance their x position by the returned width, so cells are laid out left to right.
     * textWidth defaults to the cell width.
     */
    fun drawTextBlock(
        page: PdfPageWriter,
        text: String,
        x: Float,
        y: Float,
        width: Float,
        padding: Float = 3.5f,
        color: Int = 0xFFFFFF,
        textWidth: Float = width,
    ): Quad {
        PdfPageWriter.draw(page, TextCellDrawer(color, page, x, y, width, padding, this, text, textWidth))
        return Quad(x, y, width, padding)
    }

    /**
     * Reports the failure, logs it when signal logging is on, then passes a message to the
     * callback if one exists.
     */
    override fun onFailure(t: Throwable) {
        var errorMessage = t.message
        val flag = Flags.REPORT_SIGNAL_ERRORS
        // The flag chooses between an immediate report and a regular report. Either way, the
        // failure is reported before anything else happens.
        if (FlagStore.instance.reader.read(flag) as Boolean) {
            AdsContext.instance.exceptionReporter.reportImmediately("SignalGeneratorImpl.generateSignals", t)
        } else {
            AdsContext.instance.exceptionReporter.report("SignalGeneratorImpl.generateSignals", t)
        }
        // The logger can be null. In that case the log entry is not written, even when
        // SIGNAL_LOGGING is on.
        val queryInfo = AdLoader.createLogger(first as ListenableFuture<*>, second as SignalRequest)
        if (LoggingSwitches.SIGNAL_LOGGING.value() as Boolean && queryInfo != null) {
            val signalGenLogEntry = fourth as SignalLogEntry
            signalGenLogEntry.setException(t)
            signalGenLogEntry.setSuccess(false)
            queryInfo.add(signalGenLogEntry)
            queryInfo.flush()
        }
        // Without a callback the method returns here, after the report and the log.
        val finalCallback = third as SignalCallback? ?: return
        try {
            // Only the exact message "Unknown format is no longer supported." passes through
            // unchanged. For example, a message "timeout" becomes "Internal error. timeout", and a
            // null message becomes "Internal error. null".
            if ("Unknown format is no longer supported." != errorMessage) {
                errorMessage = "Internal error. $errorMessage"
            }
            finalCallback.onError(errorMessage)
        } catch (e: RemoteException) {
            // A RemoteException from the callback is logged and swallowed, so onFailure itself
            // does not throw it.
            AdsLog.logException("", e)
        }
    }

    @Throws(IOException::class)
    fun addReportPage(document: PDDocument): PdfPageWriter {
        val rectangle = PDRectangle.A4
        // The page gets a new rectangle with A4 dimensions and is added to the document before the
        // writer draws on it.
        val page = PDPage(PDRectangle(rectangle.width, rectangle.height))
        document.addPage(page)
        val pdf = PdfPageWriter(document, page)

        // Both logos are 15 by 15. The left logo sits at x 15 and the right one at pageWidth minus
        // 30, which mirrors the 15-unit margin.
        pdf.drawImage(fourth as ByteArray, 15f, 10f, 15f, 15f)
        val pageWidth = pdf.pageWidth
        pdf.drawImage(extra as ByteArray, pageWidth - 30f, 10f, 15f, 15f)

        val title = first as String
        val info = second as String
        // The title and the info line are both centred on half the page width, the info line lower
        // and smaller.
        val center = pageWidth / 2f
        pdf.drawCenteredText(title, center, 12f, 13f)
        pdf.drawCenteredText(info, center, 20f, 10f)

        // The headers start at x 15 on row y 30 with padding 7. Each header begins where the
        // previous block's returned width ended.
        var x = 15f
        for (column in third as List<ReportColumn>) {
            x += drawTextBlock(pdf, column.title, x, 30f, column.width, 7f).width
        }
        return pdf
    }

    fun build(): Request {
        // A URL is required. Without one, build() throws an IllegalStateException before reading
        // any other slot.
        val url = first as HttpUrl? ?: throw IllegalStateException("url == null")
        val method = second as String
        val headers = (third as AdapterHost).build()
        val body = fourth as RequestBody?
        val tags = extra as LinkedHashMap<Any?, Any?>
        // The tags are copied into an unmodifiable map, so changes made to the builder after
        // build() do not reach the Request. No tags gives the empty map.
        val immutableTags: Map<Any?, Any?> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return Request(url, method, headers, body, immutableTags)
    }

    fun createDeepLinkBuilder(): TaskStackBuilder {
        // Requires both a graph and at least one destination. Either one missing throws an
        // IllegalStateException before any intent is touched.
        val deepLinkDestinations = extra as ArrayList<DeepLinkDestination>
        val deepLinkIntent = third as Intent
        val graph = fourth as NavGraph?
            ?: throw IllegalStateException("You must call setGraph() before constructing the deep link")
        if (deepLinkDestinations.isEmpty()) {
            throw IllegalStateException(
                "You must call setDestination() or addDestination() before constructing the deep link"
            )
        }
        val deepLinkDestIds = ArrayList<Int>()
        val deepLinkArgsList = ArrayList<Bundle?>()

        var previousDestination: NavDestination? = null
        // Each destination is looked up by breadth-first search. It is then expanded into ids
        // relative to the previous node, and each expanded id is paired with that destination's
        // argument bundle. For example, a destination whose node yields ids [1, 5] adds 1 and 5
        // with the same bundle twice, so the two lists stay the same length and aligned by index.
        for (destination in deepLinkDestinations) {
            val destId = destination.destinationId
            val bundle = destination.arguments
            val node = findDestination(destId)
            if (node == null) {
                val dest = TextUtil.getDisplayName(second as NavContext, destId)
                throw IllegalArgumentException(
                    "Navigation destination " + dest + " cannot be found in the navigation graph " + graph
                )
            }
            for (id in node.buildDeepLinkIds(previousDestination)) {
                deepLinkDestIds.add(id)
                deepLinkArgsList.add(bundle)
            }
            previousDestination = node
        }
        // The ids and the argument bundles travel as two parallel extras that a reader matches up
        // by position.
        deepLinkIntent.putExtra("android-support-nav:controller:deepLinkIds", deepLinkDestIds.toIntArray())
        deepLinkIntent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", deepLinkArgsList)

        val taskStackBuilder = TaskStackBuilder(first as Context)
        val intents = taskStackBuilder.intents as ArrayList<Intent?>
        // The stack gets a copy, so the original deepLinkIntent can itself be attached as an extra
        // below without nesting the copy.
        val nextIntent = Intent(deepLinkIntent)
        var component = nextIntent.component
        // An implicit intent is resolved against the package manager to find the component. If
        // nothing resolves, no parent stack is added.
        if (component == null) {
            component = nextIntent.resolveActivity((taskStackBuilder.sourceContext as Context).packageManager)
        }
        if (component != null) {
            taskStackBuilder.addParentStack(component)
        }
        intents.add(nextIntent)
        // Every intent in the stack, parents included, carries the original deep-link intent.
        for (index in 0 until intents.size) {
            intents[index]?.putExtra("android-support-nav:controller:deepLinkIntent", deepLinkIntent)
        }
        return taskStackBuilder
    }

    fun drawReportRows(
        page: PdfPageWriter,
        y: Float,
        report: ReportRow,
        row: Int,
        headers: List<ReportColumn>,
    ) {
        // The row number is shown 1-based. The six cells use the widths of headers 0 to 5 in
        // order, so headers must hold at least six columns. Only the code cell takes the row's
        // colour; the rest keep the default.
        var current = 15f + drawTextBlock(page, (row + 1).toString(), 15f, y, headers[0].width, textWidth = 0f).width
        current += drawTextBlock(page, report.code, current, y, headers[1].width, color = report.color, textWidth = 0f).width
        current += drawTextBlock(page, report.name, current, y, headers[2].width, textWidth = 0f).width
        current += drawTextBlock(page, report.count, current, y, headers[3].width, textWidth = 0f).width
        current += drawTextBlock(page, report.length, current, y, headers[4].width, textWidth = 0f).width
        drawTextBlock(page, report.note, current, y, headers[5].width, textWidth = 0f)
    }

    // Breadth-first search of the graph for the destination with the given id.
    fun findDestination(destId: Int): NavDestination? {
        // The root graph is checked first, so an id equal to the graph's own id returns the graph.
        // Otherwise the shallowest match wins. The !! throws if no graph is set.
        val deque = ArrayDeque<NavDestination>()
        deque.addLast((fourth as NavGraph?)!!)
        while (!deque.isEmpty()) {
            val node = deque.removeFirst()
            if (node.impl.id == destId) {
                return node
            }
            if (node is NavGraph) {
                for (child in node) {
                    deque.addLast(child)
                }
            }
        }
        return null
    }

    override fun get(): Any {
        when (variant) {
            // Each call resolves every provider again and builds a new DefaultScheduler. Results
            // are not cached here.
            0 -> {
                val executor = (first as Provider<*>).get() as Executor
                val backendRegistry = (second as Provider<*>).get() as BackendRegistry
                val workScheduler = (extra as WorkSchedulerProvider).get() as WorkSchedulerProvider
                val eventStore = (third as Provider<*>).get() as EventStore
                val guard = (fourth as Provider<*>).get() as SynchronizationGuard
                return DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard)
            }
            // Variant 12 takes the app from an InstanceFactory and the other parts from
            // SessionsProviders.
            12 -> {
                val app = (first as InstanceFactory<*>).instance as FirebaseApp
                val installations = (second as SessionsProvider<*>).get() as InstallationsApi
                val settings = (third as SessionsProvider<*>).get() as SessionsSettings
                val eventLogger = (fourth as SessionsProvider<*>).get() as EventLogger
                val backgroundContext = (extra as SessionsProvider<*>).get() as CoroutineContext
                return SessionPublisher(app, installations, settings, eventLogger, backgroundContext)
            }
            else -> {
                // Every variant other than 0 and 12 lands here and builds RemoteSettings from five
                // SessionsProviders.
                val timeProvider = (first as SessionsProvider<*>).get() as TimeProvider
                val installations = (second as SessionsProvider<*>).get() as InstallationsApi
                val appInfo = (third as SessionsProvider<*>).get() as AppInfo
                val fetcher = (fourth as SessionsProvider<*>).get() as SettingsFetcher
                val cache = (extra as SessionsProvider<*>).get() as SettingsCache
                return RemoteSettings(timeProvider, installations, appInfo, fetcher, cache)
            }
        }
    }

    override fun getValue(): Any? {
        // The first call invokes the three producers, resolves the ViewModel and caches it in
        // extra. Later calls return the cached value without invoking the producers again.
        val cached = extra as ViewModel?
        if (cached == null) {
            val store = (second as () -> Any?).invoke() as ViewModelStore
            val factory = (third as () -> Any?).invoke() as ViewModelFactory
            val extras = (fourth as () -> Any?).invoke() as CreationExtrasHolder
            val provider = ModelProvider(store, factory, extras)
            val viewModelClass = first as KClass<*>
            // The key is a fixed prefix plus the class's qualified name, so the same class
            // resolves to the same entry in the store. Local and anonymous classes have no
            // qualified name and are rejected.
            val name = viewModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val viewModel = provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, viewModelClass)
            extra = viewModel
            return viewModel
        }
        return cached
    }

    // Lists activities able to pick an image, with the preferred gallery apps moved to the front.
    fun getPickIntents(packageManager: PackageManager, action: String): ArrayList<Intent> {
        val intents = ArrayList<Intent>()
        // GET_CONTENT is queried without a URI. Any other action is queried against the external
        // images content URI.
        val intent = if (action == "android.intent.action.GET_CONTENT") {
            Intent(action)
        } else {
            Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        intent.type = "image/*"
        // API 33 and later take the ResolveInfoFlags overload; older versions use the int-flags
        // form.
        val resolveInfos = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
        } else {
            packageManager.queryIntentActivities(intent, 0)
        }
        for (info in resolveInfos) {
            // Each resolved activity gets its own explicit copy of the query intent, with both the
            // component and the package set.
            val targetIntent = Intent(intent)
            val activityInfo = info.activityInfo
            targetIntent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            targetIntent.setPackage(info.activityInfo.packageName)
            intents.add(targetIntent)
        }
        val preferredIntents = ArrayList<Intent>()
        // Preferred packages are moved to the front in list order, and missing ones are skipped.
        // For example, resolved [A, P2, B, P1] with preferences [P1, P2] becomes [P1, P2, A, B].
        // Only the first intent of each package is moved.
        for (packageName in third as List<String>) {
            val match = intents.firstOrNull { it.`package` == packageName }
            if (match != null) {
                intents.remove(match)
                preferredIntents.add(match)
            }
        }
        intents.addAll(0, preferredIntents)
        return intents
    }

    fun addHeader(name: String, value: String) {
        val headers = third as AdapterHost
        TextUtil.checkName(name)
        TextUtil.checkValue(value, name)
        // Removing first makes this a replace: adding the same name twice keeps only the last
        // value. Validation runs before any change.
        headers.removeAll(name)
        headers.addLenient(name, value)
    }

    fun setMethod(method: String, body: RequestBody?) {
        // An empty method is rejected. POST, PUT, PATCH, PROPPATCH and REPORT need a body. A
        // non-null body is allowed only where permitsRequestBody accepts the method. DELETE with a
        // null body passes both checks.
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT") {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else if (!HttpMethods.permitsRequestBody(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        // The method and body are stored only after both checks pass, so a rejected call leaves
        // the builder unchanged.
        this.second = method
        this.fourth = body
    }

    suspend fun generate(source: PatternImage): PatternImage {
        // The result has the source's size. The mapper is rebuilt from the current palette and
        // settings, and coroutineScope returns only after SavePatternCoroutine and any children it
        // starts have finished.
        val result = PatternImage(source.width, source.height)
        fourth = ColorMapper(first as IntArray, second as DistanceSettings)
        val context = coroutineContext
        coroutineScope(SavePatternCoroutine(source, this, result, context, null))
        return result
    }

    fun generateSignals(event: Event, callback: TransportScheduleCallback) {
        // A null transformer throws before any event is built or scheduled.
        val runtime = extra as TransportRuntime
        val transportContext = first as TransportContext
        val transportName = second as String
        val transformer = fourth as Transformer? ?: throw NullPointerException("Null transformer")
        val encoding = third as Encoding
        val scheduler: Scheduler = runtime.scheduler
        // The context is re-keyed with the event's own priority.
        val prioritizedContext = transportContext.withPriority(event.priority)
        val builder = EventBuilder()
        builder.autoMetadata = HashMap<Any?, Any?>()
        builder.eventMillis = runtime.eventClock.getTime()
        builder.uptimeMillis = runtime.uptimeClock.getTime()
        builder.transportName = transportName
        // The payload is transformed to bytes and paired with the encoding. The automatic metadata
        // starts as an empty map.
        builder.encodedPayload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
        builder.code = null
        val eventInternal = builder.build()
        // The runtime's scheduler must be a DefaultScheduler. The work runs on its executor, so
        // this method returns before the ScheduleTask runs.
        val defaultScheduler = scheduler as DefaultScheduler
        defaultScheduler.executor.execute(ScheduleTask(defaultScheduler, prioritizedContext, callback, eventInternal, 0))
    }

    fun putValue(key: String, value: Any?) {
        (first as LinkedHashMap<String, Any?>).put(key, value)
        // Writes the map first, then pushes the value to any flow registered for the key in third
        // or fourth. A key with no flow only updates the map.
        val stateFlow = (third as LinkedHashMap<String, Any?>)[key] as MutableStateFlow<Any?>?
        if (stateFlow != null) {
            stateFlow.value = value
        }
        val sharedFlow = (fourth as LinkedHashMap<String, Any?>)[key] as MutableStateFlow<Any?>?
        if (sharedFlow != null) {
            sharedFlow.value = value
        }
    }

    fun validateDestinations() {
        // Throws on the first destination not found in the graph. This is the same check
        // createDeepLinkBuilder makes, run without building anything.
        for (destination in extra as ArrayList<DeepLinkDestination>) {
            val destId = destination.destinationId
            if (findDestination(destId) == null) {
                val dest = TextUtil.getDisplayName(second as NavContext, destId)
                throw IllegalArgumentException(
                    "Navigation destination " + dest + " cannot be found in the navigation graph " + (fourth as NavGraph?)
                )
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val finalCallback = third as SignalCallback?
        val signalGenLogEntry = fourth as SignalLogEntry
        val queryInfoFuture = first as ListenableFuture<*>
        val adLoader = extra as AdLoader
        val signalsRequested = adLoader.signalsRequested
        val queryInfoResult = result as QueryInfoResult?
        val queryInfo = AdLoader.createLogger(queryInfoFuture, second as SignalRequest)
        // signalsRequested is set before any flag or result check, so it is marked even when
        // generation is disabled.
        signalsRequested.set(true)
        // When generation is disabled, the error goes to the callback and this path logs the entry
        // itself, since it returns before the try whose finally block does the logging.
        if (!(FlagStore.instance.reader.read(Flags.QUERY_INFO_GENERATION_ENABLED) as Boolean)) {
            if (finalCallback != null) {
                try {
                    finalCallback.onError("QueryInfo generation has been disabled.")
                } catch (e: RemoteException) {
                    val errorMessage = "QueryInfo generation has been disabled." + e.toString()
                    AdsLog.logError(errorMessage)
                }
            }
            if (LoggingSwitches.SIGNAL_LOGGING.value() as Boolean && queryInfo != null) {
                signalGenLogEntry.setError("QueryInfo generation has been disabled.")
                signalGenLogEntry.setSuccess(false)
                queryInfo.add(signalGenLogEntry)
                queryInfo.flush()
            }
            return
        }
        // Every return inside this try still reaches the finally block, so the null-result,
        // bad-JSON, empty-id and success outcomes are each logged once.
        try {
            // A null result is treated as success with three null values.
            if (queryInfoResult == null) {
                finalCallback?.onSuccess(null, null, null)
                signalGenLogEntry.setSuccess(true)
                return
            }
            val queryInfoJsonRequestData: JSONObject
            try {
                queryInfoJsonRequestData = JSONObject(queryInfoResult.request)
            } catch (e1: JSONException) {
                AdsLog.logWarning("Failed to create JSON object from the request string.")
                finalCallback?.onError("Internal error for request JSON: " + e1.toString())
                signalGenLogEntry.setException(e1)
                signalGenLogEntry.setSuccess(false)
                AdsContext.instance.exceptionReporter.report("SignalGeneratorImpl.generateSignals.onSuccess", e1)
                return
            }
            // Request JSON whose request_id is missing or empty is rejected.
            if (TextUtils.isEmpty(queryInfoJsonRequestData.optString("request_id", ""))) {
                AdsLog.logWarning("The request ID is empty in request JSON.")
                finalCallback?.onError("Internal error: request ID is empty in request JSON.")
                signalGenLogEntry.setError("Request ID empty")
                signalGenLogEntry.setSuccess(false)
                return
            }
            val queryInfoBundle = queryInfoResult.extras
            val queryWithStatParam = adLoader.addRequestCount
            val statKeyParam = adLoader.userAgentKey
            val statVal = adLoader.requestCountKey
            // The request count is added only when the loader enables it and the bundle has no
            // value for the key yet, which getInt's -1 default marks.
            if (queryWithStatParam && queryInfoBundle != null && queryInfoBundle.getInt(statVal, -1) == -1) {
                queryInfoBundle.putInt(statVal, adLoader.requestCounter.get())
            }
            if (adLoader.addUserAgent && queryInfoBundle != null && TextUtils.isEmpty(queryInfoBundle.getString(statKeyParam))) {
                // The user agent is computed once and cached on the loader, and later requests
                // reuse it. It is written only when the bundle lacks one.
                if (TextUtils.isEmpty(adLoader.userAgent)) {
                    adLoader.userAgent = AdsContext.instance.utils.getUserAgent(adLoader.context, adLoader.versionInfo.version)
                }
                queryInfoBundle.putString(statKeyParam, adLoader.userAgent)
            }
            finalCallback?.onSuccess(queryInfoResult.query, queryInfoBundle, queryInfoResult.request)
            signalGenLogEntry.setSuccess(true)
        } catch (e3: RemoteException) {
            signalGenLogEntry.setException(e3)
            signalGenLogEntry.setSuccess(false)
            AdsLog.logException("", e3)
            AdsContext.instance.exceptionReporter.report("SignalGeneratorImpl.generateSignals.onSuccess", e3)
        } finally {
            if (LoggingSwitches.SIGNAL_LOGGING.value() as Boolean && queryInfo != null) {
                queryInfo.add(signalGenLogEntry)
                queryInfo.flush()
            }
        }
    }

    companion object {
        @JvmStatic
        fun showPageMenu(handler: ActionHandler, view: View, index: Int) {
            // handler.first must be the Context that the page-import constructor stored. The menu
            // title shows the 0-based index as a 1-based page number.
            showPopupMenu(
                view,
                (handler.first as Context).getString(R.string.set_page_as, index + 1),
                R.menu.pdf_page_menu,
                listener = PageMenuHandler(handler, index),
            )
        }
    }
}
