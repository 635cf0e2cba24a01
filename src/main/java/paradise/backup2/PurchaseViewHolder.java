/*
 * Holds one purchase row's bound views and wires its three buttons to the adapter once, at
 * creation. Because item is read at click time, rebinding the holder to another row only needs a
 * new item.
 */
package paradise.backup2;

import android.text.method.LinkMovementMethod;

import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.FabricPopupBinding;

public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
    public final FabricPopupBinding binding;
    /**
     * Null until assigned; the two store-button listeners skip clicks while it is null.
     */
    public PurchaseUiItem item;

    public PurchaseViewHolder(final PurchaseListAdapter backupListAdapter, FabricPopupBinding fabricPopupBinding) {
        super(fabricPopupBinding.root);
        this.binding = fabricPopupBinding;
        fabricPopupBinding.btnGoogle.setOnClickListener(new PurchaseButtonClickListener(this, backupListAdapter, 0));
        fabricPopupBinding.btnRuStore.setOnClickListener(new PurchaseButtonClickListener(this, backupListAdapter, 1));
        fabricPopupBinding.btnAction.setOnClickListener(v -> backupListAdapter.tempPro.invoke());
        fabricPopupBinding.txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
