/*
 * Serves several roles around one string value, chosen by kind. As the result parser of native
 * login, it holds the client id and builds tokens and errors from result extras. As a filter, it
 * compares text spans with value. With the no-argument constructor, it holds a log prefix used by
 * logWarning. toString returns value only for kind 2.
 */
package paradise.auth2;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import paradise.authsdk.AuthError;
import paradise.authsdk.AuthToken;
import paradise.fragments.SpecialEffectsUtils;
import paradise.text.FilterResult;
import paradise.text.ResultProvider;

public final class TokenResultParser implements AuthResultParser, FilterResult {

    public final int kind;

    /**
     * Holds the client id, the span text to match or the log prefix, depending on the constructor
     * and kind; the no-argument constructor with kind 2 leaves it null.
     */
    public String value;

    public TokenResultParser(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                return;
            default:
                // The prefix joins the process's UID and PID with their labels, then appends a
                // fixed tag; logWarning writes it before every message.
                this.value = SpecialEffectsUtils.join("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ")
                        .concat("PhoneskyVerificationUtils");
                return;
        }
    }

    public TokenResultParser(String str, int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 3 stores the string without the null check that the other kinds apply.
            case 3:
                this.value = str;
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "clientId");
                this.value = str;
                return;
        }
    }

    @Override
    public final boolean filter(CharSequence charSequence, int i, int i2, ResultProvider resultProvider) {
        if (TextUtils.equals(charSequence.subSequence(i, i2), this.value)) {
            // On a match, sets the 4 bit and keeps only the low two bits: flags 9 becomes 5, and
            // flags 7 stays 7. A match returns false and anything else returns true.
            resultProvider.flags = 4 | (resultProvider.flags & 3);
            return false;
        }
        return true;
    }

    @Override
    public final AuthError parseError(Intent data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (!data.getBooleanExtra("com.yandex.auth.OAUTH_TOKEN_ERROR", false)) {
            return null;
        }
        String[] stringArrayExtra = data.getStringArrayExtra("com.yandex.auth.OAUTH_TOKEN_ERROR_MESSAGES");
        if (stringArrayExtra != null) {
            return new AuthError(stringArrayExtra);
        }
        // Without the messages array, the error falls back to a single connection error code.
        return new AuthError(new String[]{"connection.error"});
    }

    @Override
    public final AuthToken parseToken(Intent data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String stringExtra = data.getStringExtra("com.yandex.auth.EXTRA_OAUTH_TOKEN");
        // A missing expiry reads as 0; a missing token string makes the result null, whatever the
        // expiry.
        long longExtra = data.getLongExtra("com.yandex.auth.OAUTH_TOKEN_EXPIRES", 0L);
        if (stringExtra != null) {
            return new AuthToken(stringExtra, this.value, longExtra);
        }
        return null;
    }

    @Override
    public final Object getResult() {
        return this;
    }

    public final void logWarning(String message) {
        // Level 5 is Log.WARN, so the message is written only when warnings are enabled for the
        // tag.
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", this.value + " : " + message);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return this.value;
            default:
                return super.toString();
        }
    }
}
