/*
 * Packs many small callbacks into one Function1 class: each instance stores two captured values
 * and a case number, and invoke casts those values and its single argument to the types that case
 * expects before running it. Case 0 adjusts a file's context menu, case 1 handles a pattern that
 * has finished loading, cases 23 to 28 and the default pass a connection and captured entities to
 * DAO adapters, and the rest forward all three values to functions elsewhere. The cast types are
 * fixed per case, so each instance must be built with the switchId that matches the values it
 * captured.
 */
package paradise.files

import android.content.Context
import android.text.Editable
import android.util.DisplayMetrics
import android.view.Menu
import android.view.View
import androidx.work.impl.model.Dependency
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.FavoriteGroup
import com.garrorel.crossstitch.db.FavoritePattern
import com.garrorel.crossstitch.sync.data.SyncQueueItem
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity
import java.io.File
import kotlinx.coroutines.flow.update
import paradise.base.BaseActivity
import paradise.dao.FavoriteGroupDaoImpl
import paradise.dao.FavoritePatternDaoImpl
import paradise.lock.LockedFiles
import paradise.dispatch2.j1
import paradise.pattern.PatternDocument
import paradise.pg.m1
import paradise.pg.u1
import paradise.sharing.FileSharing
import paradise.syncqueue.SyncQueueDaoImpl
import paradise.ui.UiHelper
import paradise.util.AppUtils
import yads.bq
import yads.c75
import yads.d75
import yads.dp0
import yads.dq1
import yads.dt
import yads.dt0
import yads.et0
import yads.fw
import yads.g62
import yads.ge3
import yads.h51
import yads.ia5
import yads.ii2
import yads.iw
import yads.ka5
import yads.kw0
import yads.m13
import yads.ob3
import yads.of1
import yads.p03
import yads.pa5
import yads.pz0
import yads.qf1
import yads.qw0
import yads.qy1
import yads.r61
import yads.ra5
import yads.rw0
import yads.s51
import yads.sd1
import yads.sj1
import yads.ta5
import yads.u51
import yads.w81
import yads.xo0
import yads.yj1

/**
 * A single [Function1] holding two captured values; [switchId] selects which
 * callback body runs in [invoke].
 */
