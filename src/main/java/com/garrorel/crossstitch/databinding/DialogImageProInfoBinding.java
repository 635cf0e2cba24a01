/*
 * Holds the views of the pro-info dialog in typed fields, so callers can reach its info texts and
 * its purchase and account buttons without looking them up again. bind is the only way to build
 * one: it finds each child of the given root by id once and passes them all to the private
 * constructor.
 */
package com.garrorel.crossstitch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorel.crossstitch.R;

/** View binding of R.layout.dialog_image_pro_info (what the binding generator would write). */
public final class DialogImageProInfoBinding {
    public final LinearLayout root;
    public final TextView proUserInfo;
    public final Button btnPurchasePro;
    public final Button btnPurchaseImage;
    public final TextView accountUser;
    public final Button btnSelectAccount;

    private DialogImageProInfoBinding(LinearLayout root, TextView proUserInfo, Button btnPurchasePro, Button btnPurchaseImage,
                                      TextView accountUser, Button btnSelectAccount) {
        this.root = root;
        this.proUserInfo = proUserInfo;
        this.btnPurchasePro = btnPurchasePro;
        this.btnPurchaseImage = btnPurchaseImage;
        this.accountUser = accountUser;
        this.btnSelectAccount = btnSelectAccount;
    }

    public static DialogImageProInfoBinding bind(View rootView) {
        // The root must itself be a LinearLayout, or the cast throws ClassCastException. A child
        // id missing from the inflated view leaves that field null, because findViewById returns
        // null.
        return new DialogImageProInfoBinding((LinearLayout) rootView, rootView.findViewById(R.id.proUserInfo),
                rootView.findViewById(R.id.btnPurchasePro), rootView.findViewById(R.id.btnPurchaseImage),
                rootView.findViewById(R.id.accountUser), rootView.findViewById(R.id.btnSelectAccount));
    }
}
