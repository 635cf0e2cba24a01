package paradise.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garrorel.crossstitch.R;

import paradise.billing.x;
import paradise.binding.ItemContainerBinding;
import paradise.cg.l;
import paradise.dg.k;
import paradise.dialog.BaseDialogFragment;
import paradise.r9.a2;

/**
 * Text edit dialog. Kind 0 edits a note and every other kind edits a name. The kind picks the
 * layout, the view id and the click handling.
 */
public final class EditTextDialog extends BaseDialogFragment {
    public final l callback;
    public final int kind;
    public final String initialText;
    public final String title;
    public paradise.f3.a binding;

    public EditTextDialog(int kind, String title, String initialText, l callback) {
        // The layout is chosen before the fields are set, because it is needed in the super call.
        // The initial text is null-checked there.
        super(layoutFor(kind, initialText));
        this.kind = kind;
        this.title = title;
        this.initialText = initialText;
        this.callback = callback;
    }

    // Kind 1 edits a name, any other kind edits a note.
    private static int layoutFor(int kind, String initialText) {
        switch (kind) {
            case 1:
                k.g(initialText, "initialName");
                return R.layout.dialog_edit_name;
            default:
                k.g(initialText, "note");
                return R.layout.dialog_edit_note;
        }
    }

    @Override
    public final String getTitle() {
        switch (this.kind) {
            case 0:
                return this.title;
            default:
                return this.title;
        }
    }

    @Override
    public final View createContentView() {
        View contentView;
        ItemContainerBinding binder;
        switch (this.kind) {
            case 0: {
                contentView = LayoutInflater.from(h()).inflate(R.layout.dialog_edit_note, null, false);
                EditText editNote = (EditText) a2.z(contentView, R.id.editNote);
                // If the view is missing from the inflated layout, it fails fast with the resource
                // name rather than a later null binding.
                if (editNote != null) {
                    binder = new ItemContainerBinding((LinearLayout) contentView, editNote);
                    this.binding = binder;
                    LinearLayout root = (LinearLayout) contentView;
                    k.f(root, "getRoot(...)");
                    return root;
                }
                String missingId = contentView.getResources().getResourceName(R.id.editNote);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            default: {
                contentView = LayoutInflater.from(h()).inflate(R.layout.dialog_edit_name, null, false);
                EditText editName = (EditText) a2.z(contentView, R.id.editName);
                if (editName != null) {
                    binder = new ItemContainerBinding((LinearLayout) contentView, editName);
                    this.binding = binder;
                    LinearLayout root = (LinearLayout) contentView;
                    k.f(root, "getRoot(...)");
                    return root;
                }
                String missingId = contentView.getResources().getResourceName(R.id.editName);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }

    @Override
    public final void configureBuilder(x builder) {
        switch (this.kind) {
            case 0:
                // Kind 0 sends on any text, including empty text. Handler 6 drops blank names.
                builder.q(R.string.save, new DialogClickHandler(this, 0));
                return;
            default:
                builder.q(R.string.save, new DialogClickHandler(this, 6));
                return;
        }
    }

    @Override
    public final void setupViews() {
        EditText editText;
        String text;
        switch (this.kind) {
            case 0:
                ItemContainerBinding noteBinding = (ItemContainerBinding) this.binding;
                k.d(noteBinding);
                editText = (EditText) noteBinding.contentView;
                text = this.initialText;
                editText.setText(text);
                // The whole text is selected so that typing replaces it rather than appending to
                // it.
                editText.selectAll();
                return;
            default:
                ItemContainerBinding nameBinding = (ItemContainerBinding) this.binding;
                k.d(nameBinding);
                editText = (EditText) nameBinding.contentView;
                text = this.initialText;
                editText.setText(text);
                editText.selectAll();
                return;
        }
    }

    @Override
    public final void releaseViews() {
        switch (this.kind) {
            case 0:
                // The binding is cleared when the views go away. Handlers read it with a non-null
                // check, so they must run only while the views exist.
                this.binding = null;
                return;
            default:
                this.binding = null;
                return;
        }
    }
}
