/*
 * Turns a status-4 event carrying an unexpired token into an AccessToken and completes the task
 * source with it. TokenValidator decides expiry. Any failure passed to handleError completes the
 * same source exceptionally.
 */
package paradise.auth;

import paradise.ja.ApiEvent;
import paradise.m7.TaskCompletionSource;

public final class TokenEventHandler implements EventHandler {

    public final TokenValidator validator;
    public final TaskCompletionSource sink;

    public TokenEventHandler(TokenValidator validator, TaskCompletionSource sink) {
        this.validator = validator;
        this.sink = sink;
    }

    @Override
    public final boolean handle(ApiEvent event) {
        // Both conditions must hold: status 4, and a token that isTokenExpired does not reject.
        // Any other event returns false and leaves the sink pending.
        if (event.status == 4) {
            if (!validator.isTokenExpired(event)) {
                String token = event.authToken;
                if (token == null) {
                    // After the validator's emptiness check the token should be present. This
                    // still throws rather than building an AccessToken with a null token.
                    throw new NullPointerException("Null token");
                }
                // The token string, its lifetime and its issue time are copied from the event into
                // the new AccessToken in that order.
                AccessToken accessToken = new AccessToken(token, event.expiresIn, event.issuedAt);
                sink.setResult(accessToken);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean handleError(Exception e) {
        // The error always completes the sink exceptionally through trySetException, and true
        // reports it as handled.
        sink.trySetException(e);
        return true;
    }
}
