/*
 * Reads a login outcome from a result intent, either as an error or as a token.
 */
package paradise.auth2;

import android.content.Intent;

import paradise.authsdk.AuthError;
import paradise.authsdk.AuthToken;

public interface AuthResultParser {
    AuthError parseError(Intent intent);

    AuthToken parseToken(Intent intent);
}
