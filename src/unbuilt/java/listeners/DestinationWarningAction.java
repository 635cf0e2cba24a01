package listeners;

import android.content.DialogInterface;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.ProcessesRVAdapter;

/** OK of the "temporary folder" warning: opens the pattern all the same. */
public final class DestinationWarningAction implements DialogInterface.OnClickListener {
    public final ProcessesRVAdapter adapter;
    public final PatternFileInfo item;

    public DestinationWarningAction(ProcessesRVAdapter adapter, PatternFileInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) adapter.context).showPattern(item.filePath);
    }
}
