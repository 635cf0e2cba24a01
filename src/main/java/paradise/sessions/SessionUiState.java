/*
 * Immutable row model for the sessions list: one stitching session, whether the user has selected
 * it, and the grouping the row was built under. Equality and hashing use all three fields, so a
 * row rebuilt with only its flag flipped compares unequal to the old one.
 */
package paradise.sessions;

import com.garrorel.crossstitch.format.hvn.StitchingSession;

import kotlin.jvm.internal.Intrinsics;
import paradise.common.HashUtils;
import paradise.enums.BackupInterval;

public final class SessionUiState {
    public final BackupInterval groupType;
    public final StitchingSession session;
    public final boolean selected;

    /**
     * Throws at once on a null session or grouping; the flag has no null case.
     */
    public SessionUiState(StitchingSession stitchingSession, boolean selected, BackupInterval backupInterval) {
        Intrinsics.checkNotNullParameter(stitchingSession, "session");
        Intrinsics.checkNotNullParameter(backupInterval, "groupType");
        this.session = stitchingSession;
        this.selected = selected;
        this.groupType = backupInterval;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionUiState)) {
            return false;
        }
        SessionUiState sessionUiState = (SessionUiState) obj;
        if (!Intrinsics.areEqual(this.session, sessionUiState.session)) {
            return false;
        }
        if (this.selected != sessionUiState.selected) {
            return false;
        }
        return this.groupType == sessionUiState.groupType;
    }

    public final int hashCode() {
        // Folds the session hash and the flag with factor 31, then adds the grouping's hash,
        // covering the same three fields that equals compares.
        int hash = HashUtils.hashBoolean(this.session.hashCode() * 31, 31, this.selected);
        return this.groupType.hashCode() + hash;
    }

    public final String toString() {
        return "StitchingSessionUiState(session=" + this.session + ", selected=" + this.selected + ", groupType=" + this.groupType + ")";
    }
}
