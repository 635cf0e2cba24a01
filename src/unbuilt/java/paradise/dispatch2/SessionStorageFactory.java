/*
 * Builds a value from the captured Context each time it is invoked, with the kind choosing the
 * builder. Kinds 0 to 4 call static cz2 or rd0 helpers, and kinds 5 and 6 resolve data-store
 * files. Any other kind returns a new paradise.ya.a made from paradise.kn.b.l applied to the
 * context and 6.0f.
 */
package paradise.dispatch2;

import android.content.Context;

import com.jaredrummler.android.colorpicker.ColorPanelView;

import java.io.File;

import paradise.kn.b;

import paradise.cg.Function0;

import yads.cz2;
import yads.rd0;

public final class SessionStorageFactory implements Function0 {
    public final int kind;
    public final Context context;

    public SessionStorageFactory(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                return cz2.a(context);
            case 1:
                return rd0.a(context);
            case 2:
                return rd0.c(context);
            case 3:
                return rd0.d(context);
            case 4:
                return rd0.b(context);
            case 5: {
                // Kinds 5 and 6 resolve a file from a relative path via paradise.a.a.n, pass it to
                // paradise.ta.o.c, and return that same File object.
                File file = paradise.a.a.n(context, "firebaseSessions/sessionConfigsDataStore.data");
                paradise.ta.o.c(file);
                return file;
            }
            case 6: {
                File file = paradise.a.a.n(context, "firebaseSessions/sessionDataStore.data");
                paradise.ta.o.c(file);
                return file;
            }
            default:
                // the value read here is not used
                int panelValue = ColorPanelView.u;
                return new paradise.ya.a(b.l(context, 6.0f));
        }
    }
}
