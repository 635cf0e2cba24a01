package paradise.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseFragment(layoutRes: Int) : Fragment(layoutRes) {
    abstract fun initViews(view: View)
    abstract fun initData()
    abstract fun canProceed(): Boolean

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

}
