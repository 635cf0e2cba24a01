/*
 * DialogFragment base whose content view comes from the layout id passed to the fragment
 * constructor. Once the view exists, initViews and then initListeners run. Each time the dialog
 * starts, an optional width in dp is applied to its window.
 */
package dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import kotlin.math.min

/**
 * Base of the layout dialogs (written from its callers): the content comes from the layout, the
 * width from getDialogWidth (dp, 0 = the theme's), and the views and listeners are set up once the
 * view exists.
 */
abstract class BaseDialog(contentLayoutId: Int) : DialogFragment(contentLayoutId) {

    open fun getDialogWidth(): Int = 0

    abstract fun initViews()

    abstract fun initListeners()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    override fun onStart() {
        super.onStart()
        val width = getDialogWidth()
        if (width > 0) {
            val metrics = resources.displayMetrics
            // Example: 400 dp at density 2.75 is 1100 px, which is capped at 1080 px on a 1080 px
            // wide screen. The height always wraps the content.
            dialog?.window?.setLayout(min((width * metrics.density).toInt(), metrics.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
