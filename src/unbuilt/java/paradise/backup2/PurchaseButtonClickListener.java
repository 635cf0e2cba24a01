package paradise.backup2;

import android.view.View;

import paradise.gridsettings.ActionRouter;

public final class PurchaseButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final PurchaseViewHolder viewHolder;
    public final BackupListAdapter adapter;

    /**
     * mode 0 sends the click to the adapter's primary action and any other mode to the secondary
     * action.
     */
    public PurchaseButtonClickListener(PurchaseViewHolder viewHolder, BackupListAdapter adapter, int mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0: {
                PurchaseUiItem purchaseUiItem = this.viewHolder.item;
                // Clicks before an item is bound do nothing. The product is passed to the
                // adapter's route.
                if (purchaseUiItem != null) {
                    ((ActionRouter) this.adapter.primary).invoke(purchaseUiItem.product);
                }
                return;
            }
            default: {
                PurchaseUiItem purchaseUiItem = this.viewHolder.item;
                if (purchaseUiItem != null) {
                    ((ActionRouter) this.adapter.secondary).invoke(purchaseUiItem.product);
                }
                return;
            }
        }
    }
}
