/*
 * Runs one of two suspendable step sequences for the backup manager dialog, picked by kind, with
 * label recording where a resumed run continues. Kind 0 hands the view model's UI state flow to a
 * StateCollector bound to the dialog. Kind 1 prepares a holder taken from the dialog and passes a
 * fresh kind 0 instance, together with the holder's scope, to u0.h. invoke always goes through
 * create, so each run starts on a new instance.
 */
package paradise.backup3

import com.garrorel.crossstitch.ui.dialogs.backups_manager.BackupManagerDialog
import paradise.cg.p
import paradise.dispatch.StateCollector
import paradise.m6.k
import paradise.of.w
import paradise.q1.u0
import paradise.sf.c
import paradise.uf.i

// Kind 0 collects the view model state into the dialog; kind 1 starts kind 0 on the view lifecycle.
class BackupManagerLoader(
    val dialog: BackupManagerDialog,
    completion: c<Any?>?,
    val kind: Int
) : i(2, completion), p<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 after it suspends; any other value throws on resume.
     */
    var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        paradise.of.a.f(result)
                        val flow = (dialog.viewModelLazy.value as BackupManagerViewModel).uiStateFlow
                        val collector = StateCollector(dialog, 27)
                        // The label is set before the call so that a later resume lands in step 1.
                        label = 1
                        flow.b.c(collector, this)
                        return paradise.tf.a.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // Resuming kind 0 never ends normally; it throws whatever k.p builds from
                        // the result.
                        throw k.p(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        paradise.of.a.f(result)
                        val holder = dialog.p()
                        holder.b()
                        val effectScope = holder.f

                        // A new instance with no completion, so its own label starts at 0.
                        val loader = BackupManagerLoader(dialog, null, 0)
                        label = 1
                        // If that call suspends, this run returns now and finishes later in step
                        // 1; otherwise it falls through and finishes at once.
                        if (u0.h(effectScope, loader, this) == paradise.tf.a.COROUTINE_SUSPENDED) {
                            return paradise.tf.a.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        paradise.of.a.f(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return w.a
            }
        }
    }

    /**
     * The value argument is ignored; only the kind and the completion carry over.
     */
    override fun create(value: Any?, completion: c<*>): c<w> {
        return when (kind) {
            0 -> BackupManagerLoader(dialog, completion as c<Any?>, 0)
            else -> BackupManagerLoader(dialog, completion as c<Any?>, 1)
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return when (kind) {
            // Kind 0 always reports suspension, since its first step either suspends or throws.
            0 -> {
                (create(scope, continuation as c<*>) as BackupManagerLoader).invokeSuspend(w.a)
                paradise.tf.a.COROUTINE_SUSPENDED
            }
            else -> (create(scope, continuation as c<*>) as BackupManagerLoader).invokeSuspend(w.a)
        }
    }
}
