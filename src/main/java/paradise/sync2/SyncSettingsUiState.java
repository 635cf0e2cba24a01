/*
 * Bundles ten final values about sync settings: a folder list, five flags, three counts (two
 * progress values and a maximum) and a message that may be null. A state changes only by building
 * a new one, usually through copy$default, which takes each field either from an argument or from
 * an existing instance as a bit mask says. equals, hashCode and toString all read the same ten
 * fields in declaration order, so two states built from equal values compare equal.
 */
package paradise.sync2;

import java.util.List;

import paradise.billing.ArraysUtils;
import paradise.hash.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import paradise.ads4.LayoutInflater2;

public final class SyncSettingsUiState {
    /**
     * Never null, because both the constructor and copy$default reject a null list; the list
     * reference is stored as given, not copied.
     */
    public final List syncFolders;
    public final boolean groupSyncEnabled;
    public final boolean yandexDiskConnected;
    public final boolean cloudSyncPurchased;
    public final boolean loading;
    public final int syncProgress;
    /**
     * May be null: no check guards it, and equals compares it with a null-safe test.
     */
    public final String cloudSyncMessage;
    public final boolean cloudSyncRunning;
    public final int cloudSyncProgress;
    public final int cloudSyncMax;

    public SyncSettingsUiState(List syncFolders, boolean groupSyncEnabled, boolean yandexDiskConnected,
                               boolean cloudSyncPurchased, boolean loading, int syncProgress,
                               String cloudSyncMessage, boolean cloudSyncRunning, int cloudSyncProgress,
                               int cloudSyncMax) {
        // Rejects a null folder list before any field is set, so hashCode can call
        // syncFolders.hashCode() without a null test.
        Intrinsics.checkNotNullParameter(syncFolders, "syncFolders");
        this.syncFolders = syncFolders;
        this.groupSyncEnabled = groupSyncEnabled;
        this.yandexDiskConnected = yandexDiskConnected;
        this.cloudSyncPurchased = cloudSyncPurchased;
        this.loading = loading;
        this.syncProgress = syncProgress;
        this.cloudSyncMessage = cloudSyncMessage;
        this.cloudSyncRunning = cloudSyncRunning;
        this.cloudSyncProgress = cloudSyncProgress;
        this.cloudSyncMax = cloudSyncMax;
    }

