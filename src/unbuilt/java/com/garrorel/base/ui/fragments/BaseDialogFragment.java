/*
 * Abstract base for dialogs. l0 builds the dialog by calling prepareDialog, inflating getLayoutRes
 * into dialogView, adding a custom title bar handled by CustomTitleController, and passing the
 * builder to configureDialog before the title text is set. H returns that same dialogView when it
 * exists, W passes the view to bindViews, and S sizes the window from getDialogWidthDp through
 * applyDialogWidth. Subclasses fill in the abstract hooks, onDismiss forwards to onDialogDismiss,
 * and J releases the stored Unbinder.
 */
package com.garrorel.base.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.app.e_2;

import b5.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.GoalsListDialog;

import j1.j_2;

import qc.HintToaster;

public abstract class BaseDialogFragment extends j_2 {

    /**
     * Target of the title bar's binding: close calls j0(false, false) on the outer fragment, and
     * menu forwards to onMenuClick.
     */
    public class CustomTitleController {

        @BindView(R.id.alertTitle) TextView alertTitle;
        @BindView(R.id.btnHelp) View btnHelp;
        @BindView(R.id.btnMenu) View btnMenu;

        @Optional @OnClick
        public void btnCloseClick()
        {
            j0(false, false);
        }

        @Optional @OnClick(R.id.btnHelp)
        public void btnHelpClick(View view)
        {
        }

        @Optional @OnClick
        public void btnMenuClick(View view)
        {
            BaseDialogFragment.this.onMenuClick(view);
        }
    }

    public View dialogView;
    public Unbinder unbinder;
    public CustomTitleController titleController;

    public abstract void prepareDialog();
    public abstract int getLayoutRes();
    public abstract void bindViews(View view);
    public abstract void configureDialog(e_2.a_2 dialogBuilder);
    public abstract String getTitle();
    public abstract void onDialogDismiss();

    /**
     * Simple class name of the runtime subclass, used as the log tag.
     */
    public final String tag = getClass().getSimpleName();

    public BaseDialogFragment()
    {
        super();
    }

    public BaseDialogFragment(int contentLayoutId)
    {
        super(contentLayoutId);
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // reuse the view inflated for the dialog
        return dialogView == null ? super.H(inflater, container, savedInstanceState) : dialogView;
    }

    @Override
    public final void W(View view, Bundle savedInstanceState)
    {
        bindViews(view);
    }

    @Override
    public final int k0()
    {
        return R.style.AppDialogTheme;
    }

    /**
     * When getDialogWidthDp is non-zero and the screen's width in dp is larger, that width is
     * passed through HintToaster.b. A non-zero width on a screen that is not wider uses
     * MATCH_PARENT, and 0 uses WRAP_CONTENT. Example: a width of 400 on a 360 dp screen gives
     * MATCH_PARENT.
     */
    @Override
    public void S()
    {
        F = true;
        final int width = getDialogWidthDp();
        // a fixed width is used only when the screen is wider than it
        if (width != 0 && (int) (r().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density) > width) {
            applyDialogWidth(HintToaster.b(width), dialogView);
        } else {
            if (width !=0)
                applyDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT,  dialogView);
            else
                applyDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT,  dialogView);
        }
    }

    /**
     * prepareDialog runs before inflation, and configureDialog runs after the title bar is set up,
     * so it receives a builder that already holds the content and title views. A layout id of 0
     * leaves dialogView null.
     */
    @Override
    public final Dialog l0(Bundle savedInstanceState)
    {
        prepareDialog();
        LayoutInflater inflater = m().getLayoutInflater();
        Logger.o(Log.DEBUG, tag, "getDialogView");
        if (getLayoutRes() != 0) {
            dialogView = inflater.inflate(getLayoutRes(), null);
            unbinder = ButterKnife.a(dialogView, this);
        } else
            dialogView = null;

        e_2.a_2 builder = new e_2.a_2(o(), R.style.AppDialogTheme);
        builder.a.t = dialogView;
        builder.a.s = 0;

        // The help button is always hidden here, and the menu button stays visible only when
        // isFullScreen is true.
        View titleView = m().getLayoutInflater().inflate(R.layout.dialog_custom_title, null);
        if (titleView != null) {
            titleController = new CustomTitleController();
            unbinder = ButterKnife.a(titleView, titleController);
            titleController.btnHelp.setVisibility(View.GONE);
            if (!isFullScreen())
                titleController.btnMenu.setVisibility(View.GONE);
            builder.a.e = titleView;
        }

        configureDialog(builder);

        // getTitle is read after configureDialog. With a title bar the text goes into alertTitle;
        // otherwise it goes to the builder.
        if (getTitle() != null) {
            if (titleController != null)
                titleController.alertTitle.setText(getTitle());
            else
                builder.a.d = getTitle();
        }

        return builder.a();
    }

    /**
     * Releases the stored Unbinder after the superclass call, if one was stored.
     */
    @Override public final void J()
    {
        Logger.i(tag, "onDestroyView");
        super.J();
        if (unbinder != null) {
            unbinder.a();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        onDialogDismiss();
    }

    public void onMenuClick(View view)
    {
    }

    /**
     * Only GoalsListDialog counts as full screen unless a subclass overrides this.
     */
    public boolean isFullScreen()
    {
        return (this instanceof GoalsListDialog);
    }

    /**
     * 0 means no fixed width, which makes S use WRAP_CONTENT.
     */
    public int getDialogWidthDp()
    {
        return 0;
    }

    /**
     * Climbs from dialogView through each parent that is a View, setting that parent's layout
     * width. It stops at a parent that is not a View or at a view with no parent, asks the topmost
     * view reached to lay out again, then sets the window to pxWidth by WRAP_CONTENT. A positive
     * pixel width gives the parents MATCH_PARENT, while a negative LayoutParams constant is given
     * to them as is. A null dialogView sets only the window.
     */
    public final void applyDialogWidth(int pxWidth, View dialogView)
    {
        // walk up through the parent views and widen each of them
        View root = dialogView;
        while (root != null) {
            ViewParent parent = root.getParent();
            if (parent == null)
                break;
            try {
                View group = (View) parent;
                if (pxWidth > 0)
                    group.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                else
                    group.getLayoutParams().width = pxWidth;
                root = group;
            } catch (ClassCastException cce) {
                break;
            }
            if (root.getParent() == null)
                break;
        }
        if (root != null)
            root.requestLayout();
        l0.getWindow().setLayout(pxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
