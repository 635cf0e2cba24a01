/*
 * Builds a button from an inflated layout, with background, text colour, height, label and
 * optional icon all set through four properties. The constructor reads XML attributes and routes
 * them through those property setters, which are the only place values reach the bound child
 * views. The click listener is always stored, but it is attached only while the button is enabled.
 * Re-enabling the button reattaches the stored listener, and disabling it dims the whole view to
 * 40% opacity.
 */
package ru.melrano.sdakit.designsystem.views.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.garrorel.crossstitch.R
import databinding.CompanionButtonBinding
import ui.CompanionStyleable

class CompanionButton : LinearLayout {

    /**
     * Each style swaps the background drawable and resolves the text colour against the current
     * theme; only CHECKED uses a text colour other than the shared default.
     */
    var style: ButtonStyle = ButtonStyle.PRIMARY
        set(value) {
            binding.background.setBackgroundResource(value.backgroundRes)
            binding.companionButtonText.setTextColor(
                ResourcesCompat.getColor(resources, value.textColorRes, context.theme)
            )
            field = value
        }

    /**
     * The dimension resource is converted to pixels and written onto the root's existing layout
     * params, and requestLayout is needed for the new height to take effect.
     */
    var size: ButtonSize = ButtonSize.MEDIUM
        set(value) {
            binding.root.layoutParams.height = resources.getDimensionPixelSize(value.heightRes)
            binding.root.requestLayout()
            field = value
        }

    /**
     * A null drawable hides the icon with GONE so it takes no space, and any non-null drawable
     * shows it again.
     */
    var image: Drawable? = null
        set(value) {
            setImageVisible(value != null)
            binding.companionButtonImage.setImageDrawable(value)
            field = value
        }

    var text: String? = null
        set(value) {
            binding.companionButtonText.text = value
            field = value
        }

    val imageView: ImageView get() = binding.companionButtonImage

    private val binding: CompanionButtonBinding
    /**
     * Held even while the button is disabled so that setButtonIsEnabled(true) can reattach it.
     */
    private var onClickListener: OnClickListener? = null
    private var enabled: Boolean

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The binding has to exist before any setter below runs, because every setter writes
        // through it.
        binding = CompanionButtonBinding.inflate(LayoutInflater.from(context), this, true)
        enabled = true

        val a = context.theme.obtainStyledAttributes(
            attrs, CompanionStyleable.COMPANION_BUTTON, 0, 0
        )
        try {
            val textAttr = a.getString(CompanionStyleable.COMPANION_BUTTON_TEXT)
            text = textAttr ?: ""

            // XML values map to entries by ordinal, so reordering the enum changes the style that
            // existing layouts get; an unmatched value such as 9 falls back to PRIMARY.
            val styleAttr = a.getInt(CompanionStyleable.COMPANION_BUTTON_STYLE, 0)
            style = ButtonStyle.values().firstOrNull { it.ordinal == styleAttr }
                ?: ButtonStyle.PRIMARY

            // The default of 1 is MEDIUM's ordinal, so a missing attribute gives MEDIUM.
            val sizeAttr = a.getInt(CompanionStyleable.COMPANION_BUTTON_SIZE, 1)
            size = ButtonSize.values().firstOrNull { it.ordinal == sizeAttr } ?: ButtonSize.MEDIUM

            // This goes through the overridden setEnabled, so the alpha and listener state are
            // applied during construction too.
            isEnabled = a.getBoolean(0, true)

            val drawable = a.getResourceId(CompanionStyleable.COMPANION_BUTTON_IMAGE, 0)
            image = if (drawable != 0) ContextCompat.getDrawable(context, drawable) else null
        } finally {
            a.recycle()
        }
    }

    private fun setButtonIsEnabled(value: Boolean) {
        enabled = value
        if (enabled) {
            super.setOnClickListener(onClickListener)
            alpha = 1.0f
        } else {
            super.setOnClickListener(null)
            alpha = 0.4f
        }
    }

    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        setButtonIsEnabled(value)
    }

    fun setImageVisible(value: Boolean) {
        binding.companionButtonImage.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * While the button is disabled the listener is only remembered, and the view has no listener
     * until it is enabled again.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
        if (enabled) {
            super.setOnClickListener(l)
        } else {
            super.setOnClickListener(null)
        }
    }

    enum class ButtonStyle(
        @DrawableRes val backgroundRes: Int,
        @ColorRes val textColorRes: Int = R.color.sberdevices_type_color_default_dark,
    ) {
        PRIMARY(R.drawable.sberdevices_background_button_primary_brand_selectable),
        SECONDARY(R.drawable.sberdevices_background_button_secondary_liquid_20_selectable),
        NEGATIVE(R.drawable.sberdevices_background_button_warning_selectable),
        TRANSPARENT(R.drawable.sberdevices_background_button_transparent_selectable),
        GRADIENT(R.drawable.sberdevices_background_button_gradient_brand_selectable),
        CHECKED(
            R.drawable.sberdevices_background_button_checked_selectable,
            R.color.sberdevices_type_color_default
        ),
        CRITICAL(R.drawable.sberdevices_background_button_critical_selectable),
    }

    enum class ButtonSize(@DimenRes val heightRes: Int) {
        SMALL(R.dimen.sberdevices_spacer_20x),
        MEDIUM(R.dimen.sberdevices_spacer_24x),
    }
}
