/*
 * Handles a button click in one of two unrelated dialogs, chosen by kind; target, state and data
 * hold that dialog's objects. Kind 0 checks an email address typed for sending a file, and either
 * starts the send or asks again. Any other kind starts a cloud sync for a folder from the sync
 * settings dialog. That happens only when the access-token check passes and no sync is already
 * marked as running.
 */
package paradise.files;

import android.content.DialogInterface;
import android.util.Patterns;
import android.widget.EditText;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;

import paradise.config2.SyncPrefs;
import paradise.dg.Intrinsics;
import paradise.favorites.SendEmailContinuation;
import paradise.importui.CloudSyncJob;
import paradise.sync2.SyncFolderUiState;
import paradise.sync2.SyncSettingsUiState;
import paradise.sync2.SyncSettingsViewModel;
import paradise.trust.ArrayUtils2;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object data;
    public final Object state;
    public final Object target;

    /**
     * The argument order differs from the field order: obj is the target, obj2 is the state and
     * obj3 is the data.
     */
    public DialogClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.state = obj2;
        this.data = obj3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.data;
        Object obj2 = this.state;
        Object obj3 = this.target;
        switch (i2) {
            case 0:
                EditText editText = (EditText) obj3;
                FilesFragment filesFragment = (FilesFragment) obj2;
                File file = (File) obj;
                paradise.kg.i[] delegatedProperties = FilesFragment.$$delegatedProperties;
                // The address checked and used below is the EditText's text after it has passed
                // through e1, not the raw field contents.
                String string = paradise.mg.m.e1(editText.getText().toString()).toString();
                // matches() requires the whole string to fit Patterns.EMAIL_ADDRESS; an address
                // merely contained in longer text is rejected.
                if (Patterns.EMAIL_ADDRESS.matcher(string).matches()) {
                    paradise.pg.c0.s(paradise.q1.u0.e(filesFragment), null, null, new SendEmailContinuation(filesFragment, file, string, null, 6), 3);
                    return;
                } else {
                    String message = filesFragment.getString(R.string.select_email_address_request);
                    Intrinsics.f(message, "getString(...)");
                    ArrayUtils2.showMessage(3, message);
                    // After a rejected address, showAccountDialog is called again with the same
                    // file and the text the user typed.
                    filesFragment.showAccountDialog(file, string);
                    return;
                }
            default:
                SyncSettingsDialog syncSettingsDialog = (SyncSettingsDialog) obj3;
                paradise.dg.r booleanRef = (paradise.dg.r) obj2;
                SyncFolderUiState syncFolderUiState = (SyncFolderUiState) obj;
                SyncSettingsViewModel viewModel = syncSettingsDialog.getViewModel();
                // The flag is read once, at click time, and passed on to CloudSyncJob below.
                boolean z = booleanRef.b;
                // Nothing happens when I0 is true for the Yandex Disk token, or when the current
                // UI state already has isSyncing set.
                if (!paradise.mg.m.I0(SyncPrefs.INSTANCE.getYandexDiskAccessToken2()) && !((SyncSettingsUiState) viewModel.uiState.b.d0()).isSyncing) {
                    paradise.sg.n0 mutableUiState = viewModel.mutableUiState;
                    Object value;
                    // mark the sync as running, retrying until the state update is applied
                    while (!mutableUiState.c0(value = mutableUiState.d0(), SyncSettingsUiState.copy$default((SyncSettingsUiState) value, null, false, false, false, true, 0, null, false, 0, 0, 975))) {
                    }
                    // The job receives the folder, the view model and the flag read above. It is
                    // launched only after the state update in the loop has succeeded.
                    paradise.pg.c0.s(paradise.q1.u0.g(viewModel), null, null, new CloudSyncJob(null, syncFolderUiState, viewModel, z), 3);
                    return;
                }
                return;
        }
    }
}
