/*
 * Defines the callback pair an event source invokes: one method receives an ApiEvent and the other
 * a failure. Each returns a boolean. In StatusEventHandler and TokenEventHandler that boolean is
 * true when the call completed their task source.
 */
package paradise.auth;

import paradise.ja.ApiEvent;

public interface EventHandler {
    boolean handle(ApiEvent apiEvent);

    boolean handleError(Exception e);
}
