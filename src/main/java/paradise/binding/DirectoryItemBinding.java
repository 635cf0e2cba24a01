/*
 * Plain holder for the five views of a folder row. The caller finds the views and passes them in,
 * and nothing here checks them for null.
 */
package paradise.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of R.layout.rv_item_directory, a folder row of the files page (FileViewHolder's FolderItemBinding). */
public final class DirectoryItemBinding {
    public final RelativeLayout root;
    public final ImageView icon;
    public final RelativeLayout content;
    public final TextView titleText;
    public final TextView infoText;

    public DirectoryItemBinding(RelativeLayout root, ImageView icon, RelativeLayout content, TextView titleText, TextView infoText) {
        this.root = root;
        this.icon = icon;
        this.content = content;
        this.titleText = titleText;
        this.infoText = infoText;
    }
}
