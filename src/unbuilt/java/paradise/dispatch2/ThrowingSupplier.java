/*
 * Holds one target object whose type depends on mode, and each invoke casts it and runs one of
 * thirty actions. Modes 0 to 24 delegate to a static or instance method reached through the
 * target. Modes 25 to 29 do the work inline: they fetch or create an entry in a keyed map, build
 * an ImportViewModelFactory from a saved "FilePath" string, add an object to the owner's
 * lifecycle, return a random UUID string, or wait on a latch. Any throwable, checked or not,
 * escapes unchanged through rethrow.
 */
package paradise.dispatch2;

import com.garrorel.crossstitch.ui.dialogs.rename_files.RenameFileDialog;

import java.util.LinkedHashMap;
import java.util.UUID;

import paradise.cg.Function0;
import paradise.dg.Intrinsics;
import paradise.importui.ImportViewModelFactory;
import paradise.render.GoalsProgressHolder;
import paradise.of.Unit;
import paradise.pg.u1;
import paradise.q1.a1;
import paradise.q1.f1;
import paradise.ta.Session;
import paradise.session.Dependency2;
import paradise.ads4.jt;

import yads.ih;
import yads.ih2;
import yads.im;
import yads.im2;
import yads.k50;
import yads.kh0;
import yads.l13;
import yads.lc1;
import yads.n51;
import yads.q05;
import yads.qb0;
import yads.qq5;
import yads.ro0;
import yads.sf0;
import yads.t30;
import yads.th2;
import yads.uf4;
import yads.w7;
import yads.xv2;
import yads.yg;
import yads.yl2;

public final class ThrowingSupplier implements Function0 {

    public final int mode;
    public final Object target;

    /**
     * The target must be of the type the chosen mode casts to. A mismatch throws
     * ClassCastException only when invoke runs.
     */
    public ThrowingSupplier(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0:
                    return ih.a((ih) this.target);
                case 1:
                    return ih2.a((paradise.pg.e1) (u1) this.target);
                case 2:
                    return im.a((im) this.target);
                case 3:
                    return im2.a((paradise.dg.u) this.target);
                case 4:
                    return k50.a((k50) this.target);
                case 5:
                    return kh0.a((kh0) this.target);
                case 6:
                    return l13.a((l13) this.target);
                case 7:
                    return lc1.a((lc1) this.target);
                case 8:
                    return n51.a(null, (n51) this.target);
                case 9:
                    return q05.a((q05) this.target);
                case 10:
                    return qb0.a((qb0) this.target);
                case 11:
                    return qq5.a((qq5) this.target);
                case 12:
                    return ro0.a((ro0) this.target);
                case 13:
                    return sf0.a((sf0) this.target);
                case 14:
                    return t30.a((t30) this.target);
                case 15:
                    return th2.a((th2) this.target);
                case 16:
                    return uf4.a((uf4) this.target);
                case 17:
                    return w7.a((w7) this.target);
                case 18:
                    return xv2.a((xv2) this.target);
                case 19:
                    return yg.a((yg) this.target);
                case 20:
                    return yl2.a((yl2) this.target);
                case 21:
                    return ((jt) this.target).a(":memory:");
                case 22:
                    paradise.p2.s pair = (paradise.p2.s) this.target;
                    return pair.b.a(pair.c);
                case 23:
                    // This mode requires an Object array target.
                    return paradise.dg.x.f((Object[]) this.target);
                case 24:
                    return paradise.q1.u0.f((paradise.q1.g1) this.target);
                case 25:
                    // reuses the stored entry for the key, creating it on first access
                    GoalsProgressHolder goalsProgressHolder = (GoalsProgressHolder) this.target;
                    f1 registryStore = (f1) goalsProgressHolder.store;
                    // With no store, a new paradise.s1.h is returned on every call and nothing is
                    // kept, so repeated calls give different instances.
                    if (registryStore != null) {
                        String key = (String) goalsProgressHolder.key;
                        LinkedHashMap linkedHashMap = registryStore.a;
                        Object viewModel = linkedHashMap.get(key);
                        if (viewModel == null) {
                            viewModel = new paradise.s1.h();
                            linkedHashMap.put(key, viewModel);
                        }
                        // The double cast requires the stored entry to be both an a1 and a
                        // paradise.s1.h. Another type stored under the same key throws
                        // ClassCastException.
                        return (paradise.s1.h) (a1) viewModel;
                    }
                    return new paradise.s1.h();
                case 26:
                    // When the arguments hold no "FilePath" entry, the default empty string is
                    // used and the factory is built with it rather than failing.
                    String string = ((RenameFileDialog) this.target).Q().getString("FilePath", "");
                    Intrinsics.f(string, "getString(...)");
                    return new ImportViewModelFactory(string, 1);
                case 27:
                    paradise.t2.f owner = (paradise.t2.f) this.target;
                    // Each invoke adds another paradise.t2.a, built from the owner with 0, to the
                    // owner's lifecycle.
                    owner.getLifecycle().a(new paradise.t2.a(owner, 0));
                    return Unit.INSTANCE;
                case 28:
                    ((Session) this.target).getClass();
                    // The Session target is only touched by getClass, which throws
                    // NullPointerException if it is null. A fresh random UUID is made on each
                    // call, and its standard text form is 36 characters: 32 hex digits in groups
                    // of 8-4-4-4-12 joined by hyphens.
                    UUID uuidRandomUUID = UUID.randomUUID();
                    Intrinsics.f(uuidRandomUUID, "randomUUID(...)");
                    String string2 = uuidRandomUUID.toString();
                    Intrinsics.f(string2, "toString(...)");
                    return string2;
                // Mode 29 and any unmatched value block the calling thread until the target's
                // latch is released. An InterruptedException leaves through rethrow.
                default:
                    ((Dependency2) this.target).latch.await();
                    return Unit.INSTANCE;
            }
        } catch (Throwable error) {
            // Checked exceptions such as InterruptedException are rethrown unwrapped, so callers
            // see the original type even though invoke declares none.
            throw rethrow(error);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
