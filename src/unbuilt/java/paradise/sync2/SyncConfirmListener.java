/*
 * Confirm-button handler for a sync dialog. It reads the checkbox state from the shared holder
 * and, when allowed, marks the view model as loading. It then launches a GridState job with the
 * flag, the row's folder and that checkbox state.
 */
package paradise.sync2;

import android.content.DialogInterface;

import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;

import paradise.coroutines.BuildersKt;
import paradise.flow.MutableStateFlow;
import paradise.intrinsics.BooleanHolder;
import paradise.lifecycle.ActivityScopes;
import paradise.config2.SyncPrefs;
import paradise.text.StringUtil;

public final class SyncConfirmListener implements DialogInterface.OnClickListener {
   public final SyncSettingsDialog dialog;
   public final BooleanHolder target;
   public final boolean flag;
   public final SyncFolderUiState item;

   public SyncConfirmListener(SyncSettingsDialog dialog, BooleanHolder target, boolean flag, SyncFolderUiState item) {
      this.dialog = dialog;
      this.target = target;
      this.flag = flag;
      this.item = item;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      SyncSettingsViewModel viewModel = this.dialog.getViewModel();
      boolean checked = this.target.value;
      SyncFolderUiState item = this.item;
      // A null row yields a null folder, which is passed on to the job as is.
      File file = item != null ? item.file : null;

      // Nothing starts unless the stored access token is non-blank and no load is already running,
      // so a confirm during a running load is ignored.
      if (!StringUtil.isBlank(SyncPrefs.INSTANCE.getYandexDiskAccessToken2()) && !((SyncSettingsUiState)viewModel.stateStore.state.getValue()).loading) {
         MutableStateFlow stateFlow = viewModel.stateFlow;
         Object state;
         // retry until the loading flag is set atomically
         while(!stateFlow.compareAndSet(state = stateFlow.getValue(), SyncSettingsUiState.copy((SyncSettingsUiState)state, null, false, false, false, true, 0, null, false, 0, 0, 975))) {
         }

         BuildersKt.launch(ActivityScopes.viewModelScope(viewModel), null, null, new GridState(viewModel, this.flag, file, checked, null), 3);
      }
   }
}
