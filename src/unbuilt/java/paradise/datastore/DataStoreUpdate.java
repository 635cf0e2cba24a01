/*
 * Implements a single Function1 callback whose kind picks one of three behaviours: completing a
 * future from a finished deferred; signalling a channel when a watched file name is reported; or,
 * when a data-store actor ends, notifying its handler, closing its queue and failing every queued
 * update. The types of subject and holder depend on kind, and a mismatch fails with
 * ClassCastException.
 */
package paradise.datastore;

import java.io.File;
import java.util.concurrent.CancellationException;

import paradise.actors.MessageActor;
import paradise.channels.BlockingSendLambda;
import paradise.channels.ChannelScope;
import paradise.channels.ProducerChannel;
import paradise.channels.TaskFailure;
import paradise.channels.TaskRunner;
import paradise.coroutinecontext.EmptyContext;
import paradise.coroutines.BuildersKt;
import paradise.coroutines.DeferredValue;
import paradise.coroutines.ExceptionalCompletion;
import paradise.coroutines.JobCore;
import paradise.functions.Function1;
import paradise.futures.CompleterFuture;
import paradise.futures.CompletionHandler;
import paradise.futures.FutureCompleter;
import paradise.internal.Intrinsics;
import paradise.internal.Lambda;
import paradise.kotlin.Unit;
import paradise.store.UpdateMessage;

public final class DataStoreUpdate extends Lambda implements Function1 {
    /**
     * Takes 0, 1 or any other value, and any other value selects the third branch.
     */
    public final int kind;
    public final Object subject;
    public final Object holder;

    public DataStoreUpdate(Object obj, Object obj2, int i) {
        super(1);
        this.kind = i;
        this.subject = obj;
        this.holder = obj2;
    }

    @Override // paradise.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable t = (Throwable) obj;
                FutureCompleter completer = (FutureCompleter) this.subject;
                // A null throwable means success, so the deferred's completed value is copied into
                // the completer.
                if (t != null) {
                    if (!(t instanceof CancellationException)) {
                        completer.setException(t);
                    } else {
                        // Cancellation cancels the underlying future with interruption, and the
                        // completer's references are cleared only if that cancel succeeds.
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    completer.set(((DeferredValue) this.holder).getCompleted());
                }
                return Unit.INSTANCE;
            case 1:
                // Only a name equal to the watched File's name triggers a signal, and the holder
                // must be a ProducerChannel.
                if (Intrinsics.areEqual((String) obj, ((File) this.subject).getName())) {
                    ProducerChannel producer = (ProducerChannel) ((ChannelScope) this.holder);
                    Object tempVal = producer.channel.trySend(Unit.INSTANCE);
                    // If the non-blocking send returns a TaskFailure, this falls back to a
                    // blocking send that holds the current thread until it finishes.
                    if (tempVal instanceof TaskFailure) {
                        BuildersKt.runBlocking(EmptyContext.INSTANCE, new BlockingSendLambda(producer, null, 0));
                    }
                }
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                ((CompletionHandler) this.subject).invoke(th);
                TaskRunner taskRunner = (TaskRunner) ((MessageActor) this.holder).queue;
                taskRunner.close(th, false);
                Unit delivered;
                do {
                    Object obj2 = taskRunner.poll();
                    if (obj2 instanceof TaskFailure) {
                        obj2 = null;
                    }
                    delivered = null;
                    UpdateMessage waiter = (UpdateMessage) obj2;
                    if (waiter != null) {
                        JobCore ack = waiter.ack;
                        // Each waiting update's ack completes exceptionally, with a new
                        // CancellationException used when th is null.
                        Throwable cause = th == null
                                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                : th;
                        ack.makeCompleting(new ExceptionalCompletion(cause, false));
                        delivered = Unit.INSTANCE;
                    }
                } while (delivered != null);
                return Unit.INSTANCE;
        }
    }
}
