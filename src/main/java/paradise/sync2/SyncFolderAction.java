/*
 * Runs one of three sync jobs for a folder row when invoked as a callback. Each branch gets the
 * dialog's view model and checks that its precondition holds. It then marks the view model's state
 * as loading through a compare-and-set loop and launches the job on the view-model scope. When the
 * precondition fails, nothing changes. Mode 0 syncs a favorite group to its folder, mode 1 scans
 * the folder's pattern files, and any other mode syncs to the cloud.
 */
package paradise.sync2;

import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import paradise.config2.SyncPrefs;

public final class SyncFolderAction implements Function0 {
   public final int mode;
   public final SyncSettingsDialog dialog;
   public final SyncFolderUiState item;

   public SyncFolderAction(SyncSettingsDialog dialog, SyncFolderUiState item, int mode) {
      this.mode = mode;
      this.dialog = dialog;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         SyncSettingsViewModel viewModel = this.dialog.getViewModel();
         SyncFolderUiState item = this.item;
         // Throws if the row was built with a null item, before any state change.
         Intrinsics.checkNotNullParameter(item, "item");
         FavoriteGroup group = item.group;
         // Without a group there is nothing to sync, so the loading flag stays untouched.
         if (group != null) {
            MutableStateFlow stateFlow = viewModel.stateFlow;
            Object state;
            // retry until the loading flag is set atomically
            while(!stateFlow.compareAndSet(state = stateFlow.getValue(), SyncSettingsUiState.copy$default((SyncSettingsUiState)state, null, false, false, false, true, 0, null, false, 0, 0, 1007))) {
            }

            // launch returns at once. The coroutine runs on the view-model scope, so it is not
            // tied to the dialog's lifecycle and is cancelled only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SyncGroupCoroutine.INSTANCE.syncGroupToFolder(item, group, viewModel, c));
         }

         return Unit.INSTANCE;
      }
      case 1: {
         SyncSettingsViewModel viewModel = this.dialog.getViewModel();
         SyncFolderUiState item = this.item;
         Intrinsics.checkNotNullParameter(item, "item");
         File file = item.file;
         // The scan needs a local folder, so a row without one does nothing.
         if (file != null) {
            MutableStateFlow stateFlow = viewModel.stateFlow;
            Object state;
            while(!stateFlow.compareAndSet(state = stateFlow.getValue(), SyncSettingsUiState.copy$default((SyncSettingsUiState)state, null, false, false, false, true, 0, null, false, 0, 0, 1007))) {
            }

            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new PatternFileScanner(item, viewModel, file).scan(c));
         }

         return Unit.INSTANCE;
      }
      default:
         SyncSettingsViewModel viewModel = this.dialog.getViewModel();
         SyncFolderUiState item = this.item;
         Intrinsics.checkNotNullParameter(item, "item");
         // The cloud branch runs only when the stored access token is non-blank.
         if (!StringsKt.isBlank(SyncPrefs.INSTANCE.getYandexDiskAccessToken())) {
            MutableStateFlow stateFlow = viewModel.stateFlow;
            Object state;
            while(!stateFlow.compareAndSet(state = stateFlow.getValue(), SyncSettingsUiState.copy$default((SyncSettingsUiState)state, null, false, false, false, true, 0, null, false, 0, 0, 1007))) {
            }

            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SyncGroupCoroutine.INSTANCE.syncGroupToCloud(item, viewModel, c));
         }

         return Unit.INSTANCE;
      }
   }
}
