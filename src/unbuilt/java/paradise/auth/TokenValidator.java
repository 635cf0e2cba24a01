/*
 * Decides whether an event's auth token is absent or too close to expiry to use. It compares issue
 * time plus lifetime against the current time plus a one-hour margin. The shared instance field
 * and the token pattern are static.
 */
package paradise.auth;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import paradise.config.Clock;
import paradise.ja.ApiEvent;

public final class TokenValidator {
    public static TokenValidator instance;
    /**
     * TimeUnit turns one hour into 3600 seconds, the margin a token must still have left to count
     * as valid.
     */
    public static final long expiryWindowSeconds = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches a whole string made of 'A' followed by exactly 38 letters, digits, underscores or
     * hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final Clock clock;

    public TokenValidator(Clock clock) {
        this.clock = clock;
    }

    // true when there is no token or it expires within the expiry window
    public final boolean isTokenExpired(ApiEvent apiEvent) {
        // An empty or null token skips the time check and counts as expired.
        if (!TextUtils.isEmpty(apiEvent.authToken)) {
            // Both sides are treated as seconds. With issuedAt 1000 and expiresIn 3600, the left
            // side is 4600. It is valid while now is at most 1000 seconds, since 1000 + 3600 =
            // 4600 still passes the >= test, and expired from 1001 on.
            if (apiEvent.issuedAt + apiEvent.expiresIn >= (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + expiryWindowSeconds)) {
                return false;
            }
        }
        return true;
    }
}
