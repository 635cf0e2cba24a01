/*
 * Supplier whose kind picks one of twenty results: a static factory call, a singleton, a newly
 * built object, or a reflective lookup of SQLite methods. Kinds 0 to 18 each have a case, and any
 * other kind takes the default branch.
 */
package paradise.dispatch2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.garrorel.crossstitch.db.AppDatabase;

import java.lang.reflect.Method;

import paradise.x2.c;

import yads.t61;
import yads.tg3;
import yads.th2;
import yads.ve;
import yads.xd3;
import yads.xe;
import yads.y81;
import yads.ye0;
import yads.yo0;
import yads.yr1;
import yads.zd5;

public final class ReflectiveSupplier implements paradise.cg.a {
	public final int kind;

	public ReflectiveSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		return switch (kind) {
			case 0 -> t61.b();
			case 1 -> tg3.a();
			case 2 -> th2.a((paradise.pg.a0) null);
			case 3 -> ve.a();
			case 4 -> xd3.c();
			case 5 -> xe.a();
			case 6 -> xe.b();
			case 7 -> y81.a();
			case 8 -> ye0.a();
			case 9 -> yo0.b();
			case 10 -> yo0.a();
			case 11 -> yr1.a(null);
			case 12 -> zd5.a();
			case 13 -> AppDatabase.l.s().u();
			case 14 -> paradise.of.w.a;
			case 15 -> {
				paradise.dh.e1 singleton = paradise.dh.e1.a;
				paradise.ta.w element = paradise.ta.w.a;
				yield new paradise.dh.h0(element);
			}
			case 16 -> new paradise.q1.x0();
			case 17 -> {
				paradise.p5.h builder = new paradise.p5.h();
				paradise.oc.o initializer = new paradise.oc.o(25);
				// Registers the initializer under the value paradise.dg.v.a derives from
				// paradise.w1.m0.class, before g() builds the returned result.
				builder.f(paradise.dg.v.a(paradise.w1.m0.class), initializer);
				yield builder.g();
			}
			case 18 -> {
				try {
					// getThreadSession is looked up by name among SQLiteDatabase's declared
					// methods and made accessible. Any failure, such as a missing method or a
					// refused access, yields null instead of throwing.
					Method m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
					m.setAccessible(true);
					yield (Method) m;
				} catch (Throwable threadSession) {
					yield null;
				}
			}
			default -> {
				try {
					// Takes the Method held by c.e through getValue, then looks up a
					// four-parameter beginTransaction (int, listener, int, CancellationSignal) on
					// that method's return type. A null method, a null return type or any thrown
					// error each give null.
					paradise.of.f lazyValue = (paradise.of.f) c.e;
					Method m = (Method) lazyValue.getValue();
					if (m != null) {
						Class waitRef = m.getReturnType();
						if (waitRef != null) {
							yield waitRef.getDeclaredMethod("beginTransaction", new Class[]{
									Integer.TYPE,
									SQLiteTransactionListener.class,
									Integer.TYPE,
									CancellationSignal.class} );
						}
					}
					yield null;
				} catch (Throwable th) {
					yield null;
				}
			}
		};
	}
}
