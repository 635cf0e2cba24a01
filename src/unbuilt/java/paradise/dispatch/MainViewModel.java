package paradise.dispatch;

import paradise.pg.c0;
import paradise.q1.a1;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;

public final class MainViewModel
  extends a1
{
  public final f0 uiState;
  public final n0 mutableUiState;
  
  public MainViewModel()
  {
    // The screen starts on page 0 with the sync button hidden until a coroutine changes it.
    n0 state = j0.a(new MainFragmentUiState(0, false));
    mutableUiState = state;
    // Outside code sees a read-only view of the same state, and only this model writes to it.
    uiState = new f0(state);
    // The two sync coroutines differ only by the last constructor argument, 0 and 1, and both run
    // in this model's scope.
    c0.s(u0.g(this), null, null, new DatabaseSyncCoroutine(this, null, 0), 3);
    c0.s(u0.g(this), null, null, new DatabaseSyncCoroutine(this, null, 1), 3);
  }
}
