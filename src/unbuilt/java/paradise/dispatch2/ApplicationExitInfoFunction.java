/*
 * Casts its single argument to ApplicationExitInfo and returns what ih.a gives for it.
 */
package paradise.dispatch2;

import android.app.ApplicationExitInfo;

import yads.ih;

public final class ApplicationExitInfoFunction implements paradise.cg.l {
	@Override
	public final Object invoke(Object o) {
		return ih.a((ApplicationExitInfo) o);
	}
}
