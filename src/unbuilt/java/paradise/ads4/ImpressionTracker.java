/*
 * Turns session lifecycle calls into SessionTask coroutines launched on the owner's scope. attach
 * registers this tracker with an ActivityTracker stored on the IntentFileOpener, creating that
 * tracker on first use, and then launches task kind 3. resume and pause launch kinds 5 and 0, but
 * only while active is true. stop clears active and launches kind 4 once.
 */
package paradise.ads4;

import java.util.concurrent.atomic.AtomicBoolean;

import paradise.dispatch.IntentFileOpener;
import paradise.pg.CoroutineBuilders;

/**
 * Регистрируется у владельца и запускает задачи сессии {@link AdSessionController}.
 */

public final class ImpressionTracker {
    public final AdSessionController owner;
    /**
     * Gates resume, pause and stop; stop resets it to false.
     */
    public final AtomicBoolean active;
    public final AtomicBoolean attached;

    public ImpressionTracker(AdSessionController source) {
        this.owner = source;
        this.active = new AtomicBoolean(false);
        this.attached = new AtomicBoolean(false);
    }

    public final void attach(IntentFileOpener log) {
        this.attached.set(true);

        // Locking on log.host makes the lazy creation of the holder and the registration one step,
        // so two concurrent attach calls cannot each create an ActivityTracker.
        synchronized (log.host) {
            if (log.holder == null) {
                log.holder = new ActivityTracker();
            }
            ActivityTracker holder = (ActivityTracker) log.holder;
            // The listener list is guarded by the holder's own lock, so this add is serialized
            // with other code that locks holder.lock.
            synchronized (holder.lock) {
                holder.listeners.add(this);
            }
        }

        SessionTask action = new SessionTask(this.owner, null, 3);
        // Launched only after registration, through launchDefault rather than launchWith with the
        // owner's dispatcher.
        CoroutineBuilders.launchDefault(this.owner.scope, null, null, action, 3);
    }

    public final void resume() {
        if (this.active.get()) {
            SessionTask action = new SessionTask(this.owner, null, 5);
            CoroutineHelpers.launchWith(this.owner.scope, this.owner.dispatcher, action);
        }
    }

    public final void pause() {
        if (this.active.get()) {
            SessionTask action = new SessionTask(this.owner, null, 0);
            CoroutineHelpers.launchWith(this.owner.scope, this.owner.dispatcher, action);
        }
    }

    public final void stop() {
        // getAndSet makes stop one-shot. Of two racing calls, only the first sees true and
        // launches the task; a call while inactive does nothing.
        if (!this.active.getAndSet(false)) {
            return;
        }
        SessionTask action = new SessionTask(this.owner, null, 4);
        CoroutineHelpers.launchWith(this.owner.scope, this.owner.dispatcher, action);
    }
}
