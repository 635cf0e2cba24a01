package strategies;

import androidx.annotation.NonNull;

import com.garrorel.crossstitch.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Tab titles of the browser pager: page 0 the favourites (the patterns in progress), page 1 the files. */
public final class TabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.favorites_tab : R.string.files_tab);
    }
}
