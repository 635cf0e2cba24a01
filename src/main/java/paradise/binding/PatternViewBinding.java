package paradise.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternView;

/** View binding of R.layout.fragment_pattern_view (written by hand like a generated one). */
public final class PatternViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PatternView patternView;
    public final TextView tvLoading;

    private PatternViewBinding(FrameLayout rootView, PatternView patternView, TextView tvLoading) {
        this.rootView = rootView;
        this.patternView = patternView;
        this.tvLoading = tvLoading;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PatternViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pattern_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PatternViewBinding bind(View rootView) {
        PatternView patternView = rootView.findViewById(R.id.patternView);
        TextView tvLoading = rootView.findViewById(R.id.tvLoading);
        if (patternView == null || tvLoading == null) {
            throw new NullPointerException("Missing required view in fragment_pattern_view");
        }
        return new PatternViewBinding((FrameLayout) rootView, patternView, tvLoading);
    }
}
