package paradise.backup2;

import android.text.method.LinkMovementMethod;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.q;

import com.google.android.material.textview.MaterialTextView;

import paradise.binding.FabricPopupBinding;
import paradise.listeners.ItemClickListener;

public final class PurchaseViewHolder extends q {
    public final FabricPopupBinding binding;
    public PurchaseUiItem item;

    /**
     * The three buttons are wired once here. Clicks read the item bound at click time, not at
     * creation.
     */
    public PurchaseViewHolder(final BackupListAdapter backupListAdapter, FabricPopupBinding fabricPopupBinding) {
        super((ConstraintLayout) fabricPopupBinding.root);
        this.binding = fabricPopupBinding;
        ((AppCompatButton) fabricPopupBinding.btnGoogle).setOnClickListener(new PurchaseButtonClickListener(this, backupListAdapter, 0));
        ((AppCompatButton) fabricPopupBinding.btnRuStore).setOnClickListener(new PurchaseButtonClickListener(this, backupListAdapter, 1));
        ((AppCompatButton) fabricPopupBinding.btnAction).setOnClickListener(new ItemClickListener(backupListAdapter, 21));
        ((MaterialTextView) fabricPopupBinding.txtDescription).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
