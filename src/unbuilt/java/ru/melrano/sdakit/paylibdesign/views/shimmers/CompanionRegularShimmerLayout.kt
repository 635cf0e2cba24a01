/*
 * Frame layout that, once its XML children are inflated, moves all of them into one new c_2
 * container that fills the layout. The children then share a single wrapper instead of each
 * sitting directly in the frame. The move happens once in onFinishInflate, after inflation has
 * added every declared child.
 */
package ru.melrano.sdakit.paylibdesign.views.shimmers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

import f4.c_2

/**
 * This class allows you to have several views inside the shimmer layout,
 * but doesn't limit you to one big shimmering rectangle.
 */
public class CompanionRegularShimmerLayout @JvmOverloads internal constructor(
    private val layoutContext: Context,
    attrs: AttributeSet?,
) : FrameLayout(layoutContext, attrs) {
    private lateinit var shimmerLayout: c_2

    override fun onFinishInflate() {
        super.onFinishInflate()
        shimmerLayout = c_2(layoutContext).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )

            addView(it)
        }

        // Repeatedly moves the child at index 0. The container was appended last, so the loop
        // stops when the container reaches index 0. For children A and B, A moves, then B, and
        // then the container is first. Each child is removed before it is re-added because a view
        // can have only one parent.
        while (getChildAt(WRAPPED_CHILD_POSITION) != null && getChildAt(WRAPPED_CHILD_POSITION) != shimmerLayout) {
            shimmerLayout.addView(getChildAt(WRAPPED_CHILD_POSITION).also { removeView(it) })
        }
    }

    private companion object {
        const val WRAPPED_CHILD_POSITION = 0
    }
}
