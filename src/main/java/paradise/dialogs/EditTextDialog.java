/*
 * Shows a one-field dialog for editing a note or a name, with kind 0 taking the note branch in the
 * view and button methods. The layout id reaches the base class through the constructor.
 * createContentView inflates a layout, finds its EditText and keeps it in the binding field.
 * setupViews fills that field with the initial text and selects it, and the Save button reads the
 * field, trims it and passes it to the callback before dismissing. The binding field is the shared
 * state: setupViews and both Save handlers check that it is non-null, so they need
 * createContentView to have run and releaseViews not to have run yet.
 */
package paradise.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.binding.ItemContainerBinding;
import paradise.dialog.BaseDialogFragment;
import paradise.markers.Marker;

public final class EditTextDialog extends BaseDialogFragment {
    /**
     * Receives the trimmed text on Save; in the name branch it is not called for blank text.
     */
    public final Function1 callback;
    /**
     * Each overridden method switches on this separately, so its value decides both the layout and
     * the Save rule.
     */
    public final int kind;
    public final String initialText;
    public final String title;
    /**
     * Declared as Marker but only ever set to an ItemContainerBinding or null, so every reader
     * casts it back before use.
     */
    public Marker binding;

    public EditTextDialog(int kind, String title, String initialText, Function1 callback) {
        // The layout is picked in a static helper because no instance code can run before super().
        // The helper also throws at once if initialText is null, naming the parameter it checked.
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
                Intrinsics.checkNotNullParameter(initialText, "initialName");
                return R.layout.dialog_edit_name;
            default:
                Intrinsics.checkNotNullParameter(initialText, "note");
                return R.layout.dialog_edit_note;
        }
    }

    @Override
    public final String getTitle() {
        // Both branches return the same title, so kind does not affect it.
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
                // Inflated with no parent and attachToRoot false, so the view is handed back for
                // the dialog to host rather than being added to a parent here.
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_note, null, false);
                EditText editNote = (EditText) ViewBindings.findChildViewById(contentView, R.id.editNote);
                // If the layout lacks the field, content creation fails here with the missing id's
                // resource name, instead of storing a binding that later casts would break on.
                if (editNote != null) {
                    binder = new ItemContainerBinding((LinearLayout) contentView, editNote);
                    // Stored before returning so that setupViews and the Save handler reach the
                    // same EditText.
                    this.binding = binder;
                    LinearLayout root = (LinearLayout) contentView;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
                String missingId = contentView.getResources().getResourceName(R.id.editNote);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            default: {
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_name, null, false);
                EditText editName = (EditText) ViewBindings.findChildViewById(contentView, R.id.editName);
                if (editName != null) {
                    binder = new ItemContainerBinding((LinearLayout) contentView, editName);
                    this.binding = binder;
                    LinearLayout root = (LinearLayout) contentView;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
                String missingId = contentView.getResources().getResourceName(R.id.editName);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }

    @Override
    public final void configureBuilder(AlertDialog.Builder builder) {
        switch (this.kind) {
            case 0:
                // Kind 0 sends on any text, including empty text; the name kind drops blank names.
                builder.setPositiveButton(R.string.save, (dialogInterface, which) -> {
                    // Note dialog: the trimmed text is always passed on.
                    ItemContainerBinding binding = (ItemContainerBinding) this.binding;
                    Intrinsics.checkNotNull(binding);
                    // Read when Save is clicked, so any edits made since setupViews are included;
                    // input '  Rose  ' becomes 'Rose'.
                    String text = StringsKt.trim((CharSequence) ((EditText) binding.contentView).getText().toString()).toString();
                    this.callback.invoke(text);
                    // Runs after the callback returns, so the callback still sees the dialog open.
                    dismiss();
                });
                return;
            default:
                builder.setPositiveButton(R.string.save, (dialogInterface, which) -> {
                    // Name dialog: a blank name is ignored.
                    ItemContainerBinding binding = (ItemContainerBinding) this.binding;
                    Intrinsics.checkNotNull(binding);
                    String text = StringsKt.trim((CharSequence) ((EditText) binding.contentView).getText().toString()).toString();
                    // Input '   ' trims to an empty string and is skipped, but dismiss still runs,
                    // so the dialog closes with no callback.
                    if (!StringsKt.isBlank(text)) {
                        this.callback.invoke(text);
                    }
                    dismiss();
                });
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
                Intrinsics.checkNotNull(noteBinding);
                editText = (EditText) noteBinding.contentView;
                text = this.initialText;
                editText.setText(text);
                // Selecting all after setText lets the first keystroke replace the whole initial
                // text.
                editText.selectAll();
                return;
            default:
                ItemContainerBinding nameBinding = (ItemContainerBinding) this.binding;
                Intrinsics.checkNotNull(nameBinding);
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
                // Dropping the reference lets the inflated views be freed; a later Save click or
                // setupViews call would then fail its non-null check.
                this.binding = null;
                return;
            default:
                this.binding = null;
                return;
        }
    }
}
