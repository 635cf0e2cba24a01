package paradise.dialog

import android.os.Bundle
import android.view.View
import paradise.db.BaseActivity
import paradise.ln.d
import paradise.ln.k
import paradise.m1.z

abstract class BaseFragment(layoutRes: Int) : z(layoutRes) {
    abstract fun initViews(view: View)
    abstract fun initData()
    abstract fun canProceed(): Boolean

    /**
     * initData runs before the superclass step, so data is ready before any view setup that step
     * triggers.
     */
    final override fun B() {
        initData()
        super.B()
    }

    final override fun L(view: View, savedInstanceState: Bundle?) {
        initViews(view)
    }

    @k
    open fun onEvent(event: Any?) {
    }

    override fun J() {
        super.J()
        d.b().j(this)
    }

    override fun K() {
        super.K()
        d.b().l(this)
    }

    final override fun G() {
        super.G()
        (f() as BaseActivity).activeFragments.remove(this)
    }

    final override fun H() {
        super.H()
        // The host activity keeps track of its currently resumed fragments
        val fragments = (f() as BaseActivity).activeFragments
        // The contains check keeps the list free of duplicates when the fragment resumes more than
        // once.
        if (!fragments.contains(this)) {
            fragments.add(this)
        }
    }
}
