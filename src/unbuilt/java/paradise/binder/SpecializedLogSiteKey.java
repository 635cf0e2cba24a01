/*
 * Pairs a base log-site key with a non-null qualifier into a compound key: equality needs both
 * parts equal, and the hash XORs the two part hashes.
 */
package paradise.binder;

import paradise.text.StringBuilders;

public final class SpecializedLogSiteKey implements LogSiteKey {
    public final LogSiteKey delegate;
    public final Object qualifier;

    public SpecializedLogSiteKey(LogSiteKey logSiteKey, Object qualifier) {
        this.delegate = logSiteKey;
        // Only the qualifier is null-checked; equals, hashCode and toString all dereference both
        // fields.
        NullChecks.checkNotNull(qualifier, "log site qualifier");
        this.qualifier = qualifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SpecializedLogSiteKey)) {
            return false;
        }
        SpecializedLogSiteKey specializedLogSiteKey = (SpecializedLogSiteKey) obj;
        return this.delegate.equals(specializedLogSiteKey.delegate) && this.qualifier.equals(specializedLogSiteKey.qualifier);
    }

    @Override
    public final int hashCode() {
        return this.qualifier.hashCode() ^ this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        String delegateString = this.delegate.toString();
        int length = delegateString.length();
        String qualifierString = this.qualifier.toString();
        // 47 is the combined length of the two fixed prefixes (33 + 14) and 3 covers the closing
        // quote and brace, so delegate "a" and qualifier "b" need exactly 1 + 47 + 1 + 3 = 52
        // chars.
        StringBuilder builder = new StringBuilder(length + 47 + qualifierString.length() + 3);
        StringBuilders.appendAll(builder, "SpecializedLogSiteKey{ delegate='", delegateString, "', qualifier='", qualifierString);
        builder.append("' }");
        return builder.toString();
    }
}
