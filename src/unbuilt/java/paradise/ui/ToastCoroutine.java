/*
 * ToastCoroutine is a coroutine body that shows a toast from a message resource id, duration and
 * gravity, using the application context. create makes a fresh instance with the same three
 * values. invoke builds one and calls invokeSuspend at once. invokeSuspend has no suspension
 * point, so the toast is shown within that call and Unit is returned.
 */
package paradise.ui;

import paradise.app.App;
import paradise.cg.Function2;
import paradise.of.ResultKt;
import paradise.of.Unit;
import paradise.pg.CoroutineScope;
import paradise.sf.Continuation;
import paradise.toast.ToastFactory;
import paradise.uf.SuspendLambda;

public final class ToastCoroutine extends SuspendLambda implements Function2 {
    public final int duration;
    public final int gravity;
    public final int messageId;

    public ToastCoroutine(int messageId, int duration, int gravity, Continuation continuation) {
        super(2, continuation);
        this.messageId = messageId;
        this.duration = duration;
        this.gravity = gravity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ToastCoroutine(messageId, duration, gravity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope and continuation a Continuation, or these casts throw
        // ClassCastException.
        ToastCoroutine toastCoroutine = (ToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        toastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.f(result);
        ToastFactory.create(App.getApp().getApplicationContext(), App.getApp().getString(messageId), duration, gravity).show();
        return Unit.INSTANCE;
    }
}
