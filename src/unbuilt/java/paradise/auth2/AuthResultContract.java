/*
 * Turns an activity result into the outcome of a login, using the parser given at construction.
 * The outcome is a token, a failure holding the parsed error, or null, and is always wrapped in a
 * new paradise.of.k.
 */
package paradise.auth2;

import android.content.Intent;

import kotlin.ResultKt;
import paradise.authsdk.AuthError;
import paradise.authsdk.AuthToken;
import paradise.serial2.ResultContract;

public abstract class AuthResultContract extends ResultContract {

    public final AuthResultParser parser;

    public AuthResultContract(AuthResultParser parser) {
        this.parser = parser;
    }

    @Override
    public final Object parseResult(Intent intent, int i) {
        Object obj;
        // Only a result code of -1, Activity.RESULT_OK, with data present is parsed; any other
        // code or a missing intent gives a wrapped null. A token wins over an error when both are
        // present.
        if (intent != null && i == -1) {
            AuthResultParser authResultParser = this.parser;
            AuthToken parseToken = authResultParser.parseToken(intent);
            if (parseToken == null) {
                AuthError parseError = authResultParser.parseError(intent);
                if (parseError != null) {
                    obj = ResultKt.createFailure(parseError);
                } else {
                    obj = null;
                }
            } else {
                obj = parseToken;
            }
            return new paradise.of.k(obj);
        }
        return new paradise.of.k(null);
    }
}
