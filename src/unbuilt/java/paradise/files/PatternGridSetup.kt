package paradise.files

import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.l4digital.fastscroll.FastScrollRecyclerView
import com.garrorel.crossstitch.R
import paradise.ads.WindowInsetsHandler
import paradise.dispatch.StateCollector
import paradise.favorites.GridSpacingDecoration
import paradise.favorites.GridSpanLookup
import paradise.binding.FileBrowserBinding

/**
 * Coroutine body whose behaviour is chosen by kind: 0 collects the view model state, any other
 * value sets up the file grid and then starts kind 0.
 */
class PatternGridSetup(
    @JvmField val owner: FilesFragment,
    completion: paradise.sf.c?,
    @JvmField val kind: Int,
) : paradise.uf.i(2, completion), paradise.cg.p {
    @JvmField
    var label: Int = 0

    /**
     * The copy keeps the kind, so a restarted call runs the same branch; any kind other than 0
     * becomes 1.
     */
    override fun create(value: Any?, completion: paradise.sf.c): paradise.sf.c {
        when (kind) {
            0 -> return PatternGridSetup(owner, completion, 0)
            else -> return PatternGridSetup(owner, completion, 1)
        }
    }

    /**
     * Each call builds a fresh copy through create, so label always starts at 0 for that run.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val completion = continuation as paradise.sf.c
        when (kind) {
            0 -> {
                // Collecting the state never completes, so the call always stays suspended
                (create(scope, completion) as PatternGridSetup).invokeSuspend(paradise.of.w.a)
                return paradise.tf.a.COROUTINE_SUSPENDED
            }
            else -> return (create(scope, completion) as PatternGridSetup).invokeSuspend(paradise.of.w.a)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = paradise.tf.a.COROUTINE_SUSPENDED
        val owner = this.owner
        when (kind) {
            0 -> {
                // Label 1 means the state collection was entered; any other non-zero label is a
                // resume that never had a matching invoke.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A resumed collection can only carry a failure
                    throw paradise.m6.k.p(result)
                }
                paradise.of.a.f(result)
                val dataState = owner.viewModel.dataState
                val collector = StateCollector(owner, 6)
                // Label is set before the collecting call so a resume lands in the failure branch
                // rather than restarting collection.
                label = 1
                dataState.b.c(collector, this)
                return suspended
            }
            else -> {
                // Label 1 means the lifecycle-bound collection has finished and the setup is not
                // repeated.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    paradise.of.a.f(result)
                } else {
                    paradise.of.a.f(result)

                    // Setup recycler
                    val toolsBinding: FileBrowserBinding = owner.binding
                    val gridLayoutManager: GridLayoutManager = owner.gridLayoutManager
                    // The span lookup is set before the manager is attached so the first layout
                    // already uses it.
                    gridLayoutManager.spanSizeLookup = GridSpanLookup(owner, 1)
                    toolsBinding.recyclerView.setHasFixedSize(false)
                    val listFastScrollRecyclerView: FastScrollRecyclerView = toolsBinding.recyclerView
                    listFastScrollRecyclerView.layoutManager = gridLayoutManager
                    // A decoration is added on every run of this branch, so running the setup
                    // twice on the same view would double the spacing.
                    listFastScrollRecyclerView.addItemDecoration(
                        GridSpacingDecoration(owner.l().getDimensionPixelSize(R.dimen.spacing), 3)
                    )

                    // Grid recycler pool
                    val listRecycledViewPool = RecyclerView.RecycledViewPool()
                    // View types 0, 1 and 2 each keep up to 30 recycled holders in a pool owned by
                    // this list.
                    listRecycledViewPool.setMaxRecycledViews(0, 30)
                    listRecycledViewPool.setMaxRecycledViews(1, 30)
                    listRecycledViewPool.setMaxRecycledViews(2, 30)
                    listFastScrollRecyclerView.setRecycledViewPool(listRecycledViewPool)

                    // Listeners
                    listFastScrollRecyclerView.adapter = owner.patternsAdapter
                    toolsBinding.firstToolButton.setOnClickListener(ToolClickListener(owner, 0))
                    toolsBinding.secondToolButton.setOnClickListener(ToolClickListener(owner, 1))
                    toolsBinding.thirdToolButton.setOnClickListener(ToolClickListener(owner, 2))
                    toolsBinding.fourthToolButton.setOnClickListener(ToolClickListener(owner, 3))
                    toolsBinding.fifthToolButton.setOnClickListener(ToolClickListener(owner, 4))
                    toolsBinding.sixthToolButton.setOnClickListener(ToolClickListener(owner, 5))
                    toolsBinding.seventhToolButton.setOnClickListener(ToolClickListener(owner, 6))
                    toolsBinding.eighthToolButton.setOnClickListener(ToolClickListener(owner, 7))
                    // The touch listener gets the binding so it can act on the tool panel while
                    // the list is touched.
                    listFastScrollRecyclerView.setOnTouchListener(RecyclerTouchListener(toolsBinding, 0))

                    val textViewToolsPanel: LinearLayout = owner.binding.toolsPanel
                    // The tools panel receives window insets through the handler with mode 15.
                    paradise.p0.k0.c(textViewToolsPanel, WindowInsetsHandler(15))

                    // Start collecting the view model state
                    val collectState = PatternGridSetup(owner, null, 0)
                    // Label is set first so that, if the call suspends, resumption skips the setup
                    // and only finishes.
                    label = 1
                    if (paradise.q1.u0.i(owner, collectState, this) === suspended) {
                        return suspended
                    }
                }
                return paradise.of.w.a
            }
        }
    }
}
