/*
 * Wraps the children declared in XML inside a ShimmerFrameLayout created at runtime, so that the
 * shimmer effect covers them. The wrapper is added only after inflation has finished, because the
 * children must already be present to be moved.
 */
package ru.melrano.sdakit.designsystem.views.shimmers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout

class CompanionRegularShimmerLayout(layoutContext: Context, attrs: AttributeSet?) :
    FrameLayout(layoutContext, attrs) {

    private val context: Context?
    private var shimmerLayout: ShimmerFrameLayout? = null

    init {
        context = layoutContext
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflation has completed by this point, so the children declared in XML are already
        // attached to this FrameLayout.
        shimmerLayout = ShimmerFrameLayout(context!!)
        shimmerLayout!!.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        addView(shimmerLayout)
        // Move every inflated child into the shimmer container
        while (getChildAt(0) != null) {
            // The shimmer view is appended after the inflated children, so reaching it at index 0
            // means every earlier child has already been moved.
            if (getChildAt(0) != shimmerLayout) {
                val child = getChildAt(0)
                removeView(child)
                shimmerLayout!!.addView(child)
            } else {
                break
            }
        }
    }
}
