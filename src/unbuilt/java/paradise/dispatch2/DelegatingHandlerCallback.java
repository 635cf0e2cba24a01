/*
 * Handler callback that forwards each Message to a g03 target for kind 0, or to a kr1 target for
 * any other kind. The boolean goes back to Handler, where true means the message needs no further
 * handling.
 */
package paradise.dispatch2;

import android.os.Handler;
import android.os.Message;

import yads.g03;
import yads.kr1;

public final class DelegatingHandlerCallback implements Handler.Callback {
	public final int kind;
	public final Object target;

	public DelegatingHandlerCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean handleMessage(Message message) {
		return switch (kind) {
			case 0 -> ((g03) target).a(message);
			default -> ((kr1) target).a(message);
		};
	}
}
