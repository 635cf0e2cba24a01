/*
 * Implements wl0 by writing its stored values into the Bundle given to a. The three ids go through
 * a11.L with the same first argument, and originId goes through a11.L under apm_id_origin.
 * timeoutMs is stored as a long under sai_timeout only when it is not null.
 */
package paradise.ads4;

import android.os.Bundle;

public final class SignalBundleWriter implements wl0 {
    public final String primaryId;
    public final String secondaryId;
    public final String tertiaryId;
    public final String originId;
    public final Long timeoutMs;

    public SignalBundleWriter(String primaryId, String secondaryId, String tertiaryId, String originId, Long timeoutMs) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
        this.originId = originId;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void a(Object target) {
        // A target that is not a Bundle fails here with a ClassCastException.
        Bundle bundle = (Bundle)target;

        String emptyString = "";
        a11.L(emptyString, bundle, this.primaryId);
        a11.L(emptyString, bundle, this.secondaryId);
        a11.L(emptyString, bundle, this.tertiaryId);

        a11.L("apm_id_origin", bundle, this.originId);

        Long timeout = this.timeoutMs;
        if (timeout != null) {
            bundle.putLong("sai_timeout", timeout.longValue());
        }
    }
}
