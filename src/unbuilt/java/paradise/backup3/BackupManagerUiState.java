/*
 * Immutable screen state for the backup manager: the list of backups and whether loading is in
 * progress. equals and hashCode cover both fields, backups first.
 */
package paradise.backup3;

import java.util.List;

import paradise.dg.k;

public final class BackupManagerUiState {
    public final boolean loading;
    public final List backups;

    public BackupManagerUiState(List backups, boolean loading) {
        k.g(backups, "backups");
        this.backups = backups;
        this.loading = loading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupManagerUiState)) {
            return false;
        }
        BackupManagerUiState other = (BackupManagerUiState) obj;
        if (!k.c(this.backups, other.backups)) {
            return false;
        }
        return this.loading == other.loading;
    }

    @Override
    public final int hashCode() {
        // With loading true, the hash is 31 times the list's hash plus 1231; with false it adds
        // 1237.
        return Boolean.hashCode(this.loading) + (this.backups.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BackupManagerUiState(backups=" + this.backups + ", loading=" + this.loading + ")";
    }
}
