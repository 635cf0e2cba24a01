/*
 * Packs several unrelated suspending jobs into one callable object: the constructor stores up to
 * three arguments plus a case number, and invoke runs the branch for that number. The secondary
 * constructors fix the case number. For cases 10, 4 and 6 they also put an extra value in
 * savedValue, and for case 10 an index in state. Each branch casts the stored fields back to the
 * types its constructor supplied, so a case number paired with the wrong arguments fails with
 * ClassCastException. Cases 0, 1, 2, 8 and 9 can be built only through the primary constructor,
 * and any number outside 0 to 9 runs the last branch.
 */
package paradise.favorites

import android.content.Context
import androidx.work.impl.model.WorkSpec
import com.garrorel.crossstitch.db.FavoriteGroup
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.withLock
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import paradise.billing.t0
import paradise.color.ColorDistance
import paradise.conversion.PaletteConversion
import paradise.dao.GroupQuery
import paradise.events.GroupsChangedEvent
import paradise.export.GroupExporter
import paradise.logging.AppLog
import paradise.n2.r0
import paradise.network.JsonRequest
import paradise.palette.ColorConverter
import paradise.palette.PaletteColor
import paradise.palette.PatternImage
import paradise.preview.PatternPreviewEvent
import paradise.results.PatternResult
import paradise.sources.PatternSource
import paradise.sync2.SyncSettingsViewModel
import paradise.sync.SyncTarget
import paradise.tasks.SyncGroupsTask
import paradise.ads4.o80
import paradise.ads4.tm0
import paradise.ads4.z01

/**
 * Suspending task whose body is selected by [caseId].
 */
