/*
 * Wraps a non-null PatternInfo as one kind of BrowserState. Equality and hash code depend only on
 * the wrapped info, so two results holding equal info compare equal.
 */
package paradise.files;

import com.garrorel.crossstitch.db.PatternInfo;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends BrowserState {
    public final PatternInfo info;

    public SuccessResult(PatternInfo info) {
        // Rejecting null here lets equals and hashCode use info without their own null checks.
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SuccessResult) && Intrinsics.areEqual(this.info, ((SuccessResult) obj).info));
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }

    @Override
    public final String toString() {
        return "Moved(info=" + this.info + ")";
    }
}
