package paradise.usage2;

import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;

import paradise.cg.p;
import paradise.of.w;
import paradise.patternview.PaletteViewState;
import paradise.pattern.PatternDocument;
import paradise.pg.a0;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n;

/**
 * mode 1 runs in a scope and collects the palette state. mode 0 runs for each emitted document.
 */
public final class UsageSettingsCoroutine extends paradise.uf.i implements p {
    public Object value;

    public final int mode;
    public final UsageSettingsDialog dialog;

    public UsageSettingsCoroutine(UsageSettingsDialog usageSettingsDialog, paradise.sf.c continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.dialog = usageSettingsDialog;
    }

    @Override
    public final paradise.sf.c create(Object obj, paradise.sf.c continuation) {
        switch (this.mode) {
            case 0:
                UsageSettingsCoroutine usageSettingsCoroutine = new UsageSettingsCoroutine(this.dialog, continuation, 0);
                // The received argument is kept in value, to be read when the body runs.
                usageSettingsCoroutine.value = obj;
                return usageSettingsCoroutine;
            default:
                UsageSettingsCoroutine usageSettingsCoroutine2 = new UsageSettingsCoroutine(this.dialog, continuation, 1);
                usageSettingsCoroutine2.value = obj;
                return usageSettingsCoroutine2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                UsageSettingsCoroutine usageSettingsCoroutine = (UsageSettingsCoroutine) create((PatternDocument) obj, (paradise.sf.c) obj2);
                w unit = w.a;
                // The body is run directly and the unit result returned, so it must not actually
                // suspend.
                usageSettingsCoroutine.invokeSuspend(unit);
                return unit;
            default:
                UsageSettingsCoroutine usageSettingsCoroutine2 = (UsageSettingsCoroutine) create((a0) obj, (paradise.sf.c) obj2);
                w unit2 = w.a;
                usageSettingsCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                PatternDocument patternDocument = (PatternDocument) this.value;
                paradise.of.a.f(obj);
                // A null document is skipped. Setup only starts once a document exists.
                if (patternDocument != null) {
                    UsageSettingsDialog usageSettingsDialogVar = this.dialog;
                    // The setup coroutine is started in the dialog's own lifecycle scope.
                    c0.s(u0.e(usageSettingsDialogVar.p()), null, null, new UsageSettingsSetup(usageSettingsDialogVar, null, 1), 3);
                }
                return w.a;
            default:
                a0 coroutineScope = (a0) this.value;
                paradise.of.a.f(obj);
                UsageSettingsDialog usageSettingsDialogVar2 = this.dialog;
                f0 stateFlow = ((PaletteViewState) usageSettingsDialogVar2.paletteViewModel.getValue()).stateFlow;
                UsageSettingsCoroutine action = new UsageSettingsCoroutine(usageSettingsDialogVar2, null, 0);
                // Each palette state emission runs a mode 0 coroutine within the given scope.
                j0.l(new n(stateFlow, action), coroutineScope);
                return w.a;
        }
    }
}
