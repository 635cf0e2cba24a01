/*
 * Builds a round icon button from an inflated layout, with its background chosen by style and its
 * icon drawable supplied by a property. The constructor reads the style, enabled flag and image
 * from XML through the same setters used at runtime. Clicks and opacity follow the enabled state,
 * so a listener set while the button is disabled only takes effect after it is re-enabled.
 */
package ru.melrano.sdakit.designsystem.views.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.garrorel.crossstitch.R
import databinding.CompanionRoundButtonBinding
import ui.CompanionStyleable

class CompanionRoundButton : FrameLayout {

    /**
     * The setter applies only the background drawable, because this button has no text colour to
     * switch.
     */
    var style: RoundButtonStyle = RoundButtonStyle.PRIMARY
        set(value) {
            binding.background.setBackgroundResource(value.backgroundRes)
            field = value
        }

    var image: Drawable? = null
        set(value) {
            binding.companionRoundButtonImage.setImageDrawable(value)
            field = value
        }

    private val binding: CompanionRoundButtonBinding
    private var onClickListener: OnClickListener? = null
    /**
     * Assigned in the constructor before any attribute is read, so setOnClickListener sees a
     * defined value.
     */
    private var enabled: Boolean

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = CompanionRoundButtonBinding.inflate(LayoutInflater.from(context), this, true)
        enabled = true

        val a = context.theme.obtainStyledAttributes(
            attrs, CompanionStyleable.COMPANION_ROUND_BUTTON, 0, 0
        )

        try {
            val styleAttr = a.getInt(CompanionStyleable.COMPANION_ROUND_BUTTON_STYLE, 0)
            // The style is matched by ordinal, and any unmatched value falls back to PRIMARY;
            // adding or reordering entries changes how existing XML values resolve.
            style = RoundButtonStyle.values().firstOrNull { it.ordinal == styleAttr }
                ?: RoundButtonStyle.PRIMARY

            isEnabled = a.getBoolean(0, true)

            val drawable = a.getResourceId(CompanionStyleable.COMPANION_ROUND_BUTTON_IMAGE, 0)
            // A resource id of 0 means the attribute is absent, and then the image is cleared
            // rather than loaded.
            image = if (drawable != 0) ContextCompat.getDrawable(context, drawable) else null
        } finally {
            a.recycle()
        }
    }

    /**
     * Disabling detaches the listener from the view but keeps it stored, and it sets alpha to 0.4;
     * enabling reattaches the stored listener at full opacity.
     */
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

    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
        if (enabled) {
            super.setOnClickListener(l)
        } else {
            super.setOnClickListener(null)
        }
    }

    enum class RoundButtonStyle(@DrawableRes val backgroundRes: Int) {
        PRIMARY(R.drawable.sberdevices_background_round_button_primary_brand_selectable),
        SECONDARY(R.drawable.sberdevices_background_round_button_secondary_liquid_20_selectable),
        TERTIARY(R.drawable.sberdevices_background_round_button_tertiary_liquid_50_selectable),
        NEGATIVE(R.drawable.sberdevices_background_round_button_warning_selectable),
        TRANSPARENT(R.drawable.sberdevices_background_round_button_transparent_selectable),
    }
}
