/*
 * Completes a task source with an event's id once the event reports status 3, 4 or 5. Failures
 * passed to it are ignored.
 */
package paradise.auth;

import paradise.ja.ApiEvent;
import paradise.m7.TaskCompletionSource;

public final class StatusEventHandler implements EventHandler {
    public final TaskCompletionSource sink;

    public StatusEventHandler(TaskCompletionSource sink) {
        this.sink = sink;
    }

    @Override
    public final boolean handle(ApiEvent apiEvent) {
        int status = apiEvent.status;
        // For example, status 4 completes the sink with apiEvent.id and returns true, while status
        // 2 returns false. trySetResult is the try variant, used rather than setResult for
        // completing the sink.
        if (status == 3 || status == 4 || status == 5) {
            sink.trySetResult(apiEvent.id);
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleError(Exception e) {
        // Errors are not forwarded: the sink is left untouched and false is returned.
        return false;
    }
}
