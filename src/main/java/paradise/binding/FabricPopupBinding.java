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
 * R.layout.rv_item_known_file (an icon row of the files page: .hvn, .progress, .sp) in its second shape. The other
 * bindings the decompiler gave this name wait with their users in src/unbuilt.
 */
public final class FabricPopupBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnGoogle, btnRuStore, btnAction;
    public final MaterialTextView txtDescription, textPurchaseInfo, textTitle;
    /** The file row's views (null in the purchase row's shape, as the purchase views are in this one). */
    public final ImageButton menuButton;
    public final ImageView icon;
    public final RelativeLayout content;
    public final TextView titleText, infoText, typeText;

    public FabricPopupBinding(ConstraintLayout root, AppCompatButton btnGoogle, AppCompatButton btnRuStore, AppCompatButton btnAction,
            MaterialTextView txtDescription, MaterialTextView textPurchaseInfo, MaterialTextView textTitle) {
        this.root = root;
        this.btnGoogle = btnGoogle;
        this.btnRuStore = btnRuStore;
        this.btnAction = btnAction;
        this.txtDescription = txtDescription;
        this.textPurchaseInfo = textPurchaseInfo;
        this.textTitle = textTitle;
        this.menuButton = null;
        this.icon = null;
        this.content = null;
        this.titleText = null;
        this.infoText = null;
        this.typeText = null;
    }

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
    }
}
