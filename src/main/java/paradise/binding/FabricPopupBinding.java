package paradise.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of R.layout.rv_item_purchase (a row of the purchases dialog). The other bindings
 * the decompiler gave this name wait with their users in src/unbuilt.
 */
public final class FabricPopupBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnGoogle, btnRuStore, btnAction;
    public final MaterialTextView txtDescription, textPurchaseInfo, textTitle;

    public FabricPopupBinding(ConstraintLayout root, AppCompatButton btnGoogle, AppCompatButton btnRuStore, AppCompatButton btnAction,
            MaterialTextView txtDescription, MaterialTextView textPurchaseInfo, MaterialTextView textTitle) {
        this.root = root;
        this.btnGoogle = btnGoogle;
        this.btnRuStore = btnRuStore;
        this.btnAction = btnAction;
        this.txtDescription = txtDescription;
        this.textPurchaseInfo = textPurchaseInfo;
        this.textTitle = textTitle;
    }
}
