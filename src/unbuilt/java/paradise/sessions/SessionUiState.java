package paradise.sessions;

import com.garrorel.crossstitch.format.hvn.StitchingSession;

import paradise.common.HashUtils;
import paradise.dg.k;
import paradise.enums.BackupInterval;

/**
 * The state of one row: a non-null session, whether it is selected, and the grouping it is shown
 * under.
 */
public final class SessionUiState {
    public final BackupInterval groupType;
    public final StitchingSession session;
    public final boolean selected;

    public SessionUiState(StitchingSession stitchingSession, boolean selected, BackupInterval backupInterval) {
        k.g(stitchingSession, "session");
        k.g(backupInterval, "groupType");
        this.session = stitchingSession;
        this.selected = selected;
        this.groupType = backupInterval;
    }

    /**
     * Two rows are equal only when session, selection and grouping all match. hashCode mixes the
     * same three fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionUiState)) {
            return false;
        }
        SessionUiState sessionUiState = (SessionUiState) obj;
        if (!k.c(this.session, sessionUiState.session)) {
            return false;
        }
        if (this.selected != sessionUiState.selected) {
            return false;
        }
        return this.groupType == sessionUiState.groupType;
    }

    public final int hashCode() {
        int hash = HashUtils.mixBoolean(this.session.hashCode() * 31, 31, this.selected);
        return this.groupType.hashCode() + hash;
    }

    public final String toString() {
        return "StitchingSessionUiState(session=" + this.session + ", selected=" + this.selected + ", groupType=" + this.groupType + ")";
    }
}
