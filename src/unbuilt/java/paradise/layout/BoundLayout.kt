/*
 * Wraps a View so this object listens on the event bus only while the view is attached, and gives
 * offsets that slide the view off-screen toward its side.
 */
package paradise.layout

import android.app.Activity
import android.content.Context
import android.view.View
import paradise.util.StorageHelper
import paradise.ln.EventBus
import paradise.ln.Subscribe

abstract class BoundLayout : View.OnAttachStateChangeListener {

    abstract fun onAttached()
    abstract fun onBind()
    abstract fun onReset()

    @Subscribe
    fun onEvent(ev: Any) {}

    val view: View
    var side: Side = Side.RIGHT
    constructor(v: View) {
        StorageHelper.logInfo("BoundLayout", "Create")
        view = v
        view.addOnAttachStateChangeListener(this)
        // Registers at once when already attached, because the attach callback fires only on later
        // attachments.
        if (view.isAttachedToWindow) EventBus.getDefault().register(this)
    }

    final override fun onViewAttachedToWindow(view: View) {
        StorageHelper.logInfo("BoundLayout","onViewAttachedToWindow")
        EventBus.getDefault().register(this)
        onAttached()
    }

    final override fun onViewDetachedFromWindow(view: View) {
        StorageHelper.logInfo("BoundLayout", "onViewDetachedFromWindow")
        EventBus.getDefault().unregister(this)
    }

    fun getContext(): Context { return view.context }
    fun getActivity(): Activity { return view.context as Activity }
    /**
     * A 300px-wide view on LEFT yields -300, pushing it just past the left edge; TOP needs no
     * horizontal shift.
     */
    fun getHiddenOffsetX() = when(side) {
        Side.LEFT   -> -view.width.toFloat()
        Side.RIGHT  ->  view.width.toFloat()
        Side.TOP    -> 0F
    }

    fun getHiddenOffsetY() = when(side) {
        Side.TOP    -> -view.height.toFloat()
        else        -> 0F
    }

}
