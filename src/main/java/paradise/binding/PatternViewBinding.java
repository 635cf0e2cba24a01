/*
 * Inflates or binds the pattern screen layout and exposes its root frame, the PatternView, the
 * loading text, the toolbar host and the pinned goals list. inflate builds the view tree and
 * passes it to bind, which looks up the four children, rejects a tree missing any of them and
 * wraps them through the private constructor.
 */
package paradise.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternView;

/** View binding of R.layout.fragment_pattern_view (written by hand like a generated one). */
public final class PatternViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PatternView patternView;
    public final TextView tvLoading;
    public final View toolbarHost;
    public final RecyclerView pinnedGoalsCard;

    private PatternViewBinding(FrameLayout rootView, PatternView patternView, TextView tvLoading, View toolbarHost, RecyclerView pinnedGoalsCard) {
        this.rootView = rootView;
        this.patternView = patternView;
        this.tvLoading = tvLoading;
        this.toolbarHost = toolbarHost;
        this.pinnedGoalsCard = pinnedGoalsCard;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PatternViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent supply layout params,
        // while attaching stays optional and happens only in the step below.
        View root = inflater.inflate(R.layout.fragment_pattern_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PatternViewBinding bind(View rootView) {
        PatternView patternView = rootView.findViewById(R.id.patternView);
        TextView tvLoading = rootView.findViewById(R.id.tvLoading);
        View toolbarHost = rootView.findViewById(R.id.toolbarHost);
        RecyclerView pinnedGoalsCard = rootView.findViewById(R.id.pinnedGoalsCard);
        // All four children are required, so a missing id fails here with NullPointerException
        // rather than at first use; a root that is not a FrameLayout fails on the cast below.
        if (patternView == null || tvLoading == null || toolbarHost == null || pinnedGoalsCard == null) {
            throw new NullPointerException("Missing required view in fragment_pattern_view");
        }
        return new PatternViewBinding((FrameLayout) rootView, patternView, tvLoading, toolbarHost, pinnedGoalsCard);
    }
}
