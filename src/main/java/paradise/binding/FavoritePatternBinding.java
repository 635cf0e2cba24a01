/*
 * Holds the eight views of a favourite pattern row as final fields. The caller passes them in, and
 * no lookup or null check happens here.
 */
package paradise.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrorel.crossstitch.ui.views.PatternIconView;

/** The views of a favourite pattern row (rv_item_favorite_pattern); the root is also the card. */
public final class FavoritePatternBinding {
    public final ConstraintLayout root;
    public final View btnDestinationWarning;
    public final Button btnMenu;
    public final PatternIconView patternView;
    public final ConstraintLayout card;
    public final TextView tvInfo;
    public final TextView tvProgress;
    public final TextView tvTitle;

    /**
     * The arguments are stored unchanged. btnDestinationWarning is typed as a plain View, so any
     * kind of view fits there.
     */
    public FavoritePatternBinding(ConstraintLayout root, View btnDestinationWarning, Button btnMenu, PatternIconView patternView, ConstraintLayout card, TextView tvInfo, TextView tvProgress, TextView tvTitle) {
        this.root = root;
        this.btnDestinationWarning = btnDestinationWarning;
        this.btnMenu = btnMenu;
        this.patternView = patternView;
        this.card = card;
        this.tvInfo = tvInfo;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }
}
