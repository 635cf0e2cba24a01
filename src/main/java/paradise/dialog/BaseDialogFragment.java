/*
 * Builds each dialog as an AppCompat AlertDialog: the body comes from the subclass's
 * createContentView, and the title bar is inflated from dialog_custom_title with close, help and
 * menu buttons. onCreateDialog stores the content view, which onCreateView then returns as the
 * fragment view. It also installs a DialogShowListener that wires the positive and neutral buttons
 * once they exist. onStart sizes both the view chain and the window from isFullScreen and
 * getMaxWidth. The action fields are shared with the listener classes, which read them on click,
 * and the EventBus registration made in onViewCreated is undone in onDestroyView before
 * releaseViews.
 */
package paradise.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.garrorel.crossstitch.R;

import androidx.appcompat.app.AlertDialog;
import paradise.databinding.DialogCustomTitleBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import androidx.viewbinding.ViewBindings;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * helpAction and menuAction are read while the dialog is built, so they must be set before
     * onCreateDialog or their buttons stay hidden; positiveAction is checked when the dialog is
     * shown and again on click.
     */
    public Function1 helpAction, menuAction, positiveAction;
    public DialogCustomTitleBinding titleController;
    /**
     * Invoked with the AlertDialog from the neutral button, and only if it is non-null when the
     * dialog is shown.
     */
    public Function1 negativeAction;
    /**
     * Set in onCreateDialog and returned from onCreateView, so the dialog body and the fragment
     * view are the same object.
     */
    public View contentView;

    /**
     * Filled by DialogShowListener when the dialog appears; both stay null until then.
     */
    public Button neutralButton, positiveButton;

    public BaseDialogFragment(int i) {
        super(i);
    }

    @Override
    public final int getTheme() {
        return R.style.AppDialogTheme;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = this.contentView;
        // DialogFragment creates the dialog before asking for its view, so contentView is normally
        // set already and the superclass view is only a fallback.
        return view != null ? view : super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = createContentView();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), getTheme());
        builder.setView(contentView);

        // Inflated without a parent so it can be handed to setCustomTitle as a free-standing view.
        View titleLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_title, null, false);
        // Bind the custom title views; the id of the first missing one is reported
        int missingId = R.id.alertTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(titleLayout, R.id.alertTitle);
        if (titleView != null) {
            missingId = R.id.btnClose;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(titleLayout, R.id.btnClose);
            if (closeButton != null) {
                missingId = R.id.btnHelp;
                AppCompatImageButton helpButton = (AppCompatImageButton) ViewBindings.findChildViewById(titleLayout, R.id.btnHelp);
                if (helpButton != null) {
                    missingId = R.id.btnMenu;
                    AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(titleLayout, R.id.btnMenu);
                    if (menuButton != null) {
                        LinearLayout root = (LinearLayout) titleLayout;
                        DialogCustomTitleBinding controller = new DialogCustomTitleBinding(root, titleView, closeButton, helpButton, menuButton);
                        // Close always dismisses; help and menu are wired only when their action
                        // exists, otherwise they are hidden with GONE so they take no space.
                        closeButton.setOnClickListener(new DialogButtonListener(this, 0));

                        if (helpAction != null) {
                            helpButton.setOnClickListener(new DialogButtonListener(this, 1));
                        } else if (helpButton.getVisibility() != View.GONE) {
                            helpButton.setVisibility(View.GONE);
                        }

                        if (menuAction != null) {
                            menuButton.setOnClickListener(new DialogButtonListener(this, 2));
                        } else if (menuButton.getVisibility() != View.GONE) {
                            menuButton.setVisibility(View.GONE);
                        }

                        titleController = controller;
                        controller.title.setText(getTitle());
                        View customTitle = titleController.root;

                        Intrinsics.checkNotNullExpressionValue(customTitle, "getRoot(...)");

                        // That one class, matched by its full name, gets no custom title from
                        // here, though titleController is still set for it.
                        if (!getClass().getName().equals("paradise.pdfpreview.PdfPageViewerDialog")) {
                            builder.setCustomTitle(customTitle);
                        }
                        // Runs after the title is set, so subclasses add their buttons and other
                        // builder options on top of it.
                        configureBuilder(builder);

                        DialogInterface.OnShowListener showListener;
                        AlertDialog alertDialog = builder.create();
                        // The dialog's buttons exist only once it is shown, so their listeners are
                        // attached in the show listener rather than here.
                        showListener = new DialogShowListener(this, alertDialog);
                        alertDialog.setOnShowListener(showListener);
                        return alertDialog;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; missingId then holds the id of that
        // view.
        String resourceName = titleLayout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Falls back to the fragment view and does nothing when neither exists.
        View contentView = this.contentView;
        if (contentView == null) {
            contentView = getView();
        }
        if (contentView == null) {
            return;
        }
        if (isFullScreen()) {
            // -1 is MATCH_PARENT, so a full-screen dialog fills the window in both directions.
            applyLayoutParams(contentView, -1, -1);
        }
        else {
            if (getMaxWidth() != 0) {
                // Screen width in dp. For example, 1080 px at density 2.75 gives 393 dp; a max
                // width of 360 then sets the window to round(2.75 * 360) = 990 px wide, with
                // WRAP_CONTENT (-2) height.
                int widthDp = MathKt.roundToInt(getResources().getDisplayMetrics().widthPixels
                        / Resources.getSystem().getDisplayMetrics().density);
                if (widthDp > getMaxWidth()) {
                    applyLayoutParams(contentView, MathKt.roundToInt(Resources.getSystem().getDisplayMetrics().density * getMaxWidth()), -2);
                    return;
                }
            }

            // The screen is no wider than the limit, or there is no limit: a limited dialog spans
            // the width and an unlimited one wraps its content.
            int maxWidth = getMaxWidth();
            if (maxWidth != 0) {
                applyLayoutParams(contentView, -1, -2);
            } else {
                applyLayoutParams(contentView, -2, -2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        setupViews();
        // Paired with the unregister in onDestroyView, so each created view registers once and is
        // removed before its views are released.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Dropped so the binding does not outlive the title views it holds.
        titleController = null;
        this.releaseViews();
    }

    @Subscribe
    public void onEvent(Object event) {
    }

    public abstract View createContentView();
    public abstract void configureBuilder(AlertDialog.Builder builder);
    public abstract void setupViews();
    public abstract void releaseViews();
    public abstract String getTitle();

    /**
     * Defaults: not full screen, and a max width of 0 means no width limit.
     */
    public boolean isFullScreen() {
        return false;
    }
    public int getMaxWidth() {
        return 0;
    }

    // Positive sizes become MATCH_PARENT along the view chain; the dialog window gets the requested size
    public final void applyLayoutParams(View view, int width, int height) {
        // -1 and -2 pass through unchanged, while any pixel size becomes MATCH_PARENT so every
        // view fills the window, which alone carries the exact size.
        int layoutWidth = width;
        if (layoutWidth > 0) {
            layoutWidth = -1;
        }

        int layoutHeight = height;
        if (layoutHeight > 0) {
            layoutHeight = -1;
        }

        // Walks from the view up through every View ancestor; when the loop ends, view is the
        // topmost one, and that one gets the layout request.
        while (true) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = layoutWidth;
                params.height = layoutHeight;
                view.setLayoutParams(params);
            }

            ViewParent parent = view.getParent();
            View parentView = parent instanceof View ? (View)parent : null;
            if (parentView == null) {
                break;
            }
            view = parentView;
        }

        view.requestLayout();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Receives the unconverted values, for example 990 and -2, not the MATCH_PARENT
                // used for the views.
                window.setLayout(width, height);
            }
        }

    }
}
