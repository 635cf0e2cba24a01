/*
 * Runs one of three preview actions for a file of the files fragment, chosen by `kind`. Kind 0
 * shows a wait message and renders the preview with PreviewTask. Kind 1 opens the preview at once
 * when PreviewState is ready, and otherwise makes the same export call as kind 2, which always
 * makes it. Each kind has a single suspension point, marked by `label` 1, and resuming there ends
 * the coroutine with unit.
 */
package paradise.files

import android.content.Context
import android.widget.Toast
import com.garrorel.crossstitch.R
import java.io.File
import paradise.config2.PreviewState

class PreviewLoader(
    @JvmField val owner: FilesFragment,
    @JvmField val file: File,
    completion: paradise.sf.c?,
    @JvmField val kind: Int,
) : paradise.uf.i(2, completion), paradise.cg.p {
    @JvmField
    var label: Int = 0

    /**
     * Rebuilds an instance of the same kind with the new completion. The scope value is not kept.
     */
    override fun create(value: Any?, completion: paradise.sf.c): paradise.sf.c {
        when (kind) {
            0 -> return PreviewLoader(owner, file, completion, 0)
            1 -> return PreviewLoader(owner, file, completion, 1)
            else -> return PreviewLoader(owner, file, completion, 2)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val completion = continuation as paradise.sf.c
        when (kind) {
            0 -> return (create(scope, completion) as PreviewLoader).invokeSuspend(paradise.of.w.a)
            1 -> return (create(scope, completion) as PreviewLoader).invokeSuspend(paradise.of.w.a)
            else -> return (create(scope, completion) as PreviewLoader).invokeSuspend(paradise.of.w.a)
        }
    }

    /**
     * In every kind, any label other than 0 or 1 throws, since there is only one resume point.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val file = this.file
        var outcome: Any? = paradise.of.w.a
        val suspended = paradise.tf.a.COROUTINE_SUSPENDED
        val owner = this.owner
        when (kind) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    paradise.of.a.f(result)
                } else {
                    paradise.of.a.f(result)
                    val tempCtx: Context = owner.R()
                    label = 1
                    // The toast is shown before the task is started, with duration 0, the short
                    // length.
                    Toast.makeText(paradise.b9.b.X(), R.string.wait_preview, 0).show()
                    // Prepare the preview in the background
                    val rendered = paradise.pg.c0.C(paradise.wg.d.e, PreviewTask(file, tempCtx, null), this)
                    if (rendered === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    paradise.of.a.f(result)
                } else {
                    paradise.of.a.f(result)
                    // When PreviewState is ready, the preview opens with an empty second argument
                    // and the coroutine ends without suspending.
                    if (PreviewState.instance.isReady()) {
                        owner.openPreview(file, "")
                    } else {
                        val extmanCtxView: Context = owner.R()
                        val pictureCtxManager: paradise.m1.s0 = owner.g()
                        // Kinds 1 and 2 make the same call and differ only in the ExportCallback
                        // kind: 0 here and 2 in the last branch.
                        val callback = ExportCallback(owner, 0)
                        label = 1
                        if (paradise.b4.a.e(extmanCtxView, this.file, null, pictureCtxManager, callback, this) === suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    paradise.of.a.f(result)
                } else {
                    paradise.of.a.f(result)
                    val context: Context = owner.R()
                    val fragmentManager: paradise.m1.s0 = owner.g()
                    val callback = ExportCallback(owner, 2)
                    label = 1
                    if (paradise.b4.a.e(context, this.file, null, fragmentManager, callback, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
