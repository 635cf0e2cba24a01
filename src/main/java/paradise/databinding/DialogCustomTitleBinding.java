/*
 * Holds the views of the custom dialog title as final fields set once by the constructor: the
 * outer LinearLayout as root, the title text, and the close, help and menu image buttons.
 */
package paradise.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

/** View binding of the custom dialog title (R.layout.dialog_custom_title). */
public final class DialogCustomTitleBinding {
    public final LinearLayout root;
    public final TextView title;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageButton helpButton;
    public final AppCompatImageButton menuButton;

    public DialogCustomTitleBinding(LinearLayout root, TextView title, AppCompatImageButton closeButton, AppCompatImageButton helpButton, AppCompatImageButton menuButton) {
        this.root = root;
        this.title = title;
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.menuButton = menuButton;
    }
}
