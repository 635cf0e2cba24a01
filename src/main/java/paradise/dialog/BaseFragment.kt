package paradise.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import paradise.billing.BillingActivity

abstract class BaseFragment(layoutRes: Int) : Fragment(layoutRes) {
    abstract fun initViews(view: View)
    abstract fun initData()
    abstract fun canProceed(): Boolean

    /** Back on this page (the browser root asks its shown page first); true when the page used it. */
    open fun onBackPressed(): Boolean = false

    /**
     * initData runs before the superclass step, so data is ready before any view setup that step
     * triggers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initData()
        super.onCreate(savedInstanceState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)
    }

    @Subscribe
    open fun onEvent(event: Any?) {
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    final override fun onPause() {
        super.onPause()
        (requireActivity() as BillingActivity).activeFragments.remove(this)
    }

    final override fun onResume() {
        super.onResume()
        // The host activity keeps track of its currently resumed fragments
        val fragments = (requireActivity() as BillingActivity).activeFragments
        // The contains check keeps the list free of duplicates when the fragment resumes more than
        // once.
        if (!fragments.contains(this)) {
            fragments.add(this)
        }
    }
}
