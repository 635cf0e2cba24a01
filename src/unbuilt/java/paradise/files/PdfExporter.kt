/*
 * Bundles four separate suspendable tasks into one coroutine class, chosen by `kind` at
 * construction: applying a loaded pattern bundle to a cell of the files list (0), mapping one row
 * of an image onto a palette (1), writing a print organizer's pages to a PDF file (2), and running
 * a block tied to a lifecycle (3). Each constructor stores its inputs in the shared fields `held`,
 * `source`, `extra` and `action`. `create` copies them into a fresh instance with the given
 * completion, and `invoke` runs that copy's `invokeSuspend` from the start. Across a suspension,
 * `label` records where to resume, and `argument` and `held` keep the values that the resumed
 * branch reads back.
 */
package paradise.files

import android.content.Context
import android.graphics.Bitmap
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.Material
import com.garrorel.crossstitch.db.PatternInfo
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger
import org.apache.pdfbox.pdmodel.PDDocument
import paradise.a5.ActionHandler
import paradise.dispatch.ProgressReporter
import paradise.b0.MaterialOrders
import paradise.pdfconvert.PatternQuery
import paradise.color.PixelDrawable
import paradise.util.FileUtils
import paradise.organizer.CoverPage
import paradise.organizer.OrganizerKind
import paradise.organizer.OrganizerSettings
import paradise.organizer.PdfSheetBuilder
import paradise.pattern.PatternDocument
import paradise.printorganizer.PrintOrganizersState
import paradise.printorganizer.PrintOrganizersViewModel
import paradise.pg.e1
import paradise.patterndb.PatternDao
import paradise.ads4.o80
import paradise.pattern2.PatternBundle

class PdfExporter : paradise.uf.i, paradise.cg.p {
    /**
     * Holds the value given to `create`: kind 0 reads it as the PatternBundle and kind 1 as the
     * scope. Kinds 0, 2 and 3 also overwrite it with state saved before suspending.
     */
    @JvmField
    var argument: Any? = null

    /**
     * Selects the branch in create, invoke and invokeSuspend, and is fixed by whichever
     * constructor was used.
     */
    @JvmField
    val kind: Int

    /**
     * Kind 0 keeps the file here and kind 1 the source image. Kinds 2 and 3 leave it null until
     * just before suspending, then store the cover settings or the observer holder in it.
     */
    @JvmField
    var held: Any? = null

    @JvmField
    val source: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val action: Any?

    // Resume label; for kind 1 it holds the row to convert
    @JvmField
    var label: Int = 0

    /**
     * Kind 0: the item is the list entry to replace, and the callback is passed to SplitMetadata
     * once the entry is rebuilt.
     */
    constructor(
        file: File,
        viewModel: FilesViewModel,
        item: PatternItem,
        callback: paradise.cg.l,
        completion: paradise.sf.c?,
    ) : super(2, completion) {
        kind = 0
        held = file
        source = viewModel
        extra = item
        action = callback
    }

    /**
     * Kind 1: `row` is stored in `label`, which this kind never advances, so each instance
     * converts exactly one row.
     */
    constructor(
        sourceImage: PixelDrawable,
        row: Int,
        targetImage: PixelDrawable,
        handler: ActionHandler,
        context: paradise.sf.h,
        completion: paradise.sf.c?,
    ) : super(2, completion) {
        kind = 1
        held = sourceImage
        label = row
        source = targetImage
        extra = handler
        action = context
    }

    /**
     * Kind 2: `localPages` are the sheet builders, written in list order, and `filePath` is where
     * the finished PDF is saved.
     */
    constructor(
        organizer: PrintOrganizersViewModel,
        localPages: ArrayList<*>,
        filePath: String,
        completion: paradise.sf.c?,
    ) : super(2, completion) {
        kind = 2
        source = organizer
        extra = localPages
        action = filePath
    }

    /**
     * Kind 3: the block is stored as `action` and later handed to the observer built on the first
     * run.
     */
    constructor(
        lifecycle: paradise.q1.r,
        scope: paradise.pg.a0,
        block: paradise.cg.p,
        completion: paradise.sf.c?,
    ) : super(2, completion) {
        kind = 3
        source = lifecycle
        extra = scope
        action = block as paradise.uf.i
    }

