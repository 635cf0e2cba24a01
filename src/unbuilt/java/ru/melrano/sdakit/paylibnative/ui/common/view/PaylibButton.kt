/*
 * Custom payment button made of an icon and a label, with a fixed height and a rounded, clipped
 * outline. PaylibButtonStyleProvider resolves each PaylibButtonStyle into a background color, text
 * color, icon and optional text. Setting style applies these at once, while animateStyle fades and
 * blends toward them. In init, style, text and enabled state are read from XML attributes. The
 * property setters push each value straight into the child views, so the fields mirror what is on
 * screen.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import button.PaylibButtonStyle
import button.PaylibButtonStyleProvider
import button.RoundedOutlineProvider

import com.garrorel.crossstitch.R

import databinding.PaylibNativeViewPaymentButtonBinding

import res.PaylibStyleable

internal class PaylibButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val styleProvider = PaylibButtonStyleProvider(context)

    // Inflates the merged layout and binds its child views.
    private val views = run {
        LayoutInflater.from(context).inflate(R.layout.paylib_native_view_payment_button, this)
        PaylibNativeViewPaymentButtonBinding(
            this,
            findViewById<ImageView>(R.id.icon)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon)),
            findViewById<TextView>(R.id.text_view)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_view)),
        )
    }

    /**
     * Kept so animateStyle can start its color blend from the color now shown. DEFAULT_STATE holds
     * only until init sets style, which overwrites it.
     */
    private var customBackgroundColor = DEFAULT_STATE
        set(value) {
            setBackgroundColor(value)
            field = value
        }
    private var textColor = DEFAULT_STATE
        set(value) {
            views.textView.setTextColor(value)
            field = value
        }

    /**
     * Applies all resolved values immediately, with no animation. A style with null text leaves
     * the current caption unchanged, and the text size is always reset to 16 sp.
     */
    internal var style: PaylibButtonStyle = PaylibButtonStyle.PRIMARY
        set(value) {
            val themeStyleValues = styleProvider.resolve(value)
            customBackgroundColor = themeStyleValues.backgroundColor
            textColor = themeStyleValues.textColor
            textSize = 16
            icon = themeStyleValues.icon
            themeStyleValues.text?.let { text = it }

            field = value
        }

    internal var text: CharSequence? = null
        set(value) {
            views.textView.text = value
            field = value
        }

    /**
     * A disabled button is drawn at 40 percent opacity: false gives alpha 0.4 and true restores
     * 1.0.
     */
    internal var enabled: Boolean = true
        set(value) {
            setEnabled(value)
            setAlpha(if (value) 1.0f else 0.4f)
            field = value
        }

    /**
     * The getter returns pixels from TextView.getTextSize, while the setter takes sp. Setting 16
     * and reading it back gives 16 times the scaled density, for example 48 on a 3x screen at the
     * default font scale.
     */
    private var textSize: Int
        get() = views.textView.textSize.toInt()
        set(value) {
            views.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
        }

    private var icon: Drawable
        get() = views.icon.drawable
        set(value) {
            views.icon.setImageDrawable(value)
        }

    init {
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        context.theme.obtainStyledAttributes(attrs, PaylibStyleable.paylibButton, 0, 0).run {
            try {
                val styleOrdinal = getInt(PaylibStyleable.paylibButtonStyle, 0)
                // Maps the stored integer to an enum constant by ordinal. Any value with no
                // matching ordinal falls back to PRIMARY.
                style = PaylibButtonStyle.values().firstOrNull {
                    it.ordinal == styleOrdinal
                } ?: PaylibButtonStyle.PRIMARY

                text = getString(PaylibStyleable.paylibButtonText) ?: ""

                enabled = getBoolean(0, true)
            } finally {
                recycle()
            }
        }

        gravity = Gravity.CENTER

        // Uses the theme's selectableItemBackground as the foreground, so press feedback draws
        // over the colored background. Clipping to the rounded outline trims both the foreground
        // and the background to the corner radius.
        context.resources.getDimensionPixelSize(R.dimen.paylib_native_payment_button_corner_radius).let { radius ->
            val typedValueToFetchSelectableBackgroundResourceId = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedValueToFetchSelectableBackgroundResourceId,
                true,
            )

            foreground =
                y0.a_2.c_2.b(context, typedValueToFetchSelectableBackgroundResourceId.resourceId)
            outlineProvider = RoundedOutlineProvider(radius)
            clipToOutline = true
        }
    }

    /**
     * Fades the label out over 250 ms, then fades it back in over 250 ms, for 500 ms in total. The
     * text is swapped in onAnimationEnd of the first half, when the label is fully transparent, so
     * the old and new captions never show together.
     */
    fun animateText(text: CharSequence) {
        AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(views.textView, ALPHA, 1f, 0f).apply {
                    duration = 250

                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                this@PaylibButton.text = text
                                setTag(views.textView.id, null)
                            }

                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        },
                    )
                },
                ObjectAnimator.ofFloat(views.textView, ALPHA, 0f, 1f).apply {
                    duration = 250
                },
            )
            start()
        }
    }

    /**
     * Starts several animations at once, and they run in parallel. The icon fades out and back in
     * over two 250 ms halves, and a caption fade runs when the style has text. Meanwhile the text
     * and background colors blend with ArgbEvaluator over 500 ms, so every transition ends
     * together.
     */
    fun animateStyle(value: PaylibButtonStyle) {
        val themeStyleValues = styleProvider.resolve(value)
        textSize = 16

        val fadeOutIconEndColorValue = themeStyleValues.icon

        AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(views.icon, ALPHA, 1f, 0f).apply {
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The icon is swapped only when the fade-out ends, while it is
                                // invisible.
                                this@PaylibButton.icon = fadeOutIconEndColorValue
                            }
                        },
                    )
                    duration = 250
                },
                ObjectAnimator.ofFloat(views.icon, ALPHA, 0f, 1f).apply {
                    duration = 250
                },
            )

            start()
        }

        themeStyleValues.text?.let { caption ->
            animateText(caption)
        }

        val textColorEndValue = themeStyleValues.textColor
        ValueAnimator().apply {
            // Blends from the last applied text color to the target, and each frame writes through
            // the textColor setter so the field stays current.
            setIntValues(textColor, textColorEndValue)
            setEvaluator(ArgbEvaluator())

            duration = 500
            addUpdateListener { this@PaylibButton.textColor = it.animatedValue as Int }

            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The platform also calls onAnimationEnd after a cancel, so the target
                        // color is applied even when the animation is cut short.
                        this@PaylibButton.textColor = textColorEndValue
                    }
                },
            )
            start()
        }

        val backgroundColorEndValue = themeStyleValues.backgroundColor
        ValueAnimator().apply {
            setIntValues(customBackgroundColor, backgroundColorEndValue)
            setEvaluator(ArgbEvaluator())

            duration = 500
            addUpdateListener { this@PaylibButton.customBackgroundColor = it.animatedValue as Int }

            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Like the text color, this sets the exact target background even if the
                        // blend is cancelled.
                        this@PaylibButton.customBackgroundColor = backgroundColorEndValue
                    }
                },
            )
            start()
        }
    }

    /**
     * Replaces the parent's height constraint with an exact fixed dimension, so the button height
     * never follows its content. Width still follows the given spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.paylib_native_button_fixed_height),
                MeasureSpec.EXACTLY,
            ),
        )
    }

    companion object {
        private const val DEFAULT_STATE = -1
    }
}
