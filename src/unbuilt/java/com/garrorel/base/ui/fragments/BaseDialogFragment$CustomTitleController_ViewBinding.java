/*
 * Binding object for CustomTitleController. Its constructor takes the title text, help and menu
 * views from the source view, stores them in the controller and wires click listeners that call
 * the controller's handlers; a() undoes all of this.
 */
package com.garrorel.base.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

// ButterKnife finds this binding through its class name.
public class BaseDialogFragment$CustomTitleController_ViewBinding implements Unbinder {

    public BaseDialogFragment.CustomTitleController target;
    public View helpView;
    public View menuView;
    public View closeView;

    public BaseDialogFragment$CustomTitleController_ViewBinding(final BaseDialogFragment.CustomTitleController target, View source) {
        this.target = target;
        target.alertTitle = c_2.a(c_2.b(source, "field 'alertTitle'", R.id.alertTitle), R.id.alertTitle, "field 'alertTitle'", TextView.class);
        View helpButton = c_2.b(source, "field 'btnHelp'", R.id.btnHelp);
        helpView = helpButton;
        target.btnHelp = helpButton;
        helpButton.setOnClickListener(new HelpClickListener(target));
        View menuButton = c_2.b(source, "field 'btnMenu'", R.id.btnMenu);
        menuView = menuButton;
        target.btnMenu = menuButton;
        menuButton.setOnClickListener(new MenuClickListener(target));
        View closeButton = source.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeView = closeButton;
            closeButton.setOnClickListener(new CloseClickListener(target));
        }
    }

    /**
     * Clears the controller's fields and detaches every listener. A second call throws
     * IllegalStateException, because target is already null by then.
     */
    @Override
    public final void a() {
        BaseDialogFragment.CustomTitleController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.alertTitle = null;
        target.btnHelp = null;
        target.btnMenu = null;

        helpView.setOnClickListener(null);
        helpView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        View closeButton = closeView;
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeView = null;
        }
    }
}