    /**
     * Only kinds 0 and 1 keep `value` as `argument`. Kinds 2 and 3 drop it, because their bodies
     * never read the incoming value.
     */
    override fun create(value: Any?, completion: paradise.sf.c): paradise.sf.c {
        when (kind) {
            0 -> {
                val copy = PdfExporter(held as File, source as FilesViewModel, extra as PatternItem, action as paradise.cg.l, completion)
                copy.argument = value
                return copy
            }
            1 -> {
                val copy = PdfExporter(
                    held as PixelDrawable, label, source as PixelDrawable, extra as ActionHandler,
                    action as paradise.sf.h, completion
                )
                copy.argument = value
                return copy
            }
            2 -> return PdfExporter(source as PrintOrganizersViewModel, extra as ArrayList<*>, action as String, completion)
            else -> return PdfExporter(source as paradise.q1.r, extra as paradise.pg.a0, action as paradise.cg.p, completion)
        }
    }

    /**
     * Kind 1 returns unit whatever invokeSuspend returns, which holds because that branch has no
     * suspension point. The other kinds pass the suspension marker back to the caller.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val completion = continuation as paradise.sf.c
        when (kind) {
            0 -> return (create(value, completion) as PdfExporter).invokeSuspend(paradise.of.w.a)
            1 -> {
                val task = create(value, completion) as PdfExporter
                val unit = paradise.of.w.a
                task.invokeSuspend(unit)
                return unit
            }
            2 -> return (create(value, completion) as PdfExporter).invokeSuspend(paradise.of.w.a)
            else -> return (create(value, completion) as PdfExporter).invokeSuspend(paradise.of.w.a)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = paradise.tf.a.COROUTINE_SUSPENDED
        val unit = paradise.of.w.a
        when (kind) {
            0 -> {
                val file = held as File
                val viewModel = source as FilesViewModel
                val bundle = argument as PatternBundle
                var favorite = false
                // Resume dispatch: 0 is a fresh start, 1 returns from the favorite query with its
                // Boolean in `result`, and 2 returns from the list update with nothing left to do.
                // Any other value throws.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        paradise.of.a.f(result)
                        return unit
                    }
                    paradise.of.a.f(result)
                    favorite = result as Boolean
                } else {
                    paradise.of.a.f(result)
                    val joinedFileName = file.name

                    // Check pattern type
                    if (FileUtils.getExtension(joinedFileName, true) == "zip" && bundle.patternInfo == null) {
                        // Save pattern to load
                        viewModel.filesLoading.add(file)
                        viewModel.startLoadingPreviewImages()
                        return unit
                    }

                    val patternInfo: PatternInfo? = bundle.patternInfo
                    if (patternInfo != null) {
                        val dao: PatternDao = viewModel.database.patternDao()
                        val id = patternInfo.id
                        // The bundle is saved in `argument` and `label` is set to 1 before the
                        // query may suspend, so the resumed run reads the bundle back at the top
                        // of this branch.
                        argument = bundle
                        label = 1
                        // The query result is the favorite flag for the pattern id. If the query
                        // completes without suspending, the flag is used directly below.
                        val found = paradise.h.a.U(dao.db, true, false, PatternQuery(id, 7), this)
                        if (found === suspended) {
                            return suspended
                        }
                        favorite = found as Boolean
                    }
                }
                val isStartLoading = bundle.isStartLoading
                val info: PatternInfo? = bundle.patternInfo
                // Without pattern info, the favorite flag stays false, so the badges are built
                // with favorite false and the bundle's `isStartLoading`.
                val icon = PatternBadges(favorite, isStartLoading)
                val statsFound: String
                if (info != null) {
                    val context: Context = paradise.b9.b.X()
                    statsFound = context.getString(R.string.pattern_info_text, info.author, info.stitchNorms, info.fabric)
                } else {
                    statsFound = ""
                }

                // Add a cell with a pattern description
                viewModel.descriptions.put(bundle.key, statsFound)
                val bmp: Bitmap? = bundle.image
                val fsImage = if (bmp != null) PatternImage(bmp) else null

                // Replace the pattern cell in the list
                val workCollection = (viewModel.dataState.b.d0() as FilesState).list
                val item = extra as PatternItem
                // indexOf matches by equality. If the item is no longer in the list (index -1), no
                // cell is replaced and no update is sent.
                val cellIndex = workCollection.indexOf(item)
                if (cellIndex >= 0) {
                    workCollection.set(cellIndex, item.copy(description = statsFound, badges = icon, image = fsImage))
                    val update = SplitMetadata(action as paradise.cg.l, workCollection, cellIndex, null, 1)
                    // `argument` is cleared and `label` set to 2 before the last suspension, so a
                    // resume only finishes the coroutine.
                    argument = null
                    label = 2
                    if (paradise.pg.c0.C(paradise.ug.n.a, update, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            // Fill the icon image with pixels
            1 -> {
                // The row index comes from `label`. With posterWidth 100 and row 3, x runs 0..99
                // and offset runs 300..399, and the same offset is written in the target, so the
                // target is addressed with the source's width.
                val outIcon: IntArray = (source as PixelDrawable).image
                val handler = extra as ActionHandler
                val scope = argument as paradise.pg.a0
                paradise.of.a.f(result)
                val sourceImage = held as PixelDrawable
                val usedIconWidth = sourceImage.posterWidth
                for (x in 0 until usedIconWidth) {
                    val offset = sourceImage.posterWidth * label + x
                    val color = sourceImage.image[offset]

                    // Fill empty or filled with one color mark
                    if (paradise.h.a.b(color) == 0) {
                        outIcon[offset] = 0
                    } else {
                        val nearest = (handler.colorIndex as o80).o(color)
                        outIcon[offset] = (handler.texture as IntArray)[nearest]
                    }

                    // Notify the progress indicator
                    if ((handler.progress as AtomicInteger).incrementAndGet() % 1000 == 0) {
                        paradise.pg.c0.s(scope, action as paradise.sf.h, null, ProgressReporter(handler, null, 10), 2)
                    }
                }
                return unit
            }

            // Save a scheme to PDF
            2 -> {
                val organizer = source as PrintOrganizersViewModel
                val settingsState = organizer.settingsState
                val patternState: PatternDocument = organizer.document
                val finalSettings: OrganizerSettings
                val compressLicense: OrganizerSettings
                // On the first run, both settings are read from the current state and stashed in
                // `argument` and `held` before prepare may suspend. A resume at label 1 reads them
                // back, so the export uses the settings as they were when it started.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    compressLicense = held as OrganizerSettings
                    finalSettings = argument as OrganizerSettings
                    paradise.of.a.f(result)
                } else {
                    paradise.of.a.f(result)
                    finalSettings = (settingsState.b.d0() as PrintOrganizersState).finalSettings
                    compressLicense = (settingsState.b.d0() as PrintOrganizersState).compressLicense
                    argument = finalSettings
                    held = compressLicense
                    label = 1
                    if (PrintOrganizersViewModel.prepare(organizer, this) === suspended) {
                        return suspended
                    }
                }

                // Pick materials for the whole scheme
                var sortedYarnPalette: List<*>
                // PALETTE sorts only `materials`. Other kinds merge `materials` and
                // `guideMaterials` into a LinkedHashSet, so an entry equal to one already added is
                // kept once, in first-seen order, before sorting.
                if (finalSettings.organizerKind == OrganizerKind.PALETTE) {
                    sortedYarnPalette = paradise.pf.k.t0(patternState.materials, MaterialOrders(18))
                } else {
                    val merged = LinkedHashSet<Any?>()
                    paradise.pf.r.e0(merged, patternState.materials)
                    paradise.pf.r.e0(merged, patternState.guideMaterials)
                    sortedYarnPalette = paradise.pf.l.F0(merged, MaterialOrders(19))
                }

                // Hide empty
                if (finalSettings.hideEmpty) {
                    // The filters run in a fixed order (empty, complete, duplicates), each on the
                    // result of the one before.
                    val kept = ArrayList<Any?>()
                    for (material in sortedYarnPalette) {
                        if (!(material as Material).isUnused()) {
                            kept.add(material)
                        }
                    }
                    sortedYarnPalette = kept
                }

                // Hide complete
                if (finalSettings.hideComplete) {
                    val kept = ArrayList<Any?>()
                    for (material in sortedYarnPalette) {
                        if (!(material as Material).isComplete()) {
                            kept.add(material)
                        }
                    }
                    sortedYarnPalette = kept
                }

                // Hide duplicates
                if (finalSettings.hideDuplicates) {
                    // Duplicates are judged by `code`, and the first in sorted order wins: codes
                    // 310, 310, 321 keep the first 310 and the 321.
                    val seen = HashSet<Int>()
                    val kept = ArrayList<Any?>()
                    for (material in sortedYarnPalette) {
                        if (seen.add((material as Material).code)) {
                            kept.add(material)
                        }
                    }
                    sortedYarnPalette = kept
                }

                // Pick materials for the cover
                var sortedCoverYarnPalette: List<*>
                // The cover list draws on `materials` alone, never guide materials, and is
                // filtered by the cover settings rather than the page settings.
                if (compressLicense.includeListOfNeededYarn) {
                    sortedCoverYarnPalette = paradise.pf.k.w0(patternState.materials)
                } else {
                    sortedCoverYarnPalette = paradise.pf.k.t0(patternState.materials, MaterialOrders(20))
                }

                // Hide empty
                if (compressLicense.hideEmpty) {
                    val kept = ArrayList<Any?>()
                    for (material in sortedCoverYarnPalette) {
                        if (!(material as Material).isUnused()) {
                            kept.add(material)
                        }
                    }
                    sortedCoverYarnPalette = kept
                }

                // Hide complete
                if (compressLicense.hideComplete) {
                    val kept = ArrayList<Any?>()
                    for (material in sortedCoverYarnPalette) {
                        if (!(material as Material).isComplete()) {
                            kept.add(material)
                        }
                    }
                    sortedCoverYarnPalette = kept
                }

                // Hide duplicates
                if (compressLicense.hideDuplicates) {
                    val seen = HashSet<Int>()
                    val kept = ArrayList<Any?>()
                    for (material in sortedCoverYarnPalette) {
                        if (seen.add((material as Material).code)) {
                            kept.add(material)
                        }
                    }
                    sortedCoverYarnPalette = kept
                }

                // Builders add their pages in list order. A CoverPage gets the cover list, and any
                // other builder gets the main list.
                val document = PDDocument()
                for (localPage in extra as ArrayList<PdfSheetBuilder>) {
                    val yarnPalette: List<*> = if (localPage is CoverPage) sortedCoverYarnPalette else sortedYarnPalette

                    // Print incomplete and complete materials on separate pages
                    if (localPage.fieldEntry.printTwoSided) {
                        // Two-sided printing makes two addPage calls on the same builder. For A
                        // (incomplete), B (complete) and C (incomplete), the first call gets A and
                        // C and the second gets B; an empty half still produces a call.
                        val incomplete = ArrayList<Any?>()
                        for (material in yarnPalette) {
                            if (!(material as Material).isComplete()) {
                                incomplete.add(material)
                            }
                        }
                        localPage.addPage(document, incomplete)
                        val complete = ArrayList<Any?>()
                        for (material in yarnPalette) {
                            if ((material as Material).isComplete()) {
                                complete.add(material)
                            }
                        }
                        localPage.addPage(document, complete)
                        continue
                    }
                    localPage.addPage(document, yarnPalette)
                }
                // The file is written only after every builder has run, and the document is closed
                // afterwards.
                document.save(action as String)
                document.close()
                return unit
            }

            // Run the block while the lifecycle is started
            else -> {
                val lifecycle = source as paradise.q1.r
                val jobRef: paradise.dg.u
                val observerRef: paradise.dg.u
                // On the first run, it returns at once if the lifecycle state is already
                // DESTROYED. Otherwise it makes two fresh holders, one for the job and one for the
                // observer, which the cleanup below reads.
                if (label == 0) {
                    paradise.of.a.f(result)
                    if ((lifecycle as paradise.q1.a0).h == paradise.q1.q.DESTROYED) {
                        return unit
                    }
                    jobRef = paradise.dg.u()
                    observerRef = paradise.dg.u()
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    observerRef = held as paradise.dg.u
                    jobRef = argument as paradise.dg.u
                }
                try {
                    if (label == 0) {
                        val scope = extra as paradise.pg.a0
                        val block = action as paradise.uf.i
                        // Both holders are saved in `argument` and `held`, and `label` is set to
                        // 1, before the observer is registered, so a resume finds them again.
                        argument = jobRef
                        held = observerRef
                        label = 1
                        val continuation = paradise.pg.l(1, paradise.u6.e.t(this))
                        continuation.s()
                        val observer = paradise.q1.n0(
                            paradise.q1.p.ON_START, jobRef, scope, paradise.q1.p.ON_STOP, continuation,
                            paradise.xg.c(), block as paradise.cg.p
                        )
                        // The observer is put in its holder before `lifecycle.a`, so the cleanup
                        // can still find it if registration or the wait throws.
                        observerRef.b = observer
                        lifecycle.a(observer)
                        if (continuation.r() === suspended) {
                            return suspended
                        }
                    } else {
                        paradise.of.a.f(result)
                    }
                } catch (e: Throwable) {
                    // On failure, the same cleanup as the normal path runs: b(null) on any job in
                    // the holder, and the registered observer handed to `lifecycle.b`. The
                    // exception is then rethrown.
                    val job = jobRef.b as e1?
                    if (job != null) {
                        job.b(null)
                    }
                    val registered = observerRef.b as paradise.q1.v?
                    if (registered != null) {
                        lifecycle.b(registered)
                    }
                    throw e
                }
                // After the continuation resumes, the job holder and the observer are cleaned up
                // the same way before returning unit.
                val job = jobRef.b as e1?
                if (job != null) {
                    job.b(null)
                }
                val registered = observerRef.b as paradise.q1.v?
                if (registered != null) {
                    lifecycle.b(registered)
                }
                return unit
            }
        }
    }
}
