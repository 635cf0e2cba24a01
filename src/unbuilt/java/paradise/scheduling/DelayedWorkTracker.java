/*
 * Holds state for tracking delayed work: a log tag, a HashMap of scheduled entries and three
 * collaborators. The constructor only stores the collaborators.
 */
package paradise.scheduling;

import java.util.HashMap;

import paradise.libversion.Multiplexer;
import paradise.support2.Clock;
import paradise.support2.Logger;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final HashMap scheduledWork = new HashMap();
    public final paradise.libversion.Multiplexer clock;

    public final Clock logger;

    public final TrackerSink scheduler;

    /**
     * Arguments are stored as given: clock is a Multiplexer and logger is a Clock.
     */
    public DelayedWorkTracker(TrackerSink scheduler, Multiplexer clock, Clock logger) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.logger = logger;
    }
}
