/*
 * Holds the views of a goal card as final fields, all set once by the constructor in argument
 * order. They are the pin button, the completed and marathon icons, the progress bar, the date,
 * name and value texts, and the selected layout.
 */
package paradise.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of a goal card (R.layout.rv_card_goal); root is the card's root view by its id. */
public final class RvCardGoalBinding {
    /**
     * rootView is the first constructor argument and is stored apart from root; both are
     * FrameLayouts, so code must pick the field it means.
     */
    public final FrameLayout rootView;
    public final ImageButton btnPin;
    public final ImageView ivCompleted;
    public final ImageView ivMarathon;
    public final ProgressBar progressBar;
    public final FrameLayout root;
    public final ConstraintLayout selected;
    public final TextView tvDate;
    public final TextView tvName;
    public final TextView tvValue;

    public RvCardGoalBinding(FrameLayout rootView, ImageButton btnPin, ImageView ivCompleted, ImageView ivMarathon, ProgressBar progressBar,
                             FrameLayout root, ConstraintLayout selected, TextView tvDate, TextView tvName, TextView tvValue) {
        this.rootView = rootView;
        this.btnPin = btnPin;
        this.ivCompleted = ivCompleted;
        this.ivMarathon = ivMarathon;
        this.progressBar = progressBar;
        this.root = root;
        this.selected = selected;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }
}
