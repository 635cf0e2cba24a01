/*
 * Immutable holder for a throwable plus the event and subscriber objects passed with it; none of
 * the three is checked for null.
 */
package paradise.eventbus;

public final class SubscriberExceptionEvent {

    public final Throwable throwable;

    public final Object causingEvent;

    public final Object causingSubscriber;

    public SubscriberExceptionEvent(Throwable throwable, Object causingEvent, Object causingSubscriber) {
        this.throwable = throwable;
        this.causingEvent = causingEvent;
        this.causingSubscriber = causingSubscriber;
    }

}
