/*
 * Holds the backup manager screen state, which starts as a BackupManagerUiState with loading true.
 * uiStateFlow wraps that same uiState. The constructor also passes c0.s a ColorReplaceWorker bound
 * to this model.
 */
package paradise.backup3;

import paradise.color.ColorReplaceWorker;
import paradise.pf.t;
import paradise.pg.c0;
import paradise.q1.a1;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;

public final class BackupManagerViewModel extends a1 {
    public final n0 uiState;
    public final f0 uiStateFlow;

    public BackupManagerViewModel() {
        n0 mutableStateFlow = j0.a(
                new BackupManagerUiState(t.b, true));
        this.uiState = mutableStateFlow;
        this.uiStateFlow = new f0(mutableStateFlow);
        c0.s(u0.g(this), null, null,
                new ColorReplaceWorker(this, null), 3);
    }
}
