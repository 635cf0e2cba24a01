/*
 * Immutable snapshot of the whole sessions screen: the row list, a total and an average session, a
 * loading flag, the grouping, a stitch counter, a predicted value, the selected count and two
 * display settings. All fields are final; copy builds a new snapshot, taking each field either
 * from an old snapshot or from an argument according to a bit mask. equals, hashCode and toString
 * cover the same ten fields.
 */
package paradise.sessions;

import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.util.Arrays;

import paradise.billing.ArraysUtils;
import kotlin.jvm.internal.Intrinsics;
import paradise.common.HashUtils;
import paradise.enums.BackupInterval;

public final class SessionsUiState {
    public final StitchingSession totalSession;
    public final StitchingSession averageSession;
    public final SessionUiState[] sessions;
    public final BackupInterval groupType;
    public final StitchCounter stats;
    public final float predicted;
    public final int selectedCount;
    public final boolean backStitchUseSingleLength;
    public final int dayEndTimeShift;
    public final boolean loading;

    public SessionsUiState(SessionUiState[] sessions, StitchingSession totalSession, StitchingSession averageSession, boolean loading, BackupInterval groupType, StitchCounter stats, float predicted, int selectedCount, boolean backStitchUseSingleLength, int dayEndTimeShift) {
        // Only the grouping is null-checked here; copy also checks the rows and counter before
        // calling this.
        Intrinsics.checkNotNullParameter(groupType, "groupType");
        this.sessions = sessions;
        this.totalSession = totalSession;
        this.averageSession = averageSession;
        this.loading = loading;
        this.groupType = groupType;
        this.stats = stats;
        this.predicted = predicted;
        this.selectedCount = selectedCount;
        this.backStitchUseSingleLength = backStitchUseSingleLength;
        this.dayEndTimeShift = dayEndTimeShift;
    }

    // Each bit of mask keeps the matching value of state instead of the argument
    public static SessionsUiState copy(SessionsUiState state, SessionUiState[] sessions, StitchingSession totalSession, StitchingSession averageSession, boolean loading, BackupInterval groupType, StitchCounter stats, float predicted, int selectedCount, boolean backStitchUseSingleLength, int dayEndTimeShift, int mask) {
        StitchCounter stitchCounter2;
        BackupInterval backupInterval2;
        // Bits: 1 rows, 2 total, 4 average, 8 loading, 16 grouping, 32 counter, 64 predicted, 256
        // selected count, 512 back stitch setting, 1024 day-end shift; bit 128 matches no field.
        // For example, 1991 sets 1, 2, 4, 64, 128, 256, 512 and 1024, so only loading, grouping
        // and counter come from the arguments, while 2046 sets every bit except 1, so only the
        // rows do.
        SessionUiState[] sessionUiStateArr2 = (mask & 1) != 0 ? state.sessions : sessions;
        StitchingSession stitchingSession3 = (mask & 2) != 0 ? state.totalSession : totalSession;
        StitchingSession stitchingSession4 = (mask & 4) != 0 ? state.averageSession : averageSession;
        boolean loading2 = (mask & 8) != 0 ? state.loading : loading;
        // With bit 16 set the grouping comes from state; either way, the counter argument passes
        // on to the bit 32 test below.
        if ((mask & 16) != 0) {
            backupInterval2 = state.groupType;
            stitchCounter2 = stats;
        } else {
            stitchCounter2 = stats;
            backupInterval2 = groupType;
        }
        StitchCounter stitchCounter3 = (mask & 32) != 0 ? state.stats : stitchCounter2;
        float predicted2 = (mask & 64) != 0 ? state.predicted : predicted;
        int selectedCount2 = (mask & 256) != 0 ? state.selectedCount : selectedCount;
        boolean backStitchUseSingleLength2 = (mask & 512) != 0 ? state.backStitchUseSingleLength : backStitchUseSingleLength;
        int dayEndTimeShift2 = (mask & 1024) != 0 ? state.dayEndTimeShift : dayEndTimeShift;
        // Throws NullPointerException on a null state, even when no bit reads it.
        state.getClass();
        // Null rows, grouping or counter left after masking throw here, so the matching bit must
        // be set whenever one of these is passed as null.
        Intrinsics.checkNotNullParameter(sessionUiStateArr2, "sessions");
        Intrinsics.checkNotNullParameter(backupInterval2, "groupType");
        Intrinsics.checkNotNullParameter(stitchCounter3, "stats");
        return new SessionsUiState(sessionUiStateArr2, stitchingSession3, stitchingSession4, loading2, backupInterval2, stitchCounter3, predicted2, selectedCount2, backStitchUseSingleLength2, dayEndTimeShift2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionsUiState)) {
            return false;
        }
        SessionsUiState sessionsUiState = (SessionsUiState) obj;
        return this.sessions.equals(sessionsUiState.sessions) && this.totalSession.equals(sessionsUiState.totalSession) && this.averageSession.equals(sessionsUiState.averageSession) && this.loading == sessionsUiState.loading && this.groupType == sessionsUiState.groupType && this.stats.equals(sessionsUiState.stats) && Float.compare(this.predicted, sessionsUiState.predicted) == 0 && this.selectedCount == sessionsUiState.selectedCount && this.backStitchUseSingleLength == sessionsUiState.backStitchUseSingleLength && this.dayEndTimeShift == sessionsUiState.dayEndTimeShift;
    }

    public final int hashCode() {
        // Chains the fields with factor 31 in declaration order, folding a constant 1000 in ahead
        // of the selected count.
        int hash = HashUtils.hashBoolean((this.averageSession.hashCode() + ((this.totalSession.hashCode() + (Arrays.hashCode(this.sessions) * 31)) * 31)) * 31, 31, this.loading);
        return Integer.hashCode(this.dayEndTimeShift) + HashUtils.hashBoolean(paradise.hash.HashUtils.mixInt(this.selectedCount, paradise.hash.HashUtils.mixInt(1000, ArraysUtils.mixFloat((this.stats.hashCode() + ((this.groupType.hashCode() + hash) * 31)) * 31, this.predicted, 31), 31), 31), 31, this.backStitchUseSingleLength);
    }

    public final String toString() {
        // Prints a fixed maxValidSpeed=1000 that no field holds.
        return "SessionsUiState(sessions=" + Arrays.toString(this.sessions) + ", totalSession=" + this.totalSession + ", averageSession=" + this.averageSession + ", loading=" + this.loading + ", groupType=" + this.groupType + ", stats=" + this.stats + ", predicted=" + this.predicted + ", maxValidSpeed=1000, selectedCount=" + this.selectedCount + ", backStitchUseSingleLength=" + this.backStitchUseSingleLength + ", dayEndTimeShift=" + this.dayEndTimeShift + ")";
    }
}
