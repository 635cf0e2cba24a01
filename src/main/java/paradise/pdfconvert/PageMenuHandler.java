package paradise.pdfconvert;

import android.view.MenuItem;
import android.widget.EditText;

import android.widget.PopupMenu;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

/**
 * Serves three roles, each reading owner and pageIndex in its own way: side sheet state setter,
 * callback relay, and page menu handler. Built: the page menu (its owner the import screen); the
 * other two roles wait in PageMenuHandler.2.java.
 */
public final class PageMenuHandler implements PopupMenu.OnMenuItemClickListener {
    public final Object owner;
    public final int pageIndex;

    public PageMenuHandler(Object obj, int i) {
        this.owner = obj;
        this.pageIndex = i;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PDFImportFragment fragment = (PDFImportFragment) this.owner;
        // Menu entries show pages from 1, so the 0-based index is raised by one.
        String valueOf = String.valueOf(this.pageIndex + 1);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_set_first_pattern_page) {
            ((EditText) fragment.requireView().findViewById(R.id.etFirstChartPage)).setText(valueOf);
        } else if (itemId == R.id.menu_set_last_pattern_page) {
            ((EditText) fragment.requireView().findViewById(R.id.etLastChartPage)).setText(valueOf);
        } else if (itemId == R.id.menu_set_first_palette_page) {
            ((EditText) fragment.requireView().findViewById(R.id.etFirstPalettePage)).setText(valueOf);
        } else if (itemId == R.id.menu_set_last_palette_page) {
            ((EditText) fragment.requireView().findViewById(R.id.etLastPalettePage)).setText(valueOf);
        }
        return true;
    }
}
