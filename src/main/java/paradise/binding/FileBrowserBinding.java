/*
 * Holds the views of the files page: a background, directory and filter buttons, sort and zoom
 * buttons, the file list, the menu-button row, a loading spinner and the folder title. bind finds
 * each view by id under a given view, and the constructor only stores what it is given.
 */
package paradise.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;

/** View binding of R.layout.fragment_files, the files page (dispatch/BindingFactory kind 3 lists its views). */
public final class FileBrowserBinding {
    public final View background;
    public final ImageButton btnDownloadsDir, btnFilterOptions, btnHomeDir, btnRefresh;
    public final Button btnGoUp;
    public final AppCompatImageButton btnSortMenu, btnZoomIn, btnZoomOut;
    public final RecyclerView listFiles;
    public final LinearLayout listMenuButtonsLayout;
    public final ProgressBar loadingProgress;
    public final TextView textDirTitle;

    /**
     * The parameter order differs from the field order: btnGoUp comes fourth, before btnHomeDir,
     * so positional calls must follow this list.
     */
    public FileBrowserBinding(View background, ImageButton btnDownloadsDir, ImageButton btnFilterOptions, Button btnGoUp, ImageButton btnHomeDir,
            ImageButton btnRefresh, AppCompatImageButton btnSortMenu, AppCompatImageButton btnZoomIn, AppCompatImageButton btnZoomOut,
            RecyclerView listFiles, LinearLayout listMenuButtonsLayout, ProgressBar loadingProgress, TextView textDirTitle) {
        this.background = background;
        this.btnDownloadsDir = btnDownloadsDir;
        this.btnFilterOptions = btnFilterOptions;
        this.btnGoUp = btnGoUp;
        this.btnHomeDir = btnHomeDir;
        this.btnRefresh = btnRefresh;
        this.btnSortMenu = btnSortMenu;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.listFiles = listFiles;
        this.listMenuButtonsLayout = listMenuButtonsLayout;
        this.loadingProgress = loadingProgress;
        this.textDirTitle = textDirTitle;
    }

    /**
     * The given view itself becomes background. findViewById returns null for an id that is not
     * under the view, and nothing here checks for that, so a missing view shows up as a null field
     * and raises no error. A view of the wrong type fails with ClassCastException during bind.
     */
    public static FileBrowserBinding bind(View view) {
        return new FileBrowserBinding(view, view.findViewById(R.id.btnDownloadsDir), view.findViewById(R.id.btnFilterOptions),
                view.findViewById(R.id.btnGoUp), view.findViewById(R.id.btnHomeDir), view.findViewById(R.id.btnRefresh),
                view.findViewById(R.id.btnSortMenu), view.findViewById(R.id.btnZoomIn), view.findViewById(R.id.btnZoomOut),
                view.findViewById(R.id.listFiles), view.findViewById(R.id.listMenuButtonsLayout),
                view.findViewById(R.id.loadingProgress), view.findViewById(R.id.textDirTitle));
    }
}
