/*
 * Binds the views of a pattern card: its container, close and settings buttons, two icon views, a
 * content area and three lines of text. The fields are typed as View, ViewGroup or TextView, which
 * are wider than the constructor's parameters. Callers must therefore cast to reach
 * widget-specific calls.
 */
package paradise.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrorel.crossstitch.ui.views.PatternIconView;

import paradise.markers.Marker;

public final class PatternCardBinding implements Marker {
    public final View container;
    public final View closeButton;
    public final View settingsButton;
    public final View iconImage;
    public final View iconView;
    public final ViewGroup content;
    public final TextView title;
    public final TextView subtitle;
    public final TextView detail;

    /**
     * Both container and content arrive as ConstraintLayouts. The container lands in a View field
     * and the content in a ViewGroup field.
     */
    public PatternCardBinding(ConstraintLayout container, ImageButton closeButton, ImageButton settingsButton, ImageView iconImage, PatternIconView iconView, ConstraintLayout content,
                               TextView title, TextView subtitle, TextView detail) {
        this.container = container;
        this.closeButton = closeButton;
        this.settingsButton = settingsButton;
        this.iconImage = iconImage;
        this.iconView = iconView;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }
}
