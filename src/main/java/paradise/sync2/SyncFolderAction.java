package paradise.sync2;

import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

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

/**
 * Actions on a sync row, chosen by mode: here the one that syncs with the cloud. Modes 0 (sync the
 * group to its folder) and 1 (scan the local folder) wait in SyncFolderAction.2.java.
 */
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
      default:
         SyncSettingsViewModel viewModel = this.dialog.getViewModel();
         SyncFolderUiState item = this.item;
         Intrinsics.checkNotNullParameter(item, "item");
         // The cloud action runs only with a non-blank token; otherwise it is ignored silently.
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
