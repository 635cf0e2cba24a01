/*
 * Delivers one PlayerSnapshot change to a listener, with the event type choosing which part of the
 * snapshot is passed on.
 */
package paradise.ads4;

public final class ConsumerAction implements Described {
    public final int eventType;
    public final PlayerSnapshot owner;

    public ConsumerAction(final PlayerSnapshot owner, final int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object target) {
        final int eventType = this.eventType;
        final PlayerSnapshot owner = this.owner;
        // The cast throws ClassCastException if the target is not a PlayerListener.
        final PlayerListener listener = (PlayerListener)target;
        switch (eventType) {
            // Type 0 passes the snapshot's detail and type 1 passes its status.
            case 0: {
                int id = PlayerCore.instanceId;
                listener.onDetailChanged(owner.detail);
                return;
            }
            case 1: {
                int id = PlayerCore.instanceId;
                listener.onStatusChanged(owner.status);
                return;
            }
            // Any event type other than 0 or 1, negative values included, calls onUpdate with no
            // arguments.
            default: {
                int id = PlayerCore.instanceId;
                final ExtraInfo extra = owner.extra;
                listener.onUpdate();
                return;
            }
        }
    }
}
