package paradise.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of R.layout.rv_item_purchase (a row of the purchases dialog), and of
 * R.layout.dialog_fragment_sessions (the sessions dialog: its tabs, table header, list, average and
 * total rows and loading view). The other bindings the decompiler gave this name wait with their
 * users in src/unbuilt.
 */
public final class FabricPopupBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnGoogle, btnRuStore, btnAction;
    public final MaterialTextView txtDescription, textPurchaseInfo, textTitle;
    public final android.view.View tabs, header, recycler, firstRow, secondRow, progress;

    public FabricPopupBinding(ConstraintLayout root, AppCompatButton btnGoogle, AppCompatButton btnRuStore, AppCompatButton btnAction,
            MaterialTextView txtDescription, MaterialTextView textPurchaseInfo, MaterialTextView textTitle) {
        this.root = root;
        this.btnGoogle = btnGoogle;
        this.btnRuStore = btnRuStore;
        this.btnAction = btnAction;
        this.txtDescription = txtDescription;
        this.textPurchaseInfo = textPurchaseInfo;
        this.textTitle = textTitle;
        this.tabs = this.header = this.recycler = this.firstRow = this.secondRow = this.progress = null;
    }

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
    }
}
