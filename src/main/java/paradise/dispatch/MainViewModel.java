/*
 * Keeps the main screen's UI state in a state flow and starts two coroutines in the view model
 * scope, which is cancelled when the view model is cleared. Readers collect uiState, and
 * mutableUiState is the writable side of the same flow.
 */
package paradise.dispatch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MainViewModel
  extends ViewModel
{
  public final StateFlow<MainFragmentUiState> uiState;
  public final MutableStateFlow<MainFragmentUiState> mutableUiState;
  
  public MainViewModel()
  {
    // Initial state: page 0, sync button hidden, Pro off.
    MutableStateFlow<MainFragmentUiState> state = StateFlowKt.MutableStateFlow(new MainFragmentUiState(0, false, false));
    mutableUiState = state;
    // asStateFlow returns a read-only view of the same flow, so collectors see every value set on
    // mutableUiState.
    uiState = FlowKt.asStateFlow(state);
    // The two DatabaseSyncCoroutine kinds, 0 (the sync button from the database) and 1 (the pro
    // flag from the purchases), both run in this model's scope.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DatabaseSyncCoroutineKt.updateSyncButton(this, continuation));
    // With CoroutineStart.DEFAULT both coroutines are scheduled at once and run side by side;
    // neither waits for the other.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DatabaseSyncCoroutineKt.observeProducts(this, continuation));
  }
}