class CoroutineTask(
    private val input: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseId: Int
) {
    /**
     * Only the case-10 constructor sets this, to the index later passed to ColorConverter.convert;
     * every other case leaves it at 0.
     */
    private var state = 0
    /**
     * Holds the image for case 10, the worker for case 4 and the header map for case 6; it stays
     * null for the other cases.
     */
    private var savedValue: Any? = null

    /**
     * Case 10 maps converted pixels to their nearest palette entries; the image and index go into
     * savedValue and state because the three argument slots are already used.
     */
    constructor(
        image: PatternImage,
        index: Int,
        conversion: PaletteConversion,
        palette: IntArray,
        colors: Array<PaletteColor>
    ) : this(conversion, palette, colors, 10) {
        savedValue = image
        state = index
    }

    /**
     * Case 4 keeps the worker in savedValue and the spec, updater and context in the argument
     * slots.
     */
    constructor(
        worker: paradise.m3.t,
        spec: WorkSpec,
        updater: paradise.v3.n,
        context: Context
    ) : this(spec, updater, context, 4) {
        savedValue = worker
    }

    /**
     * Case 5 leaves input null; the mutex is read later from the task's c field.
     */
    constructor(task: tm0, block: suspend CoroutineScope.() -> Any?) : this(null, task, block, 5)

    /**
     * Case 6 keeps the headers in savedValue, and the two callbacks fill firstArg and secondArg.
     */
    constructor(
        request: JsonRequest,
        headers: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Any?,
        onError: suspend (String) -> Any?
    ) : this(request, onSuccess, onError, 6) {
        savedValue = headers
    }

    constructor(viewModel: SyncSettingsViewModel, groups: ArrayList<*>) : this(null, viewModel, groups, 7)

    constructor(mutex: Mutex, block: suspend CoroutineScope.() -> Any?) : this(null, mutex, block, 3)

    /**
     * Most branches return Unit. Case 8 returns the export result, and cases 2, 4 and 5 return
     * whatever their last expression yields.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(argument: Any?): Any? {
        return when (caseId) {
            0 -> {
                val model = input as FavoriteGroupsModel
                val saved = argument as PatternPreviewEvent
                // The item list is written in place rather than copied.
                val current = (model.state.flow.value as FavoritesUiState).items
                // Matches on file only; when no favorite pattern has the saved file, index is -1
                // and nothing is updated or dispatched.
                val index = current.indexOfFirst {
                    it is FavoritePatternUiState && it.file == saved.file
                }
                if (index >= 0) {
                    val patternInfo = saved.patternInfo
                    val groupId = (firstArg as FavoritePatternUiState).groupId
                    // With fresh pattern info the entry is rebuilt from it; otherwise every field
                    // of the old entry is kept and only the preview is swapped.
                    current[index] = if (patternInfo != null) {
                        FavoriteGroupsModel.favoriteGroupOf(patternInfo, groupId, saved.preview)
                    } else {
                        val existing = current[index] as FavoritePatternUiState
                        FavoritePatternUiState(
                            existing.patternInfo,
                            existing.showDestinationWarning,
                            existing.showFileError,
                            existing.file,
                            existing.progress,
                            existing.width,
                            existing.height,
                            existing.title,
                            existing.totalStitches,
                            existing.groupId,
                            saved.preview
                        )
                    }
                    // The follow-up block runs on the main dispatcher and receives the updated
                    // list together with the matched index.
                    withContext(Dispatchers.Main) {
                        CoroutineBlock(
                            secondArg as Function2<*, *, *>,
                            firstArg as FavoritePatternUiState,
                            current,
                            index
                        )(this)
                    }
                }
                Unit
            }
            1 -> {
                // The !! throws if the caller's scope carries no dispatcher.
                val dispatcher = (argument as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val database = input as paradise.n2.a0
                val context = dispatcher + paradise.n2.e0(dispatcher)
                val transactionContext = context + database.i.asContextElement(context)
                val continuation = firstArg as CancellableContinuation<Any?>
                // The block's result resumes the waiting continuation; if the block throws, the
                // exception leaves invoke and the continuation is not resumed here.
                continuation.resume(
                    withContext(transactionContext, secondArg as suspend CoroutineScope.() -> Any?)
                )
                Unit
            }
            2 -> {
                val collector = argument as FlowCollector<*>
                val database = input as r0
                val entries = firstArg as IntArray
                val statements = secondArg as Array<String>
                val lock = database.h
                // Under the lock, each entry's counter goes up by one, and any counter rising from
                // 0 sets lock.d. The block yields true if any entry started or if lock.d or lock.f
                // was already set. For example, counters 0 and 2 for entries [0, 1] become 1 and
                // 3, and started is true.
                val needsSync = lock.a.withLock {
                    var started = false
                    for (entry in entries) {
                        if (lock.b[entry]++ == 0L) {
                            lock.d = true
                            started = true
                        }
                    }
                    started || lock.d || lock.f
                }
                // Only when the counting step reports true is the extra block run before reading.
                if (needsSync) {
                    val context = paradise.h.a.v(database.a, false)
                    withContext(context, paradise.ae.y(database, null, 14) as suspend CoroutineScope.() -> Any?)
                }
                // The finally undoes the increments even if the read throws or is cancelled, so
                // each counter returns to its earlier value.
                try {
                    database.i.q(paradise.n2.k0(Ref.ObjectRef<Any?>(), collector, statements, entries))
                } finally {
                    lock.a.withLock {
                        for (entry in entries) {
                            // A counter dropping from 1 to 0 sets lock.d, mirroring the 0-to-1
                            // case above.
                            if (lock.b[entry]-- == 1L) {
                                lock.d = true
                            }
                        }
                    }
                }
            }
            3 -> {
                (firstArg as Mutex).withLock {
                    coroutineScope(paradise.bb.f(secondArg, null, 27) as suspend CoroutineScope.() -> Any?)
                }
                Unit
            }
            4 -> {
                val workerName = (input as WorkSpec).c
                val worker = savedValue as paradise.m3.t
                // A null foreground result is an error, and the message names the spec's c field.
                val foregroundInfo = paradise.n3.f0.a(worker.foregroundInfoAsync, worker) as paradise.m3.l?
                    ?: throw IllegalStateException(
                        "Worker was marked important ($workerName) but did not provide ForegroundInfo"
                    )
                paradise.m3.u.e().a(paradise.v3.l.a, "Updating notification for $workerName")
                val updater = firstArg as paradise.v3.n
                val context = secondArg as Context
                val id = worker.id
                val executor = updater.a.b as paradise.n2.f0
                val update = paradise.v3.m(updater, id, foregroundInfo, context)
                val future = paradise.a.a.q(paradise.a5.b(executor, 9, "setForegroundAsync", update))
                t0.d(future)
            }
            5 -> {
                (argument as CoroutineScope).coroutineContext.ensureActive()
                val mutex = (firstArg as tm0).c as Mutex
                // Continues through the dispatcher even when the call completes at once
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    if (paradise.u6.e.K(z01.c, mutex, continuation) !== COROUTINE_SUSPENDED) {
                        continuation.intercepted().resume(Unit)
                    }
                    COROUTINE_SUSPENDED
                }
                // The finally releases the mutex even when the block throws or is cancelled.
                try {
                    coroutineScope(secondArg as suspend CoroutineScope.() -> Any?)
                } finally {
                    mutex.unlock()
                }
            }
            6 -> {
                val onError = secondArg as suspend (String) -> Any?
                try {
                    // Every exception from here on, including a failed cast for a non-HTTPS URL,
                    // is caught below and reported through onError.
                    val connection = (input as JsonRequest).url.openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Accept", "application/json")
                    // Caller headers are set after Accept, so a caller-supplied Accept replaces
                    // the default.
                    for ((key, value) in savedValue as Map<String, String>) {
                        connection.setRequestProperty(key, value)
                    }
                    val responseCode = connection.responseCode
                    // Only 200 counts as success; a code such as 201 or 204 goes to onError with
                    // the code in the message.
                    if (responseCode == 200) {
                        val stream = connection.inputStream
                        val reader = BufferedReader(InputStreamReader(stream))
                        val builder = StringBuilder()
                        // Line breaks are dropped as the lines are joined. A JSON parse error, or
                        // an exception from onSuccess, lands in the catch and reaches onError.
                        while (true) {
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                        reader.close()
                        stream.close()
                        (firstArg as suspend (JSONObject) -> Any?)(JSONObject(builder.toString()))
                    } else {
                        onError("Bad response code: $responseCode")
                    }
                } catch (e: Exception) {
                    onError(e.message ?: e.toString())
                }
                Unit
            }
            7 -> {
                val holder = firstArg as SyncSettingsViewModel
                val uiState = holder.uiState
                try {
                    val changed = Ref.BooleanRef()
                    withContext(Dispatchers.IO) {
                        // The flag is shared with the child task, which may set it.
                        SyncGroupsTask(secondArg as ArrayList<*>, changed, holder)(this)
                    }
                    // A GroupsChangedEvent is posted only when the child task set the flag.
                    if (changed.element) {
                        paradise.ln.d.b().e(GroupsChangedEvent(null))
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    AppLog.e("SyncSettingsViewModel", e, "Unable to sync all groups to folders")
                } finally {
                    // Runs on success, failure and cancellation alike: the model reloads and
                    // progress goes back to 0.
                    holder.reload(true)
                    uiState.update { it.copy(progress = 0) }
                }
                Unit
            }
            8 -> {
                val group = input as FavoriteGroup
                val target = firstArg as SyncTarget
                // Exports first, then runs a GroupQuery for the group's id with code 4; the export
                // result is what invoke returns.
                val result = GroupExporter.export(group, target.folder, target.options, true, false)
                val dao = (secondArg as SyncSettingsViewModel).database.favoriteGroupDao()
                paradise.h.a.U(dao.database, false, true, GroupQuery(group.id, 4))
                result
            }
            9 -> {
                val scope = argument as CoroutineScope
                val sources = input as Array<PatternSource>
                val loader = firstArg as o80
                val results = secondArg as Array<PatternResult>
                // One async child starts per source before any is awaited; awaitAll throws if any
                // child fails.
                sources.mapIndexed { index, _ ->
                    scope.async { CoroutineBlock(sources, index, loader, results)(this) }
                }.awaitAll()
                Unit
            }
            else -> {
                val conversion = input as PaletteConversion
                // Pixels are converted into the conversion's color model before matching.
                val pixels = ColorConverter.convert((savedValue as PatternImage).pixels, state, conversion.colorModel())
                val palette = firstArg as IntArray
                val distance = ColorDistance(conversion.colorModel(), 10)
                for (pixel in pixels) {
                    // A pixel for which paradise.h.a.b returns 0 skips the search and keeps
                    // palette index 0.
                    var nearest = 0
                    if (paradise.h.a.b(pixel) != 0) {
                        var nearestDistance = Double.MAX_VALUE
                        for (i in palette.indices) {
                            // The current best distance is passed to measure as a bound.
                            val current = distance.measure(pixel, palette[i], nearestDistance)
                            if (current < nearestDistance) {
                                nearest = i
                                nearestDistance = current
                            }
                            // An exact match cannot be beaten, so the search stops. For example,
                            // distances 5.0, 0.0 and 3.0 pick index 1, and index 2 is never
                            // measured.
                            if (nearestDistance == 0.0) {
                                break
                            }
                        }
                    }
                    val color = (secondArg as Array<PaletteColor>)[nearest]
                    // Colors are keyed by id, so pixels matching the same palette color write a
                    // single entry.
                    conversion.colors[color.id] = color
                }
                Unit
            }
        }
    }
}
