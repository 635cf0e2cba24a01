/*
 * Wraps one target object and a kind number so that a single class can serve as any of many
 * callback interfaces. Each method casts target to the type it needs and forwards to one call.
 * Only h, invoke, a_3 and the no-argument a read kind; the other methods ignore it. If target has
 * the wrong type for the method called, the call fails with ClassCastException.
 */
package paradise.dispatch2;

import android.graphics.drawable.Drawable;
import android.view.Display;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import yads.az3;
import yads.b52;
import yads.bh5;
import yads.ck5;
import yads.d03;
import yads.d24;
import yads.eh2;
import yads.fy3;
import yads.ge;
import yads.gh2;
import yads.gh5;
import yads.h53;
import yads.hu4;
import yads.i72;
import yads.i74;
import yads.ia0;
import yads.ie;
import yads.im0;
import yads.j73;
import yads.j74;
import yads.jc1;
import yads.ji3;
import yads.l52;
import yads.lf5;
import yads.nh0;
import yads.nu1;
import yads.nv;
import yads.oi5;
import yads.ow1;
import yads.pi4;
import yads.q42;
import yads.qz3;
import yads.rw1;
import yads.sj1;
import yads.tp;
import yads.ty2;
import yads.u53;
import yads.v53;
import yads.vh3;
import yads.x35;
import yads.xd4;
import yads.xe3;
import yads.xh3;
import yads.xs;
import yads.yg0;

public final class DelegatingAdapter implements jc1, eh2, bh5, xs, paradise.nf.a, nv, xd4, yg0, i72, qz3, d03, az3, j74, ck5, tp, pi4, vh3, u53, paradise.e8.a, paradise.m7.a {
	/**
	 * Selects the branch in the methods that switch on it; a value with no matching case falls to
	 * that switch's default.
	 */
	public final int kind;
	public final Object target;

	@Override
	public Object apply(Object input) {
		return ((l52) target).a((x35) input);
	}

	public void applyDrawable(Drawable drawable) {
		gh2.a((paradise.rg.t) target, drawable);
	}

	@Override
	public int a_5(Object value) {
		return v53.a((b52) target, (h53) value);
	}

	@Override
	public void b(Exception error) {
		nu1.a((nu1) target, error);
	}

	public void applyDisplay(Display display) {
		((gh5) target).a(display);
	}

	@Override
	public long a(long value) {
		return ((q42) target).a(value);
	}

	@Override
	public Object get() {
		return hu4.a((TextView) target);
	}

	@Override
	public Object h(Task task) {
		try {
			// Kind 27 releases a CountDownLatch and returns null. Kind 28 returns the Task
			// produced by the Callable target. Any other kind runs a Runnable target and then
			// returns paradise.b4.a.k(null).
			return switch (kind) {
				case 27 -> {
					((CountDownLatch) target).countDown();
					yield null;
				}
				case 28 -> (Task) ((Callable) target).call();
				default -> {
					((Runnable) target).run();
					yield paradise.b4.a.k(null);
				}
			};
		} catch (Throwable t) {
			// Checked exceptions from Callable.call leave unchanged through rethrow. The throw
			// keyword here only satisfies the compiler, since rethrow never returns.
			throw rethrow(t);
		}
	}

	@Override
	public void invoke(Object value) {
		switch (kind) {
			case 10 -> nh0.a((ge) target, (ie) value);
			case 12 -> ow1.a((oi5) target, (d24) value);
			case 13 -> ((ow1) target).a((d24) value);
			case 14 -> ow1.a((xe3) target, (d24) value);
			case 15 -> ow1.a((im0) target, (d24) value);
			case 16 -> ow1.a((ia0) target, (d24) value);
			// Kind 11, and every kind other than 10 and 12 to 16, lands here, so in that case the
			// target must be a j73.
			default -> rw1.a((j73) target, (d24) value);
		}
	}

	@Override
	public void b() {
		// Reads the button from the target's e_2 field and passes it, together with its current
		// content description, to J.
		CheckableImageButton button = ((paradise.o8.v) target).e_2;
		paradise.u6.e.J(button, button.getContentDescription());
	}

	@Override
	public String a_3() {
		return switch (kind) {
			case 21 -> ty2.a((ty2) target);
			default -> xh3.a((xh3) target);
		};
	}

	@Override
	public List a_4() {
		return sj1.a((ArrayList) target);
	}

	@Override
	public void a() {
		switch (kind) {
			case 0 -> fy3.a((fy3) target);
			case 9 -> lf5.a((lf5) target);
			default -> ty2.a((ji3) target);
		}
	}

	@Override
	public void a(long first, long second, long third) {
		((i74) target).a(first, second, third);
	}

	public DelegatingAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	// Rethrows any throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the throwable leaves as it is, whether checked or
		// unchecked.
		throw (T) thrown;
	}
}
