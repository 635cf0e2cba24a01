package paradise.sync2;

import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;

import paradise.coroutines.BuildersKt;
import paradise.flow.MutableStateFlow;
import paradise.functions.Supplier2;
import paradise.intrinsics.Intrinsics;
import paradise.kotlin.Unit;
import paradise.lifecycle.ActivityScopes;
import paradise.config2.SyncPrefs;
import paradise.text.StringUtil;

/**
 * Three actions on a sync row, chosen by mode: 0 syncs the group, 1 scans the local folder, and
 * any other value syncs with the cloud.
 */
/** Waiting remainder of SyncFolderAction: modes 0 and 1, which join back once SyncGroupCoroutine.syncGroupToFolder and ImageFileScanner build. */
final class SyncFolderAction2 implements Supplier2 {
   public final int mode;
   public final SyncSettingsDialog dialog;
   public final SyncFolderUiState item;

   public SyncFolderAction2(SyncSettingsDialog dialog, SyncFolderUiState item, int mode) {
      this.mode = mode;
      this.dialog = dialog;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         SyncSettingsViewModel viewModel = this.dialog.getViewModel();
         SyncFolderUiState item = this.item;
         Intrinsics.checkNotNullParameter(item, "item");
         FavoriteGroup group = item.group;
         // Without a group the action does nothing and loading is not set.
         if (group != null) {
            MutableStateFlow stateFlow = viewModel.stateFlow;
            Object state;
            // retry until the loading flag is set atomically
            while(!stateFlow.compareAndSet(state = stateFlow.getValue(), SyncSettingsUiState.copy((SyncSettingsUiState)state, null, false, false, false, true, 0, null, false, 0, 0, 1007))) {
            }

            BuildersKt.launch(ActivityScopes.viewModelScope(viewModel), null, null, new SyncGroupCoroutine(item, group, viewModel, null), 3);
         }

         return Unit.INSTANCE;
      case 1:
         viewModel = this.dialog.getViewModel();
         item = this.item;
         Intrinsics.checkNotNullParameter(item, "item");
         File file = item.file;
         // Without a local folder there is nothing to scan, so nothing happens.
         if (file != null) {
            MutableStateFlow stateFlow = viewModel.stateFlow;
            Object state;
            while(!stateFlow.compareAndSet(state = stateFlow.getValue(), SyncSettingsUiState.copy((SyncSettingsUiState)state, null, false, false, false, true, 0, null, false, 0, 0, 1007))) {
            }

            BuildersKt.launch(ActivityScopes.viewModelScope(viewModel), null, null, new ImageFileScanner(item, viewModel, file, null), 3);
         }

         return Unit.INSTANCE;
      }
   }
}
