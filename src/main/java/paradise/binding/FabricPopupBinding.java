/*
 * One holder class for three unrelated sets of views: a purchase row, the sessions dialog and a
 * file row. Each constructor fills one set and sets every other field to null, since all fields
 * are final and must each be assigned exactly once. Code using an instance must know which
 * constructor built it and read only that set's fields; PurchaseListAdapter uses the first.
 */
package paradise.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of R.layout.rv_item_purchase (a row of the purchases dialog), and of
 * R.layout.dialog_fragment_sessions (the sessions dialog: its tabs, table header, list, average and
 * total rows and loading view), and of R.layout.rv_item_known_file (an icon row of the files page: .hvn,
 * .progress, .sp) in its third shape. The other bindings the decompiler gave this name wait with their
 * users in src/unbuilt.
 */
public final class FabricPopupBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnGoogle, btnRuStore, btnAction;
    public final MaterialTextView txtDescription, textPurchaseInfo, textTitle;
    /**
     * Filled only by the second constructor. They are typed as View, so callers cast them to the
     * concrete view they need.
     */
    public final android.view.View tabs, header, recycler, firstRow, secondRow, progress;
    /** The file row's views (null in the purchase row's shape, as the purchase views are in this one). */
    public final ImageButton menuButton;
    public final ImageView icon;
    public final RelativeLayout content;
    public final TextView titleText, infoText, typeText;

    /**
     * Purchase-row shape, and the only constructor that sets root. The argument order is the order
     * in which PurchaseListAdapter finds the views.
     */
    public FabricPopupBinding(ConstraintLayout root, AppCompatButton btnGoogle, AppCompatButton btnRuStore, AppCompatButton btnAction,
            MaterialTextView txtDescription, MaterialTextView textPurchaseInfo, MaterialTextView textTitle) {
        this.root = root;
        this.btnGoogle = btnGoogle;
        this.btnRuStore = btnRuStore;
        this.btnAction = btnAction;
        this.txtDescription = txtDescription;
        this.textPurchaseInfo = textPurchaseInfo;
        this.textTitle = textTitle;
        // The chained assignment sets all six sessions-dialog fields to null in one statement.
        this.tabs = this.header = this.recycler = this.firstRow = this.secondRow = this.progress = null;
        this.menuButton = null;
        this.icon = null;
        this.content = null;
        this.titleText = null;
        this.infoText = null;
        this.typeText = null;
    }

    /**
     * Sessions-dialog shape: root stays null, so this shape has no root view to read.
     */
    public FabricPopupBinding(android.view.View tabs, android.view.View header, android.view.View recycler,
            android.view.View firstRow, android.view.View secondRow, android.view.View progress) {
        this.root = null;
        this.btnGoogle = this.btnRuStore = this.btnAction = null;
        this.txtDescription = this.textPurchaseInfo = this.textTitle = null;
        this.tabs = tabs;
        this.header = header;
        this.recycler = recycler;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.progress = progress;
        this.menuButton = null;
        this.icon = null;
        this.content = null;
        this.titleText = this.infoText = this.typeText = null;
    }

    /**
     * File-row shape: sets the menu button, the icon, content and the three text views, while the
     * purchase and sessions fields stay null.
     */
    public FabricPopupBinding(RelativeLayout root, ImageButton menuButton, ImageView icon, RelativeLayout content, TextView titleText,
            TextView infoText, TextView typeText) {
        this.root = null;
        this.btnGoogle = null;
        this.btnRuStore = null;
        this.btnAction = null;
        this.txtDescription = null;
        this.textPurchaseInfo = null;
        this.textTitle = null;
        this.menuButton = menuButton;
        this.icon = icon;
        this.content = content;
        this.titleText = titleText;
        this.infoText = infoText;
        this.typeText = typeText;
        this.tabs = this.header = this.recycler = this.firstRow = this.secondRow = this.progress = null;
    }
}
