/*
 * Builds an AppCompatDialog from a layout resource and runs the subclass hooks in a fixed order
 * once the views exist. onCreate inflates the layout and binds its ButterKnife fields, then calls
 * initViews, setupViews and initData in turn; leaving the window calls onDetach.
 */
package dialogbase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

/** A dialog on its own layout: the views are bound (ButterKnife), then set up and filled (each step a hook). */
public abstract class BaseDialog extends AppCompatDialog {
    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so its root gets no parent layout params.
        // Binding must come after setContentView so that every hook sees the bound fields.
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initViews();
        setupViews();
        initData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach();
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    /** The set-up step of the dialogs that name it so (ImportSagaProgressDialog). */
    public void setupViews() {
    }

    public void initData() {
    }

    /** Called when the dialog leaves its window. */
    public void onDetach() {
    }
}
