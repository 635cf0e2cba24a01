/*
 * Click handler for a purchase row that passes the row's product to one of two adapter callbacks
 * chosen by mode. The item is read at click time, not when the listener is built.
 */
package paradise.backup2;

import android.view.View;

public final class PurchaseButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final PurchaseViewHolder viewHolder;
    public final PurchaseListAdapter adapter;

    public PurchaseButtonClickListener(PurchaseViewHolder viewHolder, PurchaseListAdapter adapter, int mode) {
        this.mode = mode;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 goes to primary. Any other mode, not only 1, goes to secondary.
        switch (this.mode) {
            case 0: {
                PurchaseUiItem purchaseUiItem = this.viewHolder.item;
                // A holder with no item yet ignores the click instead of passing on a null
                // product.
                if (purchaseUiItem != null) {
                    this.adapter.primary.invoke(purchaseUiItem.product);
                }
                return;
            }
            default: {
                PurchaseUiItem purchaseUiItem = this.viewHolder.item;
                if (purchaseUiItem != null) {
                    this.adapter.secondary.invoke(purchaseUiItem.product);
                }
                return;
            }
        }
    }
}
