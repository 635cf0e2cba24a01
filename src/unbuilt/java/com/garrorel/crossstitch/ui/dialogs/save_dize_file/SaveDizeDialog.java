/*
 * A dialog that asks for a file name and writes the pattern as a .dize file into a given
 * directory. SaveDizeDialog_ViewBinding fills the three view fields and wires both buttons.
 * initViews shows the directory and the starting name, and flags illegal characters while the user
 * types. btnSave builds the path, asks before overwriting an existing file and hands the file to
 * saveToFile, which reports the path to the FileSavedListener on success or shows an error alert.
 */
package com.garrorel.crossstitch.ui.dialogs.save_dize_file;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;

import java.io.File;

import paradise.base.BaseDialog;
import paradise.data.PatternSaver;
import paradise.data.Settings;
import paradise.helpers.DialogHelper;
import paradise.pattern.PatternView;
import paradise.utils.AppUtils;

public class SaveDizeDialog extends BaseDialog {

    public static final int DEFAULT_INDEX = 0;
    public final String directory;
    public final String fileName;
    public final FileSavedListener listener;
    @BindView(R.id.etFileName) EditText etFileName;
    @BindView(R.id.tvExtensions) TextView tvExtensions;
    @BindView(R.id.tvLocation) TextView tvLocation;

    public final PatternView pattern;
    public final boolean includeData;

    /**
     * includeData is unboxed, so a null Boolean throws NullPointerException here; when it is true
     * the pattern's palette goes to the saver, otherwise null does.
     */
    public SaveDizeDialog(Context context, PatternView pattern, String directory, String fileName, Boolean includeData, FileSavedListener listener) {
        super(context);

        this.pattern = pattern;
        this.includeData = includeData;

        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public final int getLayoutResource() {
        return R.layout.dialog_save_pattern;
    }

    @Override
    public final void onAttached() {
    }

    @Override
    public final void initViews() {
        tvLocation.setText(directory);
        etFileName.setText(fileName);

        etFileName.addTextChangedListener(new TextWatcher() {

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only marks the field; btnSave repeats the check itself, so an invalid name
                // is never saved.
                if (!AppUtils.isValidFileName(s)) {
                    etFileName.setError(getContext().getString(R.string.illegal_symbols));
                } else {
                    etFileName.setError(null);
                }
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    @OnClick(R.id.btnSave)
    public void btnSave() {
        String fileName = etFileName.getText().toString();

        // An invalid name returns at once, so the dialog stays open and nothing is written.
        if (!AppUtils.isValidFileName(fileName))
            return;

        // directory is joined without a separator, so it must already end with one: "patterns/"
        // plus "rose" gives "patterns/rose.dize".
        String filePath = directory + fileName + ".dize";

        File f = new File(filePath);
        if (f.exists()) {

            // Ask before overwriting an existing file
            DialogHelper.showDialogWithYesNoCancel(DialogHelper.INSTANCE, getContext(), R.string.rewrite_file, R.string.error_exists, () -> saveToFile(f));

        } else {
            saveToFile(f);
        }

        // dismiss is reached on both branches; when the overwrite prompt is shown, saveToFile runs
        // only from the callback passed to it.
        dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        dismiss();
    }

    /**
     * The listener is called only after PatternSaver.save returns normally; an exception from the
     * save, the flag update or the listener all land in the catch.
     */
    public final void saveToFile(File f) {

        try {
            PatternSaver.save(this.pattern, f, this.includeData ? this.pattern.palette : null);

            // Set only after the save returned without throwing.
            Settings.INSTANCE.patternsModified = true;

            listener.onFileSaved(f.getAbsolutePath());

        } catch (Exception e) {
            // The exception is printed and passed to the paradise.f7.f.a() calls before the alert
            // is built.
            e.printStackTrace();
            paradise.f7.f.a().c(e);
            paradise.f7.f.a().d();

            String message = e.getMessage();
            // getMessage can be null, so the fixed text keeps the alert body from being empty.
            if (e.getMessage() == null) {
                message = "Unknown error";
            }

            Context context = getContext();
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle(R.string.save_file_error);
            builder.setMessage(message);
            // With a null click listener, OK only closes the alert.
            builder.setPositiveButton(R.string.ok, null);
            builder.show();
        }
    }

    /**
     * Receives the absolute path of the written file.
     */
    public interface FileSavedListener {
        void onFileSaved(String fileName);
    }
}
