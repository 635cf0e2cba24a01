/*
 * Public key backed by a parsed certificate structure, whose encoding is computed from it on first
 * use and then cached. Equality and hash code both come from that encoding, so they agree.
 */
package paradise.key;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public
final class X509PublicKey implements PublicKey, Key {

    public transient paradise.vl.c certificate;

    public transient String algorithm;

    public transient byte[] encoded;

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof X509PublicKey) {
            X509PublicKey other = (X509PublicKey) o;
            return Arrays.equals(getEncoded(), other.getEncoded());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return algorithm;
    }

    @Override
    public final byte[] getEncoded() {
        // certificate must be set before the first call, and later changes to it do not change the
        // cached encoding.
        if (encoded == null) {
            encoded = paradise.h.a.w(certificate);
        }
        return paradise.hn.c.b(encoded);
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        return paradise.hn.c.i(getEncoded());
    }
}
