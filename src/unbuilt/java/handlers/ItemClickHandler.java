package handlers;

import com.garrorel.crossstitch.ui.adapters.ProcessesRVAdapter;
import com.garrorel.crossstitch.ui.fragments.ProcessesFragment;

/** Row listener of the "in progress" grid: the rows reach their fragment through it. */
public final class ItemClickHandler implements ProcessesRVAdapter.ProcessesAdapterListener {
    public final ProcessesFragment fragment;

    public ItemClickHandler(ProcessesFragment fragment) {
        this.fragment = fragment;
    }
}