    /**
     * Bit i of mask set means field i keeps the instance's value, and a clear bit takes the
     * argument; fields count in constructor order, with syncFolders as bit 0 and cloudSyncMax as
     * bit 9. Example: mask 991 is 1023 minus 32, so every field comes from instance except
     * syncProgress, which comes from the argument; mask 0 builds entirely from the arguments.
     */
    public static SyncSettingsUiState copy$default(SyncSettingsUiState instance, List syncFolders,
                                                   boolean groupSyncEnabled, boolean yandexDiskConnected,
                                                   boolean cloudSyncPurchased, boolean loading, int syncProgress,
                                                   String cloudSyncMessage, boolean cloudSyncRunning,
                                                   int cloudSyncProgress, int cloudSyncMax, int mask) {
        List newSyncFolders = (mask & 1) != 0 ? instance.syncFolders : syncFolders;
        boolean newGroupSyncEnabled = (mask & 2) != 0 ? instance.groupSyncEnabled : groupSyncEnabled;
        boolean newYandexDiskConnected = (mask & 4) != 0 ? instance.yandexDiskConnected : yandexDiskConnected;
        boolean newCloudSyncPurchased = (mask & 8) != 0 ? instance.cloudSyncPurchased : cloudSyncPurchased;
        boolean newLoading = (mask & 16) != 0 ? instance.loading : loading;
        int newSyncProgress = (mask & 32) != 0 ? instance.syncProgress : syncProgress;
        String newCloudSyncMessage = (mask & 64) != 0 ? instance.cloudSyncMessage : cloudSyncMessage;
        boolean newCloudSyncRunning = (mask & 128) != 0 ? instance.cloudSyncRunning : cloudSyncRunning;
        int newCloudSyncProgress = (mask & 256) != 0 ? instance.cloudSyncProgress : cloudSyncProgress;
        int newCloudSyncMax = (mask & 512) != 0 ? instance.cloudSyncMax : cloudSyncMax;
        // Dereferences instance, so a null instance fails here even when mask is 0 and no field of
        // it was read above.
        instance.getClass();
        Intrinsics.checkNotNullParameter(newSyncFolders, "syncFolders");
        return new SyncSettingsUiState(newSyncFolders, newGroupSyncEnabled, newYandexDiskConnected,
                newCloudSyncPurchased, newLoading, newSyncProgress, newCloudSyncMessage, newCloudSyncRunning,
                newCloudSyncProgress, newCloudSyncMax);
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference; the
     * list and the message use null-safe equality, and the rest use plain comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncSettingsUiState)) {
            return false;
        }
        SyncSettingsUiState instance = (SyncSettingsUiState) obj;
        if (!Intrinsics.areEqual(this.syncFolders, instance.syncFolders)) {
            return false;
        }
        if (this.groupSyncEnabled != instance.groupSyncEnabled) {
            return false;
        }
        if (this.yandexDiskConnected != instance.yandexDiskConnected) {
            return false;
        }
        if (this.cloudSyncPurchased != instance.cloudSyncPurchased) {
            return false;
        }
        if (this.loading != instance.loading) {
            return false;
        }
        if (this.syncProgress != instance.syncProgress) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cloudSyncMessage, instance.cloudSyncMessage)) {
            return false;
        }
        if (this.cloudSyncRunning != instance.cloudSyncRunning) {
            return false;
        }
        if (this.cloudSyncProgress != instance.cloudSyncProgress) {
            return false;
        }
        return this.cloudSyncMax == instance.cloudSyncMax;
    }

    /**
     * Folds the same ten fields that equals compares, in the same order. It starts from the list's
     * hash times 31 and threads the running value through each helper call, so states that are
     * equal under equals feed identical inputs to every step.
     */
    @Override
    public final int hashCode() {
        int hash = HashUtils.combineBoolean(this.syncFolders.hashCode() * 31, 31, this.groupSyncEnabled);
        int hash2 = HashUtils.combineBoolean(hash, 31, this.yandexDiskConnected);
        int hash3 = HashUtils.combineBoolean(hash2, 31, this.cloudSyncPurchased);
        int hash4 = HashUtils.mixInt(this.syncProgress, HashUtils.combineBoolean(hash3, 31, this.loading), 31);
        int mix = LayoutInflater2.hashString(hash4, 31, this.cloudSyncMessage);
        boolean bool = this.cloudSyncRunning;

        // The last step adds cloudSyncMax's hash to the running value after the running flag and
        // cloudSyncProgress have been mixed in.
        return Integer.hashCode(this.cloudSyncMax) + HashUtils.mixInt(this.cloudSyncProgress, HashUtils.combineBoolean(mix, 31, bool), 31);
    }

    /**
     * Writes each field after a label naming it, in declaration order, inside
     * SyncSettingsUiState(...). The pieces from the yandexDiskConnected value through the loading
     * label go through a single ArraysUtils.appendBooleans call.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SyncSettingsUiState(syncFolders=");
        sb.append(this.syncFolders);
        sb.append(", groupSyncEnabled=");
        sb.append(this.groupSyncEnabled);
        sb.append(", yandexDiskConnected=");
        ArraysUtils.appendBooleans(sb, this.yandexDiskConnected, ", cloudSyncPurchased=", this.cloudSyncPurchased, ", loading=");
        sb.append(this.loading);
        sb.append(", syncProgress=");
        sb.append(this.syncProgress);
        sb.append(", cloudSyncMessage=");
        sb.append(this.cloudSyncMessage);
        sb.append(", cloudSyncRunning=");
        sb.append(this.cloudSyncRunning);
        sb.append(", cloudSyncProgress=");
        sb.append(this.cloudSyncProgress);
        sb.append(", cloudSyncMax=");
        sb.append(this.cloudSyncMax);
        sb.append(")");
        return sb.toString();
    }
}