class CallbackDispatcher(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val switchId: Int,
) : Function1<Any?, Any?> {

    /**
     * Branches with their own body return Unit, except 23, 26 and 28, which return whatever the
     * insert adapter returns; forwarding branches return the callee's result. Any switchId outside
     * 0 to 28, negative ones included, reaches the else branch, and a capture of the wrong type
     * fails with ClassCastException at the first cast.
     */
    override fun invoke(p1: Any?): Any? {
        return when (switchId) {
            // The File and FileListFragment are captured at construction and the Menu arrives as
            // the argument. Each findItem result is null-checked, so a menu that lacks an item is
            // skipped rather than failing.
            0 -> {
                val file = capturedFirst as File
                val fragment = capturedSecond as FileListFragment
                val menu = p1 as Menu
                if (AppUtils.getLowerExtension(file.name, true) == "dize") {
                    menu.findItem(R.id.menu_convert_to_dize)?.isVisible = false
                }
                // Users with neither pro status nor a pro license still see the convert item, but
                // it is disabled and its title gets a "[PRO] " prefix; whether it is visible is
                // left to the other steps.
                if (!(fragment.activity as BaseActivity).isPro() &&
                    !(fragment.activity as BaseActivity).hasProLicense()) {
                    menu.findItem(R.id.menu_convert_to_dize)?.let { item ->
                        item.isEnabled = false
                        item.title = "[PRO] " + fragment.getString(R.string.convert_to_dize)
                    }
                }
                // Files that are not supported patterns lose the convert, favorites and preview
                // entries.
                if (!AppUtils.isSupportedPatternFile(file)) {
                    menu.findItem(R.id.menu_convert_to_dize)?.isVisible = false
                    menu.findItem(R.id.menu_add_to_favorites)?.isVisible = false
                    menu.findItem(R.id.menu_create_preview)?.isVisible = false
                }
                menu.findItem(R.id.menu_share_file)?.isVisible = FileSharing.isAvailable()
                // Because this step runs last, it decides convert visibility for every supported
                // file whenever sharing is available, showing the item only when the path is not
                // locked; in that case it overrides the earlier hide for the dize extension.
                if (AppUtils.isSupportedPatternFile(file) && FileSharing.isAvailable()) {
                    menu.findItem(R.id.menu_convert_to_dize)?.isVisible =
                        !LockedFiles.isLocked(file.path)
                }
                Unit
            }
            // A null document shows a loading error and closes the activity; otherwise the
            // document is pushed into the view model's pattern state before its render options are
            // adjusted.
            1 -> {
                val activity = capturedFirst as PatternViewActivity
                val fileName = capturedSecond as String
                val doc: PatternDocument? = p1 as PatternDocument?

                if (doc == null) {
                    UiHelper.showMessage(R.string.loading_error, 3, 0)
                    activity.finish()
                } else {
                    activity.viewModel.pattern.update { doc }
                    val options = doc.viewState.renderOptions
                    options.mode = options.resolveMode(3)

                    // The slow-file warning is informational only: by this point the document has
                    // already been published to the view model.
                    when (AppUtils.getLowerExtension(fileName, true)) {
                        "saga", "zip", "css", "xsp", "hks" -> {
                            UiHelper.showMessage(R.string.slow_file_warning, 2, 1)
                        }
                    }
                }
                Unit
            }
            // Cases 2 to 22 only cast the captured values and the argument, and return the result
            // of the named function.
            2 -> com.monetization.ads.mediation.appopenad.b.a(
                capturedFirst as g62,
                capturedSecond as com.monetization.ads.mediation.appopenad.b,
                p1 as ge3
            )
            3 -> com.monetization.ads.mediation.interstitial.c.a(
                capturedFirst as g62,
                capturedSecond as com.monetization.ads.mediation.interstitial.c,
                p1 as ge3
            )
            4 -> bq.b(capturedFirst as rw0, capturedSecond as dt, p1 as View)
            5 -> d75.a(capturedFirst as paradise.dg.u, capturedSecond as c75, p1 as ia5)
            6 -> dt0.a(capturedFirst as Int?, capturedSecond, p1 as List<*>)
            7 -> et0.a(capturedFirst as xo0, capturedSecond as Function1<Any?, Any?>, p1 as ia5)
            8 -> fw.a(capturedFirst as iw, capturedSecond as fw, p1 as Throwable)
            9 -> h51.a(capturedFirst as h51, capturedSecond as u51, p1 as s51)
            10 -> ka5.a(capturedFirst as ka5, capturedSecond as ra5, p1 as String)
            11 -> m13.a(capturedFirst as Context, capturedSecond as String, p1 as String)
            12 -> ob3.a(capturedFirst as g62, capturedSecond as ob3, p1 as ge3)
            13 -> pa5.a(capturedFirst as pa5, capturedSecond as Function1<Any?, Any?>, p1 as ia5)
            14 -> pz0.a(capturedFirst as dq1, capturedSecond as DisplayMetrics, p1 as Long)
            15 -> qf1.a(capturedFirst as qy1, capturedSecond as String, p1 as of1)
            16 -> qw0.a(capturedFirst as qw0, capturedSecond as View, p1 as Double)
            17 -> r61.a(capturedFirst as r61, capturedSecond as Function1<Any?, Any?>, p1 as Editable)
            18 -> sd1.a(capturedFirst as Function1<Any?, Any?>, capturedSecond as p03, p1 as ii2)
            19 -> sj1.a(capturedFirst as sj1, capturedSecond as yj1, p1 as Long)
            20 -> ta5.a(capturedFirst as ta5, capturedSecond as String, p1 as ia5)
            21 -> w81.a(capturedFirst as w81, capturedSecond as kw0, p1 as String)
            22 -> xo0.a(capturedFirst as paradise.pf.j, capturedSecond as qy1, p1 as dp0)
            // The database cases hand the argument, treated as a connection, to an adapter on the
            // captured DAO together with the captured entity.
            23 -> {
                val outer = capturedFirst as SyncQueueDaoImpl
                val item = capturedSecond as SyncQueueItem
                val conn = p1 as paradise.v2.a
                outer.insertAdapter.J(conn, item)
            }
            24 -> {
                val outer: m1 = capturedFirst as u1
                val block = capturedSecond as paradise.rg.t
                val param = p1 as paradise.q3.c
                // The call on outer comes first; the captured block, cast to paradise.rg.s, then
                // receives the argument.
                outer.b(null)
                (block as paradise.rg.s).f(param)
                Unit
            }
            25 -> {
                val outer = capturedFirst as paradise.qg.d
                val block = capturedSecond as j1
                // Case 25 ignores its argument and removes the captured j1 from the callbacks
                // pending on outer.e.
                outer.e.removeCallbacks(block)
                Unit
            }
            26 -> {
                val outer = capturedFirst as FavoriteGroupDaoImpl
                val entity = capturedSecond as FavoriteGroup
                val conn = p1 as paradise.v2.a
                outer.insertAdapter.J(conn, entity)
            }
            27 -> {
                val outer = capturedFirst as FavoriteGroupDaoImpl
                val entity = capturedSecond as Array<FavoriteGroup>
                val conn = p1 as paradise.v2.a
                // Unlike the single-entity inserts, this passes a whole array and returns Unit.
                outer.groupsAdapter.c0(conn, entity)
                Unit
            }
            28 -> {
                val outer = capturedFirst as FavoritePatternDaoImpl
                val entity = capturedSecond as FavoritePattern
                val conn = p1 as paradise.v2.a
                outer.insertAdapter.J(conn, entity)
            }
            else -> {
                val outer = capturedFirst as paradise.u3.a
                val entity = capturedSecond as Dependency
                val conn = p1 as paradise.v2.a
                outer.b.I(conn, entity)
                Unit
            }
        }
    }
}
